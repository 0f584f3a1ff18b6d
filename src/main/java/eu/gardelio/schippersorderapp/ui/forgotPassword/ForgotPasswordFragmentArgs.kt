/*
 * Reads the forgot-password screen's e-mail from the bundle under "email"; a missing one gives an
 * empty string.
 */
package eu.gardelio.schippersorderapp.ui.forgotPassword

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The forgot-password screen's argument (what Safe Args would generate): the e-mail to prefill.
 */
data class ForgotPasswordFragmentArgs(val email: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ForgotPasswordFragmentArgs(bundle.getString("email").orEmpty())
    }
}
