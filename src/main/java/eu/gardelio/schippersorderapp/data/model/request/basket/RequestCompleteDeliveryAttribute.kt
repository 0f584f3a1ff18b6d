/*
 * Describes one delivery attribute; every field is nullable, so any of them may be absent.
 */
package eu.gardelio.schippersorderapp.data.model.request.basket

data class RequestCompleteDeliveryAttribute(
    val value: Boolean?,
    val attributeType: Int?,
    val localizeable: Int?,
    val attributeName: String?
)
