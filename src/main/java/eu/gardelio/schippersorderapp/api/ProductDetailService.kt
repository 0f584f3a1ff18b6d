/*
 * The Retrofit service with two reads for one product, both keyed by sku in the path.
 */
package eu.gardelio.schippersorderapp.api

import eu.gardelio.schippersorderapp.data.model.domain.product.ProductAvailability
import eu.gardelio.schippersorderapp.data.model.domain.variation.VariationContainer
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * What the product page and the counter sheet ask about one product: its variations and its stock.
 */
interface ProductDetailService {
    @GET("products/{sku}/variations")
    suspend fun getVariations(@Path("sku") sku: String): VariationContainer

    /**
     * Takes the same sku as getVariations, which Retrofit path-encodes.
     */
    @GET("products/{sku}/availability")
    suspend fun getAvailability(@Path("sku") sku: String): ProductAvailability
}
