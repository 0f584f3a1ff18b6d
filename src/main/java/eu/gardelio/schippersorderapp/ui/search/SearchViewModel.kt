/*
 * Keeps the search history in memory and publishes a filtered view of it. getSearchHistory reads
 * every stored query into queries, and updateFilter narrows searchHistory without reading again.
 * saveQuery writes one query, and searchProducts asks the server and passes the result to a
 * SearchCallback.
 */
package eu.gardelio.schippersorderapp.ui.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.domain.search.SearchQuery
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.util.NetworkMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Date

/**
 * The search screen's data: the stored search history, the last search first, narrowed to the
 * terms that hold what is typed, and the connection state. A search asks the shop before its
 * results open.
 */
class SearchViewModel(application: Application) : AndroidViewModel(application) {

    private val dao = DatabaseProvider.getDatabase(application).dao()

    val searchHistory = MutableLiveData<List<SearchQuery>>()

    /**
     * The !! throws while the view model is being created when the device has no connectivity
     * service.
     */
    val onlineStatus: LiveData<Boolean> = NetworkMonitor.getNetworkState(application)!!

    private var queries: List<SearchQuery> = emptyList()

    /**
     * An empty filter matches every term, so the whole history shows.
     */
    private var filter = ""

    fun getSearchHistory() {
        viewModelScope.launch {
            // Read on IO, then assigned and published back on the main thread.
            queries = withContext(Dispatchers.IO) { dao.getSearchQueries() }
            showHistory()
        }
    }

    fun updateFilter(term: String) {
        filter = term
        showHistory()
    }

    private fun showHistory() {
        // Case-insensitive substring match. A null term counts as empty, so it shows only while
        // the filter is empty.
        searchHistory.value = queries.filter { it.searchTerm.orEmpty().contains(filter, true) }
    }

    /**
     * Stores the term with the time as the last search; a term searched before keeps one entry.
     */
    fun saveQuery(query: String, isSku: Boolean) {
        // The term is matched exactly, case included, against the queries loaded so far. Before
        // getSearchHistory finishes, every save gets id 0.
        val id = queries.find { it.searchTerm == query }?.id ?: 0
        // queries is not updated here; the saved entry shows after the next getSearchHistory.
        viewModelScope.launch(Dispatchers.IO) { dao.saveSearchQuery(SearchQuery(id, Date(), query, isSku)) }
    }

    fun searchProducts(term: String, callback: SearchCallback) {
        viewModelScope.launch {
            // Failures are only logged, and then the callback is never called.
            runCatching { ApiClientProvider.getApiClient(getApplication()).searchService.search(term) }
                .onSuccess { callback.onSearchResult(it) }
                .onFailure { Timber.e(it) }
        }
    }
}
