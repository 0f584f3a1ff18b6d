/*
 * Observers that the home fragment attaches to HomeViewModel's LiveData. Each passes the new value
 * straight to the fragment: product lists go to its productAdapter, a session id triggers a
 * product reload, and the loading and network flags go to the fragment's progress and connection
 * handlers.
 */
package eu.gardelio.schippersorderapp.ui.home

import androidx.lifecycle.Observer
import eu.gardelio.schippersorderapp.data.model.domain.product.Product

/**
 * Shows the products, sorted by name or by last order.
 */
class ProductListObserver(private val fragment: HomeFragment) : Observer<List<Product>> {
    override fun onChanged(products: List<Product>) = fragment.productAdapter.setProducts(products)
}

/**
 * Shows the products sorted by the times they were ordered.
 */
class MostOrderedProductListObserver(private val fragment: HomeFragment) : Observer<List<Product>> {
    /**
     * Both product list observers feed the same adapter, so the list published last is the one
     * shown.
     */
    override fun onChanged(products: List<Product>) = fragment.productAdapter.setProducts(products)
}

/**
 * Loads the products for the session.
 */
class SessionIdObserver(private val fragment: HomeFragment) : Observer<String> {
    /**
     * Any new session id, whatever its value, triggers a full reload from the database.
     */
    override fun onChanged(sessionId: String) = fragment.resolveViewModel().loadProducts()
}

/**
 * Shows the loading animation while the products load.
 */
class LoadingStateObserver(private val fragment: HomeFragment) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) = fragment.setProgressVisible(!loading)
}

/**
 * Tells the screen when the network comes or goes.
 */
class NetworkStateObserver(private val fragment: HomeFragment) : Observer<Boolean> {
    override fun onChanged(online: Boolean) = fragment.onConnectionChanged(online)
}
