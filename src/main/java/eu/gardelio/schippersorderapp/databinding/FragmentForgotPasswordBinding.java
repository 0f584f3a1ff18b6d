/*
 * Gives typed access to the request, login and back buttons, the email field and two
 * ConstraintLayout groups of fragment_forgot_password. Nothing is wired here: the owner reads the
 * address from useremailEt, sets click listeners on the buttons and shows or hides the groups. The
 * ForgotPasswordViewModel is only stored.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.ui.forgotPassword.ForgotPasswordViewModel;

/** Hand-written stand-in for the binding class the data binding compiler generates for fragment_forgot_password.xml. */
public class FragmentForgotPasswordBinding extends PlainBinding {
    @NonNull public final Button requestButton;
    /**
     * Both groups are ConstraintLayout Groups, so setting the visibility of one applies it to
     * every view that group references.
     */
    @NonNull public final Group notificationsSettingsGroup;
    @NonNull public final Group onlineGroup;
    @NonNull public final View backButton;
    @NonNull public final Button loginButton;
    @NonNull public final EditText useremailEt;
    @Nullable protected ForgotPasswordViewModel mViewmodel;

    protected FragmentForgotPasswordBinding(@NonNull View root) {
        super(null, root, 0);
        requestButton = root.findViewById(R.id.request_button);
        notificationsSettingsGroup = root.findViewById(R.id.notifications_settings_group);
        onlineGroup = root.findViewById(R.id.online_group);
        backButton = root.findViewById(R.id.back_button);
        loginButton = root.findViewById(R.id.login_button);
        useremailEt = root.findViewById(R.id.useremail_et);
    }

    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, LayoutInflater returns parent, so
        // all six lookups then search the whole parent instead of the inflated layout.
        return new FragmentForgotPasswordBinding(inflater.inflate(R.layout.fragment_forgot_password, parent, attachToParent));
    }

    /**
     * Only stores the model for getViewmodel; no view is updated from it.
     */
    public void setViewmodel(@Nullable ForgotPasswordViewModel viewmodel) { mViewmodel = viewmodel; }

    @Nullable
    public ForgotPasswordViewModel getViewmodel() { return mViewmodel; }
}
