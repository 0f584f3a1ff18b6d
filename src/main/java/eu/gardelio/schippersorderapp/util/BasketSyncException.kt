/*
 * Exception with a fixed message for baskets that cannot be merged.
 */
package eu.gardelio.schippersorderapp.util

class BasketSyncException: Exception() {

    override val message: String
        get() = "Baskets can't be merged"
}
