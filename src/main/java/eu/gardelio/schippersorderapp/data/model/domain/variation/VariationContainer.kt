/*
 * Wraps a named, typed list of VariationProduct entries read by Moshi; absent fields default to
 * empty.
 */
package eu.gardelio.schippersorderapp.data.model.domain.variation

import com.squareup.moshi.Json

data class VariationContainer(
        @Json(name = "elements")
        val elements: List<VariationProduct> = listOf(),
        @Json(name = "type")
        val type: String = "",
        @Json(name = "name")
        val name: String = ""
)
