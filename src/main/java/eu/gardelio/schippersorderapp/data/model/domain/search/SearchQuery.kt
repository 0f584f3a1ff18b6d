package eu.gardelio.schippersorderapp.data.model.domain.search

import java.util.Date

/**
 * Domain model for a single searchquery
 * Contains an ID, an optional timestamp in date format, a searchTerm string and whether it is a sku
 *
 */
data class SearchQuery(
    var id: Int,
    var timestamp: Date? = null,
    var searchTerm: String? = "",
    var isSku: Boolean? = null){
}
