/*
 * Activity-scoped state: on creation it asks the shop once for the minimum app version, compares
 * it with the installed versionName, and publishes the answer for screens to observe.
 */
package eu.gardelio.schippersorderapp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The activity's state that all screens share.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    private val updateRequiredData = MutableLiveData<Boolean>()

    /**
     * True when this app version is below the one the shop requires; false also when the shop
     * can't be asked.
     */
    val updateRequired: LiveData<Boolean> = updateRequiredData

    init {
        // viewModelScope runs on the main thread, so value is set directly; the suspend Retrofit
        // call does not block that thread.
        viewModelScope.launch {
            updateRequiredData.value = try {
                val required = ApiClientProvider.getApiClient(application).appService.version().minimumVersion
                isOlder(application.packageManager.getPackageInfo(application.packageName, 0).versionName, required)
            } catch (e: Exception) {
                Timber.w(e, "update check failed")
                // Any failure, such as no connection or a missing minimumVersion, leaves
                // updateRequired false.
                false
            }
        }
    }

    companion object {
        /**
         * Compares dotted versions number by number: "1.9" is older than "1.10".
         */
        fun isOlder(version: String, required: String): Boolean {
            // Parts that aren't whole numbers count as 0, so "1.2-rc" reads as 1 and 0.
            val have = version.split(".").map { it.toIntOrNull() ?: 0 }
            val need = required.split(".").map { it.toIntOrNull() ?: 0 }
            // Example: "2" against "2.0.1" compares 2-2, then 0-0, then 0-1, which is negative, so
            // it returns true; equal versions fall through to false.
            for (i in 0 until maxOf(have.size, need.size)) {
                val difference = have.getOrElse(i) { 0 } - need.getOrElse(i) { 0 }
                if (difference != 0) return difference < 0
            }
            return false
        }
    }
}
