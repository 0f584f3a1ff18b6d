/*
 * Holds the settings screen's navigate button and its version and language texts. inflate passes
 * its arguments straight to the inflater, and setClickHandler hooks the one button to a handler.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler;

/** Hand-written stand-in for the binding class the data binding compiler generates for fragment_settings.xml. */
public class FragmentSettingsBinding extends PlainBinding {
    @NonNull public final View navigateButton;
    @NonNull public final TextView versionTv;
    @NonNull public final TextView languageTv;
    @Nullable protected ClickHandler mClickHandler;

    protected FragmentSettingsBinding(@NonNull View root) {
        super(null, root, 0);
        navigateButton = root.findViewById(R.id.navigate_button);
        versionTv = root.findViewById(R.id.version_tv);
        languageTv = root.findViewById(R.id.language_tv);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater.inflate returns parent rather than the new
        // layout, so the binding's root and all id lookups then start from parent.
        return new FragmentSettingsBinding(inflater.inflate(R.layout.fragment_settings, parent, attachToParent));
    }

    /**
     * Stored and set on the button together; a null handler takes the button's listener away.
     */
    public void setClickHandler(@Nullable ClickHandler clickHandler) {
        mClickHandler = clickHandler;
        PlainBinding.setOnClick(clickHandler, navigateButton);
    }

    @Nullable
    public ClickHandler getClickHandler() { return mClickHandler; }
}
