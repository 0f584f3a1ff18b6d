package eu.gardelio.schippersorderapp.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import eu.gardelio.schippersorderapp.data.model.domain.LocalImage;
import eu.gardelio.schippersorderapp.data.model.domain.product.Product;

/**
 * Products are stored as JSON (Converters) under their sku. Writes run in a transaction, so that
 * Room's invalidation tracker sees them.
 */
public final class AppDaoImpl implements AppDao {
  private final RoomDatabase __db;

  public AppDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  private long write(String sql, String... args) {
    return __db.runInTransaction(() -> {
      final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
      for (int i = 0; i < args.length; i++) {
        _stmt.bindString(i + 1, args[i]);
      }
      return _stmt.executeInsert();
    });
  }

  @Override
  public long insertProduct(Product product) {
    return write("INSERT OR REPLACE INTO `products` (`sku`, `json`) VALUES (?, ?)", product.getSku(), Converters.productToJson(product));
  }

  @Override
  public void updateProduct(Product product) {
    write("UPDATE `products` SET `json` = ? WHERE `sku` = ?", Converters.productToJson(product), product.getSku());
  }

  @Override
  public Product getProduct(String sku) {
    try (Cursor _cursor = __db.query("SELECT `id`, `json` FROM `products` WHERE `sku` = ?", new Object[] {sku})) {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final Product _product = Converters.jsonToProduct(_cursor.getString(1));
      _product.setId(_cursor.getLong(0));
      return _product;
    }
  }

  @Override
  public void insertLocalImage(LocalImage localImage) {
    write("INSERT OR REPLACE INTO `localImage` (`sku`) VALUES (?)", localImage.getSku());
  }

  @Override
  public LocalImage getLocalImage(String sku) {
    try (Cursor _cursor = __db.query("SELECT `sku` FROM `localImage` WHERE `sku` = ?", new Object[] {sku})) {
      return _cursor.moveToFirst() ? new LocalImage(_cursor.getString(0)) : null;
    }
  }

  @Override
  public void deleteAllLocalImages() {
    write("DELETE FROM `localImage`");
  }
}
