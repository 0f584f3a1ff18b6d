/*
 * Holds a basket's money totals, with each @Json annotation mapping a JSON key for Moshi and every
 * field defaulting to an empty string or a default PriceAmount. The two computed properties at the
 * end re-read these amounts on every access, so they always reflect the current field values.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basket

import com.squareup.moshi.Json

data class Totals(
    @Json(name = "name")
    val name: String = "",

    @Json(name = "type")
    val type: String = "",

    @Json(name = "itemTotal")
    val itemTotal: PriceAmount = PriceAmount(),

    @Json(name = "itemRebatesTotal")
    val itemRebatesTotal: PriceAmount = PriceAmount(),

    @Json(name = "shippingTotal")
    val shippingTotal: PriceAmount = PriceAmount(),

    @Json(name = "itemShippingRebatesTotal")
    val itemShippingRebatesTotal: PriceAmount = PriceAmount(),

    @Json(name = "bucketShippingRebatesTotal")
    val bucketShippingRebatesTotal: PriceAmount = PriceAmount(),

    @Json(name = "basketValueRebatesTotal")
    val basketValueRebatesTotal: PriceAmount = PriceAmount(),

    @Json(name = "basketShippingRebatesTotal")
    val basketShippingRebatesTotal: PriceAmount = PriceAmount(),

    @Json(name = "taxTotal")
    val taxTotal: PriceAmount = PriceAmount(),

    @Json(name = "dutiesAndSurchargesTotal")
    val dutiesAndSurchargesTotal: PriceAmount = PriceAmount(),

    @Json(name = "basketTotal")
    val basketTotal: PriceAmount = PriceAmount(),
){
    // Basket total without duties and net shipping costs
    val subtotal : Double get() {
        // Only the basket-level shipping rebate is netted against shipping; item and bucket
        // shipping rebates are not used here. Example: basketTotal 100, duties 5, shipping 10,
        // basketShippingRebates 4 gives 100 - 5 - (10 - 4) = 89.
        return basketTotal.value -
                dutiesAndSurchargesTotal.value -
                (shippingTotal.value - basketShippingRebatesTotal.value)
    }

    /**
     * Adds taxTotal on top of basketTotal, for example 100 + 21 = 121.
     */
    val totalTaxIncludePrice : Double get() {
        return basketTotal.value + taxTotal.value

    }
}
