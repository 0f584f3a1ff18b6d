/*
 * Wraps the JSON products key, using a default SyncProductList when it is absent.
 */
package eu.gardelio.schippersorderapp.data.model.domain.product

import com.squareup.moshi.Json

data class SyncProductContainer (
    @Json(name = "products") val products: SyncProductList = SyncProductList()
)
