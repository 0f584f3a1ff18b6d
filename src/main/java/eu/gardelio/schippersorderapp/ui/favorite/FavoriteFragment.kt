/*
 * Lists the user's favorites and opens the detail screen for one of them. The binding is inflated
 * in onCreateView with the view model attached, and the view lifecycle owner is set on it in
 * onActivityCreated. The recycler and the favorites observer are wired in onViewCreated, once the
 * binding exists. On resume, and whenever the fragment is shown again, the activity's connection
 * state either shows the no-internet layout, or hides it and asks the model to refresh. The
 * navigation action is logged once per fragment instance, in onCreate.
 */
package eu.gardelio.schippersorderapp.ui.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.databinding.FragmentFavoriteBinding
import eu.gardelio.schippersorderapp.other.enums.FirebaseActionName
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.util.extensions.extractSku
import eu.gardelio.schippersorderapp.util.extensions.isConnected
import eu.gardelio.schippersorderapp.util.helpers.FirebaseLogger

class FavoriteFragment : BaseFragment(skipNoConnection = true) {
    private val model: FavoriteViewModel by viewModels { defaultViewModelProviderFactory }
    /**
     * Created with the fragment rather than the view, so the same adapter and its click listener
     * are reattached to each new recycler in setupRecycler.
     */
    private val adapter = FavoriteAdapter()
    private lateinit var viewDataBinding: FragmentFavoriteBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseLogger.logAction(firebaseAnalytics, FirebaseActionName.NAVIGATION_FAVORITES)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Shown again: the layout follows the connection, as on resume.
        if (!hidden) activity?.isConnected?.let(::updateNoInternet)
    }

    /**
     * Offline only shows the no-internet layout, while online hides it and reloads through the
     * model, so every resume or reshow while connected refreshes the list.
     */
    private fun updateNoInternet(connected: Boolean) {
        if (!connected) {
            viewDataBinding.noInternetLayout.visibility = View.VISIBLE
        } else {
            viewDataBinding.noInternetLayout.visibility = View.GONE

            model.refresh()
        }
    }

    override fun getScreenName(): String = FirebaseScreenName.FAVORITES.eventName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = FragmentFavoriteBinding.inflate(inflater, container, false)
        viewDataBinding.viewmodel = model

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        observeModel()
    }

    private fun setupRecycler() {
        // The detail receives the SKU taken from the favorite's uri, with a null result turned
        // into an empty string, and a snapshot of the model's items at click time, which is an
        // empty array if items holds no value yet.
        adapter.setListener { _, favorite ->
            // Open the detail of the clicked favorite
            val action = FavoriteFragmentDirections.actionFavoritesNavigationToDetail(
                extractSku(favorite.uri).orEmpty(), model.items.value?.toTypedArray() ?: arrayOf()
            )

            findNavController().navigate(action)
        }

        viewDataBinding.recycler.run {
            layoutManager = LinearLayoutManager(this.context)
            // The qualified reference is needed because inside run the bare adapter name resolves
            // to the recycler's own property.
            this.adapter = this@FavoriteFragment.adapter
        }
    }

    private fun observeModel() {
        // Bound to the view lifecycle, so the observer is dropped with the view and a recreated
        // view registers a fresh one instead of adding a duplicate.
        model.favorites.observe(viewLifecycleOwner, Observer { favorites ->
            adapter.setFavorites(favorites)
        })
    }

    override fun onResume() {
        super.onResume()

        // Nothing is updated when the fragment has no activity.
        activity?.isConnected?.let(::updateNoInternet)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
