package eu.gardelio.schippersorderapp.ui.searchResult

import android.os.Bundle
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R

/**
 * The search results' navigation action: a result opens its product page (what Safe Args would
 * generate for the nav graph).
 */
object SearchResultFragmentDirections {

    fun actionSearchResultFragmentToSearchFragment(productId: String): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_searchResultFragment_to_searchFragment
        override fun getArguments() = Bundle().apply { putString("productId", productId) }
    }
}
