/*
 * Navigation actions from the info pages to home and to the shopping cart. Neither carries
 * arguments, so each is just its action id.
 */
package eu.gardelio.schippersorderapp.ui.info

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R

/**
 * The info pages' navigation actions (what Safe Args would generate).
 */
object InfoFragmentDirections {
    fun actionInfoToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_info_to_home)

    fun actionInfoToShoppingCart(): NavDirections = ActionOnlyNavDirections(R.id.action_info_to_shoppingCart)
}
