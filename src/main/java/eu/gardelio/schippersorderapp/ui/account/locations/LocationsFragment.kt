/*
 * Lists the stables passed in the fragment arguments and lets the user pick one. onViewCreated
 * fills the RecyclerView from the "argStables" array and then starts observing the view model. A
 * tap in StableAdapter calls model.selectStable, and a true value on stableChanged takes the user
 * back with navigateUp. The view model is scoped to this fragment and built with the
 * application-based AndroidViewModelFactory.
 */
package eu.gardelio.schippersorderapp.ui.account.locations

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.databinding.FragmentLocationsBinding
import eu.gardelio.schippersorderapp.data.model.domain.stables.Stable
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.ui.loading.StableAdapter

class LocationsFragment : BaseFragment(true, false) {

    private lateinit var viewDataBinding: FragmentLocationsBinding
    /**
     * The factory lambda runs on first access, in onCreateView, where requireActivity throws if
     * the fragment is not attached.
     */
    private val model: LocationsViewModel by viewModels<LocationsViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    private fun loadStablesFromArguments() {
        val argStables = arguments?.getParcelableArray("argStables")

        // Every element must be a Stable or the cast throws; a missing array gives null.
        val stables = argStables?.map { it as Stable }

        // With no stables, or an empty array, the RecyclerView gets no adapter and stays empty.
        if (!stables.isNullOrEmpty()) {
            showStables(stables)
        }
    }

    private fun observeModel() {
        // Only a value of true leads back. False or null is ignored. The observer's owner is the
        // fragment's view.
        model.stableChanged.observe(viewLifecycleOwner, Observer { changed ->
            if (changed == true) {
                findNavController().navigateUp()
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView has initialised viewDataBinding, so bound LiveData follows the
        // view's lifecycle.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun getScreenName(): String {
        return FirebaseScreenName.ACCOUNT_SWICH_STABLE.eventName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = FragmentLocationsBinding.inflate(inflater, container, false).apply {
            viewmodel = model
        }

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(R.string.app_choosestable_title)

        // Runs once the view exists, since showStables writes to the binding and observeModel
        // needs viewLifecycleOwner.
        loadStablesFromArguments()
        observeModel()
    }

    private fun showStables(stables: List<Stable>) {
        // Falls back to an empty string when no customer id is stored, and also when getString
        // returns null.
        val customerId = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("preference_customer_id", "") ?: ""

        // Listener for click event
        context?.let { context ->
            StableAdapter(stables, context, true, customerId).apply {
                // Only forwards the choice to the model; leaving the screen depends on
                // stableChanged in observeModel.
                setListener { stable -> model.selectStable(stable) }
            }.also {
                viewDataBinding.locationsRv.apply {
                    layoutManager = LinearLayoutManager(this.context)
                    adapter = it
                }
            }
        }
    }
}
