/*
 * Shows the notification settings screen by combining the system state of the "order_channel_id"
 * channel with the model's in-app notification flag. bindNotificationSwitch runs on every
 * onResume, so the screen is rebuilt after the user returns from the system settings that
 * notificationSettingsBtn opens. When the channel is enabled, the switch shows and writes the
 * model's flag, and an offline notice follows its state. When the channel is disabled, both groups
 * are shown and the switch is forced off.
 */
package eu.gardelio.schippersorderapp.ui.account.notifications

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.databinding.FragmentNotificationsBinding
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.util.app.AppUtil
import eu.gardelio.schippersorderapp.util.NotificationChannelHelper

class NotificationsFragment : BaseFragment(true, false), ClickHandler {

    private lateinit var viewDataBinding: FragmentNotificationsBinding
    /**
     * Scoped to this fragment; its factory needs the activity's application, so first access must
     * happen while attached.
     */
    private val model: NotificationsViewModel by viewModels<NotificationsViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }
    private lateinit var preferences: SharedPreferences

    private fun openSystemNotificationSettings() {
        activity?.let {
            AppUtil.openNotificationSettings(it)
        }
    }

    private fun bindNotificationSwitch() {
        // Clears the old listener first, so the isChecked writes below do not call
        // model.setNotificationsEnabled.
        viewDataBinding.switchBtn.setOnCheckedChangeListener(null)

        val isSystemNotificationEnabled = NotificationChannelHelper.isChannelEnabled(requireContext(), "order_channel_id")

        if (isSystemNotificationEnabled) {
            // The model's in-app notification setting.
            val notificationsEnabled = model.isNotificationsEnabled()

            // With the system channel on, both the switch group and the settings-button group are
            // hidden.
            viewDataBinding.switchGroupVw.visibility = View.GONE
            viewDataBinding.settingsBtnGroup.visibility = View.GONE

            viewDataBinding.switchBtn.isChecked = notificationsEnabled

            if (!notificationsEnabled) {
                viewDataBinding.notificationOfflineTv.visibility = View.VISIBLE
            } else {
                viewDataBinding.notificationOfflineTv.visibility = View.GONE
            }

            // Attached only after isChecked is set; each toggle saves the flag and shows the
            // offline notice when it is off.
            viewDataBinding.switchBtn.setOnCheckedChangeListener { _, isChecked ->
                model.setNotificationsEnabled(isChecked)
                viewDataBinding.notificationOfflineTv.visibility = if (isChecked) View.GONE else View.VISIBLE
            }
        } else {
            viewDataBinding.switchGroupVw.visibility = View.VISIBLE
            viewDataBinding.settingsBtnGroup.visibility = View.VISIBLE
            // No listener is attached in this branch, so the switch stays unchecked and its
            // toggles are not saved to the model.
            viewDataBinding.switchBtn.isChecked = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Read here, not once in onViewCreated, because the channel can change in system settings
        // while this screen is paused.
        bindNotificationSwitch()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    override fun onClick(view: View) {
        when (view) {
            // Only this button is handled; taps on other views are ignored.
            viewDataBinding.notificationSettingsBtn -> openSystemNotificationSettings()
        }
    }

    override fun getScreenName(): String {
        return FirebaseScreenName.ACCOUNT_NOTIFICATIONS.eventName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = FragmentNotificationsBinding.inflate(inflater, container, false).apply {
            viewmodel = model
            clickHandler = this@NotificationsFragment
        }

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(R.string.app_account_settings_notifications)
    }

}
