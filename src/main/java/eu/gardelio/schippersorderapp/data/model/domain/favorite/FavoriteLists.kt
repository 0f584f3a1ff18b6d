/*
 * Holds a list of LinkElement entries with a type and name, each defaulting to empty, for Moshi
 * JSON mapping.
 */
package eu.gardelio.schippersorderapp.data.model.domain.favorite

import com.squareup.moshi.Json

import eu.gardelio.schippersorderapp.data.model.domain.LinkElement

data class FavoriteLists(
    @Json(name = "elements") val elements: List<LinkElement> = emptyList(),
    @Json(name = "type") val type: String = "",
    @Json(name = "name") val name: String = ""
)
