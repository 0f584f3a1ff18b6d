/*
 * Sets the chosen address on the basket through the basket service. The outcome arrives in one of
 * two LiveData: the updated basket, or an error message.
 */
package eu.gardelio.schippersorderapp.ui.address

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.domain.basket.Basket
import eu.gardelio.schippersorderapp.data.model.domain.customer.Address
import eu.gardelio.schippersorderapp.data.model.request.basket.RequestAddressId
import eu.gardelio.schippersorderapp.data.model.request.basket.RequestUpdateBasket
import eu.gardelio.schippersorderapp.session.AppSessionManager
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException

/**
 * The basket's invoice or delivery address ([type]), chosen from the customer's addresses.
 */
class AddressViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Null until the spinner picks an address; until then addAddress does nothing.
     */
    var address: Address? = null
    /**
     * Must be set before addAddress runs, because reading it while unset throws.
     */
    lateinit var type: AddressTypeEnum
    /**
     * Taken once from the session; empty when there is no customer.
     */
    val addresses: List<Address> = AppSessionManager.session.customer?.addresses.orEmpty()
    val addressUpdated = MutableLiveData<Basket>()
    val errors = MutableLiveData<String>()

    /**
     * Puts the chosen address on the basket as its invoice or delivery address.
     */
    fun addAddress() {
        // Without a chosen address, or without an id, the method returns before any request is
        // made.
        val id = RequestAddressId(address?.id ?: return)
        viewModelScope.launch {
            try {
                // The id goes into the second slot for INVOICE and into the third for any other
                // type; the remaining slots stay null.
                addressUpdated.value = ApiClientProvider.getApiClient(getApplication()).basketService.updateBasket(
                    if (type == AddressTypeEnum.INVOICE) RequestUpdateBasket(null, id, null)
                    else RequestUpdateBasket(null, null, id)
                )
            } catch (e: HttpException) {
                // HTTP errors report the status message; I/O errors report their exception
                // message.
                errors.value = e.message()
            } catch (e: IOException) {
                errors.value = e.message
            }
        }
    }
}
