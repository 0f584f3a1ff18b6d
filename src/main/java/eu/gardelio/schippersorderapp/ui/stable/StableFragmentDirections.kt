/*
 * Provides the stable screen's NavDirections to the order form, identified only by its action id
 * and carrying no arguments.
 */
package eu.gardelio.schippersorderapp.ui.stable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R

/**
 * The stable choice's navigation action (what Safe Args would generate).
 */
object StableFragmentDirections {

    fun actionStableFragmentToOrderFormFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_stableFragment_to_orderFormFragment)
}
