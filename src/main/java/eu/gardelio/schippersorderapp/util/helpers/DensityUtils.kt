package eu.gardelio.schippersorderapp.util.helpers

import android.content.res.Resources

object DensityUtils {
    /** Pixels of the screen's density for [dp], e.g. 16 dp at 3x gives 48 px. */
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
