/*
 * Runs the login screen: it routes taps and the password field's keyboard action to handlers,
 * sends non-empty credentials to LoginViewModel, and reacts to each new login result by moving on.
 * The binding is inflated in onCreateView with the view model attached. Listeners and the result
 * observer are set in onViewCreated, and the binding's lifecycle owner is set in
 * onActivityCreated. After a result, the user goes to stable selection when more than one stable
 * is reported, otherwise to the start screen. Other taps close the screen, open the add-user
 * screen with the typed username, or open the forgot-password page.
 */
package eu.gardelio.schippersorderapp.ui.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.api.WebsiteUrls
import eu.gardelio.schippersorderapp.databinding.FragmentLoginBinding
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.util.helpers.AppVersionUtil
import eu.gardelio.schippersorderapp.util.helpers.UsernameLogger

class LoginFragment : BaseFragment(showBottomNavigation = false), View.OnClickListener,
    TextView.OnEditorActionListener {
    /**
     * Built lazily through LoginViewModelFactory with requireContext, so it must first be read
     * while the fragment is attached.
     */
    private val viewModel: LoginViewModel by viewModels { LoginViewModelFactory(requireContext()) }
    private lateinit var viewDataBinding: FragmentLoginBinding

    /**
     * The username is logged on every attempt, blank ones included. The version label update and
     * the view-model call only run when both fields are non-empty, so a filled username with an
     * empty password sends nothing.
     */
    private fun attemptLogin() {
        val username = viewDataBinding.usernameEt.text.toString()
        val password = viewDataBinding.passwordEt.text.toString()

        UsernameLogger.logEvent(this, username)
        if (username != "" && password != "") {
            activity?.let {
                AppVersionUtil.updateVersionNumber(it, viewDataBinding.currentVersionTextView)
            }
            viewModel.login(username, password)
        }
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    private fun navigateWithUsername() {
        val username = viewDataBinding.usernameEt.text.toString()
        // The typed username, which may be empty, is passed as the navigation argument to the
        // add-user screen.
        findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToAddUserFragment(username))
    }

    private fun openSupportPage() {
        activity?.let {
            AppVersionUtil.openSupportPage(it, WebsiteUrls.FORGOT_PASSWORD.url())
        }
    }

    private fun navigateToStableSelection() {
        // A result can arrive after this fragment is no longer the current destination. Returning
        // early keeps a login-only action from being used from another destination.
        val currentDestination = findNavController().currentDestination ?: return
        if (currentDestination.id != R.id.loginFragment) return

        // Only offer a stable choice when more than one stable is available
        val stables = viewModel.stables()
            ?.takeIf { it.size > 1 }
            ?.toTypedArray()
        // For example, two stables open the selection screen with both of them. One stable, no
        // stables or a null list go straight to the start screen.
        if (stables != null) {
            findNavController().navigate(LoginFragmentDirections.stableSelectionFragment(stables))
        } else {
            findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToStartFragment())
        }
    }

    private fun observeViewModel() {
        // The login that led on from here before this view was made is not acted on again.
        val earlier = viewModel.loginResult().value
        // LiveData hands a new observer its current value at once. The identity check stops that
        // replay from navigating again when the view is recreated.
        viewModel.loginResult().observe(viewLifecycleOwner, Observer { if (it !== earlier) navigateToStableSelection() })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This lets data-binding expressions in the layout follow LiveData from the view model
        // while the view lives.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onClick(view: View?) {
        when (view) {
            viewDataBinding.closeLoginImageView -> goBack()
            viewDataBinding.loginButton -> attemptLogin()
            viewDataBinding.addUserTextView -> navigateWithUsername()
            viewDataBinding.forgotPasswordTextView -> openSupportPage()
        }
    }

    /**
     * Returning false leaves the action unconsumed, so the default keyboard handling still runs
     * after the login attempt.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (view == viewDataBinding.passwordEt) {
            attemptLogin()
        }
        return false
    }

    override fun getScreenName() = FirebaseScreenName.LOGIN.eventName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentLoginBinding.inflate(inflater, container, false).apply {
            viewModel = this@LoginFragment.viewModel
        }

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.loginButton.setOnClickListener(this)
        viewDataBinding.closeLoginImageView.setOnClickListener(this)
        viewDataBinding.addUserTextView.setOnClickListener(this)
        viewDataBinding.forgotPasswordTextView.setOnClickListener(this)
        viewDataBinding.passwordEt.setOnEditorActionListener(this)

        observeViewModel()

        initViews()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
