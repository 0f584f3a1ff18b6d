package eu.gardelio.schippersorderapp.data.model.domain.basketitems

import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestBasketItem
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestBasketItemContainer
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestQuantity
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestUpdateQuantity

/**
 * Sums quantity values across items, so two items of 2 and 3 give 5. An empty list gives 0.
 */
fun List<BasketItem>.getBasketAmount(): Int {
    var amount = 0;
    for (item in this) {
        amount += item.quantity.value
    }
    return amount
}
/**
 * A negative quantity, including the default -1, falls back to the item's own quantity. Zero or
 * more is sent as given, so 0 sends 0.
 */
fun BasketItem.toInsertRequestModel(quantity:Int = -1): RequestBasketItemContainer {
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
 * Carries only the quantity. No sku is included.
 */
fun BasketItem.toUpdateRequestModel(): RequestUpdateQuantity {
    return RequestUpdateQuantity(
        quantity = RequestQuantity(
            value = this.quantity.value
        )
    )
}

/**
 * Builds one request entry per basket item in list order. Items sharing a sku are not merged.
 */
fun List<BasketItem>.toInsertRequestModel(): RequestBasketItemContainer {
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
