/*
 * Reads the search results screen's single argument from the navigation Bundle.
 */
package eu.gardelio.schippersorderapp.ui.searchResult

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of searchResultFragment in the nav graph, as Safe Args would generate them.
 */
data class SearchResultFragmentArgs(val searchTerm: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultFragmentArgs =
            SearchResultFragmentArgs(bundle.getString("searchTerm") ?: throw IllegalArgumentException("Argument \"searchTerm\" is missing"))
    }
}
