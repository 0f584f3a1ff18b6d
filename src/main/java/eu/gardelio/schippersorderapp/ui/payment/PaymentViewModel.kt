/*
 * Starts the checkout as soon as the view model is made. On viewModelScope it fetches the basket,
 * adds the payment method, creates the order and publishes the order's redirect URL on paymentUrl,
 * in that order. An HTTP or I/O failure at any step publishes a message on errorMessage instead
 * and stops the chain. The web view client from webViewClient feeds each URL it is asked to load
 * into authUrl. resetBasket deletes the stored basket before signalling paymentComplete.
 */
package eu.gardelio.schippersorderapp.ui.payment

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.domain.basket.Basket
import eu.gardelio.schippersorderapp.data.model.request.order.RequestAddPayment
import eu.gardelio.schippersorderapp.data.model.request.order.RequestCreateOrder
import eu.gardelio.schippersorderapp.data.model.request.order.RequestPaymentInformation
import eu.gardelio.schippersorderapp.data.model.request.order.RequestPaymentParameter
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.session.AppSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

/**
 * Orders the current basket: adds the payment method, creates the order and opens its payment
 * page, whose redirects the web view client reports as [authUrl].
 */
class PaymentViewModel(private val context: Context) : ViewModel() {
    /**
     * Taken once, when the view model is built, and used for every call the checkout makes.
     */
    private val api = ApiClientProvider.getApiClient(context)
    private val basket = MutableLiveData<Basket>()
    private val authUrl = MutableLiveData<String>()
    private val paymentUrl = MutableLiveData<String>()
    private val paymentComplete = MutableLiveData<Boolean>()
    private val errorMessage = MutableLiveData<String>()

    init {
        viewModelScope.launch {
            try {
                // The basket is published before the payment calls, so it can be shown even if a
                // later step fails.
                val current = api.basketService.getBasket()
                basket.value = current
                // Runs before createOrder, which then uses the id of the basket fetched above.
                api.orderService.addPayment(RequestAddPayment(PAYMENT_METHOD, "Payment"))
                // The order is for the basket just fetched. The only payment parameter is
                // shopperReference, which is sent as an empty string when there is no customer in
                // the session.
                val order = api.orderService.createOrder(RequestCreateOrder(current.id, true, RequestPaymentInformation(
                    listOf(RequestPaymentParameter("shopperReference", shopperReference()))
                )))
                // The response is read as a map, and its "redirectUrl" entry is taken as a String.
                paymentUrl.value = order["redirectUrl"] as String
            } catch (e: HttpException) {
                // HttpException.message() gives the HTTP status message, not the response body.
                errorMessage.value = e.message()
            } catch (e: IOException) {
                // For I/O failures the exception's own message is used, which can be null.
                errorMessage.value = e.message
            }
        }
    }

    fun webViewClient(): WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Every URL the page is about to load is published, not only the last one. A null URL
            // is skipped.
            url?.let { authUrl.value = it }
            // Returning false lets the web view load the URL itself, so publishing to authUrl does
            // not stop the page.
            return false
        }
    }

    fun basket(): LiveData<Basket> = basket

    /** The customer as the payment provider knows it: the customer number. */
    fun shopperReference(): String = AppSessionManager.session.customer?.customerNo.orEmpty()

    /**
     * The basket became an order: the stored basket goes, and the payment is complete.
     */
    fun resetBasket() {
        viewModelScope.launch {
            // The deletion runs on the IO dispatcher. paymentComplete is set only after it
            // finishes, back on the main thread.
            withContext(Dispatchers.IO) { DatabaseProvider.getDatabase(context).dao().deleteBasket() }
            paymentComplete.value = true
        }
    }

    fun authUrl(): LiveData<String> = authUrl

    fun paymentUrl(): LiveData<String> = paymentUrl

    fun paymentComplete(): LiveData<Boolean> = paymentComplete

    fun errorMessage(): LiveData<String> = errorMessage

    companion object {
        /**
         * The payment method id that addPayment sends.
         */
        private const val PAYMENT_METHOD = "ADYEN_HPP"
    }
}
