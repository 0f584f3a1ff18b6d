/*
 * Lets the user pick an amount of the product passed in the navigation arguments, and shows its
 * stock status, delivery text and price. onViewCreated registers the LiveData observers, hands the
 * product to the CounterViewModel, and wires the amount list and the amount text field. The
 * stepper buttons, list item clicks and typed numbers all write the same model.amountLiveData. The
 * check button calls confirm, logs a product event and dismisses with the final amount under
 * "argFinalAmount". When the dialog is shown, its sheet is fixed to its content height so it
 * cannot be dragged or hidden.
 */
package eu.gardelio.schippersorderapp.ui.counter

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import eu.gardelio.schippersorderapp.BaseBottomSheetDialogFragment
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.data.model.domain.product.ProductAvailability
import eu.gardelio.schippersorderapp.databinding.FragmentBottomCounterBinding
import eu.gardelio.schippersorderapp.other.AmountTextWatcher
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler
import eu.gardelio.schippersorderapp.util.DateUtils
import eu.gardelio.schippersorderapp.util.PriceFormatter
import eu.gardelio.schippersorderapp.util.helpers.FirebaseLogger
import java.util.Date

class CounterBottomSheetDialogFragment:
    BaseBottomSheetDialogFragment(), ClickHandler {

    // region Fragment Properties

    val args by navArgs<CounterBottomSheetDialogFragmentArgs>()

    /**
     * Shared by the binding layout, the observers and the click handling; the amount and product
     * are read back from its LiveData.
     */
    private val model: CounterViewModel by viewModels { defaultViewModelProviderFactory }

    /**
     * Its item click listener is attached in setupRecyclerView before the adapter is set on the
     * list.
     */
    private val itemAdapter =
        CounterItemAdapter()

    private lateinit var viewDataBinding: FragmentBottomCounterBinding

    // endregion

    // region Overridden Functions & callbacks

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)

        // The cast throws a ClassCastException if the base class returns any other Dialog type.
        applyDialogBehavior(dialog as BottomSheetDialog)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewDataBinding = FragmentBottomCounterBinding.inflate(inflater, container, false)

        viewDataBinding.viewModel = model
        // Clicks routed through this handler land in onClick, which dispatches on the close, check
        // and stepper view ids.
        viewDataBinding.clickHandler = this

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // loadProduct runs after the observers are registered, so the product set there reaches
        // updateStockInfo and updatePriceViews through the observer.
        observeViewModel()
        loadProduct()
        setupRecyclerView()
        setupAmountInput()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binding expressions only follow LiveData changes once a lifecycle owner is set.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onClick(view: View) {

        when(view.id) {

            // Closing dismisses without a result, unlike the check button.
            R.id.close_img -> dismiss()
            R.id.check_btn -> {
                // The amount is read after confirm has run; if it is null the result carries 0.
                model.confirm()
                model.productLiveData.value?.let { product ->

                    FirebaseLogger.logProductEvent(firebaseAnalytics, product)
                }
                dismissWithResult(Bundle().apply {
                    // For example, choosing 3 in the list and pressing check returns a bundle with
                    // argFinalAmount = 3.
                    putInt("argFinalAmount", model.amountLiveData.value ?: 0)
                })
            }
            R.id.stepper_increase_btn -> model.increase()
            R.id.stepper_decrease_btn -> model.decrease()
        }
    }

    override fun getTheme(): Int = R.style.BaseBottomSheetDialog

    // endregion

    // region Private Functions

    private fun applyDialogBehavior(dialog: BottomSheetDialog): Dialog {

        // The sheet container is looked up only once the dialog is shown; if it is missing, the
        // default behavior stays unchanged.
        dialog.setOnShowListener {

            val containerLayout =
                dialog.findViewById<View>(R.id.design_bottom_sheet)

            if(containerLayout != null) {
                // An existing bottom sheet behavior is already attached by the container layout
                val bottomSheetBehavior = BottomSheetBehavior.from(containerLayout)
                // The sheet keeps the height of its content, cannot be swiped away and does not
                // react to dragging.
                bottomSheetBehavior.isFitToContents = true
                bottomSheetBehavior.isHideable = false
                bottomSheetBehavior.isDraggable = false
            }
        }

        return dialog
    }

    /**
     * Creates the LiveData observers for the [CounterViewModel] MutableLiveData
     * properties. This is called in onViewCreated.
     */
    private fun observeViewModel() {

        model.apply {
            // Each availability update replaces the delivery line with the text built by
            // buildDeliveryText.
            availabilityLiveData.observe(this@CounterBottomSheetDialogFragment, Observer { availability ->
                viewDataBinding.counterDeliveryTv.text = buildDeliveryText(availability)
            })

            // A null product is ignored, so the stock and price views keep what they last showed.
            productLiveData.observe(this@CounterBottomSheetDialogFragment, Observer { product ->
                product?.let {
                    updateStockInfo(it)
                    updatePriceViews(it)
                }
            })
        }
    }

    /**
     * Passes the product from the navigation arguments to the view model.
     */
    private fun loadProduct() {
        model.setProduct(args.product)
    }

    private fun setupAmountInput() {

        val watcher = AmountTextWatcher().also {
            // The watcher hands each edit of the amount field to onAmountChanged.
            it.setCallback { editable -> onAmountChanged(editable) }
        }

        viewDataBinding.amountEt.addTextChangedListener(watcher)
        viewDataBinding.amountEt.setOnEditorActionListener { textView, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE)
                textView.clearFocus()
            // Returning false leaves the editor action to the default handling after focus is
            // cleared.
            false
        }
    }

    private fun setupRecyclerView() {

        // A list click sets the amount directly; it does not call updatePriceViews itself.
        itemAdapter.setOnItemClickListener { amount ->
            model.amountLiveData.value = amount
        }

        val layoutManager = LinearLayoutManager(viewDataBinding.recyclerView.context, LinearLayoutManager.VERTICAL, false)

        viewDataBinding.recyclerView.apply {
            setLayoutManager(layoutManager)
            adapter = itemAdapter
        }
    }

    // endregion

    // region View Updates

    private fun onAmountChanged(editable: Editable?) {
        // Text that is not a whole number is ignored: "" or "12a" changes nothing, while "4" sets
        // the amount to 4 and reprices the current product.
        editable?.toString()?.toIntOrNull()?.let { amount ->
            model.amountLiveData.value = amount
            model.productLiveData.value?.let { product ->
                updatePriceViews(product)
            }
        }
    }

    private fun updateStockInfo(product: Product) {

        // The piece count drives the online status message below.
        val stockAmount = product.pieces

        // Offline the delivery line is hidden and the offline status shown, whatever the stock.
        if(!MainActivity.isOnline()) {

            viewDataBinding.deliveryImg.visibility = View.GONE
            viewDataBinding.counterDeliveryTv.visibility = View.GONE
            viewDataBinding.counterDeliveryTv.text = ""

            viewDataBinding.statusTv.text = getString(R.string.app_counter_offline)
            viewDataBinding.statusTv.setBackgroundResource(R.color.pale_blue)
            viewDataBinding.statusTv.visibility = View.VISIBLE

            viewDataBinding.infoImg.setImageResource(R.drawable.ic_no_connection)
            viewDataBinding.infoImg.visibility = View.VISIBLE

        } else if(stockAmount > 1) {
            // Reached only online with more than one piece; with 0 or 1 the status views keep their
            // earlier state. The format string receives stockAmount for each of its
            // three arguments.
            viewDataBinding.statusTv.text = getString(R.string.app_counter_amount_info_android, stockAmount, stockAmount, stockAmount)
            viewDataBinding.statusTv.setBackgroundResource(R.color.ice)
            viewDataBinding.statusTv.visibility = View.VISIBLE

            viewDataBinding.infoImg.setImageResource(R.mipmap.ic_caution_green)
            viewDataBinding.infoImg.visibility = View.VISIBLE
        }
    }

    private fun updatePriceViews(product: Product) {

        // With no amount set, the price is calculated for 0 pieces.
        val amount = model.amountLiveData.value ?: 0

        // Calculate the price for the current amount; no price type is passed
        val calculatedPrice = PriceFormatter.PriceCalculator.calculate(product, true, null, amount)

        val listPrice = calculatedPrice.listPrice?.value ?: 0.0
        val oldPrice = calculatedPrice.oldPrice?.value ?: 0.0

        // Example: with listPrice 8.0, oldPrice 10.0 and hasClearance true the old price is struck
        // through; with oldPrice 0.0 or listPrice ≥ oldPrice it is hidden.
        val hasCrossThroughPrice = listPrice > 0.0
            && product.hasClearance && oldPrice > 0.0
            && listPrice < oldPrice

        // A zero list price leaves the earlier price text in place.
        if(listPrice > 0.0)
            viewDataBinding.listPriceTv.text = PriceFormatter.PriceCalculator.format(listPrice)

        if(hasCrossThroughPrice)
            viewDataBinding.oldPriceTv.text = PriceFormatter.PriceCalculator.format(oldPrice)

        if(hasCrossThroughPrice) {

            val oldPriceTv = viewDataBinding.oldPriceTv

            // The strike-through flag is ORed in, so the other paint flags on the view are kept.
            oldPriceTv.paintFlags = oldPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            oldPriceTv.visibility = View.VISIBLE
            viewDataBinding.listPriceTv.setTextColor(ContextCompat.getColor(requireContext(),R.color.pastel_red))
        } else {
            viewDataBinding.oldPriceTv.visibility = View.GONE
            // Without a strike-through price, the list price is shown in cerulean instead of
            // pastel red.
            viewDataBinding.listPriceTv.setTextColor(ContextCompat.getColor(requireContext(),R.color.cerulean))
        }
    }

    /**
     * Determines the delivery text to display in the counter view depending on the product
     * availability.
     */
    private fun buildDeliveryText(availability: ProductAvailability?): String {

        // Default text: the session delivery time (empty if localization is null), a space, then
        // the days label. It is kept unless every check below passes.
        var deliveryText = StringBuilder()
            .append(AppSessionManager.session.localization?.deliveryTime.orEmpty())
            .append(' ')
            .append(getString(R.string.app_counter_deliverytime_days)).toString()

        if(availability != null) {
            // A null inStock counts as not out of stock and keeps the default text.
            if(availability.inStock == false) {
                val backInStockMillis = availability.backInStock
                if(backInStockMillis != null) {
                    val backInStock = DateUtils.instance.fromTimestamp(backInStockMillis)
                    // A timestamp that DateUtils cannot convert leaves the default text.
                    if(backInStock != null) {
                        // Categories containing "TAN" show the back-in-stock date as dd-MM-yyyy;
                        // all others show the day count from now until that date.
                        deliveryText =
                            if(availability.category?.contains("TAN") == true) {
                                // Show the date on which the product is back in stock
                                getString(
                                    R.string.app_counter_deliverytime_days_tan_android,
                                    DateUtils.instance.formatDate(backInStock, "dd-MM-yyyy")
                                )
                            } else {
                                // Show the number of days until the product is back in stock
                                val daysBackInOrder = DateUtils.instance.daysBetween(Date(), backInStock)
                                getString(
                                    R.string.app_counter_deliverytime_days_tab_android,
                                    daysBackInOrder.toString()
                                )
                            }
                    }
                }
            }
        }
        // The text is the default or one of the two back-in-stock messages built above.
        return deliveryText
    }

    // endregion

    // region Screen tracking

    /**
     * Screen name used for analytics of this page, taken from the navigation arguments.
     */
    override fun getScreenName(): String = args.screenName.eventName

    // endregion
}
