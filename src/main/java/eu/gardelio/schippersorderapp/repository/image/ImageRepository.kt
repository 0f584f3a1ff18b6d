/*
 * Stores local image records and links them to products through AppDao. The suspend calls move to
 * the IO dispatcher; the plain ones run on the caller's thread.
 */
package eu.gardelio.schippersorderapp.repository.image

import eu.gardelio.schippersorderapp.data.model.domain.LocalImage
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.db.AppDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The stored products with their image paths: the bundled local image by sku and the remote images.
 */
class ImageRepository(private val dao: AppDao) {
    suspend fun save(localImage: LocalImage) = withContext(Dispatchers.IO) { dao.insertLocalImage(localImage) }

    suspend fun setImagePath(product: Product) = withContext(Dispatchers.IO) {
        // Null when no image row has the product's sku. The product is updated either way, but
        // only a product already stored under its sku changes.
        product.localImage = dao.getLocalImage(product.sku)
        dao.updateProduct(product)
    }

    fun removeAllLocalImages() = dao.deleteAllLocalImages()

    fun insert(product: Product): Long = dao.insertProduct(product)
}
