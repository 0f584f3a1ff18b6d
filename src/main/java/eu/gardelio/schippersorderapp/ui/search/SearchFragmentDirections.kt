package eu.gardelio.schippersorderapp.ui.search

import android.os.Bundle
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R

/**
 * The search screen's navigation actions with their arguments (what Safe Args would generate).
 */
object SearchFragmentDirections {

    fun actionSearchFragmentToSearchResultFragment(searchTerm: String): NavDirections =
        Directions(R.id.action_searchFragment_to_searchResultFragment, Bundle().apply { putString("searchTerm", searchTerm) })

    fun actionSearchFragmentToArticleFragment(productId: String): NavDirections =
        Directions(R.id.action_searchFragment_to_articleFragment, Bundle().apply { putString("productId", productId) })

    private class Directions(private val actionId: Int, private val arguments: Bundle) : NavDirections {
        override fun getActionId() = actionId
        override fun getArguments() = arguments
    }
}
