/*
 * Holds the views of the fragment_pdp product page and keeps three of them in step with
 * PdpViewModel: the name and long description follow the product LiveData, and the to-basket
 * button follows the amount-added flag. The constructor and setViewModel invalidate, and bindViews
 * then registers the product in slot 0 and the amount-added value in slot 1 before writing the
 * views. setClickHandler wires five views, two of them without a field, to one ClickHandler,
 * independently of the model. Prices, variations, images and the pager are only exposed as fields
 * and are not bound here.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.data.model.domain.product.Product;
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler;
import eu.gardelio.schippersorderapp.ui.pdp.PdpViewModel;
import me.relex.circleindicator.CircleIndicator;

/**
 * Stands for the class that data binding generates from fragment_pdp.xml: the product's name and
 * description and the to-basket bar follow the view model, the clickable views call clickHandler.
 */
public class FragmentPdpBinding extends LiveBinding {
    @NonNull public final TextView toBasketTv;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final ViewGroup variationsContainer;
    @NonNull public final TextView descriptionTv;
    @NonNull public final ImageView descriptionToggleIndicator;
    @NonNull public final TextView descriptionToggleTv;
    @NonNull public final ViewGroup descriptionContainer;
    @NonNull public final ImageView noConnectionImg;
    @NonNull public final TextView priceTv;
    @NonNull public final TextView discountPriceTv;
    @NonNull public final TextView fromTv;
    @NonNull public final ImageView saleImg;
    @NonNull public final TextView loyaltyDiscountTv;
    @NonNull public final TextView notAvailableTv;
    @NonNull public final View checkBtn;
    @NonNull public final ImageView bottomOrderImg;
    @NonNull public final TextView bottomOrderTv;
    @NonNull public final ViewPager viewPager;
    @NonNull public final CircleIndicator indicator;
    @NonNull public final TextView nameTv;
    @NonNull public final View toBasketBtn;
    @Nullable private PdpViewModel mViewModel;
    @Nullable private ClickHandler mClickHandler;

    protected FragmentPdpBinding(Object bindingComponent, View root) {
        // The 2 matches the two registration slots, 0 and 1, that bindViews uses.
        super(bindingComponent, root, 2);
        toBasketTv = root.findViewById(R.id.to_basket_tv);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        scrollView = root.findViewById(R.id.scroll_view);
        variationsContainer = root.findViewById(R.id.variations_container);
        descriptionTv = root.findViewById(R.id.description_tv);
        descriptionToggleIndicator = root.findViewById(R.id.description_toggle_indicator);
        descriptionToggleTv = root.findViewById(R.id.description_toggle_tv);
        descriptionContainer = root.findViewById(R.id.description_container);
        noConnectionImg = root.findViewById(R.id.no_connection_img);
        priceTv = root.findViewById(R.id.price_tv);
        discountPriceTv = root.findViewById(R.id.discount_price_tv);
        fromTv = root.findViewById(R.id.from_tv);
        saleImg = root.findViewById(R.id.sale_img);
        loyaltyDiscountTv = root.findViewById(R.id.loyalty_discount_tv);
        notAvailableTv = root.findViewById(R.id.not_available_tv);
        checkBtn = root.findViewById(R.id.check_btn);
        bottomOrderImg = root.findViewById(R.id.bottom_order_img);
        bottomOrderTv = root.findViewById(R.id.bottom_order_tv);
        viewPager = root.findViewById(R.id.view_pager);
        indicator = root.findViewById(R.id.indicator);
        nameTv = root.findViewById(R.id.name_tv);
        toBasketBtn = root.findViewById(R.id.to_basket_btn);
        // Tagging and invalidating come after all lookups, because bindViews reads nameTv,
        // descriptionTv and toBasketBtn.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentPdpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflates unattached so the binding is always built on the layout's own root; with
        // attachToRoot true and a null parent the view stays unattached.
        View root = inflater.inflate(R.layout.fragment_pdp, parent, false);
        if (attachToRoot && parent != null) parent.addView(root);
        return new FragmentPdpBinding(null, root);
    }

    public void setViewModel(@Nullable PdpViewModel viewModel) {
        mViewModel = viewModel;
        // Invalidating makes the next bind register the new model's LiveData; with null, bindViews
        // returns early and the views keep their last state.
        invalidateAll();
    }

    @Nullable
    public PdpViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public ClickHandler getClickHandler() {
        return mClickHandler;
    }

    public void setClickHandler(@Nullable ClickHandler clickHandler) {
        mClickHandler = clickHandler;
        // close_img and description_toggle_container have no fields and are looked up on every
        // call; the other three come from fields.
        PlainBinding.setOnClick(clickHandler, toBasketBtn, checkBtn, getRoot().findViewById(R.id.close_img), noConnectionImg,
            getRoot().findViewById(R.id.description_toggle_container));
    }

    @Override
    protected void bindViews() {
        // Without a view model nothing is registered or written.
        if (mViewModel == null) return;
        // Registering both LiveData values on each pass ties slots 0 and 1 to whichever model is
        // current.
        updateLiveDataRegistration(0, mViewModel.getProduct());
        updateLiveDataRegistration(1, mViewModel.getAmountAdded());
        Product product = mViewModel.getProduct().getValue();
        // While the product is not yet loaded, the name and description keep whatever they showed
        // before.
        if (product != null) {
            nameTv.setText(product.getName());
            descriptionTv.setText(product.getLongDescription());
        }
        // Boolean.TRUE.equals treats null like false. A value of true shows the button; false, or
        // no value yet, hides it with GONE, so it takes no space in the layout.
        toBasketBtn.setVisibility(Boolean.TRUE.equals(mViewModel.getAmountAdded().getValue()) ? View.VISIBLE : View.GONE);
    }
}
