/*
 * Two observers for the address screen. One leaves the screen once the basket comes back updated;
 * the other opens the error page when the update fails.
 */
package eu.gardelio.schippersorderapp.ui.address

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import eu.gardelio.schippersorderapp.data.model.domain.basket.Basket
import eu.gardelio.schippersorderapp.ui.info.InfoPageTypeEnum
import eu.gardelio.schippersorderapp.util.helpers.NavigationHelper

/** The basket has the new address: back to it. */
class AddressUpdateObserver(private val fragment: AddressFragment) : Observer<Basket> {
    override fun onChanged(basket: Basket?) {
        // Navigates up whatever basket arrives, null included.
        fragment.findNavController().navigateUp()
    }
}

/** The shop refused the address: the error page. */
class AddressErrorObserver(private val fragment: AddressFragment) : Observer<String> {
    override fun onChanged(message: String?) {
        // The message is not shown; only the error page type is passed on.
        NavigationHelper.navigateToInfoPage(fragment.findNavController(), InfoPageTypeEnum.ERROR)
    }
}
