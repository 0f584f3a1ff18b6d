/*
 * Makes the account view model through the creator function it is given.
 */
package eu.gardelio.schippersorderapp.ui.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AccountViewModelFactory(private val creator: () -> AccountViewModel) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: the creator's result is returned whatever class is asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
