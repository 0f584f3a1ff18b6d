package eu.gardelio.schippersorderapp.util

import eu.gardelio.schippersorderapp.data.model.domain.basket.PriceAmount
import eu.gardelio.schippersorderapp.data.model.domain.price.CalculatedPrice
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.session.AppSessionManager
import java.text.NumberFormat
import java.util.Locale

/**
 * The app's one price calculator: what a customer pays for a product, and how a price is shown.
 */
object PriceFormatter {

    object PriceCalculator {

        /**
         * The price less the session customer's total discount percentage: 10.0 at 5% gives 9.5.
         */
        fun applyLoyaltyPercentage(price: Double): Double {
            val percentage = AppSessionManager.session.customer?.getTotalDiscountPercentage() ?: 0.0
            return price * (100.0 - percentage) / 100.0
        }

        /**
         * The price of one piece with the customer's discount; null when the product has no price.
         */
        fun getCalculatedPrice(product: Product): CalculatedPrice? =
            if (product.getTierPrices().isNullOrEmpty() && product.salePrice == null && product.listPrice == null) null
            else calculate(product, true, null, 1)

        /**
         * The price of a piece when [amount] pieces are ordered: the price of the highest tier that
         * the amount reaches in [tierPrices] (the product's own tier prices when null), else its
         * sale or list price. The old price is the clearance product's old tier or list price.
         */
        fun calculate(product: Product, withLoyalty: Boolean, tierPrices: Map<Double, PriceAmount>?, amount: Int): CalculatedPrice {
            val tiers = tierPrices ?: product.getTierPrices()
            val listPrice = tiers.priceFor(amount) ?: product.salePrice ?: product.listPrice
            val oldPrice = if (product.hasClearance) product.oldPrices.priceFor(amount) ?: product.listPrice else null
            return CalculatedPrice(listPrice, oldPrice).apply {
                highestPrice = tiers?.minByOrNull { it.key }?.value?.copy()
                hasMultiplePrices = (tiers?.size ?: 0) > 1
                if (withLoyalty) setLoyaltyPercentageOverEverything()
            }
        }

        private fun Map<Double, PriceAmount>?.priceFor(amount: Int): PriceAmount? =
            this?.filterKeys { it <= maxOf(amount, 1) }?.maxByOrNull { it.key }?.value

        /**
         * The value in the currency of the session's country, as "€ 8,50" in the Netherlands.
         */
        fun format(value: Double): String {
            val key = AppSessionManager.session.localization?.channelLanguageKey ?: "nl_NL"
            val locale = Locale(key.substringBefore('_'), key.substringAfter('_', ""))
            return NumberFormat.getCurrencyInstance(locale).format(value)
        }
    }
}
