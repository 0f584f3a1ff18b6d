/*
 * Shows one product's detail screen. It loads the product by the id from the navigation arguments,
 * then observes three LiveData streams from PdpViewModel: the product fills the image pager and
 * the availability and price block, and the variations and their values build and refresh one
 * dropdown row per variation key. Views for each row are kept in maps keyed by that variation key,
 * so the model can mark missing selections when the check button is pressed. The binding is
 * created in onCreateView and must exist before the observers, onResume or the click handlers
 * touch it.
 */
package eu.gardelio.schippersorderapp.ui.pdp

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.data.model.domain.product.VariationAttribute
import eu.gardelio.schippersorderapp.data.model.domain.product.getPdpImageList
import eu.gardelio.schippersorderapp.databinding.FragmentPdpBinding
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler
import eu.gardelio.schippersorderapp.other.listeners.ConnectionListener
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.util.PriceFormatter
import eu.gardelio.schippersorderapp.util.StringUtils
import eu.gardelio.schippersorderapp.util.helpers.FirebaseLogger

/**
 * Implements ClickHandler so that the layout binding can route view clicks to onClick.
 */
class PdpFragment : BaseFragment(showBottomNavigation = false), ClickHandler, ConnectionListener {

    override fun getScreenName() = FirebaseScreenName.PDP.eventName

    /**
     * The view model is scoped to this fragment and built by a factory that receives the fragment
     * itself.
     */
    private val model: PdpViewModel by viewModels { PdpViewModelFactory(this) }

    private val args: PdpFragmentArgs by navArgs()

    /**
     * Created once per fragment instance and reattached to the pager each time a view is created
     * in onViewCreated.
     */
    private val pagerAdapter: PdpImagePagerAdapter = PdpImagePagerAdapter()

    /**
     * This list should only be used to pass Variation values from the Product object to
     * the corresponding VariationAdapter.
     */
    private val variationAdapters: MutableList<VariationAdapter> = mutableListOf()

    /**
     * Contains the spinner views, referenced by their corresponding VariationAttribute key.
     */
    private val spinnerViews: MutableMap<String, TextView> = mutableMapOf()

    /**
     * Filled per variation key in setupVariationView; building a row for a key that already exists
     * replaces that key's entry.
     */
    private val alertGroups: MutableMap<String, Group> = mutableMapOf()

    /**
     * Holds the popups of the current rows so onPause can dismiss any that are showing;
     * buildVariationViews clears it before rebuilding.
     */
    private val popupWindows: MutableList<ListPopupWindow> = mutableListOf()

    /**
     * This map and titleViews are handed to model.showSelectionAlerts to mark rows that have no
     * selection yet.
     */
    private val leftAlertViews: MutableMap<String, ImageView> = mutableMapOf()

    private val titleViews: MutableMap<String, TextView> = mutableMapOf()

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewDataBinding: FragmentPdpBinding

    /**
     * Show the amount that was added to the basket.
     */
    private fun showAmountAdded(amount: Int) {
        // Zero, which is also what onNavigationResult passes when no amount came back, leaves the
        // label and the model unchanged.
        if (amount > 0) {
            viewDataBinding.toBasketTv.text = getString(R.string.app_pdp_product_amount_added_android, amount)
            model.onAmountAdded()
        }
    }

    /**
     * Handle the click of the check button:
     *  If the current selection is valid, open the counter screen for the product.
     *  Otherwise highlight the missing selections and scroll to the variations.
     */
    private fun onCheckButtonClick() {
        // While no product has been loaded, the click is ignored.
        val product = model.product.value ?: return
        if (model.hasValidSelection()) {
            findNavController().navigate(PdpFragmentDirections.actionPdpToCounter(product, FirebaseScreenName.COUNTER_PDP))
        } else {
            model.showSelectionAlerts(leftAlertViews, titleViews)
            // The app bar is collapsed first so that the scroll to the variations container's top
            // offset can bring the rows into view.
            viewDataBinding.appBarLayout.setExpanded(false)
            viewDataBinding.scrollView.smoothScrollTo(0, viewDataBinding.variationsContainer.top)
        }
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner and registered in onViewCreated, so each new
        // view gets fresh observers and old ones stop with the destroyed view.
        model.product.observe(viewLifecycleOwner, Observer { product ->
            product?.let { bindProductImages(it) }
        })
        model.variations.observe(viewLifecycleOwner, Observer { variations ->
            variations?.let { buildVariationViews(it) }
        })
        model.variationValues.observe(viewLifecycleOwner, Observer { values ->
            values?.let { bindVariationValues(it) }
        })
    }

