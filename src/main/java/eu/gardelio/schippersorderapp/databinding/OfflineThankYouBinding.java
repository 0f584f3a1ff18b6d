/*
 * Binds the offline thank-you info page; its buttons and model come from InfoPageBinding, and this
 * class adds only the inflating factory.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;

/** Hand-written stand-in for the binding class the data binding compiler generates for offline_thank_you.xml. */
public class OfflineThankYouBinding extends InfoPageBinding {
    protected OfflineThankYouBinding(@NonNull View root) {
        super(root);
    }

    @NonNull
    public static OfflineThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns parent, so the buttons are searched in
        // parent's whole tree.
        return new OfflineThankYouBinding(inflater.inflate(R.layout.offline_thank_you, parent, attachToParent));
    }
}
