package eu.gardelio.schippersorderapp.data.model.domain.product

/**
 * Product entry in the history
 *
 * @param sku the sku of the item
 * @param inputOrder the order in which the items were added
 */
data class ProductHistory(
    val sku: String,
    val inputOrder: Int
)
