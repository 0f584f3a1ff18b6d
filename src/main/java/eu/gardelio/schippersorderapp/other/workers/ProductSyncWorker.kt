/*
 * Syncs the product catalogue in the background. It registers bundled asset images, downloads
 * products and their prices, and keeps only sellable products. It attaches tier prices to those
 * products and stores them through the image repository, then downloads images and records image
 * paths for every downloaded product. Every collaborator is built in the init block from the
 * application context. Failures and empty downloads ask WorkManager to retry, up to a fixed
 * attempt limit.
 */
package eu.gardelio.schippersorderapp.other.workers

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import eu.gardelio.schippersorderapp.repository.image.ImageRepository
import eu.gardelio.schippersorderapp.repository.product.ProductRepository
import eu.gardelio.schippersorderapp.api.ApiClient
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.domain.LocalImage
import eu.gardelio.schippersorderapp.data.model.domain.basket.asMap
import eu.gardelio.schippersorderapp.data.model.domain.price.ProductPrice
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.db.GardelioDatabase
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class ProductSyncWorker(appContext: Context, workerParams: WorkerParameters): CoroutineWorker(appContext, workerParams) {
    private val ioDispatcher = Dispatchers.IO

    private val prefs: SharedPreferences
    private val assets: AssetManager
    private val database: GardelioDatabase

    private val apiClient: ApiClient

    private val productRepository: ProductRepository
    private val imageRepository: ImageRepository

    /**
     * Set when the worker is constructed, so elapsed times in the logs include everything since
     * construction, not just doWork.
     */
    private var startTimeMillis: Long = System.currentTimeMillis()

    init {
        prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        assets = applicationContext.assets
        database = DatabaseProvider.getDatabase(applicationContext)

        apiClient = ApiClientProvider.getApiClient(applicationContext)

        productRepository = ProductRepository(apiClient.productService)
        imageRepository = ImageRepository(database.dao())
    }

    private fun elapsedSeconds(): Long {
        // Integer division truncates, so 2500 ms is logged as 2 seconds.
        return (System.currentTimeMillis() - startTimeMillis)/1000
    }

    override suspend fun doWork(): Result {
        // protect against infinite retry attempts
        val maxRetries = 3
        // runAttemptCount starts at 0, so runs 0 to 3 may execute and the fifth run gives up with
        // failure.
        if (runAttemptCount > maxRetries) {
            Timber.d("too many failed attempts, give up")
            return Result.failure()
        }

        return try {
            runSync()
        }
        catch(e: Exception) {
            Timber.e(e, "Worker failed")
            Result.retry()
        }
    }

    private suspend fun runSync(): Result = coroutineScope {
        // Add local images if available
        importLocalImages(assets)

        // Download products and prices
        Timber.d("downloading products")
        val products = productRepository.getProducts()
        // An empty download counts as a failed attempt and goes through the same retry limit as an
        // exception.
        if(products.isEmpty()) {
            Timber.d("no products received, something went wrong")
            return@coroutineScope Result.retry()
        } else {
            Timber.d("downloading prices")
            // Prices must be set before getProductPrices is read during syncProducts below.
            productRepository.setProductPrices(products)
            Timber.d("downloading done")
        }

        // Save downloaded products in the database
        syncProducts(products, productRepository.getProductPrices())

        // Download images
        productRepository.setProductImages(products)

        Timber.d("saving image paths in database")
        // This walks the full downloaded list, including virtual, generic and out-of-stock
        // products that were not saved.
        for(product in products) {
            imageRepository.setImagePath(product)
        }
        Timber.d("saving image paths done")

        // Indicate whether the work finished successfully with the Result
        Result.success()
    }

    private suspend fun importLocalImages(assetManager: AssetManager?) {
        if(assetManager == null) {
            return
        }

        val localImages = assetManager.list("local_product_images") ?: return
        for(filename in localImages) {
            // drop the 4 character file extension to get the sku
            val sku = filename.substring(0, filename.length - 4)

            imageRepository.save(LocalImage(sku))
        }
    }

    private suspend fun syncProducts(products: List<Product>, prices: List<ProductPrice>) {
        Timber.d("Filtering items")
        // The sequence is lazy, so each count() and loop below runs the filter again. Changes to
        // products persist because the filter yields the same Product objects held in the list.
        val productsToSync = products.asSequence().filter { !it.virtual && !it.generic && !it.category.equals("Out of stock")}
        Timber.d("filtering done : time difference is ${elapsedSeconds()} seconds")

        Timber.d("Adding prices")
        addPrices(productsToSync, prices)
        Timber.d("adding prices done : time difference is ${elapsedSeconds()} seconds")

        Timber.d("Updating products to database")
        saveProducts(productsToSync)
        Timber.d("updating to database done : time difference is ${elapsedSeconds()} seconds")
    }

    private fun addPrices(products: Sequence<Product>, prices: List<ProductPrice>): Sequence<Product> {
        // count() walks the filtered sequence once before the loop walks it again; with size 0 the
        // loop never runs, so there is no division by zero.
        val size = products.count()
        var index = 0
        var progressPercentage = -1
        for (product in products) {

            // only log progress in steps of 10 percent
            val tempDownloadPercentage = (index.toDouble() / size * 100).toInt()
            // A step is logged only when a percentage lands exactly on a multiple of ten. With 25
            // products, index 3 gives 12% and is skipped, while index 5 gives 20% and is logged,
            // so the 10% line never appears.
            if (tempDownloadPercentage % 10 == 0 && tempDownloadPercentage != progressPercentage) {
                progressPercentage = tempDownloadPercentage
                Timber.d("...busy... $tempDownloadPercentage percent (index=$index size=$size)")
            }

            // find price for this product
            var productPrice: ProductPrice? = null
            // This is a linear scan per product where the first price with a matching sku wins. A
            // product with no match keeps whatever syncTierPrices it already had.
            for (price in prices) {
                if (price.sku == product.sku) {
                    productPrice = price
                    break
                }
            }

            // add prices to this product
            if (productPrice != null) {
                product.syncTierPrices = productPrice.prices.asMap().toMutableMap()
            }
            index++
        }
        return products
    }

    private suspend fun saveProducts(products: Sequence<Product>) {
        // The database work runs on the IO dispatcher. Local images are removed before any product
        // is inserted.
        withContext(ioDispatcher) {
            imageRepository.removeAllLocalImages()

            val size = products.count()
            var index = 0
            var progressPercentage = -1
            for (product in products) {

                // only log progress in steps of 10 percent
                val tempDownloadPercentage = (index.toDouble() / size * 100).toInt()
                if (tempDownloadPercentage % 10 == 0 && tempDownloadPercentage != progressPercentage) {
                    progressPercentage = tempDownloadPercentage
                    Timber.d("...busy... $tempDownloadPercentage percent (index=$index size=$size)")
                }

                // The id returned by the insert is written back onto the product object, which is
                // also the element held in the downloaded list.
                product.id = imageRepository.insert(product)
                index++
            }
            Timber.d("updating done")
        }
    }
}
