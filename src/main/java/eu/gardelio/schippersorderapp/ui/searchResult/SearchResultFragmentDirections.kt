/*
 * Builds NavDirections for the action action_searchResultFragment_to_searchFragment, with
 * productId in its Bundle.
 */
package eu.gardelio.schippersorderapp.ui.searchResult

import android.os.Bundle
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.other.ArgsDirections

/**
 * The search results' navigation action: a result opens its product page (what Safe Args would
 * generate for the nav graph).
 */
object SearchResultFragmentDirections {

    /**
     * The key productId must match the argument the destination declares.
     */
    fun actionSearchResultFragmentToSearchFragment(productId: String): NavDirections =
        ArgsDirections(R.id.action_searchResultFragment_to_searchFragment, Bundle().apply { putString("productId", productId) })
}
