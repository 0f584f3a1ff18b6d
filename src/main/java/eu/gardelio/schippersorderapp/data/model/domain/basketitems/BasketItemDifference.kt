/*
 * Holds added, updated and removed basket items keyed by string, reports whether any map has
 * entries or an updated or removed item lacks a line item id, and lists all three as text.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basketitems

data class BasketItemDifference(
    val added: Map<String, BasketItem> = mutableMapOf(),
    val updated: Map<String, BasketItem> = mutableMapOf(),
    val removed: Map<String, BasketItem> = mutableMapOf()
) {
    private fun getItemsToString(items: Map<String, BasketItem>): String {
        var result = ""

        for(item in items) {
            // For quantity 2, name Milk and key k1 this appends 2X 'Milk' (k1) plus a comma and
            // space, kept even after the last entry; an empty map gives an empty string.
            result += "${item.value.quantity.value}X '${item.value.name}' (${item.key}), "
        }

        return result
    }

    val hasDifference: Boolean
        get() {
            return added.isNotEmpty() || updated.isNotEmpty() || removed.isNotEmpty()
        }

    /**
     * Added items are not checked; a null, empty or whitespace-only id in either map returns true
     * at once.
     */
    fun hasEmptyLineItemIds(): Boolean {
        for (item in updated) {
            if (item.value.lineItemId.isNullOrBlank()) {
                return true
            }
        }
        for (item in removed) {
            if (item.value.lineItemId.isNullOrBlank()) {
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        return "" +
                "ItemDifference \n" +
                "- added: ${getItemsToString(added)}\n" +
                "- updated: ${getItemsToString(updated)}\n" +
                "- removed: ${getItemsToString(removed)}\n"
    }
}
