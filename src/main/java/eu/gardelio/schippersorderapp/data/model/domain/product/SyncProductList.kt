/*
 * Carries a product sync payload from JSON as new, updated and deleted product lists, each
 * declared with an empty list as its default.
 */
package eu.gardelio.schippersorderapp.data.model.domain.product

import com.squareup.moshi.Json

data class SyncProductList(
    @Json(name = "new")val new: List<Product> = emptyList(),
    @Json(name = "updated")val updated: List<Product> = emptyList(),
    @Json(name = "deleted")val deleted: List<Product> = emptyList()
)
