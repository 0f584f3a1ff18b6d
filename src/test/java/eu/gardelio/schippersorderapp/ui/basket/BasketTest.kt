/*
 * Exercises the basket screen of MainActivity under Robolectric against a ShopServer, checking
 * both what the screen shows and what the server's basket records. start logs in the default test
 * customer with synced products, runs an optional hook and then launches the app. openBasket seeds
 * the server basket with lines and navigates to it, and waitFor spins the main looper until a
 * condition holds or 10 seconds pass. screen always resolves the current primary navigation
 * fragment's view, so lookups follow navigation, and annasBasket reads the server's basket afresh
 * on each access. Offline cases cut the network through the shadow ConnectivityManager.
 */
package eu.gardelio.schippersorderapp.ui.basket

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.currentFragment
import eu.gardelio.schippersorderapp.data.model.domain.basket.Basket
import eu.gardelio.schippersorderapp.data.model.domain.product.getOfflineBasketItem
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.logInAnnaWithSyncedProducts
import eu.gardelio.schippersorderapp.other.workers.NotificationWorker
import eu.gardelio.schippersorderapp.startApp
import eu.gardelio.schippersorderapp.ui.account.notifications.NotificationsViewModel
import eu.gardelio.schippersorderapp.ui.info.InfoPageTypeEnum
import eu.gardelio.schippersorderapp.util.PriceFormatter.PriceCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Json
import stubs.server.ShopServer
import stubs.server.authorisesPayments
import stubs.server.baskets
import stubs.server.newBasket
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The basket and ordering from it, through MainActivity against the shop's stand-in, as Anna.
 */
@RunWith(RobolectricTestRunner::class)
class BasketTest {
    private val shop = ShopServer().start()
    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private val nav get() = activity.navHost.navController
    private val screen get() = activity.navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
    /**
     * Null when the server holds no basket for that owner, which the empty-cart and payment tests
     * rely on.
     */
    private val annasBasket get() = shop.baskets().find { it["owner"] == "anna@example.com" }

    @After
    fun stopShop() = shop.stop()

    /** Anna logged in, the products synced, MainActivity started after [beforeStart]. */
    private fun start(beforeStart: () -> Unit = {}) {
        logInAnnaWithSyncedProducts(shop)
        // The hook runs after login and sync but before the activity starts, so it can seed the
        // database or go offline before the first screen loads.
        beforeStart()
        activity = startApp(shop)
    }

    /** The basket screen, with [items] (sku to amount) in Anna's basket at the shop. */
    private fun openBasket(vararg items: Pair<String, Int>) {
        // newBasket creates the first user's basket on the server, and each pair becomes a line
        // with id line0, line1 and so on, in the order given.
        @Suppress("UNCHECKED_CAST")
        (shop.newBasket(shop.list("users")[0])["items"] as MutableList<Json>) +=
            items.mapIndexed { i, (sku, amount) -> mutableMapOf("id" to "line$i", "sku" to sku, "quantity" to amount) }
        nav.navigate(R.id.basketFragment)
        // Waiting for both a total and the expected row count means the screen has loaded the
        // seeded basket, not an earlier or empty one.
        waitFor { text(R.id.order_total_tv).isNotEmpty() && items() == items.size }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            // idleFor advances the main looper's clock by 20 ms so delayed posts run, and the
            // sleep lets network threads answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        } while (!condition() && System.currentTimeMillis() < end)
        // After the 10-second limit this final check fails the test if the condition still does
        // not hold.
        assertTrue(condition())
    }

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun click(id: Int) = screen.findViewById<View>(id).performClick()

    private fun items() = screen.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount

    /**
     * The info page's type is read from its fragment arguments under notificationTypeBundle.
     */
    private fun infoPage() = activity.navHost.childFragmentManager.primaryNavigationFragment!!.requireArguments()
        .getSerializable("notificationTypeBundle")

