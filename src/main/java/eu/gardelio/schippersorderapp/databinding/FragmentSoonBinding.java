/*
 * Wraps a layout from which no view is looked up: the binding only offers its root and keeps a
 * view model for callers.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.ui.soon.SoonViewModel;

/** Hand-written stand-in for the binding class the data binding compiler generates for fragment_soon.xml. */
public class FragmentSoonBinding extends PlainBinding {
    @Nullable protected SoonViewModel mViewmodel;

    protected FragmentSoonBinding(@NonNull View root) {
        super(null, root, 0);
    }

    @NonNull
    public static FragmentSoonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns parent, and that becomes the binding's
        // root.
        return new FragmentSoonBinding(inflater.inflate(R.layout.fragment_soon, parent, attachToParent));
    }

    /**
     * Only stored; no view reads it here.
     */
    public void setViewmodel(@Nullable SoonViewModel viewmodel) { mViewmodel = viewmodel; }

    @Nullable
    public SoonViewModel getViewmodel() { return mViewmodel; }
}
