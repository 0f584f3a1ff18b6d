package eu.gardelio.schippersorderapp.util.extensions

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import eu.gardelio.schippersorderapp.util.helpers.ConnectivityHelper

private val Activity.inputMethodManager get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/**
 * Focuses the view and opens the soft keyboard on it.
 */
fun Activity.showKeyboard(view: View) {
    view.requestFocus()
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.hideKeyboard(view: View) {
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}

/**
 * True while the device has a connected network.
 */
val Activity.isConnected: Boolean
    get() = ConnectivityHelper.isNetworkAvailable(this)

/**
 * Logs that a screen of the given name was shown.
 */
fun FirebaseAnalytics.logScreenView(screenName: String) {
    logEvent("screen_view", Bundle().apply { putString("screen_name", screenName) })
}
