/*
 * Shows the entries of one favorite and forwards every list action to the view model. The load for
 * args.favoriteId starts in onCreate, so it runs once per fragment instance and not for every
 * recreated view. Meanwhile onViewCreated fills the adapter from the favorites array passed in the
 * navigation arguments, which gives the list content at once, and later emissions of model.items
 * replace it. Messages from the model are handled one at a time, with this fragment as their host.
 */
package eu.gardelio.schippersorderapp.ui.favorite.favoritedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.data.model.domain.favorite.FavoriteItem
import eu.gardelio.schippersorderapp.databinding.FragmentFavoriteDetailBinding
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName

/**
 * Detail of: [FavoriteFragment]
 * Has section for favorite specified to show
 */
class FavoriteDetailFragment : BaseFragment(true, true) {
    private val args: FavoriteDetailFragmentArgs by navArgs()
    private val model: FavoriteDetailViewModel by viewModels { defaultViewModelProviderFactory }
    private val adapter = FavoriteDetailAdapter()
    private lateinit var viewDataBinding: FragmentFavoriteDetailBinding

    override fun getScreenName(): String = FirebaseScreenName.FAVORITE_DETAIL.eventName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model.load(args.favoriteId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = FragmentFavoriteDetailBinding.inflate(inflater, container, false)
        viewDataBinding.viewmodel = model

        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before observeModel, so the argument list is shown first and any value in
        // model.items, delivered once the view starts, takes its place.
        showItems(args.favorites)

        setupRecycler()
        observeModel()
    }

    private fun setupRecycler() {
        // The adapter holds no logic of its own: clicks, removals, quantity changes and
        // add-to-cart are each passed straight to the model with whatever the adapter reports.
        adapter.setOnItemClick { model.onItemClick(it) }
        adapter.setOnItemRemove { model.onItemRemove(it) }
        adapter.setOnQuantityChange { product, quantity ->
            model.onChangeQuantity(product,
                quantity
            )
        }
        adapter.setOnAddToCart { model.onAddToCart(it) }

        viewDataBinding.recycler.run {
            layoutManager = LinearLayoutManager(this.context)
            this.adapter = this@FavoriteDetailFragment.adapter
        }
    }

    private fun observeModel() {
        model.items.observe(viewLifecycleOwner, Observer { items ->
            adapter.setItems(items)
        })

        model.messages.observe(viewLifecycleOwner, Observer {
            // Each message handles itself, with this fragment given as its host, once: it is
            // taken from the model first, so a view made anew does not handle it again.
            it ?: return@Observer
            model.messages.value = null
            it.handle(this)
        })
    }

    /**
     * Converts the array to a list because setItems takes a list, the same form that model.items
     * delivers.
     */
    private fun showItems(favorites: Array<FavoriteItem>) {
        adapter.setItems(favorites.toList())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
