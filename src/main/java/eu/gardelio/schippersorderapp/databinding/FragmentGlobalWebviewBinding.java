/*
 * Exposes the single WebView of fragment_global_webview and keeps a WebViewViewModel reference.
 * Loading pages and changing settings on webView are left to whoever owns this binding.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.ui.webView.WebViewViewModel;

/** Hand-written stand-in for the binding class the data binding compiler generates for fragment_global_webview.xml. */
public class FragmentGlobalWebviewBinding extends PlainBinding {
    @NonNull public final WebView webView;
    @Nullable protected WebViewViewModel mViewmodel;

    protected FragmentGlobalWebviewBinding(@NonNull View root) {
        super(null, root, 0);
        webView = root.findViewById(R.id.web_view);
    }

    @NonNull
    public static FragmentGlobalWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, LayoutInflater returns parent, so
        // the lookup for web_view then searches the whole parent.
        return new FragmentGlobalWebviewBinding(inflater.inflate(R.layout.fragment_global_webview, parent, attachToParent));
    }

    /**
     * Only stores the model; setting it does not touch webView.
     */
    public void setViewmodel(@Nullable WebViewViewModel viewmodel) { mViewmodel = viewmodel; }

    @Nullable
    public WebViewViewModel getViewmodel() { return mViewmodel; }
}
