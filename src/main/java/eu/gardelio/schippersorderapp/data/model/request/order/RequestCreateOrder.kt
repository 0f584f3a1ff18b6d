package eu.gardelio.schippersorderapp.data.model.request.order

/**
 * Create order
 *
 * @property basketID Id of the basket to be ordered
 * @property acceptTermsAndConditions Are the terms and conditions accepted
 * @property paymentInformations Piece of information about the payment
 */
data class RequestCreateOrder(
    val basketID: String,
    val acceptTermsAndConditions: Boolean,
    val paymentInformations: RequestPaymentInformation
)
