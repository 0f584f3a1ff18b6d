/*
 * Navigates from the info page to home when the observed flag turns true. False and null are
 * ignored.
 */
package eu.gardelio.schippersorderapp.ui.info

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

/**
 * The basket to continue with is settled: go on to home.
 */
class ShoppingCartObserver(private val fragment: InfoFragment) : Observer<Boolean> {
    override fun onChanged(done: Boolean?) {
        if (done == true) fragment.findNavController().navigate(InfoFragmentDirections.actionInfoToHome())
    }
}
