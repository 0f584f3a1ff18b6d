/*
 * Binds the which-cart info page; its buttons and model come from InfoPageBinding, and this class
 * adds only the inflating factory.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;

/** Hand-written stand-in for the binding class the data binding compiler generates for which_cart.xml. */
public class WhichCartBinding extends InfoPageBinding {
    protected WhichCartBinding(@NonNull View root) {
        super(root);
    }

    @NonNull
    public static WhichCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns parent, so the buttons are searched in
        // parent's tree.
        return new WhichCartBinding(inflater.inflate(R.layout.which_cart, parent, attachToParent));
    }
}
