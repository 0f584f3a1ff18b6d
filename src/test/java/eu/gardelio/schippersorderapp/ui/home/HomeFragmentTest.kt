/*
 * Drives MainActivity under Robolectric from a saved localization, through the loading screen's
 * product sync against a ShopServer, until HomeFragment shows its list. It then checks the cards,
 * sorting, search filtering and navigation away from home. openHome must run first in each test:
 * it points the api_host preference at the server, saves the first available localization, calls
 * newProcess and builds the activity. It then polls until home is current and its view model has
 * stopped loading. The shown and sortBy helpers read only the product list's attached child views,
 * which is why every card must fit on the tall screen.
 */
package eu.gardelio.schippersorderapp.ui.home

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.currentFragment
import eu.gardelio.schippersorderapp.newProcess
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.availableLocalizations
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.session.AppSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ShopServer

/**
 * Home as the app reaches it, after the loading screen's product sync against the shop's stand-in,
 * on a screen tall enough for every synced product's card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HomeFragmentTest {
    /**
     * A new ShopServer is started for every test instance, and stopShop stops it after the test,
     * so no test shares a server with another.
     */
    private val shop = ShopServer().start()
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    @After
    fun stopShop() = shop.stop()

    /** Starts the app with a saved localization: the loading screen syncs the products and opens home. */
    private fun openHome(): HomeFragment {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // commit writes synchronously, so the host is stored before the activity is built and
        // reads it.
        preferences.edit().putString("api_host", shop.url).commit()
        AppSessionManager.saveLocalization(preferences, availableLocalizations[0])
        newProcess()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        activity = controller.get()
        // setup takes the activity through create, start and resume; the sync and the move to home
        // happen later, hence the polling that follows.
        controller.setup()
        waitFor { activity.currentFragment() is HomeFragment }
        val home = activity.currentFragment() as HomeFragment
        // Waiting for loadingState to become false, and not only for home to be current, keeps
        // shown() from reading the list before loading has ended.
        waitFor { home.resolveViewModel().loadingState.value == false }
        return home
    }

    /**
     * Idles the main looper and sleeps 10 ms per round, so background work can progress, until the
     * condition holds or 10 s pass. The do-while idles at least once even if the condition already
     * holds, and the final assertTrue fails the test on timeout, so callers need no check of their
     * own.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!condition() && System.currentTimeMillis() < end)
        assertTrue(condition())
    }

    /**
     * Collects, in display order, the text of the view with this id from every child currently
     * attached to the product list; rows that are not laid out are not counted.
     */
    private fun HomeFragment.shown(id: Int) = viewDataBinding.productList.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    /**
     * Opens the filter menu, taps the option-th row of filterRecycler and returns the SKUs in
     * their new order; idling after each click lets the menu appear and the list rebind before it
     * is read.
     */
    private fun HomeFragment.sortBy(option: Int): List<String> {
        requireView().findViewById<View>(R.id.filter_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        viewDataBinding.filterRecycler.getChildAt(option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shown(R.id.product_sku)
    }

    @Test
    fun listsTheSyncedProducts() {
        val shown = openHome().shown(R.id.product_sku)
        // runBlocking on Dispatchers.IO keeps the Room query off the main thread, where Room
        // rejects queries by default.
        val stored = runBlocking(Dispatchers.IO) { DatabaseProvider.getDatabase(context).dao().getProducts() }

        assertTrue(shown.contains("100100"))
        // Set equality proves the same SKUs are present; the size check next catches duplicated or
        // missing cards that the sets would hide.
        assertEquals(stored.map { it.sku }.toSet(), shown.toSet())
        assertEquals(stored.size, shown.size)
    }

    @Test
    fun sortsByTimesOrderedNameAndLastOrder() {
        // Two history rows are written with raw SQL before the app starts: 100301 with inputOrder
        // 1 and 100100 with inputOrder 2.
        val history = DatabaseProvider.getDatabase(context).openHelper.writableDatabase
        history.execSQL("INSERT INTO productHistory (json) VALUES (?)", arrayOf("""{"sku":"100301","inputOrder":1}"""))
        history.execSQL("INSERT INTO productHistory (json) VALUES (?)", arrayOf("""{"sku":"100100","inputOrder":2}"""))
        val home = openHome()

        // In the order home opens with, 100200 comes first and 100100 second.
        assertEquals(listOf("100200", "100100"), home.shown(R.id.product_sku).take(2))
        home.sortBy(1)
        val names = home.shown(R.id.product_name)
        // The name order is checked case-insensitively: the shown names must equal themselves
        // sorted by their lowercase form.
        assertEquals(names.sortedBy { it.lowercase() }, names)
        // Option 2 puts 100100, with inputOrder 2, before 100301, with inputOrder 1.
        assertEquals(listOf("100100", "100301"), home.sortBy(2).take(2))
        // Going back to option 0 restores the order seen on opening.
        assertEquals(listOf("100200", "100100"), home.sortBy(0).take(2))
    }

    @Test
    fun typingInTheSearchBarNarrowsTheList() {
        val home = openHome()
        // A mixed-case query with a partial last word still matches, narrowing the list to exactly
        // 100301 and 100302.
        home.viewDataBinding.searchBar.setText("SADDLE pad b")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("100301", "100302"), home.shown(R.id.product_sku))
    }

    @Test
    fun aProductClickOpensItsPdpAndItsAddButtonTheCounter() {
        val home = openHome()
        val controller = activity.navHost.navController
        // Row 1 holds the card of 100100, as the product page check below confirms; its add button
        // opens the counter sheet instead of the product page.
        home.viewDataBinding.productList.getChildAt(1).findViewById<View>(R.id.add_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.counterBottomSheetDialogFragment, controller.currentDestination?.id)
        // The screen name travels as a Serializable enum argument of the counter destination.
        assertEquals(FirebaseScreenName.COUNTER_HOME, controller.currentBackStackEntry?.arguments?.getSerializable("screenName"))
        // Closing the counter returns to home, so the row tap below starts from the list.
        controller.popBackStack()
        home.viewDataBinding.productList.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.pdpFragment, controller.currentDestination?.id)
        assertEquals("100100", controller.currentBackStackEntry?.arguments?.getString("productId"))
        // home, kept without its view, observes its list no more; back, one view observes it
        assertFalse(home.resolveViewModel().productList.hasObservers())
    }

    @Test
    fun theSearchBarOpensSearchAndTheBarcodeButtonTheScanner() {
        val home = openHome()
        val controller = activity.navHost.navController
        // The search bar's card view is clicked to open search, not the text field used by the
        // filtering test.
        home.requireView().findViewById<View>(R.id.search_bar_cv).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.searchFragment, controller.currentDestination?.id)
        controller.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        // The barcode icon's navigation is checked at once, without idling the looper first.
        home.viewDataBinding.barcodeImgIv.performClick()
        assertEquals(R.id.scannerFragment, controller.currentDestination?.id)
    }
}
