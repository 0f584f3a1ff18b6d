package eu.gardelio.schippersorderapp.util.device

import android.app.Activity

/**
 * Device size questions.
 */
object DeviceUtils {

    /**
     * A tablet is a screen at least 600dp wide in its smallest direction.
     */
    fun isTablet(activity: Activity): Boolean =
        activity.resources.configuration.smallestScreenWidthDp >= 600
}
