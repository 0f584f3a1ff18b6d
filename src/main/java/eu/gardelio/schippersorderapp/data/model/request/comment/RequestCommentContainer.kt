package eu.gardelio.schippersorderapp.data.model.request.comment

/**
 * Container with the comment to be added to the order
 *
 * @property elements Comment to be added to order
 */
data class RequestCommentContainer(
    val elements: List<RequestComment>
){
    /**
     * Keeps every comment under the same private attribute name.
     */
    companion object {
        /**
         * Attribute name
         */
        private const val REMARK = "remark"

        /**
         * Create a new [RequestComment]
         *
         * @param comment Actual comment
         * @return comment object
         */
        fun newComment(comment: String): RequestCommentContainer {
            // Always holds exactly one element; attributeType and localizeable are fixed here, so
            // callers can only choose the comment text.
            return RequestCommentContainer(
                listOf(
                    RequestComment(
                        value = comment,
                        attributeType = 3,
                        localizeable = 0,
                        attributeName = REMARK
                    )
                )
            )
        }
    }
}
