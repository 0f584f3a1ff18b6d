/*
 * Holds the product the counter sheet shows, an amount the customer steps up and down, and the
 * product's availability from the shop. setProduct must come first: confirm does nothing without a
 * product or with an amount of zero. On confirm the amount is written to the product's
 * stepperAmount, a basket is requested and the item is added to it.
 */
package eu.gardelio.schippersorderapp.ui.counter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.data.model.domain.product.ProductAvailability
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestBasketItem
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestBasketItemContainer
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestQuantity
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The counter sheet's product, its stock as the shop tells it, and the amount chosen for the basket.
 */
class CounterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first use and kept for the view model's life.
     */
    private val api by lazy { ApiClientProvider.getApiClient(application) }

    val productLiveData = MutableLiveData<Product>()

    val amountLiveData = MutableLiveData<Int>()

    val availabilityLiveData = MutableLiveData<ProductAvailability?>()

    fun setProduct(product: Product) {
        productLiveData.value = product
        viewModelScope.launch {
            // Any failure is logged and shows as a null availability.
            availabilityLiveData.value = try {
                api.productDetailService.getAvailability(product.sku)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
    }

    fun increase() {
        // Starts from 0 when nothing is chosen yet, so the first increase gives 1.
        amountLiveData.value = (amountLiveData.value ?: 0) + 1
    }

    fun decrease() {
        // Never goes below 0: at 0 it stays 0.
        amountLiveData.value = ((amountLiveData.value ?: 0) - 1).coerceAtLeast(0)
    }

    /**
     * Puts the chosen amount of the product into the customer's basket. The sheet closes right
     * after this, so the call outlives this view model.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun confirm() {
        val product = productLiveData.value ?: return
        val amount = amountLiveData.value ?: 0
        if (amount <= 0) return
        product.stepperAmount = amount
        // Failures are only logged; the sheet hears nothing of them.
        GlobalScope.launch {
            try {
                // A basket is requested on every confirm, and its id is used for adding the item.
                val basket = api.basketService.createBasket()
                api.basketService.addItems(basket.id, RequestBasketItemContainer(listOf(RequestBasketItem(product.sku, RequestQuantity(amount)))))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
