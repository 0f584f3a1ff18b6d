/*
 * Holds a test screen's single button, whose clicks go to a handler set through setClickHandler,
 * and a view model kept for callers. inflate hands the inflater's result straight to the
 * constructor, which finds the button by id.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler;
import eu.gardelio.schippersorderapp.ui.test.TestViewModel;

/** Hand-written stand-in for the binding class the data binding compiler generates for fragment_test.xml. */
public class FragmentTestBinding extends PlainBinding {
    @NonNull public final View testBtn;
    @Nullable protected TestViewModel mViewmodel;
    @Nullable protected ClickHandler mClickHandler;

    protected FragmentTestBinding(@NonNull View root) {
        super(null, root, 0);
        testBtn = root.findViewById(R.id.test_btn);
    }

    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns parent, so the button is then searched in
        // parent's tree.
        return new FragmentTestBinding(inflater.inflate(R.layout.fragment_test, parent, attachToParent));
    }

    public void setViewmodel(@Nullable TestViewModel viewmodel) { mViewmodel = viewmodel; }

    @Nullable
    public TestViewModel getViewmodel() { return mViewmodel; }

    /**
     * Replaces the stored handler and the button's listener together; null leaves the button with
     * no listener.
     */
    public void setClickHandler(@Nullable ClickHandler clickHandler) {
        mClickHandler = clickHandler;
        PlainBinding.setOnClick(clickHandler, testBtn);
    }

    @Nullable
    public ClickHandler getClickHandler() { return mClickHandler; }
}
