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
}
