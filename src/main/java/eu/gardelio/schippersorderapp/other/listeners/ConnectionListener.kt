/*
 * A callback told, after each change, whether a network connection is available.
 */
package eu.gardelio.schippersorderapp.other.listeners

/**
 * A screen that wants to know when the connection comes or goes.
 */
interface ConnectionListener {
    fun onConnectionChanged(isAvailable: Boolean)
}
