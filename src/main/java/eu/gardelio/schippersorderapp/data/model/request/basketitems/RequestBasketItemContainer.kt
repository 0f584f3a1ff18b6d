package eu.gardelio.schippersorderapp.data.model.request.basketitems

/**
 * List of [RequestBasketItem]s needing to be added to the basket
 *
 * @property elements Items to be added
 */
data class RequestBasketItemContainer(
    val elements: List<RequestBasketItem>
)
