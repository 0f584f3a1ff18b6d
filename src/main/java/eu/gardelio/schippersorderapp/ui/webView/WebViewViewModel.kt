/*
 * Keeps one WebViewClient for as long as the view model lives, so it survives configuration
 * changes.
 */
package eu.gardelio.schippersorderapp.ui.webView

import android.webkit.WebViewClient
import androidx.lifecycle.ViewModel

/**
 * The web view's client: links followed on a page open in the web view itself.
 */
class WebViewViewModel(owner: WebViewFragment) : ViewModel() {
    val webViewClient = WebViewClient()
}
