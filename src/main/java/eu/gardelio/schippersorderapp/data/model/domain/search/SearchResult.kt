/*
 * Wraps a list of search hits with the result's type, name and total count; any field may be null.
 */
package eu.gardelio.schippersorderapp.data.model.domain.search

import com.squareup.moshi.Json

data class SearchResult(
    @Json(name = "elements")
    val elements: List<SearchElement>?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "total")
    val total: Int?
)
