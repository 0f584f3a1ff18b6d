/*
 * Exposes the session's customer and loads the account's stables from the user service once, when
 * the view model is made.
 */
package eu.gardelio.schippersorderapp.ui.account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.domain.customer.Customer
import eu.gardelio.schippersorderapp.data.model.domain.stables.Stable
import eu.gardelio.schippersorderapp.session.AppSessionManager
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The account's customer, the session's, and its stables, asked from the shop when the screen opens.
 */
class AccountViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * A snapshot: a later change to the session's customer does not reach this LiveData.
     */
    val customer: LiveData<Customer> = MutableLiveData(AppSessionManager.session.customer)
    val stables = MutableLiveData<List<Stable>>()

    init {
        viewModelScope.launch {
            try {
                // Runs on viewModelScope, so it is cancelled when the view model is cleared. On
                // failure the error is only logged, and stables gets no value.
                stables.value = ApiClientProvider.getApiClient(application).userService.stables().elements
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
