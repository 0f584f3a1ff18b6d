/*
 * Pairs a product variation's SKU with its availability; either may be null.
 */
package eu.gardelio.schippersorderapp.data.model.domain.product

import com.squareup.moshi.Json

import java.io.Serializable

data class Variation(
    @Json(name = "sku")
    val sku: String?,
    @Json(name = "availability")
    val availability: Boolean?
): Serializable
