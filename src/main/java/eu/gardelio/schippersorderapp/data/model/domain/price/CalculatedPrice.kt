/*
 * Keeps a product's list and old price, taken through copy() of the given amounts, so their values
 * can be rewritten with the loyalty percentage; highestPrice and hasMultiplePrices start null.
 */
package eu.gardelio.schippersorderapp.data.model.domain.price

import eu.gardelio.schippersorderapp.data.model.domain.basket.PriceAmount
import eu.gardelio.schippersorderapp.util.PriceFormatter

class CalculatedPrice(
    _listPrice: PriceAmount?,
    _oldPrice: PriceAmount?
) {

    var listPrice : PriceAmount?= _listPrice?.copy()
    var oldPrice : PriceAmount?= _oldPrice?.copy()
    var highestPrice : PriceAmount? = null
    var hasMultiplePrices : Boolean? = null

    /**
     * Null prices are skipped, and each call applies the percentage again to the already changed
     * values.
     */
    fun setLoyaltyPercentageOverEverything() {
        listPrice?.let { it.value = PriceFormatter.PriceCalculator.applyLoyaltyPercentage(it.value) }
        oldPrice?.let { it.value = PriceFormatter.PriceCalculator.applyLoyaltyPercentage(it.value) }
    }

}
