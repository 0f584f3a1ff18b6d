/*
 * Navigation actions from the login screen. The first goes to adding a user, carrying the email.
 * The second goes to the stable selection, carrying the account's stables as a Parcelable array
 * under "argStables". The third goes to the start screen with no arguments.
 */
package eu.gardelio.schippersorderapp.ui.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.stables.Stable
import eu.gardelio.schippersorderapp.other.ArgsDirections

/**
 * The login screen's navigation actions (what Safe Args would generate).
 */
object LoginFragmentDirections {

    fun actionLoginFragmentToAddUserFragment(email: String): NavDirections =
        ArgsDirections(R.id.action_loginFragment_to_addUserFragment, Bundle().apply { putString("email", email) })

    /**
     * Stable must be Parcelable for putParcelableArray, and the receiving screen must read the
     * array under the same key.
     */
    fun stableSelectionFragment(argStables: Array<Stable>): NavDirections =
        ArgsDirections(R.id.stableSelectionFragment, Bundle().apply { putParcelableArray("argStables", argStables) })

    fun actionLoginFragmentToStartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_startFragment)
}
