/*
 * Moshi-mapped basket totals: a name, a type and five price amounts for the overall total, value
 * rebates, shipping, sales tax and shipping tax, each with a default value.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basketitems

import com.squareup.moshi.Json

import eu.gardelio.schippersorderapp.data.model.domain.basket.PriceAmount

data class BasketTotals(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "total")
    val total: PriceAmount = PriceAmount(),
    @Json(name = "valueRebatesTotal")
    val valueRebatesTotal: PriceAmount = PriceAmount(),
    @Json(name = "shippingTotal")
    val shippingTotal: PriceAmount = PriceAmount(),
    @Json(name = "salesTaxTotal")
    val salesTaxTotal: PriceAmount = PriceAmount(),
    @Json(name = "shippingTaxTotal")
    val shippingTaxTotal: PriceAmount = PriceAmount()
)
