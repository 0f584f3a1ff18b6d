/*
 * Binds the thank-you info page; its buttons and model come from InfoPageBinding, and this class
 * adds only the inflating factory.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;

/** Hand-written stand-in for the binding class the data binding compiler generates for thank_you.xml. */
public class ThankYouBinding extends InfoPageBinding {
    protected ThankYouBinding(@NonNull View root) {
        super(root);
    }

    @NonNull
    public static ThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns parent, so the buttons are searched in
        // parent's tree.
        return new ThankYouBinding(inflater.inflate(R.layout.thank_you, parent, attachToParent));
    }
}
