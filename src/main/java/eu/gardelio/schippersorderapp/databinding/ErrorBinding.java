/*
 * The binding for the error layout: inflate builds the view and wraps its root, and every field
 * and behaviour comes from InfoPageBinding.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;

/** Hand-written stand-in for the binding class the data binding compiler generates for error.xml. */
public class ErrorBinding extends InfoPageBinding {
    /**
     * Protected, so instances come only from inflate or from subclasses.
     */
    protected ErrorBinding(@NonNull View root) {
        super(root);
    }

    @NonNull
    public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new ErrorBinding(inflater.inflate(R.layout.error, parent, attachToParent));
    }
}
