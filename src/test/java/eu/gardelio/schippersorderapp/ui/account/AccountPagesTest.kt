/*
 * Drives the account tab of MainActivity under Robolectric and each page it opens: header image,
 * region website, stable switching, customer service, conditions, settings, notifications, logout
 * and the test screen. Most tests begin with openAccount, which starts the app, installs a fresh
 * session, logs in through the real API client and clicks the account tab. click and back always
 * idle the main looper, so navigation has finished before anything is asserted. waitFor polls for
 * up to 20 seconds for results that arrive from background threads.
 */
package eu.gardelio.schippersorderapp.ui.account

import android.app.NotificationManager
import android.content.Intent
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.domain.UserSession
import eu.gardelio.schippersorderapp.data.model.domain.availableLocalizations
import eu.gardelio.schippersorderapp.data.model.request.RequestLogin
import eu.gardelio.schippersorderapp.idle
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.startApp
import eu.gardelio.schippersorderapp.ui.account.notifications.NotificationsViewModel
import eu.gardelio.schippersorderapp.ui.soon.SoonFragment
import eu.gardelio.schippersorderapp.ui.test.TestFragment
import eu.gardelio.schippersorderapp.ui.test.TestViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * The account tab and the pages it opens, in MainActivity, for a user logged in at the shop's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountPagesTest {
    private val shop = ShopServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var activity: MainActivity

    @After
    fun stopShop() = shop.stop()

    /** Logs in the user given (by default Anna, with three stables) and opens the account tab. */
    private fun openAccount(login: String = "anna@example.com", password: String = "stables3") {
        activity = startApp(shop)
        // The session is replaced on every call, so a second openAccount in one test starts from
        // an empty session, and the login result then becomes its customer.
        AppSessionManager.session = UserSession.getEmptyUserSession().apply { localization = availableLocalizations[0] }
        AppSessionManager.session.customer = runBlocking {
            ApiClientProvider.getApiClient(app).userService.login(RequestLogin(login, password))
        }
        click(R.id.accountFragment)
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun back() {
        activity.onBackPressed()
        idle()
    }

    /**
     * Null while the NavController has no current destination.
     */
    private val destination get() = activity.navHost.navController.currentDestination?.id

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // Each round idles the main looper before checking done(), so posted results are delivered
        // first, and the 10 ms sleep gives server threads time to answer.
        while (System.currentTimeMillis() < end) { idle(); if (done()) return; Thread.sleep(10) }
        fail("timed out")
    }

    private fun loadedUrl() = shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun theHeaderShowsTheCustomersIndustryAndHidesWithoutOne() {
        // Bert's farm has a cattle code, Anna's riding school one outside the coded ranges
        openAccount("bert@example.com", "stable1")
        // createdFromResId tells which drawable resource the header's background was created from.
        assertEquals(R.mipmap.img_cow, shadowOf(activity.findViewById<ImageView>(R.id.header_image_iv).background).createdFromResId)
        // A second login replaces the customer, and one whose code lies outside the coded ranges
        // hides the header image.
        openAccount()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.header_image_iv).visibility)
    }

    @Test
    fun theAccountOpensTheRegionWebsiteAndTheSoonPage() {
        openAccount()
        click(R.id.region_website_btn)
        assertEquals("https://shop-be.example", loadedUrl())
        back()
        click(R.id.soon_btn)
        assertTrue(activity.navHost.childFragmentManager.primaryNavigationFragment is SoonFragment)
    }

    @Test
    fun choosingOneOfTheStablesSwitchesTheCustomer() {
        openAccount()
        // the list opens once the shop has answered the stables
        waitFor { click(R.id.stables_btn); destination == R.id.locationsFragment }
        val list = activity.findViewById<RecyclerView>(R.id.locations_rv)
        // The explicit measure and layout make the list create its rows, so getChildAt(2), the
        // third stable, exists to be clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.getChildAt(2).performClick()
        waitFor { destination == R.id.accountFragment }
        // Choosing the third stable makes C1003 both the session's customer and the value stored
        // under preference_customer_id.
        assertEquals("C1003", AppSessionManager.session.customer?.customerNo)
        assertEquals("C1003", preferences.getString("preference_customer_id", ""))
    }

    @Test
    fun customerServiceOpensTheFaqAndStartsPhoneAndEmail() {
        openAccount()
        click(R.id.contact_btn)
        click(R.id.faq_btn)
        assertEquals("https://shop-be.example/nl/app-faq-co90001/", loadedUrl())
        back()
        click(R.id.phone_btn)
        // nextStartedActivity takes the next intent recorded by Robolectric, so each call checks
        // the activities started in order.
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:+31201234567", it.dataString)
        }
        click(R.id.email_btn)
        assertEquals("mailto:contact.be@shop-eu.example", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun conditionsOpenTheirThreePages() {
        openAccount()
        click(R.id.help_btn)
        // Each button is clicked and its page URL checked, then back returns to the help page
        // before the next button.
        mapOf(R.id.conditions_btn to "conditions-co90003", R.id.privacy_btn to "privacy-co90004", R.id.cookies_btn to "cookies-co90005")
            .forEach { (button, page) ->
                click(button)
                assertEquals("https://shop-be.example/nl/$page/", loadedUrl())
                back()
            }
    }

    @Test
    fun settingsShowTheVersionAndTheLanguage() {
        openAccount()
        click(R.id.settings_btn)
        assertEquals("1.0", text(R.id.version_tv))
        assertEquals("Nederlandstalig", text(R.id.language_tv))
    }

    @Test
    fun theNotificationsSwitchIsStoredAndBlockedWhileThePhonesSettingIsOff() {
        openAccount()
        click(R.id.settings_btn)
        click(R.id.navigate_button)
        click(R.id.switch_btn)
        // The default of true makes this assertion fail if the key was never written, so the click
        // must have stored false.
        assertFalse(preferences.getBoolean(NotificationsViewModel.ORDER_NOTIFICATIONS_KEY, true))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.notification_offline_tv).visibility)
        // with the phone's notifications off the switch is blocked, and a button opens the phone's settings
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // Leaving and reopening the notifications page rebuilds it after the phone's setting has
        // changed.
        back()
        click(R.id.navigate_button)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.switch_group_vw).visibility)
        click(R.id.notification_settings_btn)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun logoutClearsTheSessionAndReturnsToTheStart() {
        openAccount()
        click(R.id.logout_btn)
        // A second click, on R.id.button, is needed before the session's customer is cleared.
        click(R.id.button)
        assertNull(AppSessionManager.session.customer)
        assertEquals(R.id.loginFragment, destination)
    }

    @Test
    fun theTestScreenHandsItsButtonClickToItsModel() {
        activity = startApp(shop)
        val test = TestFragment()
        // commitNow swaps the nav host's content synchronously, so the test screen's view exists
        // before the click.
        activity.navHost.childFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, test).commitNow()
        click(R.id.test_btn)
        // ViewModelProvider(test) returns the fragment's own TestViewModel, whose data must be 1
        // after one click.
        assertEquals(1, ViewModelProvider(test)[TestViewModel::class.java].data.value)
    }
}
