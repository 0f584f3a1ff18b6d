package eu.gardelio.schippersorderapp.data.model.request.order

/**
 * Piece of information about the payment
 *
 * @property parameters List of parameters used in the payment
 */
data class RequestPaymentInformation(
    val parameters: List<RequestPaymentParameter>
)