    /**
     * Toggle the size of the description text.
     */
    private fun toggleDescription() {
        // Integer.MAX_VALUE is used as the expanded state; collapsing restores a limit of 4 lines.
        if(viewDataBinding.descriptionTv.maxLines != Integer.MAX_VALUE) {
            viewDataBinding.descriptionTv.maxLines = Integer.MAX_VALUE
            viewDataBinding.descriptionToggleIndicator.rotation = 270f
            viewDataBinding.descriptionToggleTv.text = getString(R.string.app_pdp_product_description_readmore_close)
        } else {
            viewDataBinding.descriptionTv.maxLines = 4
            viewDataBinding.descriptionToggleIndicator.rotation = 90f
            viewDataBinding.descriptionToggleTv.text = getString(R.string.app_pdp_product_description_readmore)
        }
        // Animates the resulting change in size inside the description container on the next
        // layout pass.
        TransitionManager.beginDelayedTransition(viewDataBinding.descriptionContainer)
    }

    override fun onPause() {
        // Any popup still open is dismissed before the fragment pauses.
        popupWindows.forEach {
            if(it.isShowing) {
                it.dismiss()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Connectivity may have changed while paused, so the no-connection icon is refreshed on
        // every resume.
        onConnectionChanged(MainActivity.isOnline())
    }

    /**
     * Adjust visibility of no internet message.
     */
    override fun onConnectionChanged(isAvailable: Boolean) {
        if(isAvailable) {
            viewDataBinding.noConnectionImg.visibility = View.GONE
        } else {
            viewDataBinding.noConnectionImg.visibility = View.VISIBLE
        }
    }

    /**
     * Handle all click events in the fragment.
     */
    override fun onClick(view: View) {
        when(view.id) {
            R.id.to_basket_btn -> findNavController().navigate(PdpFragmentDirections.actionPdpToBasket())
            R.id.check_btn -> onCheckButtonClick()
            R.id.close_img -> findNavController().navigateUp()
            R.id.no_connection_img -> showNoConnectionMessage(4)
            R.id.description_toggle_container -> toggleDescription()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets the layout's data-binding expressions observe LiveData for the lifetime of the
        // view.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate, so the product loads and the view is logged once per fragment
        // instance, not again when the view is recreated from the back stack.
        model.loadProduct(args.productId)
        FirebaseLogger.logProductView(firebaseAnalytics, args.productId)
    }

    private fun bindPrices(product: Product) {
        var showDiscount = false
        var showOldPrice = false

        // When no price is calculated, both flags stay false: the "from" label and the old price
        // are hidden, and the price text keeps its previous value.
        val price = PriceFormatter.PriceCalculator.getCalculatedPrice(product)
        price?.let { p ->
            val listPrice = p.listPrice?.value ?: 0.0
            val oldPrice = p.oldPrice?.value ?: 0.0
            // A null hasMultiplePrices counts as false, which hides the "from" label.
            showDiscount = p.hasMultiplePrices == true

            if(listPrice > 0.0) {
                viewDataBinding.priceTv.text = PriceFormatter.PriceCalculator.format(listPrice)
                // For example, a clearance product with list price 8.0 and old price 10.0 shows
                // 8.0 in red with 10.0 struck through; with a list price of 0.0 neither text is
                // set.
                if(product.hasClearance && oldPrice > 0.0 && listPrice < oldPrice) {
                    showOldPrice = true
                    viewDataBinding.discountPriceTv.text = PriceFormatter.PriceCalculator.format(oldPrice)
                }
            }
        }

        if(showDiscount) {
            viewDataBinding.fromTv.visibility = View.VISIBLE
        } else {
            viewDataBinding.fromTv.visibility = View.GONE
        }

        if(showOldPrice) {
            // The strike-through flag is OR-ed in, so the view's other paint flags are kept.
            viewDataBinding.discountPriceTv.paintFlags = viewDataBinding.discountPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            viewDataBinding.discountPriceTv.visibility = View.VISIBLE
            viewDataBinding.priceTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.pastel_red))
            viewDataBinding.saleImg.visibility = View.VISIBLE
        } else {
            viewDataBinding.discountPriceTv.visibility = View.GONE
            viewDataBinding.priceTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.cerulean))
            viewDataBinding.saleImg.visibility = View.GONE
        }
    }

    private fun bindProductImages(product: Product) {
        product.images?.let {
            val pdpImages = it.getPdpImageList()
            // When getPdpImageList returns null, the pager keeps the images it already had.
            if(pdpImages != null) {
                pagerAdapter.updateImages(pdpImages)
                // The indicator is reattached after each update so that it reflects the new page
                // count.
                viewDataBinding.indicator.setViewPager(viewDataBinding.viewPager)
            }
        }

        // Prices are bound only for available products; for unavailable ones updateAvailability
        // has already hidden all price views.
        if(updateAvailability(product)) {
            bindPrices(product)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = FragmentPdpBinding.inflate(inflater, container, false).apply {
            viewModel = this@PdpFragment.model
            clickHandler = this@PdpFragment
        }
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.viewPager.adapter = pagerAdapter
        // Keeps up to 10 pages on either side of the current one alive instead of recreating them
        // while swiping.
        viewDataBinding.viewPager.offscreenPageLimit = 10
        observeViewModel()
    }

    override fun onNavigationResult(bundle: Bundle?) {
        showAmountAdded(bundle?.getInt("argFinalAmount") ?: 0)
    }

    private fun updateAvailability(product: Product): Boolean {
        // All price-related views are made visible here, and bindPrices then hides the "from"
        // label, old price and sale image where they don't apply.
        if (product.availableBySapState) {
            viewDataBinding.notAvailableTv.visibility = View.GONE
            viewDataBinding.priceTv.visibility = View.VISIBLE
            viewDataBinding.discountPriceTv.visibility = View.VISIBLE
            viewDataBinding.saleImg.visibility = View.VISIBLE
            // The discount label shows only for a customer who has a loyalty discount.
            viewDataBinding.loyaltyDiscountTv.visibility = if (AppSessionManager.session.customer?.hasLoyaltyDiscount == true) View.VISIBLE else View.GONE
            viewDataBinding.fromTv.visibility = View.VISIBLE
            viewDataBinding.checkBtn.visibility = View.VISIBLE
            viewDataBinding.bottomOrderImg.setImageResource(R.drawable.ic_delivery_van)
            viewDataBinding.bottomOrderTv.text = ""
            viewDataBinding.bottomOrderTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.gardelio_green))
            return true
        } else {
            viewDataBinding.notAvailableTv.visibility = View.VISIBLE
            viewDataBinding.priceTv.visibility = View.GONE
            viewDataBinding.discountPriceTv.visibility = View.GONE
            viewDataBinding.saleImg.visibility = View.GONE
            viewDataBinding.loyaltyDiscountTv.visibility = View.GONE
            viewDataBinding.fromTv.visibility = View.GONE
            viewDataBinding.checkBtn.visibility = View.GONE
            viewDataBinding.bottomOrderImg.setImageResource(R.mipmap.ic_caution_red)
            viewDataBinding.bottomOrderTv.text = getString(R.string.app_pdp_product_order_notavailable)
            viewDataBinding.bottomOrderTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_grey))
            return false
        }
    }

    /**
     * Only adapters whose key is in the map are updated; keys without a row are ignored.
     */
    private fun bindVariationValues(values: Map<String, List<VariationAttribute>>) {
        variationAdapters.forEach { adapter ->
            values[adapter.key]?.let {
                adapter.updateItems(it)
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun buildVariationViews(values: Map<String, List<VariationAttribute>>) {
        // Old rows are removed before new ones are added; the addView calls that follow request
        // the new layout.
        if(viewDataBinding.variationsContainer.childCount > 0) {
            viewDataBinding.variationsContainer.removeAllViewsInLayout()
        }
        variationAdapters.clear()
        popupWindows.clear()
        // Without an attached context, no rows are built, although the adapters and popups have
        // already been cleared.
        context?.run {
            val inflater = LayoutInflater.from(this)
            val primaryColor = ContextCompat.getColor(requireContext(), R.color.dark_grey)

            values.forEach {
                // Inflated with no parent, which is why InflateParams is suppressed, so layout
                // parameters from the root element of the row layout are not applied.
                inflater.inflate(R.layout.partial_pdp_variation, null)?.apply {
                    setupVariationView(this, this@run, it, primaryColor)
                    viewDataBinding.variationsContainer.addView(this)
                }
            }
        }
    }

    /**
     * Wires one inflated row to its key by storing its title, alert icon, alert group and
     * selection view in the maps, and by creating an adapter and an anchored popup.
     */
    private fun setupVariationView(view: View, context: Context, entry: Map.Entry<String, List<VariationAttribute>>, @ColorInt dropDownTintColor: Int) {
        val attributeName = StringUtils.VariationNameResolver.getVariationName(context, entry.key)
        val titleTextView = view.findViewById<TextView>(R.id.variation_title_tv).apply {
            text = attributeName
        }
        titleViews[entry.key] = titleTextView
        val leftAlert = view.findViewById<ImageView>(R.id.left_alert_iv)
        leftAlertViews[entry.key] = leftAlert
        val alertGroup = view.findViewById<Group>(R.id.alert_group)
        alertGroups[entry.key] = alertGroup
        val adapter = VariationAdapter(context, entry.key)
        adapter.updateItems(entry.value)
        variationAdapters.add(adapter)

        val popup = ListPopupWindow(context)
        popup.setAdapter(adapter)
        val tv = view.findViewById<TextView>(R.id.selection_tv)
        tv.text = attributeName
        tv.tag = entry.key
        // Opening the dropdown clears that row's alert marking and resets its title colour before
        // the popup shows.
        tv.setOnClickListener {
            alertGroup.visibility = View.GONE
            leftAlert.visibility = View.GONE
            titleTextView.setTextColor(dropDownTintColor)
            popup.show()
        }
        spinnerViews[entry.key] = tv
        popup.anchorView = tv
        // An item that is not a VariationAttribute is not passed to the model, but the popup is
        // dismissed either way.
        popup.setOnItemClickListener { parent, _, position, _ ->
            (parent.getItemAtPosition(position) as? VariationAttribute)?.let {
                model.selectVariation(entry.key, it)
            }
            popup.dismiss()
        }
        popupWindows += popup
    }
}
