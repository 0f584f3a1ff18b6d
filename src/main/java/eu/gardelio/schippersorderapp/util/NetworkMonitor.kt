/*
 * Wraps the default-network callback of ConnectivityManager in a LiveData. The callback is
 * registered only while the LiveData has active observers. Each call returns a new, independent
 * instance.
 */
package eu.gardelio.schippersorderapp.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * Tells whether a network is available, while someone observes it.
 */
object NetworkMonitor {

    /**
     * Null when the device has no connectivity service.
     */
    fun getNetworkState(context: Context): LiveData<Boolean>? {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return null
        return object : LiveData<Boolean>() {
            private val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = postValue(true)
                // postValue is used because these callbacks arrive on a connectivity thread, not
                // the main thread.
                override fun onLost(network: Network) = postValue(false)
            }

            override fun onActive() {
                // Sets a value at activation, so a new observer gets the current state before any
                // callback arrives.
                value = manager.activeNetwork != null
                manager.registerDefaultNetworkCallback(callback)
            }

            /**
             * Unregistering on each inactive period lets onActive register the same callback
             * object again.
             */
            override fun onInactive() = manager.unregisterNetworkCallback(callback)
        }
    }
}
