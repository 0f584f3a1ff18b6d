/*
 * Copies the spinner's selection into the fragment's AddressViewModel.
 */
package eu.gardelio.schippersorderapp.ui.address

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider

/**
 * Hands the address chosen in the spinner to the screen's view model.
 */
class AddressSpinnerListener(private val fragment: AddressFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Returns the view model already held for this fragment, so the choice lands where
        // addAddress reads it.
        val viewModel = ViewModelProvider(fragment).get(AddressViewModel::class.java)
        // The spinner's positions must follow the order of addresses.
        viewModel.address = viewModel.addresses[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
