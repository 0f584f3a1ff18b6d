/*
 * Reads and writes the app's local tables with raw SQL. Each stored object is a JSON text column
 * that Converters turns back into its model type, and readers copy the row's autoincrement id onto
 * the object. Every write goes through write(), which compiles the statement, binds every argument
 * as a string and runs it inside a Room transaction. The saves with several steps open an outer
 * transaction, so their deletes and inserts commit together. Readers walk the cursor and close it
 * through try-with-resources.
 */
package eu.gardelio.schippersorderapp.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import eu.gardelio.schippersorderapp.data.model.domain.LocalImage;
import eu.gardelio.schippersorderapp.data.model.domain.product.Product;
import eu.gardelio.schippersorderapp.data.model.domain.product.ProductHistory;
import eu.gardelio.schippersorderapp.data.model.domain.search.SearchQuery;
import eu.gardelio.schippersorderapp.data.model.OfflineAction;
import eu.gardelio.schippersorderapp.data.model.domain.basket.Basket;
import eu.gardelio.schippersorderapp.data.model.domain.basketitems.BasketItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Products are stored as JSON (Converters) under their sku. Writes run in a transaction, so that
 * Room's invalidation tracker sees them.
 */
public final class AppDaoImpl implements AppDao {
  /**
   * The database whose connection and transactions every method here uses; the constructor sets it
   * once.
   */
  private final RoomDatabase __db;

  public AppDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Binds args to placeholders 1..n in order, so the array must list values in the order of the ?
   * marks, and every value is bound as text. It returns executeInsert's row id, which only
   * insertProduct passes on.
   */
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
    // Because sku is UNIQUE, REPLACE deletes any existing row for that sku and inserts a new one,
    // which takes the next id. For example, a product at id 3 re-inserted after id 6 was given out
    // comes back as 7 and moves to the end of getProducts.
    return write("INSERT OR REPLACE INTO `products` (`sku`, `json`) VALUES (?, ?)", product.getSku(), Converters.productToJson(product));
  }

  @Override
  public void updateProduct(Product product) {
    // The row keeps its id, and a sku with no row changes nothing. The arguments follow the
    // placeholders: json first, then sku.
    write("UPDATE `products` SET `json` = ? WHERE `sku` = ?", Converters.productToJson(product), product.getSku());
  }

  @Override
  public Product getProduct(String sku) {
    try (Cursor _cursor = __db.query("SELECT `id`, `json` FROM `products` WHERE `sku` = ?", new Object[] {sku})) {
      // A sku with no row yields null.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final Product _product = Converters.jsonToProduct(_cursor.getString(1));
      // The id comes from the column and overrides any id the JSON holds.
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
      // Only the sku is stored, so the LocalImage is rebuilt from it; the result is null when the
      // sku has no row.
      return _cursor.moveToFirst() ? new LocalImage(_cursor.getString(0)) : null;
    }
  }

  @Override
  public void deleteAllLocalImages() {
    write("DELETE FROM `localImage`");
  }

  @Override
  public List<Product> getProducts() {
    final List<Product> _products = new ArrayList<>();
    // Ordered by id, which is the order of each row's last insert, since a replaced product gets a
    // new id.
    try (Cursor _cursor = __db.query("SELECT `id`, `json` FROM `products` ORDER BY `id`", null)) {
      while (_cursor.moveToNext()) {
        final Product _product = Converters.jsonToProduct(_cursor.getString(1));
        _product.setId(_cursor.getLong(0));
        _products.add(_product);
      }
    }
    return _products;
  }

  @Override
  public List<ProductHistory> getProductHistory() {
    final List<ProductHistory> _history = new ArrayList<>();
    // Rows come back in no set order, and no id is copied onto the entries.
    try (Cursor _cursor = __db.query("SELECT `json` FROM `productHistory`", null)) {
      while (_cursor.moveToNext()) {
        _history.add(Converters.jsonToProductHistory(_cursor.getString(0)));
      }
    }
    return _history;
  }

  @Override
  public List<SearchQuery> getSearchQueries() {
    final List<SearchQuery> _queries = new ArrayList<>();
    // Newest first, since a higher id means a later insert.
    try (Cursor _cursor = __db.query("SELECT `id`, `json` FROM `searchQuery` ORDER BY `id` DESC", null)) {
      while (_cursor.moveToNext()) {
        final SearchQuery _query = Converters.jsonToSearchQuery(_cursor.getString(1));
        // The JSON may still carry the id the query had before it was re-saved; the row's id
        // replaces it here.
        _query.setId(_cursor.getInt(0));
        _queries.add(_query);
      }
    }
    return _queries;
  }

  @Override
  public void saveSearchQuery(SearchQuery searchQuery) {
    __db.runInTransaction(() -> {
      // Removing the query's old row means re-saving it moves it to the top with a fresh id; a
      // query never stored matches no row. Both steps share the outer transaction.
      write("DELETE FROM `searchQuery` WHERE `id` = ?", String.valueOf(searchQuery.getId()));
      write("INSERT INTO `searchQuery` (`json`) VALUES (?)", Converters.searchQueryToJson(searchQuery));
    });
  }

  /**
   * Parses each row's first column as JSON into type, so the caller's SQL must select the json
   * column first.
   */
  private <T> List<T> readAll(String sql, Class<T> type) {
    final List<T> _result = new ArrayList<>();
    try (Cursor _cursor = __db.query(sql, null)) {
      while (_cursor.moveToNext()) {
        _result.add(Converters.fromJson(_cursor.getString(0), type));
      }
    }
    return _result;
  }

  @Override
  public Basket getBasket() {
    final List<Basket> _baskets = readAll("SELECT `json` FROM `basket`", Basket.class);
    if (_baskets.isEmpty()) {
      return null;
    }
    // The first basket row gets the items of every basketItems row, since item rows hold no link
    // to a basket.
    _baskets.get(0).setBasketItems(readAll("SELECT `json` FROM `basketItems`", BasketItem.class));
    return _baskets.get(0);
  }

  @Override
  public void saveBasket(Basket basket) {
    __db.runInTransaction(() -> {
      // Clearing first keeps a single basket and its items in the tables; inside this transaction
      // a reader never sees the tables empty or half filled.
      deleteBasket();
      write("INSERT INTO `basket` (`json`) VALUES (?)", Converters.toJson(basket));
      // A basket without an item list is stored alone, and getBasket then returns it with an empty
      // list.
      if (basket.getBasketItems() != null) {
        for (BasketItem item : basket.getBasketItems()) {
          write("INSERT INTO `basketItems` (`json`) VALUES (?)", Converters.toJson(item));
        }
      }
    });
  }

  @Override
  public void deleteBasket() {
    // Called alone, each delete commits on its own; called from saveBasket, both join its
    // transaction.
    write("DELETE FROM `basket`");
    write("DELETE FROM `basketItems`");
  }

  @Override
  public void insertOfflineAction(OfflineAction action) {
    write("INSERT INTO `offlineAction` (`json`) VALUES (?)", Converters.toJson(action));
  }

  @Override
  public List<OfflineAction> getOfflineActions() {
    // This is insertion order, since AUTOINCREMENT ids only grow.
    return readAll("SELECT `json` FROM `offlineAction` ORDER BY `id`", OfflineAction.class);
  }

  @Override
  public void deleteOfflineActions() {
    write("DELETE FROM `offlineAction`");
  }
}
