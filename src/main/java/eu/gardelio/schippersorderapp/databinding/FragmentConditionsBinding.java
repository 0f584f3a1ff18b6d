/*
 * Holds the three link buttons of the fragment_conditions layout and sends their clicks to one
 * ClickHandler. The constructor finds the buttons by id. setClickHandler stores the handler for
 * getClickHandler and passes it, together with the same three buttons, to PlainBinding.setOnClick.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler;

/** Hand-written stand-in for the binding class the data binding compiler generates for fragment_conditions.xml. */
public class FragmentConditionsBinding extends PlainBinding {
    @NonNull public final View conditionsBtn;
    @NonNull public final View privacyBtn;
    @NonNull public final View cookiesBtn;
    @Nullable protected ClickHandler mClickHandler;

    protected FragmentConditionsBinding(@NonNull View root) {
        super(null, root, 0);
        conditionsBtn = root.findViewById(R.id.conditions_btn);
        privacyBtn = root.findViewById(R.id.privacy_btn);
        cookiesBtn = root.findViewById(R.id.cookies_btn);
    }

    @NonNull
    public static FragmentConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, LayoutInflater returns parent, so
        // the buttons are then looked up across the whole parent.
        return new FragmentConditionsBinding(inflater.inflate(R.layout.fragment_conditions, parent, attachToParent));
    }

    public void setClickHandler(@Nullable ClickHandler clickHandler) {
        // A later call replaces the stored handler and passes the same three buttons with the new
        // one.
        mClickHandler = clickHandler;
        PlainBinding.setOnClick(clickHandler, conditionsBtn, privacyBtn, cookiesBtn);
    }

    @Nullable
    public ClickHandler getClickHandler() { return mClickHandler; }
}
