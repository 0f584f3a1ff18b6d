/*
 * Builds the account screen's navigation actions. The two that take arguments wrap a bundle in
 * ArgsDirections; the rest are bare action ids.
 */
package eu.gardelio.schippersorderapp.ui.account

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.stables.Stable
import eu.gardelio.schippersorderapp.other.ArgsDirections
import eu.gardelio.schippersorderapp.other.enums.WebViewEnum

/**
 * The account's navigation actions (what Safe Args would generate).
 */
object AccountFragmentDirections {

    /**
     * The bundle keys must match the argument names the destination reads; the enum goes into the
     * bundle as a Serializable.
     */
    fun actionAccountToWebView(webViewArgs: WebViewEnum, headerArgs: String): NavDirections =
        ArgsDirections(R.id.action_account_to_webView, bundleOf("webViewArgs" to webViewArgs, "headerArgs" to headerArgs))

    fun actionAccountToStables(argStables: Array<Stable>): NavDirections =
        ArgsDirections(R.id.action_account_to_stables, bundleOf("argStables" to argStables))

    /**
     * Carries no arguments.
     */
    fun actionAccountToSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_account_to_settings)

    fun actionAccountToContact(): NavDirections = ActionOnlyNavDirections(R.id.action_account_to_contact)

    fun actionAccountToHelp(): NavDirections = ActionOnlyNavDirections(R.id.action_account_to_help)

    fun actionAccountToSoon(): NavDirections = ActionOnlyNavDirections(R.id.action_account_to_soon)
}
