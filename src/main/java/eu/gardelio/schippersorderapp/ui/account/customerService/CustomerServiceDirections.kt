/*
 * Builds the customer service screen's web view action, with the page to show and the header text
 * in its bundle.
 */
package eu.gardelio.schippersorderapp.ui.account.customerService

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.other.ArgsDirections
import eu.gardelio.schippersorderapp.other.enums.WebViewEnum

/**
 * The web view action of customer service, which the conditions screen declares too (what Safe Args
 * would generate).
 */
object CustomerServiceDirections {

    /**
     * The keys must match the argument names the web view destination reads.
     */
    fun actionCustomerServiceToWebView(webViewArgs: WebViewEnum, headerArgs: String): NavDirections =
        ArgsDirections(R.id.action_customerService_to_webView, bundleOf("webViewArgs" to webViewArgs, "headerArgs" to headerArgs))
}
