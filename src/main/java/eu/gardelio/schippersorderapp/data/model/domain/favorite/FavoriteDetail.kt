/*
 * Holds one favorite list's details for Moshi JSON mapping; every field defaults to an empty
 * string, false, zero or an empty list, and the "public" key maps to isPublic.
 */
package eu.gardelio.schippersorderapp.data.model.domain.favorite

import com.squareup.moshi.Json

data class FavoriteDetail(
    @Json(name = "type") val type: String = "",
    @Json(name = "preferred") val preferred: Boolean = false,
    @Json(name = "items") val items: List<FavoriteItem> = emptyList(),
    @Json(name = "itemsCount") val itemsCount: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "creationDate") val creationDate: Long = 0,
    @Json(name = "public") val isPublic: Boolean = false
)
