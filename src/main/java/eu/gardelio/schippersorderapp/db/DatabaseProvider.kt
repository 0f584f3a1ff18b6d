/*
 * Hands out one Room database per application context and builds it on the first call.
 */
package eu.gardelio.schippersorderapp.db

import android.content.Context
import androidx.room.Room

/**
 * The app's one database, opened on first use.
 */
object DatabaseProvider {
    private var context: Context? = null
    private var database: GardelioDatabase? = null

    @Synchronized
    fun getDatabase(context: Context): GardelioDatabase {
        val appContext = context.applicationContext
        // A cached database is reused only while the caller's application context is the one it
        // was built with; otherwise a new one is built and cached in its place.
        return database?.takeIf { appContext === this.context }
            ?: Room.databaseBuilder(appContext, GardelioDatabase::class.java, "gardelio.db").build()
                .also { database = it; this.context = appContext }
    }
}
