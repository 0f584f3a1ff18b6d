/*
 * Models a basket line item read from JSON through Moshi keys, where every constructor field has a
 * default, plus body fields the JSON names do not cover. Extension functions turn items into
 * request models. A single item or a whole list becomes an insert container of sku and quantity
 * pairs. A single item becomes a quantity-only update. A list can also be summed to a total item
 * count.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basketitems

import com.squareup.moshi.Json
import eu.gardelio.schippersorderapp.data.model.domain.basket.PriceAmount
import eu.gardelio.schippersorderapp.data.model.domain.basket.Taxes
import eu.gardelio.schippersorderapp.data.model.domain.price.CalculatedPrice
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.data.model.domain.product.ProductLink
import kotlin.jvm.Transient
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestBasketItem
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestBasketItemContainer
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestQuantity
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestUpdateQuantity

data class BasketItem(
        @Json(name = "sku")
        var sku: String = "",
        @Json(name = "id")
        var lineItemId: String? = null,
        @Json(name = "name")
        val name: String = "",
        @Json(name = "type")
        val type: String = "",
        @Json(name = "quantity")
        val quantity: Quantity = Quantity(),
        @Json(name = "totals")
        val totals: BasketTotals = BasketTotals(),
        @Json(name = "salesTaxes")
        val salesTaxes: List<Taxes> = listOf(),
        @Json(name = "shippingTaxes")
        val shippingTaxes: List<Taxes> = listOf(),
        @Json(name = "product")
        val basketProduct: ProductLink = ProductLink(),
        @Json(name = "price")
        val price: PriceAmount = PriceAmount(),
        @Json(name = "singleBasePrice")
        val singleBasePrice: PriceAmount = PriceAmount(),
        @Json(name = "position")
        val position: Int = 0,
        @Json(name = "valueRebates")
        val valueRebates: List<ValueRebate>? = null,
        @Json(name = "isHiddenGift")
        val isHiddenGift: Boolean = false,
        @Json(name = "isFreeGift")
        val isFreeGift: Boolean = false,
        @Json(name = "inStock")
        val inStock: Boolean? = null,
        @Json(name = "availability")
        val availability: Boolean? = null,
        @Json(name = "variationProduct")
        val variationProduct: Boolean = false,
        @Json(name = "bundleProduct")
        val bundleProduct: Boolean = false
) {
    var baseProduct: Product? = null
    /**
     * Kotlin's JVM Transient marks the backing field transient, so Moshi does not serialize this
     * computed price.
     */
    @Transient
    var calculatedPriceForBasket: CalculatedPrice? = null
    var lateDelivery:Boolean = false
    var basketId: String = ""
    /**
     * Copied once from quantity.value when the object is built, so it stays at that count even if
     * the Quantity's value later changes.
     */
    var remoteQuantity:Int = quantity.value
}

/**
 * Sums every item's quantity.value; an empty list gives 0, and quantities 2 and 3 give 5.
 */
fun List<BasketItem>.getBasketAmount(): Int {
    var amount = 0;
    for (item in this) {
        amount += item.quantity.value
    }
    return amount
}
fun BasketItem.toInsertRequestModel(quantity:Int = -1): RequestBasketItemContainer {
    // A negative argument, including the default -1, falls back to the item's own quantity; 0 or
    // more overrides it. For an item holding 4, the default sends 4 and an argument of 0 sends 0.
    val theAmount = if (quantity < 0) this.quantity.value else quantity

    return RequestBasketItemContainer(
        listOf(
            RequestBasketItem(
                sku = this.sku,
                quantity = RequestQuantity(
                    value = theAmount
                )
            )
        )
    )
}

/**
 * Carries only the item's current quantity, with no sku.
 */
fun BasketItem.toUpdateRequestModel(): RequestUpdateQuantity {
    return RequestUpdateQuantity(
        quantity = RequestQuantity(
            value = this.quantity.value
        )
    )
}

fun List<BasketItem>.toInsertRequestModel(): RequestBasketItemContainer {
    // Presized to the list size; the output keeps list order and has one entry per item, with
    // duplicate skus kept.
    val items = ArrayList<RequestBasketItem>(size)

    for (item : BasketItem in this){
        items.add(
            RequestBasketItem(
                sku = item.sku,
                quantity = RequestQuantity(
                    value = item.quantity.value
                )
            )
        )
    }

    return RequestBasketItemContainer(items)
}
