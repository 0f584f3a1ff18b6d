/*
 * Resolves a scanned code to a product for the scanner card. handleBarcode looks the code up on an
 * IO coroutine, in the local database first and then on the server. It posts product, error and
 * loading, which the screen observes. The removeProduct overloads zero the card's amount or clear
 * the card, and the log methods send Firebase Analytics events.
 */
package eu.gardelio.schippersorderapp.ui.scanner

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.other.enums.AnalyticEvent
import eu.gardelio.schippersorderapp.other.enums.FirebaseActionName
import eu.gardelio.schippersorderapp.util.helpers.FirebaseLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The product of the last scanned code: looked up by its sku in the database of synced products,
 * else on the shop's server. error is true when neither knows the code.
 */
class ScannerViewModel(application: Application) : AndroidViewModel(application) {

    val product = MutableLiveData<Product>()
    val error = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    private val analytics = FirebaseAnalytics.getInstance(application)

    fun handleBarcode(code: String) {
        // Uses postValue, so handleBarcode may be called from any thread. loading goes true before
        // the lookup starts.
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val app = getApplication<Application>()
            // The server is asked only when the database returns null. A server failure is logged
            // and counts as not found.
            val found = DatabaseProvider.getDatabase(app).dao().getProduct(code) ?: try {
                ApiClientProvider.getApiClient(app).productService.getProduct(code)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            // A miss leaves the previous product in place; only error tells the screen nothing was
            // found.
            found?.let { product.postValue(it) }
            error.postValue(found == null)
            // Posted last, after product and error.
            loading.postValue(false)
        }
    }

    /** Takes the product's chosen amount off the card. */
    fun removeProduct(product: Product) {
        // Mutates the given product and republishes that same object with setValue, so this must
        // run on the main thread.
        product.stepperAmount = 0
        this.product.value = product
    }

    /** The card no longer shows a product. */
    fun removeProduct() {
        // Observers of product must handle this null value.
        product.value = null
    }

    /** A replacement product of the card is opened. */
    fun logZilvertje() {
        FirebaseLogger.logAction(analytics, FirebaseActionName.ALTERNATIVE_PRODUCT)
    }

    fun log(name: String?, event: AnalyticEvent) {
        // The event name is the enum constant's name in lower case, so a constant FOO logs as foo.
        // A null name is put into the Bundle as is.
        analytics.logEvent(event.name.lowercase(), Bundle().apply { putString(FirebaseAnalytics.Param.ITEM_NAME, name) })
    }
}
