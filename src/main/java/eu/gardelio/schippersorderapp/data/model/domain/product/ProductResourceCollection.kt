/*
 * A named, typed group of product links read from JSON; absent keys default to empty values.
 */
package eu.gardelio.schippersorderapp.data.model.domain.product

import com.squareup.moshi.Json

data class ProductResourceCollection(
    @Json(name = "elements") val elements: List<ProductLink> = listOf(),
    @Json(name = "type") val type: String = "",
    @Json(name = "name") val name: String = ""
)
