/*
 * Forward search screen events to SearchFragment: typed text, history and connectivity updates
 * from LiveData, and a finished search. Each holds a reference to the fragment and only forwards
 * calls to it.
 */
package eu.gardelio.schippersorderapp.ui.search

import android.view.View
import androidx.lifecycle.Observer
import eu.gardelio.schippersorderapp.data.model.domain.search.SearchQuery
import eu.gardelio.schippersorderapp.data.model.domain.search.SearchResult

/**
 * Filters as the user types; with text the show-all and clear buttons show, without it the whole
 * history returns.
 */
class SearchTextChangeListener(private val fragment: SearchFragment) {
    fun onTextChanged(term: String) {
        // The term is handed over before the branch, so the fragment has it in both cases.
        fragment.setSearchTerm(term)
        if (term.isEmpty()) {
            fragment.resetSearchList()
        } else {
            fragment.viewDataBinding.showAllTv.visibility = View.VISIBLE
            fragment.viewDataBinding.closeIv.visibility = View.VISIBLE
        }
    }
}

class HistoryObserver(private val fragment: SearchFragment) : Observer<List<SearchQuery>> {
    override fun onChanged(queries: List<SearchQuery>) = fragment.showSearchHistory(queries)
}

class ConnectionObserver(private val fragment: SearchFragment) : Observer<Boolean> {
    override fun onChanged(online: Boolean) = fragment.updateNoInternetLayout(online)
}

/**
 * Opens the results of the query once the shop answered the search.
 */
class SearchCallback(private val query: String, private val fragment: SearchFragment) {
    /**
     * The result itself is dropped; only the query goes on to navigation.
     */
    fun onSearchResult(result: SearchResult) = fragment.navigateToResult(query)
}
