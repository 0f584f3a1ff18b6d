/*
 * Shipping option mapped from JSON; shippingTimeMin and shippingTimeMax default to 1 and 2, and
 * the string fields to empty.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basket

import com.squareup.moshi.Json

data class ShippingMethod(
    @Json(name = "name") val name: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "id") val id: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "shippingTimeMin") val shippingTimeMin: Int = 1,
    @Json(name = "shippingTimeMax") val shippingTimeMax: Int = 2
)
