/*
 * Exposes the WebView of fragment_payment and keeps a PaymentViewModel reference. Loading the
 * payment page and handling its navigation are left to whoever owns this binding.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.ui.payment.PaymentViewModel;

/** Binding of fragment_payment.xml, written by hand as the data binding compiler would generate it. */
public class FragmentPaymentBinding extends PlainBinding {
    @NonNull public final WebView paymentFragmentPaymentWebView;
    @Nullable protected PaymentViewModel mViewmodel;

    protected FragmentPaymentBinding(@NonNull View root) {
        super(null, root, 0);
        paymentFragmentPaymentWebView = root.findViewById(R.id.payment_fragment_payment_web_view);
    }

    @NonNull
    public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, LayoutInflater returns parent, so
        // the WebView lookup then searches the whole parent.
        return new FragmentPaymentBinding(inflater.inflate(R.layout.fragment_payment, parent, attachToParent));
    }

    /**
     * Only stores the model; setting it does not touch the WebView.
     */
    public void setViewmodel(@Nullable PaymentViewModel viewmodel) { mViewmodel = viewmodel; }

    @Nullable
    public PaymentViewModel getViewmodel() { return mViewmodel; }
}
