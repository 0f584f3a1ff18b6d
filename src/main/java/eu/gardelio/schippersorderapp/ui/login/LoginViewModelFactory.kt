/*
 * Creates a LoginViewModel for any requested class and gives it the application context, so the
 * view model does not hold an activity context.
 */
package eu.gardelio.schippersorderapp.ui.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LoginViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginViewModel(context.applicationContext) as T
}
