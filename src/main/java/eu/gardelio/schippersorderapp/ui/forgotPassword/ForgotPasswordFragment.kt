/*
 * Lets the user ask for a password reset for an email address, which is prefilled from the
 * navigation argument. One click listener serves the back, request and login buttons. A request is
 * sent only when validate accepts the typed email, and the view model reports the outcome through
 * requestSent. updateButtons switches between the online group and the notification-settings
 * group. It is fed by MainActivity.isOnline() when the view is made and when the fragment is shown
 * again, and by that value combined with requestSent on each emission.
 */
package eu.gardelio.schippersorderapp.ui.forgotPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.databinding.FragmentForgotPasswordBinding
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.util.extensions.validate

class ForgotPasswordFragment : BaseFragment(skipNoConnection = false), View.OnClickListener {
    private val safeArgs: ForgotPasswordFragmentArgs by navArgs()
    private val viewModel: ForgotPasswordViewModel by viewModels { defaultViewModelProviderFactory }
    private lateinit var viewDataBinding: FragmentForgotPasswordBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        viewDataBinding.viewmodel = viewModel

        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Shown again: the layout follows connectivity, as when the view is made.
        if (!hidden) updateButtons(MainActivity.isOnline())
    }

    /**
     * True sets the request button's text from a string resource, hides the notification-settings
     * group and shows the online group. False swaps the groups back and leaves the text unchanged.
     */
    private fun updateButtons(sent: Boolean) {
        if (sent) {
            viewDataBinding.requestButton.setText(R.string.app_forgotpassword_request_send)

            viewDataBinding.notificationsSettingsGroup.visibility = View.GONE
            viewDataBinding.onlineGroup.visibility = View.VISIBLE
        } else {
            viewDataBinding.onlineGroup.visibility = View.GONE
            viewDataBinding.notificationsSettingsGroup.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View?) {
        // Views are matched by equality against the bound buttons, so a click from any other view
        // does nothing.
        when (view) {
            viewDataBinding.backButton -> {
                navigateBack()
            }
            viewDataBinding.requestButton -> {
                requestPassword()
            }
            // Pops this destination through the navigation controller, whereas the back button
            // goes through the activity's back handling.
            viewDataBinding.loginButton -> {
                findNavController().navigateUp()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewDataBinding.useremailEt.setText(safeArgs.email)
        viewDataBinding.backButton.setOnClickListener(this)
        viewDataBinding.requestButton.setOnClickListener(this)
        viewDataBinding.loginButton.setOnClickListener(this)

        updateButtons(MainActivity.isOnline())

        observeModel()
    }

    override fun getScreenName(): String = FirebaseScreenName.FORGOT_PASSWORD.eventName

    private fun navigateBack() {
        // Does nothing when the fragment is detached and activity is null.
        activity?.onBackPressed()
    }

    /**
     * Makes a request for resetting the user password
     */
    private fun requestPassword() {
        val email = viewDataBinding.useremailEt.text.toString()
        // A false result from validate stops here, so the view model never receives an email it
        // rejected.
        if (!validate(this, email)) return

        viewModel.requestPassword(email)
    }

    private fun observeModel() {
        viewModel.requestSent.observe(viewLifecycleOwner, Observer {
            // Example: online with requestSent true gives true and shows the online group, while
            // offline the result is false whatever requestSent holds.
            updateButtons(MainActivity.isOnline() && it)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
