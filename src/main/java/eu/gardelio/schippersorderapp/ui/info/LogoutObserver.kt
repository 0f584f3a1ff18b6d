/*
 * Sends the user to the login screen once the observed flag is true. Everything up to and
 * including the root graph is popped off the back stack, so Back cannot return to the earlier
 * screens. A false or null value does nothing.
 */
package eu.gardelio.schippersorderapp.ui.info

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import eu.gardelio.schippersorderapp.R

/**
 * The session is gone: start again at the login, with nothing to go back to.
 */
class LogoutObserver(private val fragment: InfoFragment) : Observer<Boolean> {
    override fun onChanged(done: Boolean?) {
        if (done == true) {
            fragment.findNavController().navigate(R.id.loginFragment, null, navOptions { popUpTo(R.id.nav_graph) { inclusive = true } })
        }
    }
}
