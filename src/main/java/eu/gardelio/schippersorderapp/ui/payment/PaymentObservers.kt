/*
 * Observers that the payment fragment attaches to move on to an info page: one goes to the
 * thank-you page, the other to the error page. Both navigate on every change, whatever the value,
 * and both pass basketFragment to NavigationHelper along with the page type.
 */
package eu.gardelio.schippersorderapp.ui.payment

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.ui.info.InfoPageTypeEnum
import eu.gardelio.schippersorderapp.util.helpers.NavigationHelper

/** The order is paid: the thank-you page, in place of the checkout. */
class PaymentCompleteObserver(private val fragment: PaymentFragment) : Observer<Boolean> {
    override fun onChanged(complete: Boolean?) {
        NavigationHelper.navigateToInfoPage(fragment.findNavController(), InfoPageTypeEnum.THANKYOU, R.id.basketFragment)
    }
}

/** The order or its payment failed: the error page, in place of the checkout. */
class ErrorObserver(private val fragment: PaymentFragment) : Observer<String> {
    override fun onChanged(message: String?) {
        NavigationHelper.navigateToInfoPage(fragment.findNavController(), InfoPageTypeEnum.ERROR, R.id.basketFragment)
    }
}
