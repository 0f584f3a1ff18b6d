/*
 * Navigation actions from the loading screen to the main screen or to the country choice. Both are
 * bare action ids with no arguments.
 */
package eu.gardelio.schippersorderapp.ui.loading

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R

/**
 * The loading screen's navigation actions (what Safe Args would generate).
 */
object LoadingDirections {
    fun actionLoadingToMain(): NavDirections = ActionOnlyNavDirections(R.id.action_loading_to_main)

    fun actionLoadingToCountryChoice(): NavDirections = ActionOnlyNavDirections(R.id.action_loading_to_countryChoice)
}
