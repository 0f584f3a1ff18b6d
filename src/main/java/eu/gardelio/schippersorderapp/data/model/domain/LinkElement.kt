package eu.gardelio.schippersorderapp.data.model.domain

import com.squareup.moshi.n

/**
 * All fields default to empty strings when not supplied.
 */
data class LinkElement(
    @n(name = "type") val type: String = "",
    @n(name = "uri") val uri: String = "",
    @n(name = "title") val title: String = ""
)
