/*
 * Plants Timber's debug tree so that log calls are written out.
 */
package eu.gardelio.schippersorderapp.manager

import android.content.Context
import timber.log.Timber

/**
 * The app-wide setup that runs at start: the log that the app's Timber calls write to.
 */
object AppInitializer {
    fun initialize(context: Context) {
        // A second call plants nothing, so messages are not logged twice.
        if (Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())
    }
}
