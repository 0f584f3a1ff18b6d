/*
 * Binds the keep-cart info page; the buttons and the model come from InfoPageBinding, and this
 * class adds only the inflating factory.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;

/** Hand-written stand-in for the binding class the data binding compiler generates for keep_cart.xml. */
public class KeepCartBinding extends InfoPageBinding {
    protected KeepCartBinding(@NonNull View root) {
        super(root);
    }

    @NonNull
    public static KeepCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns parent, so the buttons are searched in
        // parent's tree.
        return new KeepCartBinding(inflater.inflate(R.layout.keep_cart, parent, attachToParent));
    }
}
