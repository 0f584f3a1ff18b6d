/*
 * Runs the login, forgotten password, stable choice and logout flows through MainActivity against
 * a ShopServer, with each test starting from an empty session set in start. logIn opens login if
 * needed, types the credentials and submits by button or keyboard action. waitForShop then lets
 * OkHttp calls and the main looper settle, so assertions run after the server has answered and the
 * UI has reacted. destination and preferences are getters, read afresh on every use, and view
 * looks ids up in the whole activity.
 */
package eu.gardelio.schippersorderapp.ui.login

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.currentFragment
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.data.model.domain.UserSession
import eu.gardelio.schippersorderapp.idle
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.startApp
import eu.gardelio.schippersorderapp.ui.home.HomeFragment
import eu.gardelio.schippersorderapp.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer
import java.time.Duration

/**
 * Login, forgot password and stable choice, run through MainActivity against the shop's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val shop = ShopServer().start()
    private lateinit var activity: MainActivity
    /**
     * As a getter, this reflects the navigation state at the moment it is read.
     */
    private val destination get() = activity.navHost.navController.currentDestination?.id
    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(activity)

    @Before
    fun start() {
        // AppSessionManager.session is shared across tests, so it is emptied before startApp to
        // drop a login left by an earlier test.
        AppSessionManager.session = UserSession.getEmptyUserSession()
        activity = startApp(shop)
    }

    @After
    fun stopShop() = shop.stop()

    @Test
    fun newUserReachesLoginFromTheLoadingScreenAndStaysOnHomeAfterLogin() {
        // With no session, this button on the loading screen leads to login.
        click(R.id.txt_next_cls_id)
        assertEquals(R.id.loginFragment, destination)
        logIn("bert@example.com", "stable1")
        // the loading screen's poll has ended with it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(R.id.homeFragment, destination)
    }

    @Test
    fun loginWithSeveralStablesReachesTheStableChoice() {
        logIn("anna@example.com", "stables3")
        assertEquals(R.id.stableFragment, destination)
        // The first stable's customer number is already in the session while the choice is shown,
        // and the list holds three stables.
        assertEquals("C1001", AppSessionManager.session.customer?.customerNo)
        assertEquals(3, view<RecyclerView>(R.id.recycler_view).adapter?.itemCount)
        // back from the choice stays on login
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.loginFragment, destination)
    }

    @Test
    fun loginWithOneStableReachesHomeAlsoFromTheKeyboard() {
        logIn("bert@example.com", "stable1", fromKeyboard = true)
        assertEquals(R.id.homeFragment, destination)
        assertEquals("C2001", AppSessionManager.session.customer?.customerNo)
    }

    @Test
    fun wrongPasswordStaysOnLoginAndAnEmptyFieldSendsNothing() {
        // With an empty password nothing is sent, so the version text stays empty.
        logIn("anna@example.com", "")
        // the version is shown when a login is sent
        assertEquals("", view<TextView>(R.id.current_version_text_view).text.toString())
        logIn("anna@example.com", "wrong")
        // The request with the wrong password was sent, so the version is now shown, but the
        // session gets no customer.
        assertEquals("1.0", view<TextView>(R.id.current_version_text_view).text.toString())
        assertEquals(R.id.loginFragment, destination)
        assertNull(AppSessionManager.session.customer)
    }

    @Test
    fun choosingAStableStoresIt() {
        logIn("anna@example.com", "stables3")
        // The RecyclerView is measured and laid out by hand so that view holders exist; position 1
        // is the second stable, C1002.
        view<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 480, 800) }.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitForShop()
        assertEquals("C1002", preferences.getString("preference_customer_id", null))
        assertEquals("C1002", AppSessionManager.session.customer?.customerNo)
        // The chosen stable is kept both in preferences and in the session, and its name appears
        // on screen.
        assertEquals("Meadow stable", view<TextView>(R.id.stable_name_txv).text.toString())
    }

    @Test
    fun forgotPasswordRequestIsSentForTheEmailTyped() {
        openLogin()
        // A username without an @ is carried into the email field of the forgotten-password form
        // and submitted first.
        view<TextView>(R.id.username_et).text = "anna"
        click(R.id.add_user_text_view)
        assertEquals("anna", view<TextView>(R.id.useremail_et).text.toString())
        click(R.id.request_button)
        view<TextView>(R.id.useremail_et).text = "bert@example.com"
        click(R.id.request_button)
        waitForShop()
        // the ill-formed address was not sent
        assertEquals(listOf("bert@example.com"), shop.data["passwordRequests"])
    }

    @Test
    fun afterLogoutTheNextLoginStillListsTheShopsProducts() {
        // The first language row is chosen before the loading screen's next button.
        view<RecyclerView>(R.id.rv_languages_choice_cls_id).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        click(R.id.txt_next_cls_id)
        // the loading screen's poll syncs the catalogue while Bert logs in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The sync must store six products before the login, so that home has the full catalogue
        // to show.
        waitUntil { DatabaseProvider.getDatabase(activity).dao().getProducts().size == 6 }
        logIn("bert@example.com", "stable1")
        waitUntil { homeRows() == 6 }
        assertEquals(6, homeRows())
        // Account tab, logout button, then the confirming button on the logout page.
        click(R.id.accountFragment)
        click(R.id.logout_btn)
        click(R.id.button)
        // The second login must show the same six rows as the first.
        logIn("bert@example.com", "stable1")
        waitUntil { homeRows() == 6 }
        assertEquals(6, homeRows())
    }

    /**
     * Yields null while home is not current or has no adapter, so waitUntil keeps polling.
     */
    private fun homeRows() = (activity.currentFragment() as? HomeFragment)?.viewDataBinding?.productList?.adapter?.itemCount

    private fun openLogin() {
        activity.navHost.navController.navigate(R.id.loginFragment)
        idle()
    }

    private fun logIn(username: String, password: String, fromKeyboard: Boolean = false) {
        if (destination != R.id.loginFragment) openLogin()
        view<TextView>(R.id.username_et).text = username
        view<TextView>(R.id.password_et).text = password
        // The keyboard path sends IME_ACTION_DONE from the password field instead of clicking the
        // button.
        if (fromKeyboard) view<TextView>(R.id.password_et).onEditorAction(EditorInfo.IME_ACTION_DONE) else view<View>(R.id.login_button).performClick()
        waitForShop()
    }

    private fun click(id: Int) {
        view<View>(id).performClick()
        waitForShop()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /** Runs the main looper until no call to the shop is under way. */
    private fun waitForShop() {
        // The dispatcher of the app's OkHttp client counts the calls in flight.
        val calls = ApiClientProvider.getInstance(activity).getOkHttpClient().dispatcher()
        // The outer loop repeats because idling can deliver a response that starts another call;
        // it ends only when an idle leaves no call running.
        do {
            while (calls.runningCallsCount() > 0) Thread.sleep(10)
            idle()
        } while (calls.runningCallsCount() > 0)
    }
}
