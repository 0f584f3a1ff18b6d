/*
 * Shows the checkout basket: the item list, price totals, delivery time and date, the no-split
 * option, addresses and a coupon field, and starts the order. Data flows from BasketViewModel
 * LiveData, observed in observeViewModel, into the show and update methods. User actions flow back
 * through model calls such as refresh, setNoSplit, applyCouponCode, submitCoupon and clearBasket.
 * Shared state is the view binding, which onCreateView creates and every other method reads, plus
 * model.basket.value, which several methods treat as the current basket. MainActivity.isOnline()
 * chooses between server totals and a locally held total price.
 */
package eu.gardelio.schippersorderapp.ui.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.databinding.FragmentBasketBinding
import eu.gardelio.schippersorderapp.data.model.domain.basket.Basket
import eu.gardelio.schippersorderapp.data.model.domain.basket.Coupon
import eu.gardelio.schippersorderapp.data.model.domain.customer.Address
import eu.gardelio.schippersorderapp.other.TextChangeWatcher
import eu.gardelio.schippersorderapp.other.listeners.ConnectionListener
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.ui.address.AddressTypeEnum
import eu.gardelio.schippersorderapp.ui.info.InfoPageTypeEnum
import eu.gardelio.schippersorderapp.util.NotificationChannelHelper
import eu.gardelio.schippersorderapp.util.OrderChannelHelper
import eu.gardelio.schippersorderapp.util.PriceFormatter.PriceCalculator
import eu.gardelio.schippersorderapp.util.helpers.ConnectivityHelper
import eu.gardelio.schippersorderapp.util.helpers.CouponLogger
import eu.gardelio.schippersorderapp.util.helpers.FirebaseLogger
import eu.gardelio.schippersorderapp.util.helpers.NavigationHelper

/**
 * The fragment is its own click listener for every tappable view and also receives connectivity
 * changes as a ConnectionListener. Both click handling and connectivity handling end in methods of
 * this class.
 */
