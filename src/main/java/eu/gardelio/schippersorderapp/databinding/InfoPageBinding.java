package eu.gardelio.schippersorderapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.ui.info.InfoViewModel;

/** What the hand-written binding classes of the ten info page layouts share: their buttons and the model variable. */
public abstract class InfoPageBinding extends ViewDataBinding {
    @NonNull public final View button;
    @Nullable public final View secondButton;
    @Nullable protected InfoViewModel mModel;

    protected InfoPageBinding(@NonNull View root) {
        super(null, root, 0);
        button = root.findViewById(R.id.button);
        secondButton = root.findViewById(R.id.second_button);
    }

    public void setModel(@Nullable InfoViewModel model) { mModel = model; }

    @Nullable
    public InfoViewModel getModel() { return mModel; }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
