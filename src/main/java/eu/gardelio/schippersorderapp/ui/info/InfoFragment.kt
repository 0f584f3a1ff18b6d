/*
 * Shows one of several information screens in a single fragment, chosen by a page type passed in
 * the fragment arguments. onCreate reads that type. onCreateView then inflates only the matching
 * data-binding layout and gives it the shared InfoViewModel. onActivityCreated attaches the view
 * lifecycle owner, and onViewCreated wires the inflated page's buttons to one click handler and
 * starts observing cart data for the cart-choice and logout pages. Clicks are routed by matching
 * the tapped view against each binding's buttons, and then either navigate, call the view model or
 * finish the activity.
 */
package eu.gardelio.schippersorderapp.ui.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.databinding.ErrorBinding
import eu.gardelio.schippersorderapp.databinding.KeepCartBinding
import eu.gardelio.schippersorderapp.databinding.LoginAgainBinding
import eu.gardelio.schippersorderapp.databinding.LogoutBinding
import eu.gardelio.schippersorderapp.databinding.NoPushBinding
import eu.gardelio.schippersorderapp.databinding.OfflineBinding
import eu.gardelio.schippersorderapp.databinding.OfflineThankYouBinding
import eu.gardelio.schippersorderapp.databinding.ThankYouBinding
import eu.gardelio.schippersorderapp.databinding.UpdateBinding
import eu.gardelio.schippersorderapp.databinding.WhichCartBinding
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.util.NotificationChannelHelper
import eu.gardelio.schippersorderapp.util.app.AppUtil
import timber.log.Timber

class InfoFragment : BaseFragment(showBottomNavigation = false), View.OnClickListener {

    /**
     * At most one of these bindings is set, the one matching pageType, and the others stay null,
     * so every later use goes through ?. calls.
     */
    private var errorBinding: ErrorBinding? = null
    private var keepCartBinding: KeepCartBinding? = null
    private var loginAgainBinding: LoginAgainBinding? = null
    private var noPushBinding: NoPushBinding? = null
    private var offlineBinding: OfflineBinding? = null
    private var thankYouBinding: ThankYouBinding? = null
    private var whichCartBinding: WhichCartBinding? = null
    private var offlineThankYouBinding: OfflineThankYouBinding? = null
    private var logoutBinding: LogoutBinding? = null
    private var updateBinding: UpdateBinding? = null

    /**
     * Set in onCreate, which the fragment lifecycle runs before onCreateView, so the layout choice
     * below can depend on it.
     */
    private var pageType: InfoPageTypeEnum? = null

