package eu.gardelio.schippersorderapp.data.model.request.basketitems

/**
 * Update quantity of basket item to be added to the basket.
 *
 * @property quantity Amount of the product to be ordered
 */
data class RequestUpdateQuantity(
    val quantity: RequestQuantity
)
