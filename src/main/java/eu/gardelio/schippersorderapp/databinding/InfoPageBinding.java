/*
 * Gives every info page binding the same two buttons and a stored model; the constructor finds
 * both buttons once under the page's root.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.ui.info.InfoViewModel;

/** What the hand-written binding classes of the ten info page layouts share: their buttons and the model variable. */
public abstract class InfoPageBinding extends PlainBinding {
    @NonNull public final View button;
    /**
     * Nullable because a page without second_button gets null from findViewById.
     */
    @Nullable public final View secondButton;
    @Nullable protected InfoViewModel mModel;

    protected InfoPageBinding(@NonNull View root) {
        super(null, root, 0);
        button = root.findViewById(R.id.button);
        secondButton = root.findViewById(R.id.second_button);
    }

    /**
     * Only stored; no view is updated from it.
     */
    public void setModel(@Nullable InfoViewModel model) { mModel = model; }

    @Nullable
    public InfoViewModel getModel() { return mModel; }
}
