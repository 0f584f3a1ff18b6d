/*
 * Loads the favourite lists, then each list's items, one call per list, with the list id taken
 * from its uri by extractSku. The lists are posted before the items are fetched. Any failure is
 * only logged, so when an item call fails, favorites is already set while items keeps its old
 * value.
 */
package eu.gardelio.schippersorderapp.ui.favorite

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.domain.LinkElement
import eu.gardelio.schippersorderapp.data.model.domain.favorite.FavoriteItem
import eu.gardelio.schippersorderapp.util.extensions.extractSku
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The customer's favourite lists, and the items on them.
 */
class FavoriteViewModel(application: Application) : AndroidViewModel(application) {

    val favorites = MutableLiveData<List<LinkElement>>()

    val items = MutableLiveData<List<FavoriteItem>>()

    fun refresh() {
        viewModelScope.launch {
            try {
                val service = ApiClientProvider.getApiClient(getApplication()).favoriteService
                val lists = service.getFavorites().elements
                favorites.value = lists
                // All lists' items are joined into one list, in the order of the lists.
                items.value = lists.flatMap { service.getFavorite(extractSku(it.uri).orEmpty()).items }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
