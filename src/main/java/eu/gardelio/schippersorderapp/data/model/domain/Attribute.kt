package eu.gardelio.schippersorderapp.data.model.domain

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * value holds untyped parsed data; the AttributeKt helpers convert it to the expected type.
 */
data class Attribute(
            @Json(name = "name") val name: String,
            @Json(name = "type") val type: String,
            @Json(name = "value") val value: Any?,
            @Json(name = "attributeName") val attributeName: String?) : Serializable
