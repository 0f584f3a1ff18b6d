/*
 * Conditions screen with three buttons. onClick routes each tap to an opener that, only when
 * MainActivity.isOnline() is true, navigates to a web view with a WebViewEnum value and a
 * localized title. Navigation uses the actions generated in CustomerServiceDirections. The binding
 * is created in onCreateView with this fragment as click handler, its lifecycle owner is set in
 * onActivityCreated, and the toolbar title is set in onViewCreated.
 */
package eu.gardelio.schippersorderapp.ui.account.conditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.databinding.FragmentConditionsBinding
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.other.enums.WebViewEnum
import eu.gardelio.schippersorderapp.ui.account.customerService.CustomerServiceDirections

class ConditionsFragment : BaseFragment(showTitle = true, showToolbar = false), ClickHandler {

  private lateinit var viewDataBinding: FragmentConditionsBinding


  /**
   * Offline taps are ignored without feedback. The title is resolved through getString at tap
   * time, so it follows the current locale.
   */
  private fun openConditionsPage() {
    if (MainActivity.isOnline()) {
      val action = CustomerServiceDirections.actionCustomerServiceToWebView(WebViewEnum.CONDITIONS, getString(R.string.app_conditions_generalconditions))
      findNavController().navigate(action)
    }
  }


  private fun openPrivacyPage() {
    if (MainActivity.isOnline()) {
      val action = CustomerServiceDirections.actionCustomerServiceToWebView(WebViewEnum.PRIVACY, getString(R.string.app_conditions_privacy))
      findNavController().navigate(action)
    }
  }


  private fun openCookiesPage() {
    if (MainActivity.isOnline()) {
      val action = CustomerServiceDirections.actionCustomerServiceToWebView(WebViewEnum.COOKIES, getString(R.string.app_conditions_cookies))
      findNavController().navigate(action)
    }
  }


  override fun getScreenName(): String = FirebaseScreenName.ACCOUNT_CONDITIONS.eventName

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // No view model is bound; the layout only needs the click handler.
    viewDataBinding = FragmentConditionsBinding.inflate(inflater, container, false).apply {
      clickHandler = this@ConditionsFragment
    }

    return viewDataBinding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    viewDataBinding.lifecycleOwner = viewLifecycleOwner
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs on every view recreation, so the title is set again after returning from a web view.
    setToolbarTitle(R.string.app_account_dashboard_conditions)

  }


  override fun onClick(view: View) {
    // Unmatched views fall through with no action.
    when (view) {
      viewDataBinding.conditionsBtn -> openConditionsPage()
      viewDataBinding.privacyBtn -> openPrivacyPage()
      viewDataBinding.cookiesBtn -> openCookiesPage()
    }
  }

}
