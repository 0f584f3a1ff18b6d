package eu.gardelio.schippersorderapp.util.helpers

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

object CouponLogger {

    /**
     * Logs a discount code that the customer submits.
     */
    fun logCoupon(fragment: Fragment, coupon: String?) {
        FirebaseAnalytics.getInstance(fragment.requireContext())
            .logEvent("coupon", Bundle().apply { putString(FirebaseAnalytics.Param.COUPON, coupon) })
    }
}
