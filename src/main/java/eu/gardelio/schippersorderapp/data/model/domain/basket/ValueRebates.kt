/*
 * Carries one value rebate's JSON fields for Moshi, and every field has a default so an instance
 * can be built empty.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basket

import com.squareup.moshi.Json

data class ValueRebates(
    @Json(name = "name")
    val name: String = "",

    @Json(name = "type")
    val type: String = "",

    @Json(name = "rebateType")
    val rebateType: String = "",

    @Json(name = "code")
    val code: String = "",

    @Json(name = "amount")
    val amount: PriceAmount = PriceAmount(),

    @Json(name = "description")
    val description: String = ""
)
