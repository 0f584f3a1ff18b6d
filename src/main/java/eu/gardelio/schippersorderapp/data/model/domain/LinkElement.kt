/*
 * Moshi model for a typed link with a uri and a title, each defaulting to an empty string.
 */
package eu.gardelio.schippersorderapp.data.model.domain

import com.squareup.moshi.Json

data class LinkElement(
    @Json(name = "type") val type: String = "",
    @Json(name = "uri") val uri: String = "",
    @Json(name = "title") val title: String = ""
)
