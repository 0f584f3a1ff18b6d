/*
 * Binds the update info page; InfoPageBinding supplies the buttons and the model, and this class
 * only inflates.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;

/** Hand-written stand-in for the binding class the data binding compiler generates for update.xml. */
public class UpdateBinding extends InfoPageBinding {
    protected UpdateBinding(@NonNull View root) {
        super(root);
    }

    @NonNull
    public static UpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns parent, and the buttons are looked up
        // under it.
        return new UpdateBinding(inflater.inflate(R.layout.update, parent, attachToParent));
    }
}
