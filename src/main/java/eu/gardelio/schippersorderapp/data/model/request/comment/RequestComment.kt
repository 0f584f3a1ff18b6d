package eu.gardelio.schippersorderapp.data.model.request.comment

/**
 * Comment to be added to the order
 *
 * @property value Comment
 * @property attributeType Type of the comment
 * @property localizeable Is the comment localizable
 * @property attributeName Name of the comment
 */
data class RequestComment(
    val value: String,
    val attributeType: Int,
    val localizeable: Int,
    val attributeName: String
)
