/*
 * Holds one reassignable promotion code, which starts empty when built without arguments.
 */
package eu.gardelio.schippersorderapp.data.model.request.basket

data class RequestPromotion(
    var code: String = ""
)
