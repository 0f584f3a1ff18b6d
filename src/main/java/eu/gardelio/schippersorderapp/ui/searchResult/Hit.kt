package eu.gardelio.schippersorderapp.ui.searchResult

import eu.gardelio.schippersorderapp.data.model.domain.search.SearchElement

/**
 * One hit of a product search.
 */
typealias Hit = SearchElement
