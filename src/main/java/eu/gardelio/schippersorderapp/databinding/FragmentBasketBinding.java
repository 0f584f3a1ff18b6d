/*
 * The binding for the basket screen: the constructor finds the list, the buttons and the totals,
 * and wraps the two included layouts in their own bindings. setViewmodel asks for a full rebind,
 * and bindViews then watches the view model's basket and pushes its items into the list's
 * BasketAdapter.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.data.model.domain.basket.Basket;
import eu.gardelio.schippersorderapp.ui.basket.BasketAdapter;
import eu.gardelio.schippersorderapp.ui.basket.BasketViewModel;

/**
 * Binding of fragment_basket.xml, written by hand as the data binding compiler would generate it.
 * The recycler view's adapter shows the items of the view model's basket.
 */
public class FragmentBasketBinding extends LiveBinding {
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final View placeOrderButton;
    @NonNull public final ConstraintLayout constraintLayout;
    @NonNull public final View deliveryOptionsLayout;
    @NonNull public final TextView orderTotalTv;
    @NonNull public final IncludeBasketAccountBinding includeAccount;
    @NonNull public final IncludeBasketTotalsBinding includeTotals;
    @Nullable protected BasketViewModel mViewmodel;

    protected FragmentBasketBinding(@NonNull View root) {
        // One observed field: the basket, registered under slot 0 in bindViews.
        super(null, root, 1);
        recyclerView = root.findViewById(R.id.recycler_view);
        placeOrderButton = root.findViewById(R.id.place_order_button);
        constraintLayout = root.findViewById(R.id.constraint_layout);
        deliveryOptionsLayout = root.findViewById(R.id.delivery_options_layout);
        orderTotalTv = root.findViewById(R.id.order_total_tv);
        // Each include root gets its own binding, so the included views are reached through
        // includeAccount and includeTotals.
        includeAccount = new IncludeBasketAccountBinding(root.findViewById(R.id.include_account));
        includeTotals = new IncludeBasketTotalsBinding(root.findViewById(R.id.include_totals));
        setRootTag(root);
    }

    @NonNull
    public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentBasketBinding(inflater.inflate(R.layout.fragment_basket, parent, attachToParent));
    }

    public void setViewmodel(@Nullable BasketViewModel viewmodel) {
        mViewmodel = viewmodel;
        // Everything is rebound, because the basket to watch comes from the new view model.
        invalidateAll();
    }

    @Nullable
    public BasketViewModel getViewmodel() { return mViewmodel; }

    @Override
    protected void bindViews() {
        LiveData<Basket> basket = mViewmodel == null ? null : mViewmodel.getBasket();
        // Registered even when null, so changing or clearing the view model swaps or drops the
        // basket being watched.
        updateLiveDataRegistration(0, basket);
        // Items reach the list only once the fragment has set a BasketAdapter and the basket has a
        // value; otherwise this pass changes nothing in the list.
        if (basket != null && basket.getValue() != null && recyclerView.getAdapter() instanceof BasketAdapter) {
            ((BasketAdapter) recyclerView.getAdapter()).setItems(basket.getValue().getBasketItems());
        }
    }
}
