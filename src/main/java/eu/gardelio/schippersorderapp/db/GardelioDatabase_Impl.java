/*
 * Room database implementation: it lazily creates one shared AppDao, registers nine tables for
 * change tracking, builds the SQLite open helper around a RoomOpenHelper, and empties tables on
 * demand. GardelioOpenCallback calls onOpened once the database is open, which stores it and
 * starts invalidation tracking. clearAllTables deletes every table listed in
 * GardelioOpenCallback.TABLES within one transaction, then checkpoints and vacuums.
 */
package eu.gardelio.schippersorderapp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

public final class GardelioDatabase_Impl extends GardelioDatabase {
  private volatile AppDao appDao;

  @Override
  public AppDao dao() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built
    // AppDaoImpl, and the second check under the lock stops two threads from each creating one.
    if (appDao != null) {
      return appDao;
    } else {
      synchronized(this) {
        if(appDao == null) {
          appDao = new AppDaoImpl(this);
        }
        return appDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to these tables notify observers; the empty maps mean no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "customer","stables","products","basket","basketItems","localImage","productHistory","offlineAction","searchQuery");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new GardelioOpenCallback(this, 48), "50d94a5247f9b9081e50e6b18e90a005", "c55e8a0a469634c72ebc39dfae2eb6e5");
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _supportConfig = builder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_supportConfig);
    return _helper;
  }

  /** Called by GardelioOpenCallback when the database is open: Room's own open steps. */
  void onOpened(SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes commit together or not at all.
      super.beginTransaction();
      for (String table : GardelioOpenCallback.TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if a delete threw; VACUUM is skipped while an outer transaction is open, since
      // SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
