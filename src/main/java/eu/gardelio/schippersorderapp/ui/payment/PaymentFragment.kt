/*
 * Shows the checkout payment page in a WebView and turns the view model's redirect URLs into an
 * outcome. onViewCreated subscribes to four view-model streams. A payment URL loads the page, a
 * redirect URL is classified as failure or success, and completion and error values go to separate
 * observer classes. Failure sends the user to an error info page tied to the basket destination,
 * while success logs the transaction and resets the basket.
 */
package eu.gardelio.schippersorderapp.ui.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.databinding.FragmentPaymentBinding
import eu.gardelio.schippersorderapp.other.enums.FirebaseActionName
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.ui.info.InfoPageTypeEnum
import eu.gardelio.schippersorderapp.util.helpers.FirebaseLogger
import eu.gardelio.schippersorderapp.util.helpers.NavigationHelper

class PaymentFragment : BaseFragment(true, false, R.string.app_checkout_adyen_methods) {
    private val model: PaymentViewModel by viewModels { PaymentViewModelFactory(requireContext()) }
    private lateinit var viewDataBinding: FragmentPaymentBinding

    /**
     * Set up the WebView and load the URL
     *
     * @param paymentUrl Is the URL to load
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPaymentPage(paymentUrl: String) {
        // The client from the view model is attached before loading, so it handles every page the
        // flow opens. JavaScript and DOM storage are also enabled before the URL loads.
        viewDataBinding.paymentFragmentPaymentWebView.apply {
            webViewClient = model.webViewClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            loadUrl(paymentUrl)
        }
    }

    /**
     * Complete the payment and log the event
     */
    private fun completePayment() {
        // The transaction is only logged when a basket value exists, but resetBasket runs in
        // either case. The basket is read before that reset.
        val basket = model.basket().value
        if (basket != null) {
            FirebaseLogger.transaction(firebaseAnalytics, basket, model.shopperReference())
        }

        model.resetBasket()
    }

    /**
     * Observe the payment state of the view model.
     */
    private fun observeViewModel() {
        // The observers are bound to the view lifecycle, so they stop with the view and are added
        // again each time the view is created.
        model.authUrl().observe(viewLifecycleOwner, Observer { handleRedirectUrl(it) })
        model.paymentUrl().observe(viewLifecycleOwner, Observer { loadPaymentPage(it) })
        model.paymentComplete().observe(viewLifecycleOwner, PaymentCompleteObserver(this))
        model.errorMessage().observe(viewLifecycleOwner, ErrorObserver(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun getScreenName() = FirebaseScreenName.PAYMENT.eventName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is attached at inflation so layout expressions can read it. The lifecycle
        // owner set in onActivityCreated lets those expressions follow its LiveData.
        viewDataBinding = FragmentPaymentBinding.inflate(inflater, container, false).apply {
            viewmodel = model
        }

        return viewDataBinding.root
    }

    /**
     * Check if the redirect URL returned an AUTHORISED request or a failure
     *
     * @param redirectURL Is the URL redirected after a payment call back
     */
    private fun handleRedirectUrl(redirectURL: String) {
        // Failure markers are tested first, so a URL matching both groups counts as a failure. For
        // example, a URL containing authRes=REFUSED logs ORDER_SOMETHING_WRONG and opens the error
        // info page with basketFragment passed along. A URL with none of the markers does nothing.
        when {
            redirectURL.contains("authResult=CANCELLED") ||
            redirectURL.contains("authResult=ERROR") ||
            redirectURL.contains("authResult=REFUSED") ||
            redirectURL.contains("hpp/details.shtml") ||
            redirectURL.contains("ViewUser-LoginPage") -> {
                FirebaseLogger.logAction(firebaseAnalytics, FirebaseActionName.ORDER_SOMETHING_WRONG)
                NavigationHelper.navigateToInfoPage(findNavController(), InfoPageTypeEnum.ERROR, R.id.basketFragment)
            }
            redirectURL.contains("authResult=AUTHORISED") ||
            redirectURL.contains("customPaymentMethod") -> completePayment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
