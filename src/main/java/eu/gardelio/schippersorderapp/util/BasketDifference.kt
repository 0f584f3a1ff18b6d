/*
 * Three outcomes for comparing a local basket with a remote one.
 */
package eu.gardelio.schippersorderapp.util

enum class BasketDifference {
    TAKE_LOCAL,
    TAKE_REMOTE,
    DIFFERENCE,
}
