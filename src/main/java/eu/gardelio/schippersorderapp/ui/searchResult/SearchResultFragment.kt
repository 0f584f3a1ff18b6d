/*
 * Shows the products found for the search term passed in as a navigation argument. onCreate logs a
 * screen view with that term. onViewCreated wires the adapter callbacks, hides the no-results
 * container, starts the search, and then observes loading, results, empty and online state. Taps
 * on an adapter row lead to navigation, retries go to the view model, and copy requests put a
 * number on the clipboard.
 */
package eu.gardelio.schippersorderapp.ui.searchResult

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.databinding.FragmentSearchResultBinding
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.util.extensions.isConnected
import eu.gardelio.schippersorderapp.util.extensions.logScreenView

class SearchResultFragment : BaseFragment(
    isBackButtonEnabled = true,
    isHierarchyHeaderEnabled = true
) {
    lateinit var viewDataBinding: FragmentSearchResultBinding
    private val model: SearchResultViewModel by viewModels { viewModelFactory }
    private val args: SearchResultFragmentArgs by navArgs()
    /**
     * Assigned in initSearchTerm during onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSearchTerm: String
    val resultAdapter = SearchResultAdapter()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentSearchResultBinding.inflate(inflater, container, false).apply {
            viewmodel = model
        }
        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()

        initSearchTerm()
        observeViewModel()

    }

    private fun initSearchTerm() {
        // The no-results container starts hidden and stays that way until the search has a result.
        viewDataBinding.noSearchResultsContainer.visibility = View.GONE
        mSearchTerm = args.searchTerm
        // The search starts before observeViewModel runs, but LiveData delivers its latest value
        // when an observer is added, so no result is lost.
        model.searchProducts(mSearchTerm)
    }

    fun updateNoInternetLayout(online: Boolean) {
        if (!online) viewDataBinding.noInternetLayout.visibility =
            View.VISIBLE else viewDataBinding.noInternetLayout.visibility = View.GONE
    }

    private fun setupRecyclerView() {
        // Listeners are set before the adapter is attached to the list.
        setupAdapterCallbacks()

        viewDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = resultAdapter
        }
    }

    private fun setupAdapterCallbacks() {
        resultAdapter.setOnItemClickListener(object : ResultClickListener() {
            override fun onArticleItemClicked(article: ArticleWithPrices, position: Int) {
                navigateToArticle(article.id)
            }
        })

        resultAdapter.setOnRetryListener(object : RetryListener() {
            override fun onRetryLoading(item: Hit, product: Product?, position: Int) {
                // Only the hit is passed on; the product and position are not used here.
                model.retryProductLoad(item)
            }
        })

        resultAdapter.setOnCopyListener(object : CopyListener() {
            override fun onCopyNumber(hit: Hit, number: String) {
                // The safe call and safe cast leave clipboard null when the fragment has no
                // context or the service has another type, and the copy is then skipped.
                val clipboard =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clip =
                    ClipData.newPlainText("Copied text", number)
                clipboard?.setPrimaryClip(clip)
            }

        })
    }

    private fun observeViewModel() {
        model.apply {
            isLoading.observe(viewLifecycleOwner, LoadingObserver(this@SearchResultFragment))

            // These LiveData may be null on the view model; the safe call then registers no
            // observer.
            flattenedResults?.observe(
                viewLifecycleOwner,
                ResultsObserver(this@SearchResultFragment)
            )

            isEmpty?.observe(viewLifecycleOwner, EmptyObserver(this@SearchResultFragment))

            onlineStatus.observe(
                viewLifecycleOwner,
                ConnectionObserver(this@SearchResultFragment)
            )
        }
    }


    private fun navigateToArticle(article: String) {
        findNavController().navigate(
            SearchResultFragmentDirections.actionSearchResultFragmentToSearchFragment(article)
        )
    }

    override fun onResume() {
        super.onResume()
        // Re-reads connectivity on every resume so the banner is correct even if no change event
        // arrived while paused.
        activity?.let { updateNoInternetLayout(it.isConnected) }
    }

    override fun onConnectionChanged(online: Boolean) {
        super.onConnectionChanged(online)
        updateNoInternetLayout(online)
    }

    override fun getScreenName(): String = FirebaseScreenName.SEARCH_RESULT.eventName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Navigation arguments are read from the fragment's arguments bundle, which is already set
        // by onCreate, so the term can be logged here.
        firebaseAnalytics.logScreenView(args.searchTerm)
    }


}
