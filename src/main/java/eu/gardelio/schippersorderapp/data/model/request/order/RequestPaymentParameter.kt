package eu.gardelio.schippersorderapp.data.model.request.order

/**
 * Parameter for payment
 *
 * @property key Key of the parameter
 * @property property Value of the parameter
 */
data class RequestPaymentParameter(
    val key: String,
    val property: String
)
