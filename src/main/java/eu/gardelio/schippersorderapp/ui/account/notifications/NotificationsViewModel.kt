/*
 * Reads and writes the order notification switch in the default shared preferences.
 */
package eu.gardelio.schippersorderapp.ui.account.notifications

import android.app.Application
import android.preference.PreferenceManager
import androidx.lifecycle.AndroidViewModel

/**
 * The in-app setting for order notifications, on until the user turns it off, kept in the default
 * preferences under ORDER_NOTIFICATIONS_KEY (the basket reads it too).
 */
class NotificationsViewModel(application: Application) : AndroidViewModel(application) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * True when nothing has been stored yet.
     */
    fun isNotificationsEnabled(): Boolean = preferences.getBoolean(ORDER_NOTIFICATIONS_KEY, true)

    /**
     * apply saves in the background; reads made right after already see the new value.
     */
    fun setNotificationsEnabled(enabled: Boolean) = preferences.edit().putBoolean(ORDER_NOTIFICATIONS_KEY, enabled).apply()

    companion object {
        const val ORDER_NOTIFICATIONS_KEY = "preference_order_notifications"
    }
}
