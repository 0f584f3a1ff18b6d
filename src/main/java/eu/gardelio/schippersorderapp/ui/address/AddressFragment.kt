/*
 * Lets the user add or pick an invoice or shipping address. onCreate copies the address and type
 * from the navigation arguments into the view model before any view exists. onViewCreated then
 * wires the click and spinner listeners, preselects the matching address, adjusts the UI for the
 * type, and finally starts observing view-model updates and errors. Clicks either ask the view
 * model to add an address, go back, or log an analytics action and navigate on.
 */
package eu.gardelio.schippersorderapp.ui.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.customer.Address
import eu.gardelio.schippersorderapp.databinding.FragmentAddressBinding
import eu.gardelio.schippersorderapp.other.enums.FirebaseActionName
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.util.helpers.FirebaseLogger

class AddressFragment : BaseFragment(true, false), View.OnClickListener {
  // region properties
  private lateinit var binding: FragmentAddressBinding
  /**
   * Built through a factory that receives this fragment; the address and type it holds are set in
   * onCreate.
   */
  private val viewModel: AddressViewModel by viewModels { AddressViewModelFactory(this) }
  private val args: AddressFragmentArgs by navArgs()
  private val spinnerListener =
    AddressSpinnerListener(this)

  // endregion

  // region lifecycle
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // args
    viewModel.address = args.address
    viewModel.type = args.type
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentAddressBinding.inflate(inflater, container, false)
    binding.viewModel = viewModel
    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    binding.lifecycleOwner = viewLifecycleOwner
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.addButton.setOnClickListener(this)
    binding.cancelButton.setOnClickListener(this)
    binding.spinnerVw.setOnClickListener(this)
    binding.addressSpinner.onItemSelectedListener = spinnerListener
    // Index 0 is used when nothing matches, so the first entry is shown by default.
    binding.addressSpinner.setSelection(findSelectedAddressIndex(viewModel.addresses))
    updateUiForType()
    observeViewModel()
  }

  // endregion

  // region behavior
  override fun onClick(view: View?) {
    when (view) {
      binding.addButton -> {
        viewModel.addAddress()
      }
      binding.cancelButton -> {
        findNavController().navigateUp()
      }
      binding.spinnerVw -> {
        submitSelection()
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
  //endregion

  //region UI update
  private fun updateUiForType() {
    // For shipping the spinner row is hidden. For invoice it is shown, but the spinner itself is
    // disabled, so only a tap on spinnerVw acts.
    if (args.type == AddressTypeEnum.SHIPPING) {
      setToolbarTitle(R.string.app_checkout_addresses_shippingaddress)
      binding.spinnerVw.visibility = View.GONE
    } else {
      setToolbarTitle(R.string.app_checkout_addresses_invoiceaddress)
      binding.spinnerVw.visibility = View.VISIBLE
      binding.addressSpinner.isEnabled = false
    }
  }
  //endregion
  //region activity submitSelection
  private fun submitSelection() {
    // Only the logged event depends on the type; both cases then navigate to the same destination.
    when (viewModel.type) {
      AddressTypeEnum.INVOICE -> {
        FirebaseLogger.logAction(firebaseAnalytics, FirebaseActionName.SOON_INVOICE_ADDRESS)
      }

      AddressTypeEnum.SHIPPING -> {
        FirebaseLogger.logAction(firebaseAnalytics, FirebaseActionName.SOON_SHIPPING_ADDRESS)
      }
    }
    val action = AddressFragmentDirections.actionSubmitAddress()
    findNavController().navigate(action)
  }
  //endregion

  //region viewModel
  private fun observeViewModel() {
    // Both observers are bound to viewLifecycleOwner, so they are dropped when the view is
    // destroyed and re-added when it is recreated.
    viewModel.addressUpdated.observe(viewLifecycleOwner, AddressUpdateObserver(this))
    viewModel.errors.observe(viewLifecycleOwner, AddressErrorObserver(this))
  }
  // endregion

  //region screen name
  override fun getScreenName(): String {
    // Any type other than the two listed gives an empty screen name.
    return when (viewModel.type) {
      AddressTypeEnum.INVOICE -> FirebaseScreenName.ADDRESS_INVOICE.eventName
      AddressTypeEnum.SHIPPING -> FirebaseScreenName.ADDRESS_SHIPPING.eventName
      else -> ""
    }
  }
  // endregion

  //region helpers
  private fun findSelectedAddressIndex(addressList: List<Address>): Int {
    // Matches on street and postal code only, and the first hit wins. With entries (X,1) and (Y,2)
    // and a selected (Y,2), this returns 1; a null address or no match returns 0.
    viewModel.address?.let { selectedAddress ->
      addressList.forEachIndexed { index, address ->
        if (address.street == selectedAddress.street && address.postalCode == selectedAddress.postalCode) {
          return index
        }
      }
    }
    return 0
  }
  //endregion
}
