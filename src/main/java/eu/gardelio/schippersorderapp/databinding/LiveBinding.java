/*
 * Keeps one dirty flag under the binding's lock. The flag starts set, and a field change or
 * invalidateAll sets it again. executeBindings clears it before calling the subclass's bindViews.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The base of the hand-written binding classes whose layouts bind live data: a change of what they
 * observe marks them dirty, and the next frame binds their views again.
 */
public abstract class LiveBinding extends ViewDataBinding {
    /**
     * Starts true, so a new binding reports pending bindings until its first executeBindings.
     */
    private boolean mDirty = true;

    protected LiveBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Registers what the views observe and writes its values into them. */
    protected abstract void bindViews();

    @Override
    protected final void executeBindings() {
        // Cleared before bindViews, so a change that arrives during binding sets it again and is
        // not lost.
        synchronized (this) { mDirty = false; }
        bindViews();
    }

    /**
     * Accepts no variable by id.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirty = true; }
        // Returning true tells ViewDataBinding to request a rebind.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirty = true; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirty; }
    }
}
