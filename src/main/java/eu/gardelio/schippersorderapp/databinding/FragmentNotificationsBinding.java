/*
 * Holds the notification switch, its group view, the settings-button group, the offline text and
 * the settings button of fragment_notifications. Of these, only notificationSettingsBtn is passed
 * to the ClickHandler; the switch and the other views are left for the owner to wire. The
 * NotificationsViewModel is only stored for getViewmodel.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler;
import eu.gardelio.schippersorderapp.ui.account.notifications.NotificationsViewModel;

/** Hand-written stand-in for the binding class the data binding compiler generates for fragment_notifications.xml. */
public class FragmentNotificationsBinding extends PlainBinding {
    /**
     * Typed as CompoundButton, so the owner can read or set its checked state and attach an
     * OnCheckedChangeListener.
     */
    @NonNull public final CompoundButton switchBtn;
    @NonNull public final View switchGroupVw;
    /**
     * As a ConstraintLayout Group, setting its visibility applies it to every view the group
     * references.
     */
    @NonNull public final Group settingsBtnGroup;
    @NonNull public final View notificationOfflineTv;
    @NonNull public final View notificationSettingsBtn;
    @Nullable protected NotificationsViewModel mViewmodel;
    @Nullable protected ClickHandler mClickHandler;

    protected FragmentNotificationsBinding(@NonNull View root) {
        super(null, root, 0);
        switchBtn = root.findViewById(R.id.switch_btn);
        switchGroupVw = root.findViewById(R.id.switch_group_vw);
        settingsBtnGroup = root.findViewById(R.id.settings_btn_group);
        notificationOfflineTv = root.findViewById(R.id.notification_offline_tv);
        notificationSettingsBtn = root.findViewById(R.id.notification_settings_btn);
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, LayoutInflater returns parent, so
        // the lookups then search the whole parent.
        return new FragmentNotificationsBinding(inflater.inflate(R.layout.fragment_notifications, parent, attachToParent));
    }

    public void setViewmodel(@Nullable NotificationsViewModel viewmodel) { mViewmodel = viewmodel; }

    @Nullable
    public NotificationsViewModel getViewmodel() { return mViewmodel; }

    public void setClickHandler(@Nullable ClickHandler clickHandler) {
        mClickHandler = clickHandler;
        // A second call passes the same single button with the new handler.
        PlainBinding.setOnClick(clickHandler, notificationSettingsBtn);
    }

    @Nullable
    public ClickHandler getClickHandler() { return mClickHandler; }
}