    @Test
    fun aProductAddedFromTheCounterShowsInTheBasketWithItsTotals() {
        start()
        nav.navigate(R.id.pdpFragment, bundleOf("productId" to "100100"))
        waitFor { text(R.id.name_tv) == "Hay net small mesh" }
        click(R.id.check_btn)
        shadowOf(Looper.getMainLooper()).idle()
        // Idling lets the amount dialog opened by check_btn show, and it must be the only
        // DialogFragment.
        val counter = activity.navHost.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        // Four presses of increase lead to a server basket line with quantity 4.
        repeat(4) { counter.findViewById<View>(R.id.stepper_increase_btn).performClick() }
        counter.findViewById<View>(R.id.check_btn).performClick()
        // The wait covers both the server's basket line and the to-basket button appearing on the
        // product page.
        waitFor { annasBasket?.get("items").toString().contains("quantity=4") && screen.findViewById<View>(R.id.to_basket_btn).isVisible }
        click(R.id.to_basket_btn)

        // 4 x 12.50 with 21% tax
        waitFor { text(R.id.order_total_tv) == PriceCalculator.format(60.5) }
        assertEquals(1, items())
        // Subtotal 4 x 12.50 = 50.00 and tax 21% of 50.00 = 10.50, which add up to the 60.50
        // total.
        assertEquals(PriceCalculator.format(50.0), text(R.id.subtotal_amount_tv))
        assertEquals(PriceCalculator.format(10.5), text(R.id.total_btw_amount_tv))
    }

