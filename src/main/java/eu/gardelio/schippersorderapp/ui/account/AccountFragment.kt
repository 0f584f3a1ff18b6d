/*
 * Account dashboard screen: it inflates a data-bound layout, gives it the AccountViewModel and
 * itself as click handler, and routes each button tap through onClick to a private method that
 * navigates with AccountFragmentDirections or NavigationHelper. Several targets check
 * MainActivity.isOnline() first, and the stables target also reads the view model's current stable
 * list. The binding must be created in onCreateView before onActivityCreated, onViewCreated or
 * onClick touch it. The header image is chosen once, in onViewCreated, from whatever customer
 * value the model holds at that moment.
 */
package eu.gardelio.schippersorderapp.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.databinding.FragmentAccountBinding
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler
import eu.gardelio.schippersorderapp.other.enums.FirebaseActionName
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.other.enums.WebViewEnum
import eu.gardelio.schippersorderapp.ui.info.InfoPageTypeEnum
import eu.gardelio.schippersorderapp.util.helpers.FirebaseLogger
import eu.gardelio.schippersorderapp.util.helpers.NavigationHelper

class AccountFragment : BaseFragment(showToolbar = true), ClickHandler {

  private lateinit var viewDataBinding: FragmentAccountBinding

  /**
   * The view model is scoped to this fragment and built through the factory with the application,
   * so it survives configuration changes while the fragment lives.
   */
  private val model: AccountViewModel by viewModels { AccountViewModelFactory {
    AccountViewModel(requireActivity().application)
  } }

  /**
   * Open region website
   */
  private fun openRegionWebsite() {
    // When offline this tap does nothing; unlike openStableList, no info page is shown.
    if (MainActivity.isOnline()) {
      val action = AccountFragmentDirections.actionAccountToWebView(WebViewEnum.REGION_WEBSITE, "Example Feeds")
      findNavController().navigate(action)
    }
  }

  /**
   * Update imageview background image when the user enters the screen.
   * The image is picked by the customer's industry code; for other or missing codes
   * the imageview is hidden.
   */
  private fun updateHeaderImage() {

    // Reads the current value once without observing it, so this method does not react to a
    // customer loaded later. A null customer, a null industry or non-numeric text gives a null
    // code and falls through to else.
    val customer = model.customer.value
    val industryCode = customer?.industry?.toIntOrNull() // Convert industryCode to usuable int value

    // Set ImageView by industryCode
    when (industryCode) {
      in 1100..1999 -> {
        viewDataBinding.headerImageIv.setBackgroundResource(R.mipmap.img_pig)
      }
      in 2000..2299 -> {
        viewDataBinding.headerImageIv.setBackgroundResource(R.mipmap.img_cow)
      }
      in 4000..4399 -> {
        viewDataBinding.headerImageIv.setBackgroundResource(R.mipmap.img_cow)
      }
      in 3000..3499 -> {
        viewDataBinding.headerImageIv.setBackgroundResource(R.mipmap.img_chikens)
      }
      224 -> {
        viewDataBinding.headerImageIv.setBackgroundResource(R.mipmap.img_cow)
      }
      else -> {
        viewDataBinding.headerImageIv.visibility = View.GONE
      }
    }
  }


  /**
   * Open stable list fragment. If no Stabled are registered/logged in on an Account the fragment will be locked.
   */
  private fun openStableList() {
    // Offline opens the OFFLINE info page. Online, it navigates only when the stable list is
    // non-null and non-empty; otherwise the tap has no effect.
    when {

      !MainActivity.isOnline() -> {
        NavigationHelper.navigateToInfoPage(findNavController(), InfoPageTypeEnum.OFFLINE)
      }

      MainActivity.isOnline() -> {
        val stableList = model.stables.value
        // Converted to an array because the navigation action takes the stables as an array
        // argument.
        val stables = stableList?.toTypedArray()

        if (stableList?.isNotEmpty() == true) {
          val action = stables?.let { AccountFragmentDirections.actionAccountToStables(it) }
          findNavController().navigate(action!!)
        }
      }

    }
  }


  /**
   * Open logout information fragment.
   */
  private fun openLogoutInfo() {
    NavigationHelper.navigateToInfoPage(findNavController(), InfoPageTypeEnum.LOGOUT)
  }


  /**
   * Open settings page.
   */
  private fun openSettingsPage() {
    val action = AccountFragmentDirections.actionAccountToSettings()
    findNavController().navigate(action)
  }


  /**
   * Open contact form page.
   */
  private fun openContactPage() {
    val action = AccountFragmentDirections.actionAccountToContact()
    findNavController().navigate(action)
  }


  /**
   * Open help page.
   */
  private fun openHelpPage() {
    val action = AccountFragmentDirections.actionAccountToHelp()
    findNavController().navigate(action)
  }


  /**
   * Open soon/project information page.
   */
  private fun openSoonPage() {
    // Logs the tap to analytics before navigating; none of the other openers log.
    FirebaseLogger.logAction(firebaseAnalytics, FirebaseActionName.SOON_ACCOUNT_INFO)

    val action = AccountFragmentDirections.actionAccountToSoon()
    findNavController().navigate(action)
  }

  override fun getScreenName(): String = FirebaseScreenName.ACCOUNT.eventName


  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    viewDataBinding = FragmentAccountBinding.inflate(inflater, container, false).apply {
      viewModel = this@AccountFragment.model
      clickHandler = this@AccountFragment
    }

    return viewDataBinding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Without a lifecycle owner the binding would not update from LiveData in the view model;
    // using the view lifecycle stops updates when the view is destroyed.
    viewDataBinding.lifecycleOwner = viewLifecycleOwner
  }


  override fun onClick(view: View) {
    // Matches the tapped view by identity against the binding's buttons; any other view is
    // ignored.
    when (view) {
      viewDataBinding.logoutBtn -> openLogoutInfo()
      viewDataBinding.stablesBtn -> openStableList()
      viewDataBinding.helpBtn -> openHelpPage()
      viewDataBinding.contactBtn -> openContactPage()
      viewDataBinding.regionWebsiteBtn -> openRegionWebsite()
      viewDataBinding.soonBtn -> openSoonPage()
      viewDataBinding.settingsBtn -> openSettingsPage()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    updateHeaderImage()
  }

}
