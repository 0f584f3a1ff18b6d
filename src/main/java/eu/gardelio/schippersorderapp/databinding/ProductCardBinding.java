/*
 * Wraps an included product card: the view it is given is the card, and the no-image progress bar
 * is found below it.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;

/**
 * Binding of product_card.xml where a layout includes it, written by hand as the data binding
 * compiler would generate it. The include's id replaces the card's own, so the card is the root.
 */
public class ProductCardBinding extends PlainBinding {
  @NonNull public final View card;
  @NonNull public final ProgressBar noImage;

  protected ProductCardBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // card and the binding's root are the same view.
    card = root;
    noImage = root.findViewById(R.id.no_image);
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View view) {
    // Nothing is inflated here; view must be the card's root, already in a view tree.
    return new ProductCardBinding(null, view);
  }
}
