/*
 * Builds the address screen's submit action, which carries no arguments.
 */
package eu.gardelio.schippersorderapp.ui.address

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R

/**
 * The actions of addressFragment in nav_graph.xml, as Safe Args would write them.
 */
object AddressFragmentDirections {
    /**
     * Carries only the action id; the navigation graph decides where it leads.
     */
    fun actionSubmitAddress(): NavDirections = ActionOnlyNavDirections(R.id.action_submit_address)
}
