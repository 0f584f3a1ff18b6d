/*
 * Wraps a named, typed list of Stable entries; absent fields default to zero or empty.
 */
package eu.gardelio.schippersorderapp.data.model.domain.stables

import com.squareup.moshi.Json

data class Stables(
    val id: Int = 0,
    @Json(name = "elements")
    val elements: List<Stable> = listOf(),
    @Json(name = "type")
    val type: String = "",
    @Json(name = "name")
    val name: String = ""
)
