/*
 * Shows the account settings screen: the app version and the current session's language, plus one
 * button that navigates onward. The binding is created in onCreateView and must exist before the
 * later lifecycle callbacks use it. Clicks come back through the ClickHandler that the binding
 * holds, and getScreenName supplies the analytics name.
 */
package eu.gardelio.schippersorderapp.ui.account.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.databinding.FragmentSettingsBinding
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.util.helpers.AppVersionUtil

class SettingsFragment : BaseFragment(true, false), ClickHandler {
  private lateinit var binding: FragmentSettingsBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentSettingsBinding.inflate(inflater,container,false)
    // The layout sends clicks to this handler, so onClick must compare the incoming view against
    // views from this same binding.
    binding.clickHandler = this

    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Ties binding updates to the view's lifecycle rather than the fragment's, which can outlive
    // the view.
    binding.lifecycleOwner = viewLifecycleOwner
  }

  override fun onClick(view: View) {
    // Only navigateButton is handled; any other view routed here does nothing.
    if(view == binding.navigateButton){
      val action = SettingsFragmentDirections.actionSettings()
      findNavController().navigate(action)
    }
  }

  override fun getScreenName(): String = FirebaseScreenName.ACCOUNT_SETTINGS.eventName

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setToolbarTitle(R.string.app_account_dashboard_settings)
    bindVersionAndLanguage()
  }

  private fun bindVersionAndLanguage() {
    // When the fragment is not attached to an activity, the version text is left blank.
    val versionName = activity?.let { AppVersionUtil.getVersionName(it) } ?: ""
    binding.versionTv.text = versionName
    // The localization may be null, which leaves the language text empty.
    val language = AppSessionManager.session.localization?.languageName
    binding.languageTv.text = language
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
