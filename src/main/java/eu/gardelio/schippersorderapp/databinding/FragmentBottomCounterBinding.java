/*
 * Holds the views of the fragment_bottom_counter layout and keeps the amount field in step with
 * the amount LiveData of CounterViewModel. inflate builds the view tree, and the constructor finds
 * the eight views by id, tags the root and invalidates. setViewModel stores the model and
 * invalidates again, so bindViews registers the new model's amount in slot 0 and rewrites the
 * text. setClickHandler wires four views that have no field of their own to the handler through
 * PlainBinding.setOnClick; it does not depend on the model, so the two setters may be called in
 * either order.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler;
import eu.gardelio.schippersorderapp.ui.counter.CounterViewModel;

/**
 * Stands for the class that data binding generates from fragment_bottom_counter.xml: the amount
 * field shows the view model's amount, the clickable views call clickHandler.
 */
public class FragmentBottomCounterBinding extends LiveBinding {
    @NonNull public final TextView counterDeliveryTv;
    @NonNull public final EditText amountEt;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ImageView deliveryImg;
    @NonNull public final TextView statusTv;
    @NonNull public final ImageView infoImg;
    @NonNull public final TextView listPriceTv;
    @NonNull public final TextView oldPriceTv;
    @Nullable private CounterViewModel mViewModel;
    @Nullable private ClickHandler mClickHandler;

    protected FragmentBottomCounterBinding(Object bindingComponent, View root) {
        // The 1 given to the base class matches the single registration slot, 0, that bindViews
        // uses.
        super(bindingComponent, root, 1);
        counterDeliveryTv = root.findViewById(R.id.counter_delivery_tv);
        amountEt = root.findViewById(R.id.amount_et);
        recyclerView = root.findViewById(R.id.recycler_view);
        deliveryImg = root.findViewById(R.id.delivery_img);
        statusTv = root.findViewById(R.id.status_tv);
        infoImg = root.findViewById(R.id.info_img);
        listPriceTv = root.findViewById(R.id.list_price_tv);
        oldPriceTv = root.findViewById(R.id.old_price_tv);
        // Tagging and invalidating come last, after every view field is assigned, because
        // bindViews reads amountEt.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentBottomCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflates without attaching, so the binding is always built on the layout's own root and
        // never on parent. Attaching is then done by hand, and with attachToRoot true but parent
        // null the view is left unattached.
        View root = inflater.inflate(R.layout.fragment_bottom_counter, parent, false);
        if (attachToRoot && parent != null) parent.addView(root);
        return new FragmentBottomCounterBinding(null, root);
    }

    public void setViewModel(@Nullable CounterViewModel viewModel) {
        mViewModel = viewModel;
        // With a null model the next bind returns at once and the field keeps its last text.
        invalidateAll();
    }

    @Nullable
    public CounterViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public ClickHandler getClickHandler() {
        return mClickHandler;
    }

    public void setClickHandler(@Nullable ClickHandler clickHandler) {
        mClickHandler = clickHandler;
        // The four views are looked up again on every call, so a second call passes the same views
        // with the new handler.
        PlainBinding.setOnClick(clickHandler, getRoot().findViewById(R.id.close_img), getRoot().findViewById(R.id.check_btn),
            getRoot().findViewById(R.id.stepper_increase_btn), getRoot().findViewById(R.id.stepper_decrease_btn));
    }

    @Override
    protected void bindViews() {
        // Without a view model nothing is registered or written.
        if (mViewModel == null) return;
        // Registering on each pass ties slot 0 to the amount LiveData of whichever model is
        // current.
        updateLiveDataRegistration(0, mViewModel.getAmountLiveData());
        Integer amount = mViewModel.getAmountLiveData().getValue();
        // A null amount shows as an empty field. Example: amount 12 with the field reading "012"
        // gives text "12", which differs, so the field is rewritten; with the field already
        // reading "12" nothing is written.
        String text = amount == null ? "" : amount.toString();
        // Only a different amount is written, so typing keeps its cursor.
        if (!text.equals(amountEt.getText().toString())) amountEt.setText(text);
    }
}
