/*
 * Runs the login on viewModelScope. The login call and the stables call run one after the other,
 * and the session is filled only when both have succeeded.
 */
package eu.gardelio.schippersorderapp.ui.login

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.domain.customer.Customer
import eu.gardelio.schippersorderapp.data.model.domain.stables.Stable
import eu.gardelio.schippersorderapp.data.model.request.RequestLogin
import eu.gardelio.schippersorderapp.session.AppSessionManager
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Logs in with the shop: a good login keeps the customer and the credentials in the session (the
 * token is kept by the API client), fetches the account's stables and then emits the customer on
 * loginResult. A failed login emits nothing.
 */
class LoginViewModel(private val context: Context) : ViewModel() {
    private val loginResult = MutableLiveData<Customer>()
    /**
     * Null until a login has succeeded, and stables() returns it as it is.
     */
    private var stables: List<Stable>? = null

    fun loginResult(): LiveData<Customer> = loginResult

    fun stables(): List<Stable>? = stables

    fun login(username: String, password: String) {
        viewModelScope.launch {
            try {
                val userService = ApiClientProvider.getApiClient(context).userService
                val customer = userService.login(RequestLogin(username, password))
                // Fetched before the session is written. If this call throws, the session stays
                // unchanged and no result is emitted.
                stables = userService.stables().elements
                AppSessionManager.session.apply {
                    this.customer = customer
                    loginEmail = username
                    loginPassword = password
                }
                // Emitted last, so an observer reacting to the customer can already read stables()
                // and the filled session.
                loginResult.value = customer
            } catch (e: Exception) {
                // Any exception is only logged, and loginResult keeps its previous value.
                Timber.e(e)
            }
        }
    }
}
