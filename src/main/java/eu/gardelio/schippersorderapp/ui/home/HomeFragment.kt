package eu.gardelio.schippersorderapp.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.databinding.FragmentHomeBinding
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.util.NetworkMonitor
import eu.gardelio.schippersorderapp.util.device.DeviceUtils
import androidx.transition.TransitionManager
import timber.log.Timber

/**
 * Home screen that holds the product list, the sorting filters, the search bar and barcode entry.
 */
class HomeFragment : BaseFragment(false, true), ClickHandler {

	/** ViewModel for this fragment */
	private val modelDelegate = createViewModelLazy(
		HomeViewModel::class,
		{ viewModelStore },
		HomeViewModelFactoryProducer(this)
	)

	/** The adapter of the product list */
	internal val productAdapter = ProductListAdapter()

	/** The ViewDataBinding for this fragment */
	internal lateinit var viewDataBinding: FragmentHomeBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container.
		return FragmentHomeBinding.inflate(inflater, container, false).apply {
			viewModel = resolveViewModel()
			clickHandler = this@HomeFragment
			viewDataBinding = this
		}.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupLists()
		setupSelection()
		observeViewModel()
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// Lets the layout's LiveData bindings update the views, scoped to the view lifecycle so
		// updates stop once the view is destroyed.
		viewDataBinding.lifecycleOwner = viewLifecycleOwner
	}

	override fun getScreenName(): String {
		return FirebaseScreenName.HOME.eventName
	}

	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		// While hidden, the bar is put in search mode. When shown again, it returns to the barcode
		// placeholder.
		setSearchMode(hidden)
	}

	override fun onResume() {
		super.onResume()

		activity?.let { activity ->
			// Tablets get the search placeholder with the barcode button. Phones get the
			// barcode placeholder.
			setSearchMode(DeviceUtils.isTablet(activity))
		}
	}

	/**
	 * Switches the search bar between text search and barcode scanning
	 *
	 * @param used true to show the search placeholder and the barcode button, false to show the barcode placeholder
	 */
	private fun setSearchMode(used: Boolean) {
		if (!used) {
			// INVISIBLE rather than GONE keeps the button's space, so the bar's layout does not
			// shift between modes.
			viewDataBinding.barcodeImgIv.visibility = View.INVISIBLE
			viewDataBinding.searchIcon.setImageResource(R.drawable.ic_barcode)
			viewDataBinding.searchText.text = getString(R.string.app_search_scan_barcode_placeholder)
		} else {
			viewDataBinding.barcodeImgIv.visibility = View.VISIBLE
			viewDataBinding.searchIcon.setImageResource(R.drawable.ic_search)
			viewDataBinding.searchText.text = getString(R.string.app_homepage_searchbar_placeholder)
		}
	}

	/**
	 * View Click Callback functions
	 */

	override fun onClick(view: View) {
		when (view.id) {
			R.id.reorder_tv -> {
				Timber.d("reorder button clicked")
			}
			R.id.barcode_img_iv -> {
				findNavController().navigate(R.id.scannerFragment)
			}
			R.id.search_bar_cv,
			R.id.search_bar_linear_layout -> {
				navigateToSearch()
			}
			R.id.filter_action -> {
				toggleFilterRecycler()
			}
		}
	}

	/**
	 * Helper Functions
	 */

	/**
	 * Opens the search screen, the tablet or the phone version, but only while the home
	 * fragment is the current destination
	 */
	private fun navigateToSearch() {
		val currentDest = findNavController().currentDestination
		// A second quick tap may arrive after the destination has changed. Navigating with this
		// action from another destination would throw, so that tap is ignored.
		if (currentDest != null && currentDest.id == R.id.homeFragment) {
			// Does nothing when the fragment is no longer attached to an activity.
			activity?.let { activity ->
				if (DeviceUtils.isTablet(activity)) {
					findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToSearchTabletFragment())
				} else {
					findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToSearchFragment())
				}
			}
		}
	}

	/**
	 * Sets up the product lists and the filter list
	 */
	private fun setupLists() {
		productAdapter.setOnProductClickListener(ProductClickListener(this))
		productAdapter.setOnAmountChangeListener(AmountChangeListener(this))
		productAdapter.setOnOrderClickListener(OrderClickListener(this))
		productAdapter.setOnProductLongClickListener(ProductLongClickListener(this))

		// The list order is the display order of the filter options, with most ordered first.
		val filterOptions = listOf(
			FilterOption(FilterType.MOST_ORDERED, getString(R.string.app_homepage_products_sorting_mostpurchased)),
			FilterOption(FilterType.NAME, getString(R.string.app_homepage_products_sorting_name)),
			FilterOption(FilterType.LAST_ORDERED, getString(R.string.app_homepage_products_sorting_lastpurchased))
		)

		// Configure the product recycler List
		viewDataBinding.productList.apply {
			layoutManager = LinearLayoutManager(context)
			adapter = productAdapter
		}

		// Configure the filter options
		context?.let { context ->
			FilterOptionAdapter(filterOptions, context).apply {
				setOnFilterClickListener(FilterClickListener(this@HomeFragment))
			}
		}?.let { adapter ->
			viewDataBinding.filterRecycler.apply {
				layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
				this.adapter = adapter
			}
		}
	}

	/**
	 * Passes the stored session id to the ViewModel and sets the search bar listener
	 */
	private fun setupSelection() {
		AppSessionManager.getSessionId(requireContext()).let { sessionId ->
			resolveViewModel().sessionId.value = sessionId
		}

		viewDataBinding.searchBar.setOnQueryChange(SearchQueryListener(this))
	}

	/**
	 * Observe the ViewModel the UI is connected to
	 */
	private fun observeViewModel() {
		resolveViewModel().apply {
			productList.observe(viewLifecycleOwner, ProductListObserver(this@HomeFragment))
			mostOrderedProductList.observe(viewLifecycleOwner, MostOrderedProductListObserver(this@HomeFragment))
			sessionId.observe(viewLifecycleOwner, SessionIdObserver(this@HomeFragment))
			loadingState.observe(viewLifecycleOwner, LoadingStateObserver(this@HomeFragment))
		}

		// Observe the network state, if it is available
		NetworkMonitor.getNetworkState(requireContext())?.observe(viewLifecycleOwner, NetworkStateObserver(this))
	}

	/**
	 * Handles the toggle visibility of the visible of the filter recyclerview in this fragment
	 */
	internal fun toggleFilterRecycler() {
		// Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the toggle
		// always ends in VISIBLE or GONE.
		if (viewDataBinding.filterRecycler.visibility == View.VISIBLE) {
			viewDataBinding.filterRecycler.visibility = View.GONE
		} else {
			viewDataBinding.filterRecycler.visibility = View.VISIBLE
		}

		TransitionManager.beginDelayedTransition(viewDataBinding.swipeRefresh)
	}

	/**
	 * Shows the loading animation when [isVisible] is false and hides it otherwise,
	 * animating the layout change
	 *
	 * @param isVisible whether the content is shown
	 */
	internal fun setProgressVisible(isVisible: Boolean) {
		// Inverted: false shows the progress group, and true removes it with GONE so it takes no
		// space.
		viewDataBinding.progressGroup.visibility = if (!isVisible) View.VISIBLE else View.GONE
		TransitionManager.beginDelayedTransition(viewDataBinding.swipeRefresh)
	}

	/**
	 * Returns the lazily created [HomeViewModel]
	 */
	internal fun resolveViewModel(): HomeViewModel {
		// Created on first access and reused afterwards. The first access happens in onCreateView.
		return modelDelegate.value
	}

}
