// Stand-in for Fabric's Crashlytics crash reporting (com.crashlytics.android.Crashlytics), which no
// registry serves: only the members the app calls; reports go to the Android log.
package com.crashlytics.android

import android.util.Log
import com.crashlytics.android.core.CrashlyticsCore
import io.fabric.sdk.android.Kit

class Crashlytics private constructor(val core: CrashlyticsCore?) : Kit {

    class Builder {
        private var core: CrashlyticsCore? = null
        fun core(core: CrashlyticsCore) = apply { this.core = core }
        fun build() = Crashlytics(core)
    }

    companion object {
        private const val TAG = "Crashlytics"

        @JvmStatic
        fun log(message: String) {
            Log.i(TAG, message)
        }

        /**
         * Writes to the Android log only; Crashlytics itself records a non-fatal report for
         * upload.
         */
        @JvmStatic
        fun logException(throwable: Throwable) {
            Log.e(TAG, "non-fatal", throwable)
        }
    }
}
