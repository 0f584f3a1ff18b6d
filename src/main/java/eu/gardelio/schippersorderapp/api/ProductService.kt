/*
 * The Retrofit service for the catalogue: two whole-catalogue sync reads, one for products and one
 * for prices, plus a read of a single product by sku.
 */
package eu.gardelio.schippersorderapp.api

import eu.gardelio.schippersorderapp.data.model.domain.price.SyncPriceContainer
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.data.model.domain.product.SyncProductContainer
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The catalogue: the product and price sync, and one product with its images.
 */
interface ProductService {
    /**
     * Sends no parameters, so every call makes the same request.
     */
    @GET("products/sync")
    suspend fun syncProducts(): SyncProductContainer

    @GET("prices/sync")
    suspend fun syncPrices(): SyncPriceContainer

    @GET("products/{sku}")
    suspend fun getProduct(@Path("sku") sku: String): Product
}
