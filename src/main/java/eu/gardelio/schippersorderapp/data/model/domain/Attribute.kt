package eu.gardelio.schippersorderapp.data.model.domain

import com.squareup.moshi.n

import java.io.Serializable

/**
 * value holds untyped parsed data; the AttributeKt helpers convert it to the expected type.
 */
data class Attribute(
            @n(name = "name") val name: String,
            @n(name = "type") val type: String,
            @n(name = "value") val value: Any?,
            @n(name = "attributeName") val attributeName: String?) : Serializable
