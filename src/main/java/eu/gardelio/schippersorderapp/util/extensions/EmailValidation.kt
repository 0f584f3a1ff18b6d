package eu.gardelio.schippersorderapp.util.extensions

import android.util.Patterns
import android.widget.Toast
import androidx.fragment.app.Fragment
import eu.gardelio.schippersorderapp.R

/**
 * Whether the e-mail address is well formed; an ill-formed one is told to the user.
 */
fun validate(fragment: Fragment, email: String): Boolean =
    Patterns.EMAIL_ADDRESS.matcher(email).matches().also { valid ->
        if (!valid) Toast.makeText(fragment.requireContext(), R.string.app_forgotpassword_email_invalid, Toast.LENGTH_SHORT).show()
    }
