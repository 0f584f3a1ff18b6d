/*
 * Makes the address view model from the fragment's application.
 */
package eu.gardelio.schippersorderapp.ui.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AddressViewModelFactory(private val fragment: AddressFragment) : ViewModelProvider.Factory {
    /**
     * Unchecked: an AddressViewModel is returned whatever class is asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AddressViewModel(fragment.requireActivity().application) as T
}
