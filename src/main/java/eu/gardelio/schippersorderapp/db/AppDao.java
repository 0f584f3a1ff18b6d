package eu.gardelio.schippersorderapp.db;

import eu.gardelio.schippersorderapp.data.model.domain.LocalImage;
import eu.gardelio.schippersorderapp.data.model.domain.product.Product;

/**
 * The app's database access; AppDaoImpl writes what Room's processor would generate.
 */
public interface AppDao {
  /** Inserts the product, replacing one with the same sku, and returns its row id. */
  long insertProduct(Product product);

  /** Stores the product again under its sku, keeping its row id. */
  void updateProduct(Product product);

  Product getProduct(String sku);

  void insertLocalImage(LocalImage localImage);

  LocalImage getLocalImage(String sku);

  void deleteAllLocalImages();
}
