/*
 * Choices for the horizontal filter row on the home screen, each paired with a display label in
 * HomeFragment.
 */
package eu.gardelio.schippersorderapp.ui.home

enum class FilterType {
    NAME,
    MOST_ORDERED,
    LAST_ORDERED
}
