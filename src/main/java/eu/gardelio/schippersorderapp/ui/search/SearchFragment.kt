/*
 * Shows the product search screen: a text field that filters a list of saved search queries and
 * matching articles, plus a no-internet banner. Typed text goes through the text watcher into
 * setSearchTerm, which updates the adapter and the view model's filter. The keyboard action, or
 * the show-all button, starts a product search through the view model. Tapping a list row, or a
 * successful search, leads to the result or article screen. Navigation only happens while this
 * fragment is still the current destination. The view model's history and online-status LiveData
 * are observed against the view lifecycle.
 */
package eu.gardelio.schippersorderapp.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import eu.gardelio.schippersorderapp.BaseFragment
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.databinding.FragmentSearchBinding
import eu.gardelio.schippersorderapp.data.model.domain.search.SearchQuery
import eu.gardelio.schippersorderapp.other.SearchTextWatcher
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.other.interfaces.ClickHandler
import eu.gardelio.schippersorderapp.util.extensions.hideKeyboard
import eu.gardelio.schippersorderapp.util.extensions.isConnected
import eu.gardelio.schippersorderapp.util.extensions.showKeyboard

class SearchFragment : BaseFragment(
    isBackButtonEnabled = false,
    isHierarchyHeaderEnabled = false,
    isShowingBackArrow = true
), ClickHandler {

    /**
     * Created lazily on first access with the factory supplied by BaseFragment, so it must not be
     * read before the fragment is attached.
     */
    private val model: SearchViewModel by viewModels { viewModelFactory }
    lateinit var viewDataBinding: FragmentSearchBinding
    private val searchAdapter = SearchAdapter()
    /**
     * The last term passed to setSearchTerm; the show-all button searches with it, and
     * resetSearchList sets it back to empty.
     */
    private var searchTerm: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentSearchBinding.inflate(inflater, container, false).apply {
            viewmodel = model
            clickHandler = this@SearchFragment
        }
        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets LiveData expressions in the layout update while the view is alive.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = searchAdapter
        }

        setupRecyclerView()
        setupSearchTextWatcher()
        setupEditorActionListener()
        observeViewModel()
        loadSearchHistory()

        // Open the keyboard on the search field when enabled
        if (MainActivity.shouldShowKeyboard()) {
            // activity is null if the fragment is already detached, in which case no keyboard is
            // shown.
            activity?.let { act ->
                act.showKeyboard(viewDataBinding.searchEt)
            }
        }
    }

    private fun setupRecyclerView() {
        viewDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = searchAdapter
        }

        searchAdapter.setOnItemClickListener(object : SearchAdapter.SearchItemClickListener {
            override fun onSearchQueryClicked(searchQuery: SearchQuery) {
                // A query with no stored term still navigates, using an empty string.
                navigateToResult(searchQuery.searchTerm ?: "")
            }

            override fun onArticleClicked(article: Article) {
                navigateToArticle(article.articleNumber)
            }
        })
    }

    private fun setupEditorActionListener() {
        with(viewDataBinding.searchEt) {
            // Returning true consumes the search or done action so the IME does not also run its
            // default handling; other actions return false and are left to the system.
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH,
                    EditorInfo.IME_ACTION_DONE -> {
                        performSearch(text.toString())
                        true
                    }

                    else -> false
                }
            }
        }
    }

    private fun setupSearchTextWatcher() {
        val textWatcher = SearchTextWatcher()
        textWatcher.setOnTextChanged(SearchTextChangeListener(this))
        viewDataBinding.searchEt.addTextChangedListener(textWatcher)
    }

    private fun observeViewModel() {
        model.apply {
            searchHistory.observe(viewLifecycleOwner, HistoryObserver(this@SearchFragment))
            onlineStatus.observe(viewLifecycleOwner, ConnectionObserver(this@SearchFragment))
        }
    }

    private fun loadSearchHistory() {
        model.getSearchHistory()
    }

    fun showSearchHistory(queries: List<SearchQuery>) {
        searchAdapter.setQueries(queries)
    }

    /**
     * Blank input returns before any call to the view model, so "   " or "" never triggers a
     * search.
     */
    private fun performSearch(term: String) {
        val query = term.takeIf { it.isNotBlank() } ?: return
        model.searchProducts(
            term = query,
            callback = SearchCallback(query, this)
        )
    }

    fun navigateToResult(query: String) {
        // Guards against a second navigation, e.g. a double tap: after the first navigate the
        // current destination changes, and the Navigation component throws when asked for an
        // action that the new destination does not define.
        if (findNavController().currentDestination?.id == R.id.searchFragment) {
            // The query is saved before leaving the screen.
            model.saveQuery(query, true)
            findNavController().navigate(
                SearchFragmentDirections.actionSearchFragmentToSearchResultFragment(query)
            )
        }
    }

    private fun navigateToArticle(article: String) {
        if (findNavController().currentDestination?.id == R.id.searchFragment) {
            findNavController().navigate(
                SearchFragmentDirections.actionSearchFragmentToArticleFragment(article)
            )
        }
    }

    /**
     * Keeps three copies of the term in step: the field used by the show-all button, the adapter,
     * and the view model filter.
     */
    fun setSearchTerm(term: String) {
        searchTerm = term
        searchAdapter.setSearchTerm(term)
        model.updateFilter(term)
    }

    fun updateNoInternetLayout(online: Boolean) {
        if (!online)
            viewDataBinding.noInternetLayout.visibility = View.VISIBLE
        else
            viewDataBinding.noInternetLayout.visibility = View.GONE
    }

    private fun navigateToScanner() {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.searchFragment) {
            navController.navigate(R.id.scannerFragment)
        }
    }

    private fun clearSearch() {
        viewDataBinding.searchEt.setText("")
        resetSearchList()
    }

    /**
     * Puts the screen back into its no-term state by hiding the show-all and clear controls and
     * emptying the term.
     */
    fun resetSearchList() {
        viewDataBinding.showAllTv.visibility = View.GONE
        viewDataBinding.closeIv.visibility = View.GONE
        searchTerm = ""
        searchAdapter.setSearchTerm("")


        // History is re-applied only if it has already loaded and is non-empty; otherwise the
        // adapter keeps its current queries.
        model.searchHistory.value?.let { searchHistory ->
            if (searchHistory.isNotEmpty()) {
                showSearchHistory(searchHistory)
            }
        }
        // Redraws every row so that none keeps showing results bound to the old term.
        searchAdapter.notifyDataSetChanged()
    }

    override fun onConnectionChanged(online: Boolean) {
        super.onConnectionChanged(online)
        updateNoInternetLayout(online)
    }

    override fun onResume() {
        super.onResume()
        // Checks connectivity again on every resume rather than only on change events, so a change
        // that happened while the fragment was in the background is still shown.
        activity?.let { updateNoInternetLayout(it.isConnected) }
    }

    override fun onPause() {
        super.onPause()
        // Closes the keyboard when the screen leaves the foreground.
        activity?.hideKeyboard(viewDataBinding.searchEt)
    }

    override fun getScreenName(): String = FirebaseScreenName.SEARCH.eventName

    override fun onClick(view: View) {
        // Matches the clicked view by identity against the bound views; clicks from any other view
        // are ignored.
        when (view) {
            viewDataBinding.backIv -> findNavController().navigateUp()
            viewDataBinding.scannerIv -> navigateToScanner()
            viewDataBinding.showAllTv -> performSearch(searchTerm)
            viewDataBinding.closeIv -> clearSearch()

        }
    }


}
