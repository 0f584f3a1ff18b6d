/*
 * Keeps the basket screen's state in LiveData fields that the screen observes. refresh chooses the
 * source. Online, it may first replay queued offline actions, then fetches the basket and its
 * items and stores them in the database. Offline, or when the fetch fails, it reads the stored
 * basket and works out totalPrice from stored products. Changes (no-split delivery, coupons,
 * clearing) go straight to the shop and come back through basketUpdates, deliveryState or
 * couponError. The context, API service and DAO are fetched anew on each use through getters.
 */
package eu.gardelio.schippersorderapp.ui.basket

import android.app.Application
import android.preference.PreferenceManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.OfflineAction
import eu.gardelio.schippersorderapp.data.model.OfflineActionEnum
import eu.gardelio.schippersorderapp.data.model.domain.basket.Basket
import eu.gardelio.schippersorderapp.data.model.domain.basket.Coupon
import eu.gardelio.schippersorderapp.data.model.domain.customer.Address
import eu.gardelio.schippersorderapp.data.model.request.basket.RequestCompleteDelivery
import eu.gardelio.schippersorderapp.data.model.request.basket.RequestCompleteDeliveryAttribute
import eu.gardelio.schippersorderapp.data.model.request.basket.RequestPromotion
import eu.gardelio.schippersorderapp.data.model.request.basket.RequestUpdateBasket
import eu.gardelio.schippersorderapp.data.model.request.comment.RequestCommentContainer
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.ui.account.notifications.NotificationsViewModel
import eu.gardelio.schippersorderapp.util.DateUtils
import eu.gardelio.schippersorderapp.util.PriceFormatter.PriceCalculator
import eu.gardelio.schippersorderapp.util.helpers.ConnectivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import java.util.Calendar

/**
 * The basket screen's state: the shop's basket when online (kept in the database too), the stored
 * one when offline, with what the screen shows of it.
 */
class BasketViewModel(application: Application) : AndroidViewModel(application) {
    val basket = MutableLiveData<Basket>()
    val couponError = MutableLiveData<Coupon>()
    val deliveryDate = MutableLiveData<String>()
    /**
     * The no-split flag paired with the date text from shippingDate for that basket.
     */
    val deliveryState = MutableLiveData<Pair<Boolean, String>>()
    /**
     * The invoice address paired with the name of the common ship-to address, either of which may
     * be null.
     */
    val address = MutableLiveData<Pair<Address?, String?>>()
    val noSplitText = MutableLiveData<String>()
    val offline = MutableLiveData<Boolean>()
    /**
     * Baskets the shop returns after a coupon, or an empty one after clearing; refresh never sets
     * it.
     */
    val basketUpdates = MutableLiveData<Basket>()

    /** The offline total: the items' prices for their amounts, with the customer's discount. */
    var totalPrice = 0.0
        private set

    private val context get() = getApplication<Application>()
    private val service get() = ApiClientProvider.getApiClient(context).basketService
    private val dao get() = DatabaseProvider.getDatabase(context).dao()

    /**
     * Reloads the basket. [sendQueued] (on opening the screen) first sends what was done offline and
     * redraws the delivery lines; a reload after a change redraws only the no-split text.
     */
    fun refresh(sendQueued: Boolean) {
        viewModelScope.launch {
            val online = ConnectivityHelper.isNetworkAvailable(context)
            offline.value = !online
            // A null from remoteBasket (any network or HTTP failure) falls back to the stored
            // basket, so the screen always gets one; totalPrice is only recomputed on that path.
            val loaded = (if (online) remoteBasket(sendQueued) else null) ?: localBasket()
            address.value = loaded.invoiceToAddress to loaded.commonShipToAddress?.addressName
            basket.value = loaded
            // The same date text goes to deliveryDate on opening and to noSplitText on later
            // reloads.
            if (sendQueued) deliveryDate.value = shippingDate(loaded) else noSplitText.value = shippingDate(loaded)
        }
    }

    private suspend fun remoteBasket(sendQueued: Boolean): Basket? = try {
        // Queued offline actions go out before the fetch, so the fetched basket already reflects
        // them.
        if (sendQueued) sendOfflineActions()
        val remote = try {
            // The items come from a second call and replace basketItems on the fetched basket
            // before it is saved.
            service.getBasket().apply { basketItems = service.getItems().elements }
        } catch (e: HttpException) {
            // A 404 means the shop has no basket; it becomes an empty Basket, which is saved like
            // any other. Other HTTP codes are rethrown to the outer catch.
            if (e.code() != 404) throw e
            Basket()
        }
        withContext(Dispatchers.IO) { dao.saveBasket(remote) }
        remote
    } catch (e: IOException) {
        // Failures here, including ones while sending queued actions, give null;
        // deleteOfflineActions is then not reached, so the queue stays for the next try.
        null
    } catch (e: HttpException) {
        null
    }

    private suspend fun sendOfflineActions() {
        val actions = withContext(Dispatchers.IO) { dao.getOfflineActions() }
        val local = withContext(Dispatchers.IO) { dao.getBasket() }
        actions.forEach {
            when (it.actionId) {
                // The comment sent is the one now on the stored basket, not one kept with the
                // action, so several queued comment actions all send the latest text, or an empty
                // one without a stored basket.
                OfflineActionEnum.PUT_COMMENT -> service.setComment(RequestCommentContainer.newComment(local?.comment.orEmpty()))
                OfflineActionEnum.DELETE_BASKET -> service.deleteBasket()
                null -> Unit
            }
        }
        // The queue is cleared only after every action went through; a failure part-way keeps all
        // of them, so earlier ones are sent again next time.
        withContext(Dispatchers.IO) { dao.deleteOfflineActions() }
    }

