package eu.gardelio.schippersorderapp.util.helpers

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the user name typed at a login attempt to analytics.
 */
object UsernameLogger {

    fun logEvent(fragment: Fragment, username: String) {
        FirebaseAnalytics.getInstance(fragment.requireContext())
            .logEvent("loginUsername", Bundle().apply { putString("username", username) })
    }
}