class BasketFragment : BaseFragment(true, false, R.string.app_checkout_basket_title),
    View.OnClickListener, ConnectionListener {
    /**
     * This is created lazily on first access with the application-wide AndroidViewModelFactory and
     * scoped to this fragment. The first access happens in onCreateView, when the activity is
     * attached, so requireActivity succeeds.
     */
    private val model: BasketViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }
    /**
     * The adapter is created once with the fragment and reused across view recreations. Its
     * listener is set in setupRecyclerView.
     */
    private val adapter = BasketAdapter()
    /**
     * This is assigned in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewDataBinding: FragmentBasketBinding

    // =========================
    // LIFECYCLE
    // =========================

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Giving the binding the view lifecycle owner lets LiveData used in layout expressions
        // update the views. This runs after onCreateView, so the binding already exists here.
        viewDataBinding.lifecycleOwner = this.viewLifecycleOwner
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The viewmodel variable gives the layout's binding expressions access to the same model
        // instance the fragment observes.
        viewDataBinding = FragmentBasketBinding.inflate(inflater, container, false).apply {
            viewmodel = model
        }
        return viewDataBinding.root
    }

    /**
     * LiveData delivers values only once viewLifecycleOwner is at least STARTED. Stored values
     * therefore arrive after all five setup calls below have finished, even though the observers
     * are registered second.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        setupCouponWatcher()
        setupClickListeners()
        setupTextFields()
    }

    override fun onResume() {
        super.onResume()
        // This refreshes on every resume, including a return from the address, comment or delivery
        // screens. It passes true, while the adapter and basketUpdates paths pass false.
        model.refresh(true)
        // Sets the coupon field for the connectivity seen at resume time. Later changes arrive
        // through the offline observer and onConnectionChanged.
        setCouponInputEnabled(MainActivity.isOnline())
    }

    // =========================
    // SETUP
    // =========================

    private fun setupRecyclerView() {
        // Any change the adapter reports triggers refresh(false) so the totals are reloaded.
        adapter.setListener { model.refresh(false) }
        viewDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BasketFragment.adapter
        }
    }

    private fun setupClickListeners() {
        viewDataBinding.apply {
            placeOrderButton.setOnClickListener(this@BasketFragment)
            // These views are looked up by id inside constraintLayout. onClick repeats the same
            // lookups to identify them, so the ids must stay identical in both places.
            constraintLayout.findViewById<View>(R.id.comment_field_vw).setOnClickListener(this@BasketFragment)
            deliveryOptionsLayout.setOnClickListener(this@BasketFragment)
            constraintLayout.findViewById<View>(R.id.delivery_adress_vw).setOnClickListener(this@BasketFragment)
            constraintLayout.findViewById<View>(R.id.invoice_adress_vw).setOnClickListener(this@BasketFragment)
            // The add button submits whatever code is in the field through submitCouponText.
            includeAccount.addBtn?.setOnClickListener(this@BasketFragment)
        }
    }

    private fun setupTextFields() {
        viewDataBinding.includeAccount?.let {
            // This is the initial delivery time text. showDeliveryDateText and
            // updateDeliveryDisplay rewrite it later with the same string resource or the
            // delivery-date resource.
            it.deliveryTimeTv?.text = getString(
                R.string.app_checkout_details_deliverytime_amount_android,
                AppSessionManager.session.localization?.deliveryTime
            )
        }
    }

    private fun setupCouponWatcher() {
        // Any edit of the code field restores the default coupon look: the error is hidden, the
        // add button is hidden and the normal background is restored. A new code therefore clears
        // an earlier error.
        val watcher = TextChangeWatcher().apply {
            setListener { resetCouponField() }
        }
        viewDataBinding.includeAccount?.discountCodeEt?.addTextChangedListener(watcher)
        // The keyboard's action sends the typed code.
        viewDataBinding.includeAccount.discountCodeEt.setOnEditorActionListener { _, _, _ ->
            applyCoupon()
            // Returning false marks the action as not consumed, so the editor's default handling
            // of the action still runs.
            false
        }
    }

    private fun setupNoSplitCheckbox(shippingDate: String) {
        // The initial checkbox state comes from the basket's noSplit flag. It is false while no
        // basket is loaded.
        val basket = model.basket.value
        val isChecked = basket?.noSplit ?: false

        // The display and checkbox are brought in line with the stored flag before this call
        // attaches its listener.
        updateDeliveryDisplay(isChecked, shippingDate)

        viewDataBinding.includeAccount?.noSplitCheckBox?.apply {
            // setOnCheckedChangeListener replaces any earlier listener, so repeated calls leave
            // only one. Each toggle redraws the delivery texts and passes the new value to the
            // model through updateDeliveryDisplay.
            setOnCheckedChangeListener { _, isChecked ->
                updateDeliveryDisplay(isChecked, shippingDate)
            }
        }
    }

    // =========================
    // DELIVERY LOGIC
    // =========================

    private fun showDeliveryDateText(shippingDate: String) {
        // The delivery time line is shown for both blank and non-blank dates.
        viewDataBinding.includeAccount?.deliveryTimeTv?.let {
            it.isVisible = true
            it.text = getString(
                R.string.app_checkout_details_deliverytime_amount_android,
                AppSessionManager.session.localization?.deliveryTime
            )
        }

        // A blank date (empty or only whitespace) hides both the date line and the checkbox. A
        // non-blank date shows both and syncs the checkbox with the basket. For example, "" hides
        // both.
        if (shippingDate.isNotBlank()) {
            viewDataBinding.includeAccount?.deliveryDateTv?.text = getString(
                R.string.app_checkout_details_delivery_ondate_android, shippingDate
            )
            viewDataBinding.includeAccount?.noSplitCheckBox?.isVisible = true
            setupNoSplitCheckbox(shippingDate)
        } else {
            viewDataBinding.includeAccount?.deliveryDateTv?.isVisible = false
            viewDataBinding.includeAccount?.noSplitCheckBox?.isVisible = false
        }
    }

    /**
     * When checked, the date is written into the time view and the separate date line is hidden.
     * When unchecked, the time view shows the session delivery time and the date line shows the
     * date. Afterwards the checkbox and the model are brought to the same value.
     */
    private fun updateDeliveryDisplay(isChecked: Boolean, shippingDate: String) {
        if (isChecked) {
            viewDataBinding.includeAccount?.deliveryDateTv?.isVisible = false
            viewDataBinding.includeAccount?.deliveryTimeTv?.text = getString(
                R.string.app_checkout_details_delivery_ondate_android,
                shippingDate
            )
        } else {
            viewDataBinding.includeAccount?.deliveryDateTv?.isVisible = true
            viewDataBinding.includeAccount?.deliveryTimeTv?.text = getString(
                R.string.app_checkout_details_deliverytime_amount_android,
                AppSessionManager.session.localization?.deliveryTime
            )
            viewDataBinding.includeAccount?.deliveryDateTv?.text = getString(
                R.string.app_checkout_details_delivery_ondate_android, shippingDate
            )
        }

        // CompoundButton notifies its listener only when the checked state actually changes. A
        // nested call made from the listener sets the same value again, so no further notification
        // follows.
        viewDataBinding.includeAccount?.noSplitCheckBox?.isChecked = isChecked

        val current = model.basket.value?.noSplit ?: false
        // The model is called only on a real difference. For example, with a stored noSplit of
        // false, a call with false does nothing and a call with true calls setNoSplit(true).
        if (current != isChecked) {
            model.setNoSplit(isChecked)
        }
    }

    // =========================
    // COUPON LOGIC
    // =========================

    private fun resetCouponField() {
        // Restores the default coupon state: the add button and error container are hidden and the
        // normal field background is restored. The text watcher and applyCoupon both call this.
        viewDataBinding.includeAccount?.addBtn?.isVisible = false
        viewDataBinding.includeAccount.couponErrorContainer.isVisible = false
        viewDataBinding.includeAccount.discountCodeEt.setBackgroundResource(R.drawable.edittext_box)
    }

    private fun applyCoupon() {
        val editText = viewDataBinding.includeAccount.discountCodeEt

        // An empty field returns at once and leaves the UI untouched. The Editable is turned into
        // a String only when it is passed to the model.
        val couponCode = editText.text.takeIf { it.isNotEmpty() } ?: return
        resetCouponField()
        // The field stays disabled while the code is applied. It is enabled again when
        // showCouponErrorText shows an error or when setCouponInputEnabled(true) runs.
        editText.isEnabled = false
        model.applyCouponCode(couponCode.toString())
    }

    private fun applyPromoCodes(basket: Basket) {
        // Auto-apply the first promo code already on the basket
        val promoCode = basket.promoCodes?.takeIf { it.isNotEmpty() }?.first() ?: return

        // setText fires the TextChangeWatcher, which resets the error and hides addBtn.
        // submitCouponText then reads the code from the field, so the text must be set first. A
        // code the field already holds has been sent, and is not sent again.
        val sent = viewDataBinding.includeAccount.discountCodeEt.text.toString() == promoCode
        viewDataBinding.includeAccount.discountCodeEt.setText(promoCode)
        if (!sent) submitCouponText()
        // On every basket emission that carries a promo code, the field is locked and the add
        // button hidden. For example, with promoCodes ["X"] and "X" already in the field, the text
        // is set again without a new submit and the field stays locked.
        viewDataBinding.includeAccount.discountCodeEt.isEnabled = false
        viewDataBinding.includeAccount.addBtn.isVisible = false
    }

    private fun showCouponErrorText(coupon: Coupon) {
        // An error is shown only while the field holds text. An empty field ignores the reported
        // coupon error.
        val etTextLength = viewDataBinding.includeAccount.discountCodeEt.length()
        if (etTextLength <= 0) return // No text in the edit text

        var errorText = ""
        val promoCodes = model.basket.value?.promoCodes

        // Three cases are handled. With an empty promo list, each known error code maps to its
        // message and unknown codes map to "", which shows nothing. With a non-empty list, only
        // is_expired produces text. With a null list, nothing is shown. For example, promoCodes []
        // with not_found shows the not-found text, while ["A"] with not_found shows none.
        if (promoCodes?.isEmpty() == true) {
            errorText = when (coupon.errorCode) {
                "is_expired" -> getString(R.string.app_checkout_couponcode_error_isexpired)
                "no_applicable_promotion" -> getString(R.string.app_checkout_couponcode_error_noapplicablepromotion)
                "not_found" -> getString(R.string.app_checkout_couponcode_error_notfound)
                "not_valid" -> getString(R.string.app_checkout_couponcode_error_notvalid)
                "already_used_in_cart" -> getString(R.string.app_checkout_couponcode_error_alreadyusedincart)
                else -> ""
            }
        } else if (promoCodes != null) {
            if (coupon.errorCode.equals("is_expired")) {
                errorText = getString(R.string.app_checkout_couponcode_error_isexpired)
            }
        }

        // Showing an error also enables the field again so the user can correct the code that
        // applyCoupon disabled.
        if (errorText.isNotEmpty()) {
            viewDataBinding.includeAccount.couponErrorContainer.isVisible = true
            viewDataBinding.includeAccount.discountCodeEt.setBackgroundResource(R.drawable.edittext_box_white_redoutline)
            viewDataBinding.includeAccount.cautionHeaderTv.text = errorText
            viewDataBinding.includeAccount.discountCodeEt.isEnabled = true
        }
    }

    private fun submitCouponText() {
        val couponText = viewDataBinding.includeAccount?.discountCodeEt?.text?.toString()
        // The text is logged before the null check, so a null value also reaches the logger.
        CouponLogger.logCoupon(this, couponText)

        couponText?.let {
            // Unlike applyCoupon, this sends an empty string too and leaves the field's enabled
            // state unchanged.
            model.submitCoupon(it)
        }
    }

    private fun setCouponInputEnabled(isEnabled: Boolean) {
        viewDataBinding.includeAccount?.discountCodeEt?.apply {
            if (isEnabled) {
                this.isEnabled = true
                // A zero resource id means no drawable, which clears the offline icon. The offline
                // branch puts the no-internet icon at the end position and switches to the offline
                // hint.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                hint = getString(R.string.app_checkout_couponcode_placeholder)
            } else {
                this.isEnabled = false
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_no_internet_grey, 0)
                hint = getString(R.string.app_checkout_couponcode_placeholder_offline)
            }
        }
    }

    // =========================
    // NAVIGATION
    // =========================

    private fun navigateToDeliveryOptions() {
        findNavController().navigate(BasketFragmentDirections.toDeliveryOptions())
    }

    private fun navigateToDeliveryAddress() {
        // Address navigation happens only when a basket is loaded. Otherwise the click has no
        // effect.
        model.basket.value?.let {
            findNavController().navigate(
                BasketFragmentDirections.toAddress(it.commonShipToAddress, AddressTypeEnum.SHIPPING)
            )
        }
    }

    private fun navigateToInvoiceAddress() {
        model.basket.value?.let {
            findNavController().navigate(
                BasketFragmentDirections.toAddress(it.invoiceToAddress, AddressTypeEnum.INVOICE)
            )
        }
    }

    private fun navigateToComment() {
        findNavController().navigate(BasketFragmentDirections.toComment())
    }

    // =========================
    // OBSERVERS
    // =========================

    private fun observeViewModel() {
        // Every observer is bound to viewLifecycleOwner, so it stops receiving values when the
        // view is destroyed. It never writes to a binding from a destroyed view.
        model.apply {
            couponError.observe(viewLifecycleOwner) { showCouponErrorText(it) }
            basket.observe(viewLifecycleOwner) {
                // On each basket emission, any promo code is applied before the totals are drawn.
                applyPromoCodes(it)
                showTotals(it)
            }
            deliveryDate.observe(viewLifecycleOwner) { showDeliveryDateText(it) }
            // The pair is destructured as the checked state and the shipping date.
            deliveryState.observe(viewLifecycleOwner) { (isChecked, shippingDate) ->
                updateDeliveryDisplay(isChecked, shippingDate)
            }
            address.observe(viewLifecycleOwner) { (invoice, shipping) ->
                showAddressText(invoice, shipping)
            }
            noSplitText.observe(viewLifecycleOwner) {
                // The emitted text is used as the shipping date, while the checked state is read
                // from the current basket and defaults to false.
                updateDeliveryDisplay(basket.value?.noSplit ?: false, it)
            }
            offline.observe(viewLifecycleOwner) {
                // The offline flag is inverted: offline true means isOnline false.
                onConnectionChanged(!it)
            }
            basketUpdates.observe(viewLifecycleOwner) {
                // Any emission triggers refresh(false). The emitted value itself is not read.
                refresh(false)
            }
        }
    }

    // =========================
    // UI UPDATES
    // =========================

    private fun showAddressText(invoiceAddress: Address?, shippingAddress: String?) {
        // A null address or name becomes an empty string, and so does a null shipping text below.
        val invoiceText = invoiceAddress?.addressName.orEmpty()

        // Views are found through view?, so these assignments do nothing when the fragment has no
        // view.
        view?.findViewById<TextView>(R.id.invoice_address_tv)?.text = invoiceText
        view?.findViewById<TextView>(R.id.customer_address_tv)?.text = shippingAddress.orEmpty()
    }

    private fun showTotals(basket: Basket) {
        // Visibility is set first, so only the sections for the current connectivity state are
        // shown.
        showPriceVisibility(basket)

        // Online, all figures come from the server totals. Offline, model.totalPrice fills both
        // the order total and the subtotal, and the discount texts are replaced by a loyalty
        // label.
        if (MainActivity.isOnline()) {
            viewDataBinding.orderTotalTv.text =
                PriceCalculator.format(basket.totals.totalTaxIncludePrice)
            viewDataBinding.includeTotals.totalIncBtwAmountTv.text =
                PriceCalculator.format(basket.totals.totalTaxIncludePrice)
            viewDataBinding.includeTotals.totalBtwAmountTv.text =
                PriceCalculator.format(basket.totals.taxTotal.value)
            viewDataBinding.includeTotals.subtotalAmountTv.text =
                PriceCalculator.format(basket.totals.subtotal)
            viewDataBinding.includeTotals.discountHeaderAmountTv.text =
                PriceCalculator.format(basket.totals.basketValueRebatesTotal.value)

            // Shipping cost is shown net of rebates. For example, 5.95 of shipping with 5.95 of
            // rebates gives 0, which shows the free text, and a negative result also shows free.
            val shippingCosts = basket.totals.shippingTotal.value - basket.totals.basketShippingRebatesTotal.value
            if (shippingCosts > 0) {
                viewDataBinding.includeTotals.shippingCostsAmountTv.text =
                    PriceCalculator.format(shippingCosts)
            } else {
                viewDataBinding.includeTotals.shippingCostsAmountTv.text =
                    getString(R.string.app_checkout_totals_free)
            }

            // The result is indexed at 0 for titles and 1 for amounts, so any list with fewer than
            // two items throws. The same holds for the tax texts below.
            val discountTexts = model.getDiscountTexts(basket)
            viewDataBinding.includeTotals.discountExpansionTitles.text = discountTexts[0]
            viewDataBinding.includeTotals.discountExpansionAmounts.text = discountTexts[1]

            val taxTexts = model.getTaxTexts(basket)
            viewDataBinding.includeTotals.totalTaxExpansionTitles.text = taxTexts[0]
            viewDataBinding.includeTotals.totalTaxExpansionAmounts.text = taxTexts[1]
        } else {
            val totalPriceAmount = model.totalPrice
            viewDataBinding.orderTotalTv.text = PriceCalculator.format(totalPriceAmount)
            viewDataBinding.includeTotals.subtotalAmountTv.text =
                PriceCalculator.format(totalPriceAmount)
            viewDataBinding.includeTotals.discountExpansionTitles.text = ""
            viewDataBinding.includeTotals.discountExpansionAmounts.text = ""

            val customer = AppSessionManager.session.customer
            customer?.let {
                // The percentage is truncated by toInt, so 12.5 shows as 12. Normal loyalty is
                // checked first and wins if both flags are set. With neither flag, the title stays
                // blank.
                val discountPercentage = it.getTotalDiscountPercentage()
                when {
                    it.hasNormalLoyaltyDiscount ->
                        viewDataBinding.includeTotals.discountExpansionTitles.text =
                            getString(R.string.app_pdp_price_label_inclpersonaldiscount_loyalty_android, discountPercentage.toInt())

                    it.hasPercentageLoyaltyDiscount ->
                        viewDataBinding.includeTotals.discountExpansionTitles.text =
                            getString(R.string.app_pdp_price_label_inclpersonaldiscount_agreement_android, discountPercentage.toInt())
                }
            }
        }
    }

    private fun showPriceVisibility(basket: Basket) {
        if (MainActivity.isOnline()) {
            viewDataBinding.includeTotals.priceGroup.isGone = false
            // The discount section appears only for rebates above 0.0. Exactly 0.0 hides it.
            if (basket.totals.basketValueRebatesTotal.value > 0.0) {
                viewDataBinding.includeTotals.discountExpansionHeader.isGone = false
                viewDataBinding.includeTotals.discountExpansionLayout.isGone = false
            } else {
                viewDataBinding.includeTotals.discountExpansionHeader.isGone = true
                viewDataBinding.includeTotals.discountExpansionLayout.isGone = true
            }
            viewDataBinding.includeTotals.offlinePriceNotification.isGone = true
        } else {
            // Offline, the price group is hidden and the offline notification is shown. The
            // discount section appears only for a customer with a loyalty discount, and a null
            // customer hides it.
            viewDataBinding.includeTotals.priceGroup.isGone = true
            val customer = AppSessionManager.session.customer
            if (customer?.hasLoyaltyDiscount == true) {
                viewDataBinding.includeTotals.discountExpansionHeader.isGone = false
                viewDataBinding.includeTotals.discountExpansionLayout.isGone = false
            } else {
                viewDataBinding.includeTotals.discountExpansionHeader.isGone = true
                viewDataBinding.includeTotals.discountExpansionLayout.isGone = true
            }
            viewDataBinding.includeTotals.offlinePriceNotification.isGone = false
        }
    }

    // =========================
    // ORDER
    // =========================

    private fun placeOrder() {
        // The destination check makes a second tap after leaving the basket do nothing. Navigation
        // throws when an action is not reachable from the current destination.
        if (ConnectivityHelper.isNetworkAvailable(requireContext())) {
            val nav = findNavController()
            if (nav.currentDestination?.id == R.id.basketFragment) {
                nav.navigate(BasketFragmentDirections.toOrderComplete())
            }
        } else {
            // No internet: navigate to appropriate page based on push status
            if (model.hasPushPermission() &&
                NotificationChannelHelper.hasChannel(requireContext(), "order_channel_id")
            ) {
                OrderChannelHelper.create(requireContext())
                NavigationHelper.navigateToInfoPage(
                    findNavController(),
                    InfoPageTypeEnum.OFFLINE_THANKYOU
                )
            } else {
                NavigationHelper.navigateToInfoPage(
                    findNavController(),
                    InfoPageTypeEnum.NO_PUSH
                )
            }
        }

        // Log the basket to Firebase Analytics
        model.basket.value?.let { basket ->
            FirebaseLogger.logBasket(firebaseAnalytics, basket)
        }
    }

    // =========================
    // LIFECYCLE CALLBACKS
    // =========================

    override fun onNavigationResult(bundle: Bundle?) {
        // A null bundle is ignored, and a missing key reads as false, so only an explicit true
        // empties the basket.
        bundle?.let {
            // The options sheet's result can ask for the basket to be emptied.
            if (it.getBoolean("argDeleteBasket", false)) {
                model.clearBasket()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.options_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home pops the back stack and the options item opens the options screen.
            android.R.id.home -> { findNavController().popBackStack() }
            R.id.menu_options -> { findNavController().navigate(BasketFragmentDirections.toOptions()) }
        }
        // Returning true reports every item as handled, including ids not listed above.
        return true
    }

    /**
     * The analytics screen name comes from the BASKET entry of FirebaseScreenName.
     */
    override fun getScreenName(): String = FirebaseScreenName.BASKET.eventName

    // =========================
    // CLICK HANDLER
    // =========================

    override fun onClick(v: View?) {
        // Each branch compares the clicked view by equality, and the comparison views are looked
        // up again on every click. The first match wins, and an unmatched view does nothing.
        when (v) {
            viewDataBinding.placeOrderButton -> placeOrder()
            viewDataBinding.constraintLayout.findViewById<View>(R.id.comment_field_vw) -> navigateToComment()
            viewDataBinding.deliveryOptionsLayout -> navigateToDeliveryOptions()
            viewDataBinding.constraintLayout.findViewById<View>(R.id.delivery_adress_vw) -> navigateToDeliveryAddress()
            viewDataBinding.constraintLayout.findViewById<View>(R.id.invoice_adress_vw) -> navigateToInvoiceAddress()
            viewDataBinding.includeAccount.addBtn -> submitCouponText()
        }
    }

    override fun onConnectionChanged(isOnline: Boolean) {
        // Connectivity changes affect only the coupon field here. Totals switch modes when the
        // next basket emission calls showTotals.
        setCouponInputEnabled(isOnline)
    }
}
