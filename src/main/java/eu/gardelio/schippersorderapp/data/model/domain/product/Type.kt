package eu.gardelio.schippersorderapp.data.model.domain.product

/**
 * Product list enums
 */
enum class Type{
    /**
     * Constant order fixes ordinal values, so reordering changes ordinal() and compareTo results.
     */
    MASTER,
    PRODUCT,
    VARIANT
}
