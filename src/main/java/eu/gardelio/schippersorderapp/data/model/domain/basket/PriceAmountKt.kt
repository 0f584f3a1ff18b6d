@file:JvmName("PriceAmountKt")

package eu.gardelio.schippersorderapp.data.model.domain.basket

/**
 * Keyed by numberOfProducts; e.g. two entries with 1.0 keep only the later one.
 */
fun List<PriceAmount>.asMap(): Map<Double, PriceAmount> {
    val map = mutableMapOf<Double, PriceAmount>()

    // Insertion order follows the list, so later duplicates overwrite earlier ones.
    forEach { priceAmount ->
        map[priceAmount.numberOfProducts] = priceAmount
    }

    return map
}
