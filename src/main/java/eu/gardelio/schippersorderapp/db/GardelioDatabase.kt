package eu.gardelio.schippersorderapp.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * App-wide implementation of Room for storing app data
 */
@Database(entities = [],
    version = 1, exportSchema = false)
/**
 * Converters lets Room persist field types it cannot store natively.
 */
@TypeConverters(Converters::class)
abstract class GardelioDatabase : RoomDatabase() {

    abstract fun dao(): AppDao
}
