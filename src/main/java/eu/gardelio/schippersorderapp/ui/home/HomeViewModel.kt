/*
 * Holds the products read from the database and publishes a filtered, sorted copy whenever the
 * products load, the filter changes or the query changes. loadProducts reads the products and the
 * order history on the IO dispatcher, then calls showProducts on the main thread. setFilterType
 * and setQuery only store their value and call showProducts, so they work on whatever was last
 * loaded, which is an empty list before the first load.
 */
package eu.gardelio.schippersorderapp.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.db.AppDao
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The products that the product sync stored, narrowed by the query typed and sorted by the
 * chosen filter: the most-ordered sort goes to mostOrderedProductList, the others to productList.
 */
class HomeViewModel(private val dao: AppDao) : ViewModel() {

    val sessionId = MutableLiveData<String>()
    val productList = MutableLiveData<List<Product>>()
    val mostOrderedProductList = MutableLiveData<List<Product>>()
    val loadingState = MutableLiveData<Boolean>()

    private var products: List<Product> = emptyList()
    /** sku -> its place in the order history, the last order highest */
    private var lastOrders: Map<String, Int> = emptyMap()
    /**
     * The default sort, so the first result after loading goes to mostOrderedProductList and not
     * to productList.
     */
    private var filterType = FilterType.MOST_ORDERED
    private var query = ""

    fun loadProducts() {
        // Set on the calling thread before the launch, so observers see loading begin at once.
        loadingState.value = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                products = dao.getProducts()
                // Keyed by sku. If two history rows share a sku, associate keeps the later row's
                // inputOrder.
                lastOrders = dao.getProductHistory().associate { it.sku to it.inputOrder }
            }
            // The coroutine is back on the main dispatcher here, so LiveData values can be set
            // directly instead of posted.
            loadingState.value = false
            showProducts()
        }
    }

    fun setFilterType(type: FilterType) {
        filterType = type
        showProducts()
    }

    fun setQuery(query: String) {
        this.query = query
        showProducts()
    }

    private fun showProducts() {
        // The match ignores case and looks at both name and sku. An empty query matches every
        // product, and a null name counts as empty.
        val shown = products.filter { it.name.orEmpty().contains(query, true) || it.sku.contains(query, true) }
        when (filterType) {
            FilterType.MOST_ORDERED -> mostOrderedProductList.value = shown.sortedByDescending { it.timesOrdered }
            // The names are lowercased so that capitals do not sort ahead of small letters. A null
            // name sorts first, as an empty string.
            FilterType.NAME -> productList.value = shown.sortedBy { it.name.orEmpty().lowercase() }
            // Products with no history get -1, so they sort after every ordered product. For
            // example, products ranked 3, 7 and unranked come out in the order 7, 3, unranked. The
            // sort is stable, so products tied at -1 keep their database order.
            FilterType.LAST_ORDERED -> productList.value = shown.sortedByDescending { lastOrders[it.sku] ?: -1 }
        }
    }
}

/**
 * Makes the HomeViewModel with the app's database.
 */
class HomeViewModelFactoryProducer(private val fragment: HomeFragment) : () -> ViewModelProvider.Factory {
    /**
     * Each call returns a new factory. The DAO comes from the database for the fragment's context,
     * and requireContext throws unless the fragment is attached when the view model is created.
     */
    override fun invoke() = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            HomeViewModel(DatabaseProvider.getDatabase(fragment.requireContext()).dao()) as T
    }
}
