/*
 * Lists the stables passed in the fragment arguments inside a bottom sheet, keeps the chosen
 * customer in StableViewModel, and navigates to the order form. onViewCreated creates the bottom
 * sheet behavior first, then wires the buttons, loads the list with the first stable preselected,
 * and sets up the toolbar, the sheet callbacks and the observer. The observed stables result
 * drives the loading animation and the error dialog, and a back press collapses an expanded sheet
 * before anything else.
 */
package eu.gardelio.schippersorderapp.ui.stable

import android.app.AlertDialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.MSResult
import eu.gardelio.schippersorderapp.data.model.domain.stables.Stable
import eu.gardelio.schippersorderapp.databinding.FragmentStableBinding
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.ui.loading.StableAdapter

class StableFragment :
    BaseFragment(isErrorAnimationEnabled = false),
    View.OnClickListener {

    // Views
    private lateinit var viewDataBinding: FragmentStableBinding

    // Objects
    private val model: StableViewModel by viewModels { viewModelFactory }
    /**
     * Nullable because it is only created in onViewCreated from selectionLayout, and every use
     * goes through ?. so calls made before then do nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    override fun getScreenName(): String = FirebaseScreenName.STABLE.eventName

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentStableBinding.inflate(inflater, container, false)
        viewDataBinding.viewmodel = model
        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before setupBottomSheet and before any button click, since both use the
        // behavior and would silently do nothing while it is null.
        bottomSheetBehavior = BottomSheetBehavior.from(viewDataBinding.selectionLayout)
        viewDataBinding.included.showHideButton.setOnClickListener(this)
        viewDataBinding.included.saveButton.setOnClickListener(this)
        loadStables()

        setupToolbar()
        setupBottomSheet()
        observeViewModel()
    }

    private fun loadStables() {
        // A missing argument leaves stables null and skips all setup below. Each element is cast
        // to Stable, so an element of another type throws ClassCastException.
        val stablesArray = arguments?.getParcelableArray("argStables")

        val stables = stablesArray?.map {
            it as Stable
        }

        if (!stables.isNullOrEmpty()) {
            setupRecyclerView(stables)

            // The first stable is the default selection: its customer number goes to the model,
            // and its name and ship-to address fill the header. For example, a list of three
            // stables shows stable 0 until the user picks another.
            model.selectCustomer(stables[0].customerNo)
            viewDataBinding.included.stableNameTxv.text = stables[0].companyName
            viewDataBinding.included.stableAddressTxv.text =
                stables[0].shipToAddress.addressName
        }
    }


    /**
     * The ContextThemeWrapper applies AlertDialogCustomTheme to the dialog, and its single
     * negative button only cancels it.
     */
    private fun showErrorDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(
            ContextThemeWrapper(context, R.style.AlertDialogCustomTheme)
        )

        builder.setMessage(R.string.app_global_error)
            .setNegativeButton(R.string.app_cancel) { dialog, id ->
                dialog.cancel()
            }

        // Create the AlertDialog object and show it
        builder.create().show()
    }

    private fun observeViewModel() {
        // Loading starts the animation, Success stops it, and Error stops it and shows the error
        // dialog. Observing with viewLifecycleOwner ends updates when the view is destroyed.
        model.stables.observe(viewLifecycleOwner, { stables ->
            when (stables) {
                is MSResult.Loading -> {
                    startLoadingAnimation()
                }
                is MSResult.Success -> {
                    stopLoadingAnimation()
                }
                is MSResult.Error -> {
                    stopLoadingAnimation()
                    showErrorDialog()
                }
            }
        })
    }


    private fun setupRecyclerView(stables: List<Stable>) {
        // Nothing is set up when the fragment has no context. The adapter receives an empty search
        // text and the compact screen size flag.
        context?.also { context ->
            val adapter = StableAdapter(
                stables,
                context,
                isExpandedScreenSize = false,
                searchText = ""
            )
            adapter.selectListener = object : StableAdapter.SelectListener {
                override fun onSelected(
                    stable: Stable,
                    position: Int
                ) {
                    selectStable(stable, position)
                }

                override fun onSearchTextCleared() {
                    // No action needed.
                }
            }

            viewDataBinding.included.recyclerView.apply {
                layoutManager = LinearLayoutManager(this.context)
                this.adapter = adapter
            }
        }
    }

    private fun selectStable(
        stable: Stable,
        position: Int
    ) {
        // Position 0 acts as a navigation entry, not a selection. Any other position, e.g. 2,
        // selects that stable's customer, collapses the sheet, updates the header and confirms
        // straight away.
        if (position == 0) {
            navigateToDestination()
        } else {
            model.selectCustomer(stable.customerNo)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            viewDataBinding.included.stableNameTxv.text =
                stable.companyName
            viewDataBinding.included.stableAddressTxv.text =
                stable.shipToAddress.addressName
            model.confirmSelection()
        }
    }

    private fun navigateToDestination() {
        findNavController().navigate(StableFragmentDirections.actionStableFragmentToOrderFormFragment())
    }


    /**
     * Returns true to consume the back press only when the sheet is expanded, collapsing it
     * instead. Otherwise false leaves the back handling to the caller.
     */
    override fun onBackPressed(): Boolean {
        return if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            true
        } else {
            false
        }
    }

    /**
     * Initializes all functionality, callbacks and event to assign the correct behavior to the bottom sheet.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, state: Int) {
                // Collapsed shows the compact header and hides the drag area and blur, dragging
                // reveals both, and expanded swaps to the expanded header. Other states, such as
                // settling, leave visibility unchanged.
                when (state) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Change the header to collapsed.
                        viewDataBinding.selectionLayoutCollapsedHeader.headerLayout.visibility =
                            View.VISIBLE
                        viewDataBinding.selectionLayoutExpandedHeader.headerLayout.visibility =
                            View.GONE
                        viewDataBinding.draggableLayout.visibility = View.GONE
                        viewDataBinding.blurBackground.visibility = View.GONE
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        viewDataBinding.draggableLayout.visibility = View.VISIBLE
                        viewDataBinding.blurBackground.visibility = View.VISIBLE
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        viewDataBinding.selectionLayoutCollapsedHeader.headerLayout.visibility =
                            View.GONE
                        viewDataBinding.selectionLayoutExpandedHeader.headerLayout.visibility =
                            View.VISIBLE
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Between collapsed and expanded, slideOffset runs from 0 to 1, so the blur fades
                // in with the sheet. For example, a half-open sheet gives alpha 0.5.
                viewDataBinding.blurBackground.alpha = slideOffset
            }
        })
    }

    /**
     * Sets up the toolbar's navigation button.
     */
    private fun setupToolbar() {
        viewDataBinding.included.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onClick(view: View?) {
        // The buttons are matched by reference. The show/hide button only expands the sheet, while
        // save confirms the current selection and leaves the sheet as it is.
        if (view == viewDataBinding.included.showHideButton) {
            // Open the overview.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        } else if (view == viewDataBinding.included.saveButton) {
            model.confirmSelection()
        }
    }
}
