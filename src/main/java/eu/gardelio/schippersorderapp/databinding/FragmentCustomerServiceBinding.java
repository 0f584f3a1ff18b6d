/*
 * Holds the FAQ, phone, email and order-payment buttons of the fragment_customer_service layout
 * and sends their clicks to one ClickHandler. The constructor finds the four buttons once.
 * setClickHandler stores the handler and hands it to PlainBinding.setOnClick together with all
 * four, so every button reports to the same handler.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler;

/** Hand-written stand-in for the binding class the data binding compiler generates for fragment_customer_service.xml. */
public class FragmentCustomerServiceBinding extends PlainBinding {
    @NonNull public final View faqBtn;
    @NonNull public final View phoneBtn;
    @NonNull public final View emailBtn;
    @NonNull public final View orderPaymentBtn;
    @Nullable protected ClickHandler mClickHandler;

    protected FragmentCustomerServiceBinding(@NonNull View root) {
        super(null, root, 0);
        faqBtn = root.findViewById(R.id.faq_btn);
        phoneBtn = root.findViewById(R.id.phone_btn);
        emailBtn = root.findViewById(R.id.email_btn);
        orderPaymentBtn = root.findViewById(R.id.order_payment_btn);
    }

    @NonNull
    public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, LayoutInflater returns parent, so
        // the four lookups then run across the whole parent.
        return new FragmentCustomerServiceBinding(inflater.inflate(R.layout.fragment_customer_service, parent, attachToParent));
    }

    public void setClickHandler(@Nullable ClickHandler clickHandler) {
        mClickHandler = clickHandler;
        // All four buttons get the same handler; a second call passes them again with the new one.
        PlainBinding.setOnClick(clickHandler, faqBtn, phoneBtn, emailBtn, orderPaymentBtn);
    }

    @Nullable
    public ClickHandler getClickHandler() { return mClickHandler; }
}
