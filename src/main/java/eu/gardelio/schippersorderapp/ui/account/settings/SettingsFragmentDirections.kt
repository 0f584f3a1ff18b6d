/*
 * Builds the settings screen's single navigation action, which takes no arguments.
 */
package eu.gardelio.schippersorderapp.ui.account.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R

/**
 * The settings' navigation action (what Safe Args would generate).
 */
object SettingsFragmentDirections {

    /**
     * Carries only the action id.
     */
    fun actionSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_settings)
}
