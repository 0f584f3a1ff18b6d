/*
 * Holds a reassignable, nullable list of RequestCompleteDeliveryAttribute entries for completing a
 * delivery.
 */
package eu.gardelio.schippersorderapp.data.model.request.basket

data class RequestCompleteDelivery(
    var elements: List<RequestCompleteDeliveryAttribute>?
)
