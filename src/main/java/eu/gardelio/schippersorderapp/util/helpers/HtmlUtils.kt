package eu.gardelio.schippersorderapp.util.helpers

import android.os.Build
import android.text.Html

object HtmlUtils {
    /** The styled text of an HTML snippet. */
    @Suppress("DEPRECATION")
    fun fromHtml(html: String): CharSequence =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(html)
}
