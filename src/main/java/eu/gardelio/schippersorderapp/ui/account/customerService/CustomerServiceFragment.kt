/*
 * Shows the account customer-service screen, whose buttons reach the fragment through the
 * binding's click handler and are dispatched in onClick. FAQ and order-payment taps navigate to a
 * web-view screen with a WebViewEnum value and a title string. Phone and email taps pass the
 * current activity to AppVersionUtil. The binding is created in onCreateView and must exist before
 * onActivityCreated and onClick read it.
 */
package eu.gardelio.schippersorderapp.ui.account.customerService

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.databinding.FragmentCustomerServiceBinding
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.other.enums.WebViewEnum
import eu.gardelio.schippersorderapp.util.helpers.AppVersionUtil

class CustomerServiceFragment : BaseFragment(true, false), ClickHandler {

    private lateinit var viewDataBinding: FragmentCustomerServiceBinding

    private fun openOrderPayment() {
        // Navigation only happens while MainActivity.isOnline() returns true; otherwise the tap
        // does nothing.
        if (MainActivity.isOnline()) {
            findNavController().navigate(
                CustomerServiceDirections.actionCustomerServiceToWebView(
                    WebViewEnum.ORDERANDPAY,
                    getString(R.string.app_customerservice_information_orderpayment)
                )
            )
        }
    }

    /**
     * Uses the same online check as openOrderPayment, but passes WebViewEnum.FAQ and the FAQ title
     * string to the destination.
     */
    private fun openFaq() {
        if (MainActivity.isOnline()) {
            findNavController().navigate(
                CustomerServiceDirections.actionCustomerServiceToWebView(
                    WebViewEnum.FAQ,
                    getString(R.string.app_customerservice_information_faq)
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = FragmentCustomerServiceBinding.inflate(inflater, container, false).apply {
            // Registers this fragment as the layout's ClickHandler, so button taps arrive in
            // onClick below.
            clickHandler = this@CustomerServiceFragment
        }

        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets bound LiveData follow the view's lifecycle; viewDataBinding is already set because
        // onCreateView runs first.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onClick(view: View) {
        // Matches the tapped view by equality against the binding's buttons; any other view is
        // ignored.
        when (view) {
            viewDataBinding.faqBtn -> { openFaq() }
            viewDataBinding.phoneBtn -> {
                // Skipped when the fragment is not attached to an activity.
                activity?.let { AppVersionUtil.dialPhoneNumber(it, getString(R.string.app_customerservice_contact_phonenumber)) }
            }
            viewDataBinding.emailBtn -> {
                // Nothing happens when the session has no localization or its emailRegion is null.
                AppSessionManager.session.localization?.emailRegion?.let { email ->
                    activity?.let { AppVersionUtil.sendEmail(it, email) }
                }
            }
            viewDataBinding.orderPaymentBtn -> { openOrderPayment() }
        }
    }

    override fun getScreenName(): String {
        return FirebaseScreenName.ACCOUNT_CUSTOMER_SERVICE.eventName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(R.string.app_account_dashboard_customerservice)
    }
}
