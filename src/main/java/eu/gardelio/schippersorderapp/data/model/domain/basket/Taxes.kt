/*
 * Tax entry pairing a rate with its amount, held as a PriceAmount whose default value is 0.0.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basket

import com.squareup.moshi.Json

data class Taxes(
    @Json(name = "name") val name: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "rate") val rate: Double = 0.0,
    @Json(name = "amount") val amount: PriceAmount = PriceAmount(),
)