    private suspend fun localBasket(): Basket = withContext(Dispatchers.IO) {
        val local = dao.getBasket() ?: Basket()
        // Also sets calculatedPriceForBasket on each item for the screen. Items whose product is
        // not stored add 0; the list price is taken per unit, so an item of quantity 3 at 2.50
        // adds 7.50.
        totalPrice = local.basketItems.orEmpty().sumOf { item ->
            val product = dao.getProduct(item.sku) ?: return@sumOf 0.0
            item.calculatedPriceForBasket = PriceCalculator.calculate(product, true, null, item.quantity.value)
            (item.calculatedPriceForBasket?.listPrice?.value ?: 0.0) * item.quantity.value
        }
        local
    }

    /**
     * The day on which all goods arrive, when the basket ships in several parts; else "".
     */
    private fun shippingDate(basket: Basket): String {
        val buckets = basket.shippingBuckets.orEmpty()
        // Fewer than two shipping buckets means one shipment, so no date is shown.
        if (buckets.size < 2) return ""
        // The last arrival is today plus the largest shippingTimeMax in days; buckets with
        // maximums of 2 and 5 give the day five days from now.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, buckets.maxOf { it.shippingMethod.shippingTimeMax }) }
        return DateUtils.instance.formatDate(day.time, "dd-MM-yyyy")
    }

    /**
     * Asks the shop to deliver everything at once ([noSplit]) or as goods are ready.
     */
    fun setNoSplit(noSplit: Boolean) {
        viewModelScope.launch {
            try {
                // The choice goes out as one attribute named noSplit. The local basket and
                // deliveryState change only after the shop accepts it; failures are dropped and
                // the screen keeps its old state.
                service.setCompleteDelivery(RequestCompleteDelivery(listOf(
                    RequestCompleteDeliveryAttribute(noSplit, BOOLEAN_ATTRIBUTE, 0, "noSplit")
                )))
                basket.value?.let {
                    it.noSplit = noSplit
                    deliveryState.value = noSplit to shippingDate(it)
                }
            } catch (e: IOException) {
            } catch (e: HttpException) {
            }
        }
    }

    /**
     * Another name for submitCoupon.
     */
    fun applyCouponCode(code: String) = submitCoupon(code)

    /**
     * Sends a discount code; a refused one comes back as [couponError].
     */
    fun submitCoupon(code: String) {
        viewModelScope.launch {
            try {
                // The basket the shop returns after taking the promotion goes to basketUpdates,
                // not to basket.
                basketUpdates.value = service.updateBasket(RequestUpdateBasket(listOf(RequestPromotion(code)), null, null))
            } catch (e: HttpException) {
                // The error body is parsed as a Coupon for the screen; a missing body sets
                // nothing.
                e.response()?.errorBody()?.string()?.let { couponAdapter.fromJson(it) }?.let { couponError.value = it }
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Returns two texts with one line per discount: names (or the description when there is no
     * name), then formatted amounts in the same order, so the two columns line up.
     */
    fun getDiscountTexts(basket: Basket): List<String> = basket.discounts.entries.let { discounts ->
        listOf(
            discounts.joinToString("\n") { it.key.name ?: it.key.description.orEmpty() },
            discounts.joinToString("\n") { PriceCalculator.format(it.value) }
        )
    }

    /**
     * Same two-column layout as the discounts: tax rate names, then their formatted amounts.
     */
    fun getTaxTexts(basket: Basket): List<String> = listOf(
        basket.salesTaxTotalsByTaxRate.joinToString("\n") { it.name },
        basket.salesTaxTotalsByTaxRate.joinToString("\n") { PriceCalculator.format(it.amount.value) }
    )

    /**
     * Whether the customer gets order notifications: the app's own setting and the system's.
     */
    fun hasPushPermission(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(NotificationsViewModel.ORDER_NOTIFICATIONS_KEY, true) &&
            NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Empties the basket: at the shop, or when offline in the database with the deletion queued.
     */
    fun clearBasket() {
        viewModelScope.launch {
            try {
                // Online the shop's basket is deleted; offline a DELETE_BASKET action is queued
                // for sendOfflineActions. If the shop call throws, the stored basket is kept and
                // nothing is posted.
                if (ConnectivityHelper.isNetworkAvailable(context)) service.deleteBasket()
                else withContext(Dispatchers.IO) { dao.insertOfflineAction(OfflineAction(OfflineActionEnum.DELETE_BASKET)) }
                withContext(Dispatchers.IO) { dao.deleteBasket() }
                // An empty Basket tells the screen the basket is gone.
                basketUpdates.value = Basket()
            } catch (e: IOException) {
            } catch (e: HttpException) {
            }
        }
    }

    companion object {
        /**
         * The attribute type sent with noSplit in setNoSplit.
         */
        private const val BOOLEAN_ATTRIBUTE = 1
        /**
         * Built once and shared, to read refused coupon replies.
         */
        private val couponAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Coupon::class.java)
    }
}
