/*
 * Gives typed access to the username and password fields, the login button, the close image, the
 * add-user and forgot-password texts and the version text of fragment_login. No listeners or
 * values are set here: the owner of the binding reads the two fields and wires the clicks itself.
 * The LoginViewModel is only stored for getViewModel.
 */
package eu.gardelio.schippersorderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eu.gardelio.schippersorderapp.R;
import eu.gardelio.schippersorderapp.ui.login.LoginViewModel;

/** Hand-written stand-in for the binding class the data binding compiler generates for fragment_login.xml. */
public class FragmentLoginBinding extends PlainBinding {
    @NonNull public final EditText usernameEt;
    @NonNull public final EditText passwordEt;
    @NonNull public final TextView currentVersionTextView;
    @NonNull public final ImageView closeLoginImageView;
    @NonNull public final Button loginButton;
    @NonNull public final TextView addUserTextView;
    @NonNull public final TextView forgotPasswordTextView;
    @Nullable protected LoginViewModel mViewModel;

    protected FragmentLoginBinding(@NonNull View root) {
        super(null, root, 0);
        usernameEt = root.findViewById(R.id.username_et);
        passwordEt = root.findViewById(R.id.password_et);
        currentVersionTextView = root.findViewById(R.id.current_version_text_view);
        closeLoginImageView = root.findViewById(R.id.close_login_image_view);
        loginButton = root.findViewById(R.id.login_button);
        addUserTextView = root.findViewById(R.id.add_user_text_view);
        forgotPasswordTextView = root.findViewById(R.id.forgot_password_text_view);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, LayoutInflater returns parent, so
        // the seven lookups then search the whole parent instead of only the inflated layout.
        return new FragmentLoginBinding(inflater.inflate(R.layout.fragment_login, parent, attachToParent));
    }

    /**
     * Only stores the model; setting it writes nothing to the views.
     */
    public void setViewModel(@Nullable LoginViewModel viewModel) { mViewModel = viewModel; }

    @Nullable
    public LoginViewModel getViewModel() { return mViewModel; }
}
