/*
 * Makes ViewDataBinding inert for layouts with no bound expressions, and gives subclasses one
 * helper that wires clicks to a handler.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler;

/**
 * The base of the hand-written binding classes whose layouts bind no expressions: nothing to
 * observe, nothing to rebind.
 */
public abstract class PlainBinding extends ViewDataBinding {
    protected PlainBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * With no variables, no observed fields and an empty executeBindings, a rebind request does
     * nothing, and the binding never reports pending work.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }

    /** Lets clickHandler get the clicks of the views; a null handler takes their listeners away. */
    static void setOnClick(@Nullable ClickHandler clickHandler, View... views) {
        // Each call makes a new listener from the method reference; every view passed must be
        // non-null, as setOnClickListener is called on it.
        for (View view : views) view.setOnClickListener(clickHandler == null ? null : clickHandler::onClick);
    }
}
