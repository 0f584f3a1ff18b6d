/*
 * Holds the basket's account section: delivery date and time, a discount code field with its error
 * container and caution header, a no-split checkbox and an add button. There is no inflate or bind
 * here. The protected constructor takes the root of an already inflated section and finds each
 * view under it.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;

/** Binding of include_basket_account.xml, written by hand as the data binding compiler would generate it. */
public class IncludeBasketAccountBinding extends PlainBinding {
    @NonNull public final View addBtn;
    @NonNull public final TextView deliveryTimeTv;
    @NonNull public final EditText discountCodeEt;
    @NonNull public final TextView deliveryDateTv;
    @NonNull public final CheckBox noSplitCheckBox;
    @NonNull public final View couponErrorContainer;
    @NonNull public final TextView cautionHeaderTv;

    /**
     * Reached from this package or a subclass; every id is searched below root, so root must
     * contain the whole section.
     */
    protected IncludeBasketAccountBinding(@NonNull View root) {
        super(null, root, 0);
        addBtn = root.findViewById(R.id.add_btn);
        deliveryTimeTv = root.findViewById(R.id.delivery_time_tv);
        discountCodeEt = root.findViewById(R.id.discount_code_et);
        deliveryDateTv = root.findViewById(R.id.delivery_date_tv);
        noSplitCheckBox = root.findViewById(R.id.no_split_check_box);
        couponErrorContainer = root.findViewById(R.id.coupon_error_container);
        cautionHeaderTv = root.findViewById(R.id.caution_header_tv);
    }
}
