// Stand-in for Fabric's Crashlytics core settings (com.crashlytics.android.core.CrashlyticsCore),
// which no registry serves: only the members the app calls.
package com.crashlytics.android.core

class CrashlyticsCore private constructor(val disabled: Boolean) {

    class Builder {
        private var disabled = false
        /**
         * The flag is only kept here; in the library, disabled(true) turns crash reporting off.
         */
        fun disabled(disabled: Boolean) = apply { this.disabled = disabled }
        fun build() = CrashlyticsCore(disabled)
    }
}
