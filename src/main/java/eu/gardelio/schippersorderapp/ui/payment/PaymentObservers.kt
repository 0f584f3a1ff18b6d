package eu.gardelio.schippersorderapp.ui.payment

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.ui.info.InfoPageTypeEnum
import eu.gardelio.schippersorderapp.util.helpers.navigateToInfoPage

/** The order is paid: the thank-you page, in place of the checkout. */
class PaymentCompleteObserver(private val fragment: PaymentFragment) : Observer<Boolean> {
    override fun onChanged(complete: Boolean?) {
        fragment.findNavController().navigateToInfoPage(InfoPageTypeEnum.THANKYOU, R.id.basketFragment)
    }
}

/** The order or its payment failed: the error page, in place of the checkout. */
class ErrorObserver(private val fragment: PaymentFragment) : Observer<String> {
    override fun onChanged(message: String?) {
        fragment.findNavController().navigateToInfoPage(InfoPageTypeEnum.ERROR, R.id.basketFragment)
    }
}
