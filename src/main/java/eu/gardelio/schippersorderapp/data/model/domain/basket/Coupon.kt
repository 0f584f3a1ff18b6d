/*
 * Moshi-mapped coupon whose fields are all nullable, so a missing JSON key reads as null.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basket

import com.squareup.moshi.Json

data class Coupon(
    @Json(name = "type") val type: String?,
    @Json(name = "errorCode") val errorCode: String?,
    @Json(name = "code") val code: String?,
)
