/*
 * Runs a product search and publishes one ArticleWithPrices per hit. searchProducts fetches the
 * hits, loads each hit's product in turn, then publishes the whole list at once together with
 * isEmpty. isLoading brackets that work. retryProductLoad reloads a single hit and swaps its row
 * in place.
 */
package eu.gardelio.schippersorderapp.ui.searchResult

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.api.ApiClient
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.util.NetworkMonitor
import eu.gardelio.schippersorderapp.util.PriceFormatter
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The results of a search: the shop's hits for the term, each with its product and price.
 */
class SearchResultViewModel(application: Application) : AndroidViewModel(application) {

    val isLoading = MutableLiveData<Boolean>()

    val flattenedResults = MutableLiveData<List<ArticleWithPrices>>()

    val isEmpty = MutableLiveData<Boolean>()

    val onlineStatus: LiveData<Boolean> = NetworkMonitor.getNetworkState(application)!!

    /**
     * A getter, so each access asks the provider again; searchProducts reads it once and uses that
     * client for every hit.
     */
    private val api: ApiClient
        get() = ApiClientProvider.getApiClient(getApplication())

    fun searchProducts(term: String) {
        isLoading.value = true
        viewModelScope.launch {
            val api = api
            runCatching { api.searchService.search(term).elements.orEmpty() }
                .onSuccess { hits ->
                    flattenedResults.value = hits.map { load(api, it) }
                    // Set only on success; a failed search leaves the results and isEmpty as they
                    // were.
                    isEmpty.value = hits.isEmpty()
                }
                .onFailure { Timber.e(it) }
            // Runs after success and failure alike, since runCatching catches every exception.
            isLoading.value = false
        }
    }

    fun retryProductLoad(item: Hit) {
        viewModelScope.launch {
            val reloaded = load(api, item)
            // Rows are matched by identity of the hit object, so only the hit from the current
            // list is replaced. Before any results the value is null and nothing is published.
            flattenedResults.value = flattenedResults.value?.map { if (it.hit === item) reloaded else it }
        }
    }

    private suspend fun load(api: ApiClient, hit: Hit): ArticleWithPrices = try {
        // The product is stored on the hit as well as in the result, and the price is computed
        // from it.
        hit.baseProduct = api.productService.getProduct(hit.sku)
        ArticleWithPrices(hit, hit.baseProduct, PriceFormatter.PriceCalculator.getCalculatedPrice(hit.baseProduct))
    } catch (e: Exception) {
        Timber.e(e)
        ArticleWithPrices(hit, null, null)
    }
}
