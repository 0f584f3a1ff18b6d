/*
 * Drives the favourites tab of MainActivity under Robolectric: opening lists, item rows with
 * availability, opening a product and coming back, removing an item, and adding one row's amount
 * to the basket. openFavorites starts the app, sets the first localization, logs in through the
 * API client and runs ProductSyncWorker before selecting the tab, and it can cut the network
 * first. waitForRows polls until a RecyclerView has exactly the expected number of children.
 * Assertions then compare the screen against the ShopServer's favorites and baskets lists.
 */
package eu.gardelio.schippersorderapp.ui.favorite

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.TestListenableWorkerBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.currentFragment
import eu.gardelio.schippersorderapp.data.model.domain.availableLocalizations
import eu.gardelio.schippersorderapp.data.model.request.RequestLogin
import eu.gardelio.schippersorderapp.idle
import eu.gardelio.schippersorderapp.other.workers.ProductSyncWorker
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.startApp
import eu.gardelio.schippersorderapp.ui.favorite.favoritedetail.FavoriteDetailFragment
import eu.gardelio.schippersorderapp.ui.favorite.favoritedetail.FavoriteDetailViewModel
import eu.gardelio.schippersorderapp.ui.pdp.PdpFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Json
import stubs.server.ShopServer
import stubs.server.baskets
import java.time.Duration

/**
 * The favourites tab in MainActivity, logged in as a customer with two lists on the shop's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteFragmentTest {
    private val shop = ShopServer().start()

    @After
    fun stopShop() = shop.stop()

    private fun openFavorites(online: Boolean = true): MainActivity {
        val activity = startApp(shop)
        AppSessionManager.session.localization = availableLocalizations[0]
        runBlocking {
            // Login and the product sync run blocking, so the favourites open with products
            // already stored.
            ApiClientProvider.getApiClient(activity).userService.login(RequestLogin("anna@example.com", "stables3"))
            TestListenableWorkerBuilder<ProductSyncWorker>(activity).build().doWork()
        }
        // The network is cut only after login and sync, so only the tab itself runs offline.
        if (!online) shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.favoriteFragment
        idle()
        return activity
    }

    private fun waitForRows(list: RecyclerView, count: Int): List<View> {
        val end = System.currentTimeMillis() + 10_000
        // The poll waits for an exact count, so a list that shrinks after a removal is also waited
        // for.
        while (list.childCount != count && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
        assertEquals(count, list.childCount)
        return (0 until count).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun listsItemsOpenRemoveAndAddToBasket() {
        val activity = openFavorites()
        val lists = waitForRows((activity.currentFragment() as FavoriteFragment).requireView().findViewById(R.id.recycler), 2)
        assertEquals(listOf("Weekly order", "Tack"), lists.map { (it as TextView).text.toString() })
        lists[0].performClick()
        idle()

        val detail = activity.currentFragment() as FavoriteDetailFragment
        var rows = waitForRows(detail.requireView().findViewById(R.id.recycler), 3)
        // The third item is shown by its sku, 100500, and marked Not available.
        assertEquals(listOf("Hay net small mesh", "Horse shampoo 1 l", "100500"), rows.map { it.text(R.id.name) })
        assertEquals(listOf("Available", "Available", "Not available"), rows.map { it.text(R.id.availability) })

        // an item opens its product; back shows the list, which stays
        rows[0].performClick()
        idle()
        assertTrue(activity.currentFragment() is PdpFragment)
        // While the product page is shown, the detail view is gone and its items LiveData has no
        // observers.
        assertFalse(ViewModelProvider(detail)[FavoriteDetailViewModel::class.java].items.hasObservers())
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Identity check: back returns to the same FavoriteDetailFragment instance, not a new one.
        assertTrue(activity.currentFragment() === detail)

        val recycler = detail.requireView().findViewById<RecyclerView>(R.id.recycler)
        rows = waitForRows(recycler, 3)
        // Removing the first row deletes 100100 from list f1 on the server, leaving 100200 and
        // 100500.
        rows[0].findViewById<View>(R.id.remove).performClick()
        rows = waitForRows(recycler, 2)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("100200", "100500"), shop.list("favorites").first { it["id"] == "f1" }["items"])

        // an amount typed in a row is that row's product's alone
        val (shampoo, other) = rows.partition { it.text(R.id.name) == "Horse shampoo 1 l" }.let { it.first.single() to it.second.single() }
        // Different amounts in the two rows show which one is sent, since only the shampoo's 3
        // must reach the basket.
        shampoo.findViewById<EditText>(R.id.amount).setText("3")
        other.findViewById<EditText>(R.id.amount).setText("5")
        shampoo.findViewById<View>(R.id.add).performClick()
        @Suppress("UNCHECKED_CAST")
        fun items() = shop.baskets().flatMap { it["items"] as List<Json> }
        val end = System.currentTimeMillis() + 10_000
        // Polls the server's baskets for up to 10 seconds until a line appears.
        while (items().isEmpty() && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
        val item = items().single()
        // The single line is 100200, the shampoo, at quantity 3.
        assertEquals("100200" to 3, item["sku"] to item["quantity"])
    }

    @Test
    fun offlineShowsTheNoInternetLayout() {
        val activity = openFavorites(online = false)
        val view = (activity.currentFragment() as FavoriteFragment).requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.no_internet_layout).visibility)
        // While offline, the list shows no rows.
        assertTrue(view.findViewById<RecyclerView>(R.id.recycler).childCount == 0)
    }
}
