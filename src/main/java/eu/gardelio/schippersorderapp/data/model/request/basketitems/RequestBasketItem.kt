package eu.gardelio.schippersorderapp.data.model.request.basketitems

/**
 * Item that needs to be added to the basket
 *
 * @property sku Product Id to be added to the basket
 * @property quantity Amount to be added to the basket
 */
data class RequestBasketItem(
    val sku: String,
    val quantity: RequestQuantity
)
