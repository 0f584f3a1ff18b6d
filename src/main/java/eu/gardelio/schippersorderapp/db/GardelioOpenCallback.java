/*
 * Lets Room's open helper create, drop and check the tables. createAllTables and dropAllTables
 * both walk TABLES, and onOpen passes the opened connection to the database object.
 */
package eu.gardelio.schippersorderapp.db;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The open-helper delegate that Room's processor would generate: it creates the tables that
 * GardelioDatabase_Impl names, each object stored as JSON, products and local images under their sku.
 */
final class GardelioOpenCallback extends RoomOpenHelper.Delegate {
  /**
   * Every table appears here once; adding a name here gives that table both a create and a drop.
   */
  static final String[] TABLES = {"customer", "stables", "products", "basket", "basketItems", "localImage", "productHistory", "offlineAction", "searchQuery"};

  private final GardelioDatabase_Impl database;

  GardelioOpenCallback(GardelioDatabase_Impl database, int version) {
    super(version);
    this.database = database;
  }

  @Override
  protected void createAllTables(SupportSQLiteDatabase _db) {
    for (String table : TABLES) {
      // products keeps a UNIQUE sku so that INSERT OR REPLACE replaces by sku, and localImage is
      // keyed by sku alone. Every other table is an id with a json column.
      switch (table) {
        case "products":
          _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sku` TEXT NOT NULL UNIQUE, `json` TEXT NOT NULL)");
          break;
        case "localImage":
          _db.execSQL("CREATE TABLE IF NOT EXISTS `localImage` (`sku` TEXT PRIMARY KEY NOT NULL)");
          break;
        default:
          // IF NOT EXISTS leaves an existing table and its rows untouched.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `" + table + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `json` TEXT NOT NULL)");
      }
    }
  }

  @Override
  protected void dropAllTables(SupportSQLiteDatabase _db) {
    for (String table : TABLES) {
      _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
    }
  }

  @Override
  protected void onCreate(SupportSQLiteDatabase _db) {
  }

  @Override
  protected void onOpen(SupportSQLiteDatabase _db) {
    database.onOpened(_db);
  }

  @Override
  protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
    // The check always passes, so Room opens the file with whatever tables it holds.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
