/*
 * Robolectric tests of the product search screen, run against the in-process shop server that each
 * test instance starts and stopShop stops. openSearch launches the app, opens the search fragment
 * and sets activity, which every later step reads, so it runs first in each test; storeHistory
 * goes before it so the stored terms exist when the screen loads. Each test types or picks a term,
 * fires the search action, then polls through waitFor until the expected fragment, rows or view
 * state shows. waitFor idles the main looper between checks, so work posted to the UI thread gets
 * to run.
 */
package eu.gardelio.schippersorderapp.ui.search

import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.currentFragment
import eu.gardelio.schippersorderapp.databinding.FragmentSearchBinding
import eu.gardelio.schippersorderapp.data.model.domain.search.SearchQuery
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.startApp
import eu.gardelio.schippersorderapp.ui.searchResult.SearchResultFragment
import eu.gardelio.schippersorderapp.ui.searchResult.SearchResultViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.ShopServer
import java.time.Duration
import java.util.Date
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * JUnit builds a new instance for every test method, so every test gets its own freshly
     * started server.
     */
    private val shop = ShopServer().start()
    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    @After
    fun stopShop() = shop.stop()

    @Test
    fun searchShowsTheMatchingProductsAndKeepsTheTermInTheHistory() {
        search(openSearch(), "pad b")
        val results = screen<SearchResultFragment>()
        // The results arrive asynchronously, so the count is polled, and the names are read only
        // once both rows are bound.
        waitFor { results.resultAdapter.itemCount == 2 }
        assertEquals(listOf("Saddle pad black", "Saddle pad brown"), texts(results.viewDataBinding.recyclerView, R.id.name_tv))

        // Going back must list the searched term as the only history entry.
        activity.navHost.navController.popBackStack()
        val search = screen<SearchFragment>()
        waitFor { texts(search.viewDataBinding.recyclerView) == listOf("pad b") }

        // searched again from the history, the term keeps one entry
        rows(search.viewDataBinding.recyclerView)[0].performClick()
        waitFor { screen<SearchResultFragment>().resultAdapter.itemCount == 2 }
        activity.navHost.navController.popBackStack()
        waitFor { texts(screen<SearchFragment>().viewDataBinding.recyclerView) == listOf("pad b") }
    }

    @Test
    fun typingFiltersTheHistory() {
        storeHistory("hay", "saddle")
        val search = openSearch()
        // Both stored terms show while the field is empty; after typing "sad" only "saddle" still
        // contains the text, as "hay" does not.
        waitFor { search.recyclerView.adapter!!.itemCount == 2 }
        search.searchEt.setText("sad")
        waitFor { texts(search.recyclerView) == listOf("saddle") }
        assertEquals(View.VISIBLE, search.showAllTv.visibility)
    }

    @Test
    fun clearEmptiesTheFieldAndShowsTheWholeHistory() {
        storeHistory("hay", "saddle")
        val search = openSearch()
        search.searchEt.setText("sad")
        search.closeIv.performClick()
        assertEquals("", search.searchEt.text.toString())
        waitFor { search.recyclerView.adapter!!.itemCount == 2 }
        assertEquals(View.GONE, search.closeIv.visibility)
    }

    @Test
    fun aTermWithoutMatchShowsTheEmptyState() {
        search(openSearch(), "zebra")
        val results = screen<SearchResultFragment>()
        waitFor { results.viewDataBinding.noSearchResultsContainer.visibility == View.VISIBLE }
        assertEquals(0, results.resultAdapter.itemCount)
    }

    @Test
    fun openingAResultShowsItsProductPage() {
        search(openSearch(), "hay net")
        val results = screen<SearchResultFragment>()
        waitFor { results.resultAdapter.itemCount == 1 }
        rows(results.viewDataBinding.recyclerView)[0].performClick()
        // The row click navigates to the product page, whose productId argument must be the hay
        // net's sku.
        waitFor { activity.navHost.navController.currentDestination?.id == R.id.pdpFragment }
        assertEquals("100100", activity.navHost.navController.currentBackStackEntry?.arguments?.getString("productId"))
        // the results, kept without their view, are observed no more
        waitFor { activity.currentFragment() !is SearchResultFragment }
        // ViewModelProvider on the same fragment instance returns the view model it already holds,
        // so no observers left on isLoading means they went away with the view.
        assertFalse(ViewModelProvider(results)[SearchResultViewModel::class.java].isLoading.hasObservers())
    }

    @Test
    fun aResultWhoseProductFailsToLoadOffersRetryAndItsNumberCanBeCopied() {
        // The test changes this record in place and expects the app to load it, so a failed
        // product load puts a retry button on the row; the original description is kept for the
        // retry.
        val hayNet = shop.list("catalogue").first { it["sku"] == "100100" }
        val description = hayNet["longDescription"]
        hayNet["longDescription"] = listOf("no text")
        search(openSearch(), "hay net")
        val results = screen<SearchResultFragment>().viewDataBinding.recyclerView
        // singleOrNull also waits until exactly one row is attached, not just any row with a
        // visible retry button.
        waitFor { rows(results).singleOrNull()?.findViewById<View>(R.id.retry_btn)?.visibility == View.VISIBLE }

        hayNet["longDescription"] = description
        rows(results)[0].findViewById<View>(R.id.retry_btn).performClick()
        waitFor { rows(results)[0].findViewById<View>(R.id.retry_btn).visibility == View.GONE }
        rows(results)[0].findViewById<View>(R.id.copy_tv).performClick()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("100100", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun offlineShowsTheNoInternetLayout() {
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The active network is reported as a disconnected Wi-Fi one, which the search screen must
        // treat as offline.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        connectivity.setDefaultNetworkActive(false)
        val search = openSearch()
        waitFor { search.noInternetLayout.visibility == View.VISIBLE }
    }

    private fun openSearch(): FragmentSearchBinding {
        activity = startApp(shop)
        activity.navHost.navController.navigate(R.id.searchFragment)
        return screen<SearchFragment>().viewDataBinding
    }

    private fun search(search: FragmentSearchBinding, term: String) {
        search.searchEt.setText(term)
        // Calls the field's editor action listener as the keyboard's search key would.
        search.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * The writes run on a separate thread, and join makes the test wait until every term is saved.
     */
    private fun storeHistory(vararg terms: String) = thread {
        terms.forEach { DatabaseProvider.getDatabase(context).dao().saveSearchQuery(SearchQuery(0, Date(), it, true)) }
    }.join()

    private inline fun <reified T> screen(): T {
        // reified lets the is-check use T at run time; a fragment of another type keeps the wait
        // going until it times out.
        waitFor { activity.currentFragment() is T }
        return activity.currentFragment() as T
    }

    /**
     * Only the attached child views: a RecyclerView holds just the rows it has laid out, so
     * off-screen items are not included.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun texts(list: RecyclerView, id: Int? = null) =
        rows(list).map { (if (id == null) it else it.findViewById(id)) as TextView }.map { it.text.toString() }

    private fun waitFor(condition: () -> Boolean) {
        // Thirty seconds of wall-clock time; once past it, check throws IllegalStateException with
        // "timed out".
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The short sleep gives other threads time to work; idleFor then runs the main-looper
            // tasks due within the next 50 ms of looper time, so delayed posts also come due.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
