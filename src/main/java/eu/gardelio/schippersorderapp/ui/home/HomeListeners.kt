/*
 * Function objects that the home fragment hands to its adapters. Each holds the fragment and, when
 * called, either navigates through the fragment's NavController or passes the choice on to the
 * fragment's view model. Product clicks and long clicks lead to the product page, keyed by sku.
 * Order and amount clicks both go through openCounter to the counter screen, tagged COUNTER_HOME.
 */
package eu.gardelio.schippersorderapp.ui.home

import android.view.View
import androidx.navigation.fragment.findNavController
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName

/**
 * Opens the product page of the product clicked.
 */
class ProductClickListener(private val fragment: HomeFragment) : (Product) -> Unit {
    /**
     * The product's sku is what travels as the productId argument, so the product page must look
     * products up by sku.
     */
    override fun invoke(product: Product) =
        fragment.findNavController().navigate(HomeFragmentDirections.actionGlobalProductFragment(product.sku))
}

/**
 * A long click on a product opens its product page too.
 */
class ProductLongClickListener(fragment: HomeFragment) : (Product) -> Unit by ProductClickListener(fragment)

/**
 * Opens the counter to order the product.
 */
class OrderClickListener(private val fragment: HomeFragment) : (Product, View) -> Unit {
    override fun invoke(product: Product, view: View) = openCounter(fragment, product)
}

/**
 * Opens the counter to change the amount of the product.
 */
class AmountChangeListener(private val fragment: HomeFragment) : (Product) -> Unit {
    override fun invoke(product: Product) = openCounter(fragment, product)
}

/**
 * Shared by the order and amount listeners, so both open the same counter with the same screen
 * name.
 */
private fun openCounter(fragment: HomeFragment, product: Product) =
    fragment.findNavController().navigate(HomeFragmentDirections.actionHomeToCounter(product, FirebaseScreenName.COUNTER_HOME))

/**
 * Sorts the products by the option chosen and closes the filter list.
 */
class FilterClickListener(private val fragment: HomeFragment) : (FilterOption) -> Unit {
    override fun invoke(option: FilterOption) {
        // The sort is applied first, and setFilterType republishes the list at once. Only then is
        // the filter list toggled.
        fragment.resolveViewModel().setFilterType(option.type)
        fragment.toggleFilterRecycler()
    }
}

/**
 * Narrows the products to those matching the query typed.
 */
class SearchQueryListener(private val fragment: HomeFragment) : (String) -> Unit {
    override fun invoke(query: String) = fragment.resolveViewModel().setQuery(query)
}
