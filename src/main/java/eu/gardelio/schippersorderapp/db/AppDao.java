/*
 * Declares the app's local storage: products with their images and order history, the search
 * history, a single basket, and a list of offline actions. Callers depend only on this interface.
 * Each method returns its value or list directly, with no wrapper to observe, so a call gives its
 * result before it returns.
 */
package eu.gardelio.schippersorderapp.db;

import eu.gardelio.schippersorderapp.data.model.domain.LocalImage;
import eu.gardelio.schippersorderapp.data.model.domain.product.Product;
import eu.gardelio.schippersorderapp.data.model.domain.product.ProductHistory;
import eu.gardelio.schippersorderapp.data.model.domain.search.SearchQuery;
import eu.gardelio.schippersorderapp.data.model.OfflineAction;
import eu.gardelio.schippersorderapp.data.model.domain.basket.Basket;
import java.util.List;

/**
 * The app's database access; AppDaoImpl writes what Room's processor would generate.
 */
public interface AppDao {
  /** Inserts the product, replacing one with the same sku, and returns its row id. */
  long insertProduct(Product product);

  /** Stores the product again under its sku, keeping its row id. */
  void updateProduct(Product product);

  /**
   * Takes the same sku that insertProduct and updateProduct key products by.
   */
  Product getProduct(String sku);

  void insertLocalImage(LocalImage localImage);

  /**
   * Images are keyed by sku, the same key as products.
   */
  LocalImage getLocalImage(String sku);

  void deleteAllLocalImages();

  /** Every product, in the order they were stored. */
  List<Product> getProducts();

  /** The products in the order history, each with its place in it. */
  List<ProductHistory> getProductHistory();

  /** The search history, the last search first. */
  List<SearchQuery> getSearchQueries();

  /** Adds the search query as the last search; one with an id of a stored query replaces that one. */
  void saveSearchQuery(SearchQuery searchQuery);
  /** The stored basket with its items, or null. */
  Basket getBasket();

  /** Stores the basket in place of the stored one: the basket and its items. */
  void saveBasket(Basket basket);

  /**
   * Takes no argument, as at most one basket is stored.
   */
  void deleteBasket();

  void insertOfflineAction(OfflineAction action);

  List<OfflineAction> getOfflineActions();

  void deleteOfflineActions();
}
