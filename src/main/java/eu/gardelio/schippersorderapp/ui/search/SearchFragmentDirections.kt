/*
 * Builds the search screen's two NavDirections, each with one string in a Bundle. The keys must
 * match the destinations' argument names; SearchResultFragmentArgs reads searchTerm.
 */
package eu.gardelio.schippersorderapp.ui.search

import android.os.Bundle
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.other.ArgsDirections

/**
 * The search screen's navigation actions with their arguments (what Safe Args would generate).
 */
object SearchFragmentDirections {

    fun actionSearchFragmentToSearchResultFragment(searchTerm: String): NavDirections =
        ArgsDirections(R.id.action_searchFragment_to_searchResultFragment, Bundle().apply { putString("searchTerm", searchTerm) })

    fun actionSearchFragmentToArticleFragment(productId: String): NavDirections =
        ArgsDirections(R.id.action_searchFragment_to_articleFragment, Bundle().apply { putString("productId", productId) })
}
