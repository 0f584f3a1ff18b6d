/*
 * Models a shopping basket whose constructor properties map to JSON keys through Moshi's @Json
 * names, plus body fields for items, a comment and an item difference. Getters derive product
 * counts, a quantity total and a merged rebate map from basket-level and item-level rebates. Two
 * predicates test whether the totals are zero. Two update methods change this instance in place,
 * keeping existing values wherever the incoming ones are null or empty.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basket

import com.squareup.moshi.Json

import eu.gardelio.schippersorderapp.data.model.domain.basketitems.BasketItem
import eu.gardelio.schippersorderapp.data.model.domain.basketitems.BasketItemDifference
import eu.gardelio.schippersorderapp.data.model.domain.basketitems.getBasketAmount
import eu.gardelio.schippersorderapp.data.model.domain.basketitems.ValueRebate
import eu.gardelio.schippersorderapp.data.model.domain.customer.Address

data class Basket (
    @Json(name = "name") val name: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "id") var id: String = "",
    @Json(name = "purchaseCurrency") var purchaseCurrency: String = "",
    @Json(name = "dynamicMessages") var dynamicMessages: List<String>? = emptyList(),
    @Json(name = "invoiceToAddress") var invoiceToAddress: Address? = null,
    @Json(name = "commonShipToAddress") var commonShipToAddress: Address? = null,
    @Json(name = "commonShippingMethod") var commonShippingMethod: ShippingMethod? = null,
    @Json(name = "valueRebates") var valueRebates: List<ValueRebate>? = emptyList(),
    @Json(name = "salesTaxTotalsByTaxRate") var salesTaxTotalsByTaxRate: List<Taxes> = emptyList(),
    @Json(name = "shippingTaxTotalsByTaxRate") var shippingTaxTotalsByTaxRate: List<Taxes> = emptyList(),
    @Json(name = "shippingBuckets") var shippingBuckets: List<ShippingBucket>? = emptyList(),
    @Json(name = "promoCodes") var promoCodes: List<String>? = emptyList(),
    @Json(name = "totals") var totals: Totals = Totals(),
    @Json(name = "multipleShippmentsSupported") var multipleShippmentsSupported: Boolean? = false,
    @Json(name = "noSplit") var noSplit: Boolean? = false
) {

    /**
     * The getters and isEmptyBasket treat a null list the same as an empty one.
     */
    var basketItems: List<BasketItem>? = null
    var comment: String = ""
    var itemDifference: BasketItemDifference = BasketItemDifference()

    val hasItemDifference: Boolean
        get() = itemDifference.hasDifference

    val productAmount: Int
        get() = basketItems?.size ?: 0

    val productAmountWithQuantity: Int
        get() = basketItems?.getBasketAmount() ?: 0

    /**
     * Each call builds a fresh map in which rebates that compare equal share one entry, and null
     * amounts count as 0.0. For example, basket rebate R at 5.0 plus the same R on two items at
     * 5.0 each gives R mapped to 15.0.
     */
    val discounts: Map<ValueRebate, Double>
        get() {
            val discountMap = mutableMapOf<ValueRebate, Double>()

            // Basket-level rebates are assigned, not added, so an equal rebate listed twice here
            // is counted once.
            valueRebates?.forEach { valueRebate ->
                discountMap[valueRebate] = valueRebate.amount?.value ?: 0.0
            }

            basketItems?.forEach { basketItem ->
                basketItem.valueRebates?.forEach { valueRebate ->
                    if (valueRebate != null) {
                        val value = valueRebate.amount?.value ?: 0.0
                        discountMap[valueRebate] = (discountMap[valueRebate] ?: 0.0) + value
                    }
                }
            }

            return discountMap
        }

    fun hasEmptyTotals() : Boolean {
         // This is an exact double comparison, so only totals of exactly 0.0 count as empty.
         return totals.basketTotal.value == 0.00 && totals.itemTotal.value == 0.00
    }

    fun isEmptyBasket(): Boolean {
        // Unlike hasEmptyTotals, the item total is not checked here. Only the basket total and the
        // presence of items matter.
        return totals.basketTotal.value == 0.00 && (basketItems?.isEmpty() == true || basketItems == null)
    }

    fun updateAddresses(invoiceAddress: Address?, shippingAddress: Address?) {
        // Update the basket with the new addresses
        invoiceAddress?.let {
            this.invoiceToAddress = it
        }
        shippingAddress?.let {
            this.commonShipToAddress = it
        }
    }

    /**
     * Fields are taken from updatedValues only when they hold data: non-empty strings and lists,
     * and non-null objects and flags. Otherwise the current value stays. The fields name, type,
     * id, basketItems, comment and itemDifference are never touched.
     */
    fun updateWithNewValues(updatedValues: Basket) {
        this.purchaseCurrency = updatedValues.purchaseCurrency.takeIf { it.isNotEmpty() } ?: this.purchaseCurrency
        this.dynamicMessages = updatedValues.dynamicMessages?.takeIf { it.isNotEmpty() } ?: this.dynamicMessages
        this.invoiceToAddress = updatedValues.invoiceToAddress ?: this.invoiceToAddress
        this.commonShipToAddress = updatedValues.commonShipToAddress ?: this.commonShipToAddress
        this.commonShippingMethod = updatedValues.commonShippingMethod ?: this.commonShippingMethod
        this.valueRebates = updatedValues.valueRebates?.takeIf { it.isNotEmpty() } ?: this.valueRebates
        this.salesTaxTotalsByTaxRate = updatedValues.salesTaxTotalsByTaxRate.takeIf { it.isNotEmpty() } ?: this.salesTaxTotalsByTaxRate
        this.shippingTaxTotalsByTaxRate = updatedValues.shippingTaxTotalsByTaxRate.takeIf { it.isNotEmpty() } ?: this.shippingTaxTotalsByTaxRate
        this.shippingBuckets = updatedValues.shippingBuckets?.takeIf { it.isNotEmpty() } ?: this.shippingBuckets
        this.promoCodes = updatedValues.promoCodes?.takeIf { it.isNotEmpty() } ?: this.promoCodes
        // Totals is non-null and has no emptiness check, so it is always replaced, even by zero
        // totals.
        this.totals = updatedValues.totals
        this.multipleShippmentsSupported = updatedValues.multipleShippmentsSupported ?: this.multipleShippmentsSupported
        this.noSplit = updatedValues.noSplit ?: this.noSplit
    }
}
