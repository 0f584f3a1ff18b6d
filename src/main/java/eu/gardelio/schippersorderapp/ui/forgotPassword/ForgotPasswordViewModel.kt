/*
 * Sends the e-mail to the shop's password request in a map under "email". It posts true when the
 * call returns and false on any exception, which is logged.
 */
package eu.gardelio.schippersorderapp.ui.forgotPassword

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Asks the shop to send a new password to an e-mail address; requestSent tells whether it was taken.
 */
class ForgotPasswordViewModel(application: Application) : AndroidViewModel(application) {
    val requestSent = MutableLiveData<Boolean>()

    fun requestPassword(email: String) {
        viewModelScope.launch {
            // Every attempt posts a value, so the screen sees each one, even when the result
            // repeats.
            requestSent.value = try {
                ApiClientProvider.getApiClient(getApplication()).userService.requestPassword(mapOf("email" to email))
                true
            } catch (e: Exception) {
                Timber.e(e)
                false
            }
        }
    }
}
