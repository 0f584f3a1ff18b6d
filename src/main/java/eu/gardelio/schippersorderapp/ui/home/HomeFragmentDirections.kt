/*
 * Builds the NavDirections the home screen navigates with. The two search actions carry no
 * arguments. The product and counter actions pack their arguments into a Bundle under fixed keys,
 * which the receiving screens must read under the same names.
 */
package eu.gardelio.schippersorderapp.ui.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.other.ArgsDirections
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName

/**
 * The home screen's navigation actions with their arguments (what Safe Args would generate).
 */
object HomeFragmentDirections {

    fun actionHomeFragmentToSearchTabletFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_searchTabletFragment)

    fun actionHomeFragmentToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_searchFragment)

    /**
     * The receiving screen reads the id under "productId". Renaming the key on one side only means
     * the argument is lost.
     */
    fun actionGlobalProductFragment(productId: String): NavDirections =
        ArgsDirections(R.id.action_global_productFragment, Bundle().apply { putString("productId", productId) })

    /**
     * Product and FirebaseScreenName go into the bundle as Serializable, so both types must stay
     * Serializable for the bundle to be written.
     */
    fun actionHomeToCounter(product: Product, screenName: FirebaseScreenName): NavDirections =
        ArgsDirections(R.id.action_home_to_counter, Bundle().apply {
            putSerializable("product", product)
            putSerializable("screenName", screenName)
        })
}