    /**
     * Scoped to this fragment and built by AndroidViewModelFactory, so the view model receives the
     * Application instance.
     */
    private val model: InfoViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // SOON and a null pageType fall through to else and return no view, so no binding is
        // created for them.
        return when(pageType){
            InfoPageTypeEnum.ERROR -> {
                // also assigns the model before the root is returned, so the layout's binding
                // expressions can read it once bound.
                errorBinding = ErrorBinding.inflate(inflater, container, false).also { it.model = model }
                errorBinding?.root
            }
            InfoPageTypeEnum.KEEP_SHOPPING_CART ->{
                keepCartBinding = KeepCartBinding.inflate(inflater, container, false).also { it.model = model }
                keepCartBinding?.root
            }
            InfoPageTypeEnum.LOGIN_AGAIN ->{
                loginAgainBinding = LoginAgainBinding.inflate(inflater, container, false).also { it.model = model }
                loginAgainBinding?.root
            }
            InfoPageTypeEnum.NO_PUSH ->{
                noPushBinding = NoPushBinding.inflate(inflater, container, false).also { it.model = model }
                noPushBinding?.root
            }
            InfoPageTypeEnum.OFFLINE ->{
                offlineBinding = OfflineBinding.inflate(inflater, container, false).also { it.model = model }
                offlineBinding?.root
            }
            InfoPageTypeEnum.THANKYOU -> {
                thankYouBinding = ThankYouBinding.inflate(inflater, container, false).also { it.model = model }
                thankYouBinding?.root
            }
            InfoPageTypeEnum.WHICH_SHOPPING_CART ->{
                whichCartBinding = WhichCartBinding.inflate(inflater, container, false).also { it.model = model }
                whichCartBinding?.root
            }
            InfoPageTypeEnum.OFFLINE_THANKYOU ->{
                offlineThankYouBinding = OfflineThankYouBinding.inflate(inflater, container, false).also { it.model = model }
                offlineThankYouBinding?.root
            }
            InfoPageTypeEnum.LOGOUT ->{
                logoutBinding = LogoutBinding.inflate(inflater, container, false).also { it.model = model }
                logoutBinding?.root
            }
            InfoPageTypeEnum.UPDATE -> {
                updateBinding = UpdateBinding.inflate(inflater, container, false).also { it.model = model }
                updateBinding?.root
            }
            else -> null
        }
    }

    /**
     * Each binding needs a lifecycle owner for LiveData used in its layout to update the views;
     * only the inflated binding is non-null here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        errorBinding?.lifecycleOwner = viewLifecycleOwner
        keepCartBinding?.lifecycleOwner = viewLifecycleOwner
        loginAgainBinding?.lifecycleOwner = viewLifecycleOwner
        noPushBinding?.lifecycleOwner = viewLifecycleOwner
        offlineBinding?.lifecycleOwner = viewLifecycleOwner
        thankYouBinding?.lifecycleOwner = viewLifecycleOwner
        whichCartBinding?.lifecycleOwner = viewLifecycleOwner
        offlineThankYouBinding?.lifecycleOwner = viewLifecycleOwner
        logoutBinding?.lifecycleOwner = viewLifecycleOwner
        updateBinding?.lifecycleOwner = viewLifecycleOwner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast turns a missing argument, or a value of another type, into null instead of
        // throwing.
        pageType = arguments?.getSerializable("notificationTypeBundle") as? InfoPageTypeEnum
    }

    override fun onBackPressed(): Boolean {
        // On the cart-choice page this returns true without calling the base implementation; every
        // other page uses BaseFragment's handling.
        if(pageType == InfoPageTypeEnum.WHICH_SHOPPING_CART){
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Method to react on click to specific views
     * @param v the clicked view
     */
    override fun onClick(v: View?) {
        // Only the inflated page's buttons are non-null, so the first branch whose button equals v
        // picks the action; branches are checked top to bottom.
        when (v) {
            errorBinding?.button -> returnFromLogin()
            keepCartBinding?.button -> onKeepShoppingClick()
            keepCartBinding?.secondButton -> onBasketClick()
            loginAgainBinding?.button -> onLoginAgainClick()
            noPushBinding?.button -> returnToPreviousScreen()
            noPushBinding?.secondButton -> navigateAfterNotificationCheck()
            offlineBinding?.button -> returnFromOffline()
            thankYouBinding?.button -> navigateToHomeFromThankYou()
            whichCartBinding?.button -> refreshBasket()
            whichCartBinding?.secondButton -> retryRequest()
            offlineThankYouBinding?.button -> navigateToHomeFromOffline()
            logoutBinding?.button -> clearSession()
            logoutBinding?.secondButton -> returnFromLogout()
            updateBinding?.button -> finishActivity()
            updateBinding?.secondButton -> logoutAndClose()
        }
    }

    /**
     * Method to get the screen name for analytics use
     * @return string with the specific name
     */
    override fun getScreenName(): String {
        // SOON gets a screen name even though it has no layout, and a null pageType maps to
        // INFO_OTHER; the chosen enum is turned into its eventName string.
        return when(pageType) {
            InfoPageTypeEnum.ERROR -> FirebaseScreenName.INFO_PAYMENT_ERROR
            InfoPageTypeEnum.KEEP_SHOPPING_CART -> FirebaseScreenName.INFO_BASKET_LOST
            InfoPageTypeEnum.LOGIN_AGAIN -> FirebaseScreenName.INFO_LOGIN_AGAIN
            InfoPageTypeEnum.NO_PUSH -> FirebaseScreenName.INFO_NO_PUSH
            InfoPageTypeEnum.OFFLINE -> FirebaseScreenName.INFO_OFFLINE
            InfoPageTypeEnum.THANKYOU -> FirebaseScreenName.INFO_THANKYOU
            InfoPageTypeEnum.WHICH_SHOPPING_CART -> FirebaseScreenName.INFO_WHICH_CART
            InfoPageTypeEnum.SOON -> FirebaseScreenName.COMING_SOON
            InfoPageTypeEnum.OFFLINE_THANKYOU -> FirebaseScreenName.INFO_OFFLINE_THANKYOU
            InfoPageTypeEnum.LOGOUT -> FirebaseScreenName.INFO_LOGOUT
            InfoPageTypeEnum.UPDATE -> FirebaseScreenName.INFO_UPDATE
            else -> FirebaseScreenName.INFO_OTHER
        }.eventName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //add click listeners
        errorBinding?.button?.setOnClickListener(this)
        // Listeners are attempted for every page, but only the inflated binding's buttons exist,
        // so the other calls do nothing.
        keepCartBinding?.secondButton?.setOnClickListener(this)
        keepCartBinding?.button?.setOnClickListener(this)
        loginAgainBinding?.button?.setOnClickListener(this)
        noPushBinding?.button?.setOnClickListener(this)
        noPushBinding?.secondButton?.setOnClickListener(this)
        offlineBinding?.button?.setOnClickListener(this)
        thankYouBinding?.button?.setOnClickListener(this)
        whichCartBinding?.button?.setOnClickListener(this)
        whichCartBinding?.secondButton?.setOnClickListener(this)
        offlineThankYouBinding?.button?.setOnClickListener(this)
        logoutBinding?.button?.setOnClickListener(this)
        logoutBinding?.secondButton?.setOnClickListener(this)
        updateBinding?.button?.setOnClickListener(this)
        updateBinding?.secondButton?.setOnClickListener(this)
        // Called here rather than in onCreate because the observers are bound to
        // viewLifecycleOwner, which exists only once the view has been created.
        observePageData()
    }

    /**
     * Method to observe LiveData based on the page type
     */
    private fun observePageData() {
        when(pageType){
            // Both pages observe the same shoppingCart LiveData, each with its own observer; tying
            // them to viewLifecycleOwner stops delivery once the view is destroyed.
            InfoPageTypeEnum.WHICH_SHOPPING_CART -> model.shoppingCart.observe(viewLifecycleOwner, ShoppingCartObserver(this))
            InfoPageTypeEnum.LOGOUT -> model.shoppingCart.observe(viewLifecycleOwner, LogoutObserver(this))
            else -> Timber.d("pagetype is $pageType")
        }
    }

    /**
     * Keep-cart page, first button: goes to the home screen.
     */
    private fun onKeepShoppingClick() {
        findNavController().navigate(InfoFragmentDirections.actionInfoToHome())
    }

    /**
     * Keep-cart page, second button: opens the shopping cart.
     */
    private fun onBasketClick() {
        findNavController().navigate(InfoFragmentDirections.actionInfoToShoppingCart())
    }

    /**
     * Method to handle the logout
     */
    private fun clearSession() {
        // Only delegates to the view model; this page also has a LogoutObserver on shoppingCart,
        // registered in observePageData.
        model.clearSession()
    }

    /**
     * Method to navigate back from the logout page
     */
    private fun returnFromLogout() {
        // Pops this page and returns to the previous destination.
        findNavController().navigateUp()
    }

    /**
     * Method to exit the app
     */
    private fun finishActivity() {
        activity?.finish()
    }

    /**
     * Method to clear the session and exit the app
     */
    private fun logoutAndClose() {
        // The session is cleared with the activity as context before finish is called, so the
        // clearing runs while the activity still exists.
        activity?.apply { AppUtil.clearSession(this) }
        activity?.finish()
    }

    private fun onLoginAgainClick() {
        // Calls the observer's onChanged directly with true, reusing its handling on the
        // login-again page, which has no observer registered through LiveData.
        LogoutObserver(this).onChanged(true)
    }

    /**
     * Method to refresh the shopping cart
     */
    private fun refreshBasket() {
        // Cart-choice page, first button; the result reaches the page through the
        // ShoppingCartObserver on shoppingCart.
        model.refresh()
    }

    private fun retryRequest() {
        // Cart-choice page, second button; handled entirely by the view model.
        model.retryRequest()
    }

    /**
     * The thank-you page and the offline thank-you page below both lead to the home screen.
     */
    private fun navigateToHomeFromThankYou() {
        findNavController().navigate(
            InfoFragmentDirections.actionInfoToHome()
        )
    }

    private fun navigateToHomeFromOffline() {
        findNavController().navigate(
            InfoFragmentDirections.actionInfoToHome()
        )
    }

    /**
     * The offline, error and no-push pages all leave through navigateUp, back to the previous
     * destination.
     */
    private fun returnFromOffline() {
        findNavController().navigateUp()
    }

    private fun returnFromLogin() {
        findNavController().navigateUp()
    }

    private fun returnToPreviousScreen() {
        findNavController().navigateUp()
    }

    /**
     * Method to navigate away from the notifications page
     */
    private fun navigateAfterNotificationCheck() {
        // Cases are checked in order. If the "order_channel_id" channel is disabled, open the
        // system settings and leave. Otherwise, if the view model reports a shopping cart, go
        // back. Otherwise open the shopping cart. For example, with the channel enabled and no
        // cart, the user lands on the cart screen.
        when {
            !NotificationChannelHelper.isChannelEnabled(
                requireContext(),
                "order_channel_id"
            ) -> {
                // Opens the settings and then pops this page, so the page is not shown again when
                // the user returns.
                activity?.apply { AppUtil.openNotificationSettings(this) }
                findNavController().navigateUp()
            }
            model.checkIfThereIsAShoppingCart() -> {
                findNavController().navigateUp()
            }
            else -> {
                findNavController().navigate(
                    InfoFragmentDirections.actionInfoToShoppingCart()
                )
            }
        }
    }
}
