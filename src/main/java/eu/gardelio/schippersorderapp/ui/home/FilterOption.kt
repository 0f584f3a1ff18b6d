package eu.gardelio.schippersorderapp.ui.home

/**
 * A sort order offered in the filter list, with its title.
 */
data class FilterOption(val type: FilterType, val title: String)
