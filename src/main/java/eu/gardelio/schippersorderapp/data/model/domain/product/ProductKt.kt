package eu.gardelio.schippersorderapp.data.model.domain.product

import eu.gardelio.schippersorderapp.data.model.domain.basketitems.BasketItem
import eu.gardelio.schippersorderapp.data.model.domain.basketitems.Quantity

/**
 * The stepper amount becomes the quantity, and a null name becomes an empty string.
 */
fun Product.getOfflineBasketItem(setBasketId: String) : BasketItem {
    val basketItem = BasketItem(
        sku = sku,
        name = name ?: "",
        type = "BasketLineItem",
        quantity = Quantity(
            value = stepperAmount,
            unit = "Quantity"
        )
    )
    basketItem.basketId = setBasketId
    return basketItem
}
