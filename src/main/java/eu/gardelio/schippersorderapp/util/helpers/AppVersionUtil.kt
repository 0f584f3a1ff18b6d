package eu.gardelio.schippersorderapp.util.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView

/**
 * The app's version and the outside pages it opens.
 */
object AppVersionUtil {

    fun updateVersionNumber(activity: Activity, textView: TextView) {
        textView.text = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
    }

    fun openSupportPage(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun getVersionName(activity: Activity): String =
        activity.packageManager.getPackageInfo(activity.packageName, 0).versionName

    /** Opens the dialer with the number filled in. */
    fun dialPhoneNumber(activity: Activity, phoneNumber: String) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    /** Opens an e-mail app with a new message to the address. */
    fun sendEmail(activity: Activity, email: String) {
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }
}
