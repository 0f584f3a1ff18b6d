package eu.gardelio.schippersorderapp.util.helpers

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.navOptions
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.ui.info.InfoPageTypeEnum

/**
 * Opens an info page, optionally removing the screens up to popUpToId from the back stack.
 */
object NavigationHelper {
    fun navigateToInfoPage(navController: NavController, type: InfoPageTypeEnum, popUpToId: Int? = null, inclusive: Boolean = false) {
        navController.navigate(R.id.infoFragment, bundleOf("notificationTypeBundle" to type),
            popUpToId?.let { navOptions { popUpTo(it) { this.inclusive = inclusive } } })
    }
}
