/*
 * Covers the product page and the counter bottom sheet for a logged-in customer with synced
 * products: discounted price, availability, variation choice on a master product, adding to the
 * basket, typed and quick amounts, and the delivery text. start must run first in each test. stop
 * shuts the server down and resets the shared session, so the next test starts logged out. openPdp
 * and openCounter navigate directly with their nav arguments, and the fragments are found through
 * the nav host's child fragment manager. Data arrives asynchronously, so waitFor polls, advancing
 * virtual time on each round.
 */
package eu.gardelio.schippersorderapp.ui.pdp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.UserSession
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.logInAnnaWithSyncedProducts
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.startApp
import eu.gardelio.schippersorderapp.ui.counter.CounterBottomSheetDialogFragment
import eu.gardelio.schippersorderapp.util.PriceFormatter.PriceCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer
import stubs.server.baskets
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PdpTest {
    private val shop = ShopServer().start()
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    @After
    fun stop() {
        shop.stop()
        // The session is shared across tests, so it is reset to the empty session here.
        AppSessionManager.session = UserSession.getEmptyUserSession()
    }

    /** A logged-in customer with a loyalty discount of 3%, the synced products, and the app. */
    private fun start() {
        logInAnnaWithSyncedProducts(shop)
        activity = startApp(shop)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // idleFor advances the looper clock by 20 ms on each round, so delayed main-thread
            // tasks also run, which a plain idle would not trigger.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // The final check fails the test when the 10 s deadline passes without the condition
        // holding.
        assertTrue(condition())
    }

    private fun openPdp(sku: String): View {
        activity.navHost.navController.navigate(R.id.pdpFragment, bundleOf("productId" to sku))
        shadowOf(Looper.getMainLooper()).idle()
        // primaryNavigationFragment is the fragment of the current destination.
        return activity.navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    private fun openCounter(sku: String): View {
        // The product is read from the database on Dispatchers.IO and handed over whole under the
        // "product" key, together with the screen name.
        val product = runBlocking(Dispatchers.IO) { DatabaseProvider.getDatabase(context).dao().getProduct(sku) }
        activity.navHost.navController.navigate(R.id.counterBottomSheetDialogFragment,
            bundleOf("product" to product, "screenName" to FirebaseScreenName.COUNTER_HOME))
        return counter()
    }

    private fun counter(): View {
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test when no counter sheet, or more than one, is attached.
        return activity.navHost.childFragmentManager.fragments.filterIsInstance<CounterBottomSheetDialogFragment>().single().requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsASyncedProductWithItsDiscountedPriceAndAvailability() {
        start()
        val pdp = openPdp("100100")

        waitFor { pdp.text(R.id.name_tv) == "Hay net small mesh" }
        // The expected price is 12.5 less 3%: 12.5 × 0.97 = 12.125, formatted with PriceCalculator
        // so that no formatting is assumed here.
        assertEquals(PriceCalculator.format(12.5 * 0.97), pdp.text(R.id.price_tv))
        assertEquals(View.VISIBLE, pdp.findViewById<View>(R.id.loyalty_discount_tv).visibility)
        assertEquals(View.GONE, pdp.findViewById<View>(R.id.not_available_tv).visibility)
        assertEquals(View.VISIBLE, pdp.findViewById<View>(R.id.check_btn).visibility)
    }

    @Test
    fun anUnavailableProductShowsTheNotAvailableText() {
        start()
        // 100500 is not available: its not-available text shows, the order text changes and
        // check_btn is gone.
        val pdp = openPdp("100500")

        waitFor { pdp.findViewById<View>(R.id.not_available_tv).visibility == View.VISIBLE }
        assertEquals(context.getString(R.string.app_pdp_product_order_notavailable), pdp.text(R.id.bottom_order_tv))
        assertEquals(View.GONE, pdp.findViewById<View>(R.id.check_btn).visibility)
    }

    @Test
    fun aMasterHasItsDefaultVariationChosenAndAnotherValueLoadsItsVariation() {
        start()
        val pdp = openPdp("100300")
        waitFor { pdp.text(R.id.name_tv) == "Saddle pad black" }
        // ViewModelProvider on the product page fragment returns the PdpViewModel already held by
        // that fragment, so the test can drive the selection directly.
        val model = ViewModelProvider(activity.navHost.childFragmentManager.primaryNavigationFragment!!).get(PdpViewModel::class.java)

        assertEquals("Colour", pdp.findViewById<ViewGroup>(R.id.variations_container).getChildAt(0).text(R.id.variation_title_tv))
        assertTrue(model.hasValidSelection())
        val colours = model.variationValues.value!!.getValue("colour")
        // The master's default colour, black, is available and brown is not.
        assertEquals(listOf("black" to true, "brown" to false), colours.map { it.value to it.itemAvailable })

        // Choosing brown loads that variation: the name changes and the not-available text
        // appears.
        model.selectVariation("colour", colours[1])
        waitFor { pdp.text(R.id.name_tv) == "Saddle pad brown" }
        assertEquals(View.VISIBLE, pdp.findViewById<View>(R.id.not_available_tv).visibility)
    }

    @Test
    fun threeChosenInTheCounterGoIntoTheBasketAndShowOnThePdp() {
        start()
        val pdp = openPdp("100100")
        waitFor { pdp.text(R.id.name_tv).isNotEmpty() }
        pdp.findViewById<View>(R.id.check_btn).performClick()
        val counter = counter()
        // Three taps on the increase button produce the quantity 3 checked in the basket below.
        repeat(3) { counter.findViewById<View>(R.id.stepper_increase_btn).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        counter.findViewById<View>(R.id.check_btn).performClick()

        // The items list's toString renders each item map as key=value pairs, so "quantity=3"
        // appears once exactly one basket has the item with that amount.
        waitFor { shop.baskets().singleOrNull()?.get("items").toString().contains("quantity=3") }
        assertEquals("100100", ((shop.baskets().single()["items"] as List<*>).single() as Map<*, *>)["sku"])
        // The page reports the added amount through the resource string filled with 3.
        assertEquals(context.getString(R.string.app_pdp_product_amount_added_android, 3), pdp.text(R.id.to_basket_tv))
        waitFor { pdp.findViewById<View>(R.id.to_basket_btn).visibility == View.VISIBLE }

        // to the basket: the product page, kept without its view, is observed no more
        val model = ViewModelProvider(activity.navHost.childFragmentManager.primaryNavigationFragment!!).get(PdpViewModel::class.java)
        pdp.findViewById<View>(R.id.to_basket_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(model.product.hasObservers())
    }

    @Test
    fun aTypedAmountThatIsNoNumberChangesNothing() {
        start()
        val counter = openCounter("100100")
        val amount = counter.findViewById<EditText>(R.id.amount_et)
        amount.setText("10")
        // "10x" is not a number, so the amount stays 10.
        amount.setText("10x")
        counter.findViewById<View>(R.id.check_btn).performClick()

        // The list price shown is 11.0 less 3%, 11.0 × 0.97 = 10.67, and the basket receives
        // quantity 10.
        assertEquals(PriceCalculator.format(11.0 * 0.97), counter.text(R.id.list_price_tv))
        waitFor { shop.baskets().singleOrNull()?.get("items").toString().contains("quantity=10") }
    }

    @Test
    fun aTappedQuickAmountBecomesTheAmount() {
        start()
        val counter = openCounter("100100")
        val amounts = counter.findViewById<RecyclerView>(R.id.recycler_view)
        // At least three quick-amount rows must be attached; the one at index 2 sets the amount to
        // 3.
        waitFor { amounts.childCount > 2 }
        amounts.getChildAt(2).performClick()
        waitFor { counter.findViewById<EditText>(R.id.amount_et).text.toString() == "3" }
    }

    @Test
    fun theDeliveryTextOfAnOutOfStockProductGivesItsDate() {
        start()
        val counter = openCounter("100700")

        // For 100700 the delivery text is the days string filled with the date held for that
        // product in the server data.
        waitFor { counter.text(R.id.counter_delivery_tv) == context.getString(R.string.app_counter_deliverytime_days_tan_android, "01-02-2027") }
    }
}