    @Test
    fun aLinesPlusRaisesItsAmountAndMinusAtOneRemovesIt() {
        start()
        openBasket("100100" to 2, "100200" to 1)
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows follow the seeded line order, so row 0 is the 100100 line at 2 and row 1 the 100200
        // line at 1.
        rows.getChildAt(0).findViewById<View>(R.id.basket_item_increase_btn).performClick()
        // 3 x 12.50 + 8.95, with 21% tax
        waitFor { text(R.id.order_total_tv) == PriceCalculator.format(46.45 + 9.75) }
        // At amount 1 the minus removes the 100200 line instead of lowering it, leaving one row
        // and the server line at 3.
        rows.getChildAt(1).findViewById<View>(R.id.basket_item_decrease_btn).performClick()
        waitFor { items() == 1 }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(3), (annasBasket!!["items"] as List<Json>).map { it["quantity"] })
    }

    /** Types the code and sends it with the keyboard's action, as a user does. */
    private fun sendCoupon(code: String) = screen.findViewById<EditText>(R.id.discount_code_et).run {
        setText(code)
        // The editor action, not the typed text, is what triggers the coupon request.
        onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    fun aValidCouponLowersTheTotalAndAnExpiredOneShowsItsError() {
        start()
        openBasket("100100" to 2, "100200" to 2)
        // 2 x 12.50 + 2 x 8.95, with 21% tax
        assertEquals(PriceCalculator.format(42.9 + 9.01), text(R.id.order_total_tv))

        sendCoupon("WINTER5")
        // WINTER5 is refused as expired, so the error container shows with the expired message.
        waitFor { screen.findViewById<View>(R.id.coupon_error_container).isVisible }
        assertEquals(context.getString(R.string.app_checkout_couponcode_error_isexpired), text(R.id.caution_header_tv))

        sendCoupon("SPRING10")
        // 10% off 42.90 is 4.29; 21% tax on 38.61
        waitFor { text(R.id.order_total_tv) == PriceCalculator.format(38.61 + 8.11) }
        // The tax 38.61 x 0.21 = 8.1081 rounds to 8.11, giving a 46.72 total, and the title shows
        // the code with its rate while the earlier error hides again.
        assertEquals("SPRING10 (10%)", text(R.id.discount_expansion_titles))
        assertFalse(screen.findViewById<View>(R.id.coupon_error_container).isVisible)
    }

    @Test
    fun emptyCartInTheOptionsSheetEmptiesTheBasket() {
        start()
        openBasket("100100" to 1)
        assertEquals(1, items())
        // clickMenuItem fires the toolbar's options item, which opens a sheet that, after idling,
        // is the only DialogFragment.
        shadowOf(activity).clickMenuItem(R.id.menu_options)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.navHost.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.empty_cart_tv).performClick()
        // Emptying deletes the server basket entirely, so annasBasket becomes null, and the screen
        // stays on the basket with no rows.
        waitFor { annasBasket == null && items() == 0 }
        assertEquals(R.id.basketFragment, nav.currentDestination?.id)
    }

    @Test
    fun aCommentIsStoredOnTheBasket() {
        start()
        openBasket("100100" to 1)
        // The model is fetched before navigating away so its LiveData can still be checked once
        // the view is gone.
        val model = ViewModelProvider(activity.currentFragment()!!)[BasketViewModel::class.java]
        click(R.id.comment_field_vw)
        waitFor { nav.currentDestination?.id == R.id.commentFragment }
        // the basket, kept without its view, is observed no more
        assertFalse(model.basket.hasObservers())
        screen.findViewById<EditText>(R.id.comment_et).setText("Deliver at the back gate")
        click(R.id.submit_btn)
        waitFor { nav.currentDestination?.id == R.id.basketFragment }
        // Submitting stores the text as the server basket's remark.
        assertEquals("Deliver at the back gate", annasBasket!!["remark"])
    }

    @Test
    fun choosingAnotherDeliveryAddressChangesItAndTheInvoiceAddressIsUsedAfterTheSoonPage() {
        start()
        openBasket("100100" to 1)
        assertEquals("Main stable", text(R.id.customer_address_tv))
        click(R.id.delivery_adress_vw)
        waitFor { nav.currentDestination?.id == R.id.addressFragment }
        // Selecting position 1 picks the second delivery address, and idling 100 ms lets the
        // selection reach the page before add_button confirms it.
        screen.findViewById<Spinner>(R.id.address_spinner).setSelection(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        click(R.id.add_button)
        waitFor { nav.currentDestination?.id == R.id.basketFragment && text(R.id.customer_address_tv) == "Riding school office" }
        @Suppress("UNCHECKED_CAST")
        assertEquals("a4", (annasBasket!!["commonShipToAddress"] as Json)["id"])

        // the invoice address's field opens the soon page (to add one); back, "Use this address" ends on the basket
        click(R.id.invoice_adress_vw)
        waitFor { nav.currentDestination?.id == R.id.addressFragment }
        click(R.id.spinner_vw)
        waitFor { nav.currentDestination?.id == R.id.soonFragment }
        activity.onBackPressed()
        waitFor { nav.currentDestination?.id == R.id.addressFragment }
        click(R.id.add_button)
        waitFor { nav.currentDestination?.id == R.id.basketFragment }
        // A further second of idling checks that no late navigation takes the app off the basket.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.basketFragment, nav.currentDestination?.id)
    }

    @Test
    fun aBasketShippingInPartsGivesItsLastDayAndNoSplitAsksTheShopToShipAllThen() {
        start()
        // the lead rope is back in stock on 01-02-2027 and ships two days later
        openBasket("100100" to 1, "100700" to 1)
        // The expected text is the string resource filled with the last delivery day, 03-02-2027.
        val lastDay = context.getString(R.string.app_checkout_details_delivery_ondate_android, "03-02-2027")
        waitFor { text(R.id.delivery_date_tv) == lastDay && screen.findViewById<View>(R.id.no_split_check_box).isVisible }

        click(R.id.no_split_check_box)
        waitFor { annasBasket!!["noSplit"] == true }
        // With noSplit set, that date moves to delivery_time_tv and delivery_date_tv is hidden.
        assertEquals(lastDay, text(R.id.delivery_time_tv))
        assertFalse(screen.findViewById<View>(R.id.delivery_date_tv).isVisible)
    }

    @Test
    fun aCommentGivenOfflineIsSentToTheShopWhenTheBasketOpensOnline() {
        start()
        openBasket("100100" to 1)
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network is saved so the same connection can be restored later.
        val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        click(R.id.comment_field_vw)
        waitFor { nav.currentDestination?.id == R.id.commentFragment }
        screen.findViewById<EditText>(R.id.comment_et).setText("Deliver at the back gate")
        click(R.id.submit_btn)
        waitFor { nav.currentDestination?.id == R.id.basketFragment }
        // While offline, the comment does not reach the server, so its remark stays null.
        assertNull(annasBasket!!["remark"])

        connectivity.setActiveNetworkInfo(network)
        // Navigating to the basket again while online makes the screen send the kept comment.
        nav.navigate(R.id.basketFragment)
        waitFor { annasBasket!!["remark"] == "Deliver at the back gate" }
    }

    /** Places the order; the payment page's redirect goes to the web view's client, as a web view does. */
    private fun placeOrderAndPay(): Any? {
        click(R.id.place_order_button)
        // Placing the order replaces the screen with a WebView, and the wait ends once it has
        // loaded a URL.
        waitFor { (screen as? WebView)?.let { shadowOf(it).lastLoadedUrl } != null }
        val webView = screen as WebView
        // The payment page is fetched directly with redirects turned off so its Location header
        // can be read.
        val page = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        // Handing the redirect target to the WebView's client does what a real WebView would do,
        // and the client then navigates to the info page.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, page.getHeaderField("Location"))
        waitFor { nav.currentDestination?.id == R.id.infoFragment }
        return infoPage()
    }

    @Test
    fun placingTheOrderOpensThePaymentPageWhoseRedirectEndsOnThankYouOrError() {
        start()
        openBasket("100100" to 1)
        // Payments are not authorised at first, so the first order ends on ERROR and the server
        // basket is gone.
        assertEquals(InfoPageTypeEnum.ERROR, placeOrderAndPay())
        assertNull(annasBasket)

        // With authorisation on, a new basket is seeded and paid, which ends on THANKYOU.
        shop.authorisesPayments = true
        openBasket("100200" to 2)
        assertEquals(InfoPageTypeEnum.THANKYOU, placeOrderAndPay())
    }

    @Test
    fun offlineTheBasketShowsItsOwnTotalAndOrderingEndsOnTheOfflineThankYouOrNoPushPage() {
        start {
            val dao = DatabaseProvider.getDatabase(context).dao()
            runBlocking(Dispatchers.IO) {
                // A stepperAmount of 2 gives the offline basket line an amount of 2.
                val hayNet = dao.getProduct("100100").apply { stepperAmount = 2 }
                dao.saveBasket(Basket().apply { basketItems = listOf(hayNet.getOfflineBasketItem("")) })
            }
            // Going offline inside the hook means the app starts without a network, so the basket
            // is built from the local database.
            shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        }
        nav.navigate(R.id.basketFragment)
        // 2 x 12.50 less Anna's loyalty discount of 3%
        waitFor { text(R.id.order_total_tv) == PriceCalculator.format(24.25) }
        // 25.00 less 0.75 is the 24.25 total, and the one row is the locally saved line.
        assertEquals(1, items())

        click(R.id.place_order_button)
        waitFor { nav.currentDestination?.id == R.id.infoFragment }
        assertEquals(InfoPageTypeEnum.OFFLINE_THANKYOU, infoPage())
        // Ordering offline queues exactly one NotificationWorker job, tagged with the class's
        // name.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosByTag(NotificationWorker::class.java.name).get().size)

        // With order notifications switched off, a second offline order ends on NO_PUSH instead.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(NotificationsViewModel.ORDER_NOTIFICATIONS_KEY, false).commit()
        // Popping the info page returns to the basket, where the order is placed again.
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        click(R.id.place_order_button)
        waitFor { infoPage() == InfoPageTypeEnum.NO_PUSH }
    }
}
