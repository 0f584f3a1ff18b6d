/*
 * Price for a product count; asMap indexes a list of these prices by that count.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basket

import com.squareup.moshi.Json
import java.io.Serializable

data class PriceAmount(
    @Json(name = "type") val type: String = "",
    @Json(name = "value") var value: Double = 0.0,
    @Json(name = "currencyMnemonic") val currencyMnemonic: String = "",
    @Json(name = "numberOfProducts") val numberOfProducts: Double = 1.0
) : Serializable

/**
 * Later entries with the same numberOfProducts overwrite earlier ones, so counts 1.0, 2.0, 1.0
 * give two keys.
 */
fun List<PriceAmount>.asMap(): Map<Double, PriceAmount> {
    val map = mutableMapOf<Double, PriceAmount>()

    forEach { priceAmount ->
        map[priceAmount.numberOfProducts] = priceAmount
    }

    return map
}
