/*
 * Binds the offline info page; InfoPageBinding supplies the buttons and the model, and this class
 * only inflates.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;

/** Hand-written stand-in for the binding class the data binding compiler generates for offline.xml. */
public class OfflineBinding extends InfoPageBinding {
    protected OfflineBinding(@NonNull View root) {
        super(root);
    }

    @NonNull
    public static OfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns parent, and the buttons are looked up
        // under it.
        return new OfflineBinding(inflater.inflate(R.layout.offline, parent, attachToParent));
    }
}
