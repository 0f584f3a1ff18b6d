package eu.gardelio.schippersorderapp.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import eu.gardelio.schippersorderapp.R;

/**
 * Binding of product_card.xml where a layout includes it, written by hand as the data binding
 * compiler would generate it. The include's id replaces the card's own, so the card is the root.
 */
public class ProductCardBinding extends ViewDataBinding {
  @NonNull public final View card;
  @NonNull public final ProgressBar noImage;

  protected ProductCardBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    card = root;
    noImage = root.findViewById(R.id.no_image);
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View view) {
    return new ProductCardBinding(null, view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
