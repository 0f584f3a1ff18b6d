package eu.gardelio.schippersorderapp.util.helpers

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import eu.gardelio.schippersorderapp.data.model.domain.basket.Basket
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.other.enums.FirebaseActionName

/**
 * The app's analytics events.
 */
object FirebaseLogger {

    fun logAction(analytics: FirebaseAnalytics, action: FirebaseActionName) {
        analytics.logEvent(action.eventName, null)
    }

    fun logAppOpen(analytics: FirebaseAnalytics) {
        analytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, null)
    }

    fun logProductView(analytics: FirebaseAnalytics, productId: String) {
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, Bundle().apply { putString(FirebaseAnalytics.Param.ITEM_ID, productId) })
    }

    fun logProductEvent(analytics: FirebaseAnalytics, product: Product) {
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, product.sku)
            putString(FirebaseAnalytics.Param.ITEM_NAME, product.name)
            putLong(FirebaseAnalytics.Param.QUANTITY, product.stepperAmount.toLong())
        })
    }

    fun logBasket(analytics: FirebaseAnalytics, basket: Basket) {
        analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, basketBundle(basket))
    }

    fun transaction(analytics: FirebaseAnalytics, basket: Basket, shopperReference: String?) {
        analytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, basketBundle(basket).apply {
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, shopperReference)
        })
    }

    private fun basketBundle(basket: Basket) = Bundle().apply {
        putDouble(FirebaseAnalytics.Param.VALUE, basket.totals.basketTotal.value)
        putString(FirebaseAnalytics.Param.CURRENCY, basket.purchaseCurrency)
        putLong(FirebaseAnalytics.Param.QUANTITY, basket.productAmountWithQuantity.toLong())
    }
}
