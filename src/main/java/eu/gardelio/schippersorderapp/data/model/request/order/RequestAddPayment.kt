package eu.gardelio.schippersorderapp.data.model.request.order

/**
 * Submit a payment to the order
 *
 * @property name Name of the payment
 * @property type Type of the payment
 */
data class RequestAddPayment(
    val name: String,
    val type: String
)
