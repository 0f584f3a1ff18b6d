/*
 * The binding for the account screen: the constructor looks up the header image and seven buttons
 * once, and setClickHandler gives all seven buttons the same ClickHandler. The view model is only
 * stored for the screen to read back; nothing here binds it to views.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler;
import eu.gardelio.schippersorderapp.ui.account.AccountViewModel;

/** Hand-written stand-in for the binding class the data binding compiler generates for fragment_account.xml. */
public class FragmentAccountBinding extends PlainBinding {
    /**
     * Looked up once in the constructor, so these views belong to the root passed there.
     */
    @NonNull public final ImageView headerImageIv;
    @NonNull public final View logoutBtn;
    @NonNull public final View stablesBtn;
    @NonNull public final View helpBtn;
    @NonNull public final View contactBtn;
    @NonNull public final View regionWebsiteBtn;
    @NonNull public final View soonBtn;
    @NonNull public final View settingsBtn;
    /**
     * Null until setViewModel is called; getViewModel returns whatever was stored last.
     */
    @Nullable protected AccountViewModel mViewModel;
    @Nullable protected ClickHandler mClickHandler;

    protected FragmentAccountBinding(@NonNull View root) {
        // No binding component and 0 observed fields, since nothing in this layout is watched.
        super(null, root, 0);
        headerImageIv = root.findViewById(R.id.header_image_iv);
        logoutBtn = root.findViewById(R.id.logout_btn);
        stablesBtn = root.findViewById(R.id.stables_btn);
        helpBtn = root.findViewById(R.id.help_btn);
        contactBtn = root.findViewById(R.id.contact_btn);
        regionWebsiteBtn = root.findViewById(R.id.region_website_btn);
        soonBtn = root.findViewById(R.id.soon_btn);
        settingsBtn = root.findViewById(R.id.settings_btn);
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentAccountBinding(inflater.inflate(R.layout.fragment_account, parent, attachToParent));
    }

    public void setViewModel(@Nullable AccountViewModel viewModel) { mViewModel = viewModel; }

    @Nullable
    public AccountViewModel getViewModel() { return mViewModel; }

    public void setClickHandler(@Nullable ClickHandler clickHandler) {
        mClickHandler = clickHandler;
        // Only the seven buttons are passed; the header image gets no click handler.
        PlainBinding.setOnClick(clickHandler, logoutBtn, stablesBtn, helpBtn, contactBtn, regionWebsiteBtn, soonBtn, settingsBtn);
    }

    @Nullable
    public ClickHandler getClickHandler() { return mClickHandler; }
}
