/*
 * Fetches products, prices and product images from ProductService, and caches the prices in memory
 * for getProductPrices.
 */
package eu.gardelio.schippersorderapp.repository.product

import eu.gardelio.schippersorderapp.api.ProductService
import eu.gardelio.schippersorderapp.data.model.domain.price.ProductPrice
import eu.gardelio.schippersorderapp.data.model.domain.product.Product

/**
 * The shop's catalogue: the synced products, their prices and their images.
 */
class ProductRepository(private val productService: ProductService) {
    /**
     * Empty until setProductPrices runs; each run replaces the whole list.
     */
    private var productPrices: List<ProductPrice> = emptyList()

    /**
     * New and updated products come back in one list, new ones first.
     */
    suspend fun getProducts(): List<Product> =
        productService.syncProducts().products.let { it.new + it.updated }

    /** Downloads the prices and keeps those of the given products. */
    suspend fun setProductPrices(products: List<Product>) {
        val skus = products.map { it.sku }.toSet()
        // Keeps only prices whose sku belongs to one of the products. For example, with products A
        // and B, prices for A and C leave just A.
        productPrices = productService.syncPrices().elements.let { it.new + it.updated }.filter { it.sku in skus }
    }

    fun getProductPrices(): List<ProductPrice> = productPrices

    /** The sync leaves out the images: each product gets those of its own product page. */
    suspend fun setProductImages(products: List<Product>) {
        for (product in products) {
            // Makes one request per product, one after another. A failing request ends the loop,
            // and the products before it have already been updated.
            product.setProductImages(productService.getProduct(product.sku).images)
        }
    }
}
