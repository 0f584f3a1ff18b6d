package eu.gardelio.schippersorderapp.data.model.request.basketitems

/**
 * Amount of the [RequestBasketItem]
 *
 * @property value Amount of the product to be ordered
 */
data class RequestQuantity(
    val value: Int
)
