/*
 * A two-step stable switch. selectCustomer remembers a customer number, and confirmSelection sends
 * it to the server. On success it updates the session and the stored preference. stables goes to
 * Loading, then to Success with the returned customer or Error with the exception.
 */
package eu.gardelio.schippersorderapp.ui.stable

import android.app.Application
import android.preference.PreferenceManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.MSResult
import eu.gardelio.schippersorderapp.data.model.domain.customer.Customer
import eu.gardelio.schippersorderapp.session.AppSessionManager
import kotlinx.coroutines.launch

/**
 * The stable choice: confirming switches the shop's and the session's customer to the selected
 * stable and stores its number under "preference_customer_id"; stables reports the request.
 */
class StableViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Empty until selectCustomer is called, so confirming first sends an empty number.
     */
    private var customerNo = ""
    val stables = MutableLiveData<MSResult<Customer>>()

    fun selectCustomer(customerNo: String) {
        this.customerNo = customerNo
    }

    fun confirmSelection() {
        // Copied to a local, so a selectCustomer call during the request cannot change what is
        // stored.
        val customerNo = customerNo
        stables.value = MSResult.Loading
        viewModelScope.launch {
            stables.value = try {
                val customer = ApiClientProvider.getApiClient(getApplication()).userService.switchStable(customerNo)
                // The session and preference are written only after the server switched; a failure
                // leaves both unchanged. apply writes the preference asynchronously.
                AppSessionManager.session.customer = customer
                AppSessionManager.session.selectedStableId = customerNo
                PreferenceManager.getDefaultSharedPreferences(getApplication()).edit()
                    .putString("preference_customer_id", customerNo).apply()
                MSResult.Success(customer)
            } catch (e: Exception) {
                MSResult.Error(e)
            }
        }
    }
}
