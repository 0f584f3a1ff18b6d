/*
 * Holds the basket's price summary: subtotal, discount, shipping, tax and total-including-tax
 * amounts, the expandable discount and tax breakdowns, and a notice about offline prices. Like the
 * account section, it is built from an existing root with no factory of its own, and callers read
 * its fields directly.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import eu.gardelio.schippersorderapp.R;

/** Binding of include_basket_totals.xml, written by hand as the data binding compiler would generate it. */
public class IncludeBasketTotalsBinding extends PlainBinding {
    @NonNull public final TextView totalIncBtwAmountTv;
    @NonNull public final TextView totalBtwAmountTv;
    @NonNull public final TextView subtotalAmountTv;
    @NonNull public final TextView discountHeaderAmountTv;
    @NonNull public final TextView shippingCostsAmountTv;
    /**
     * The discount and tax breakdowns each come as a pair of texts, one of titles and one of
     * amounts, held as two separate views.
     */
    @NonNull public final TextView discountExpansionTitles;
    @NonNull public final TextView discountExpansionAmounts;
    @NonNull public final TextView totalTaxExpansionTitles;
    @NonNull public final TextView totalTaxExpansionAmounts;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing
     * priceGroup's visibility changes all of those views at once.
     */
    @NonNull public final Group priceGroup;
    @NonNull public final View discountExpansionHeader;
    @NonNull public final View discountExpansionLayout;
    @NonNull public final View offlinePriceNotification;

    /**
     * Protected constructor; each id is searched below root, which must hold the whole summary.
     */
    protected IncludeBasketTotalsBinding(@NonNull View root) {
        super(null, root, 0);
        totalIncBtwAmountTv = root.findViewById(R.id.total_inc_btw_amount_tv);
        totalBtwAmountTv = root.findViewById(R.id.total_btw_amount_tv);
        subtotalAmountTv = root.findViewById(R.id.subtotal_amount_tv);
        discountHeaderAmountTv = root.findViewById(R.id.discount_header_amount_tv);
        shippingCostsAmountTv = root.findViewById(R.id.shipping_costs_amount_tv);
        discountExpansionTitles = root.findViewById(R.id.discount_expansion_titles);
        discountExpansionAmounts = root.findViewById(R.id.discount_expansion_amounts);
        totalTaxExpansionTitles = root.findViewById(R.id.total_tax_expansion_titles);
        totalTaxExpansionAmounts = root.findViewById(R.id.total_tax_expansion_amounts);
        priceGroup = root.findViewById(R.id.price_group);
        discountExpansionHeader = root.findViewById(R.id.discount_expansion_header);
        discountExpansionLayout = root.findViewById(R.id.discount_expansion_layout);
        offlinePriceNotification = root.findViewById(R.id.offline_price_notification);
    }
}
