package eu.gardelio.schippersorderapp.ui.account

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.domain.UserSession
import eu.gardelio.schippersorderapp.data.model.domain.availableLocalizations
import eu.gardelio.schippersorderapp.data.model.request.RequestLogin
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.ui.test.TestFragment
import eu.gardelio.schippersorderapp.ui.test.TestViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * The account's pages in MainActivity, for a user logged in at the shop's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountPagesTest {
    private val shop = ShopServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var activity: MainActivity

    /** Logs in the user with three stables and starts the app. */
    @Before
    fun logInAndStart() {
        // the view model factory keeps the first test's Application in a static field
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        preferences.edit().putString("api_host", shop.url).commit()
        AppSessionManager.session = UserSession.getEmptyUserSession().apply { localization = availableLocalizations[0] }
        AppSessionManager.session.customer = runBlocking {
            ApiClientProvider.getApiClient(app).userService.login(RequestLogin("anna@example.com", "stables3"))
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        activity = controller.get()
        // screens not yet in the build open as empty ones
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        controller.setup()
    }

    @After
    fun stopShop() = shop.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(page: Int, vararg arguments: Pair<String, Any>) {
        activity.navHost.navController.navigate(page, bundleOf(*arguments))
        idle()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun back() {
        activity.onBackPressed()
        idle()
    }

    private val destination get() = activity.navHost.navController.currentDestination?.id

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) { idle(); if (done()) return; Thread.sleep(10) }
        fail("timed out")
    }

    private fun loadedUrl() = shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun choosingOneOfTheStablesSwitchesTheCustomer() {
        val stables = runBlocking { ApiClientProvider.getApiClient(app).userService.stables() }.elements
        open(R.id.soonFragment)
        open(R.id.locationsFragment, "argStables" to stables.toTypedArray())
        val list = activity.findViewById<RecyclerView>(R.id.locations_rv)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.getChildAt(2).performClick()
        waitFor { destination == R.id.soonFragment }
        assertEquals("C1003", AppSessionManager.session.customer?.customerNo)
        assertEquals("C1003", preferences.getString("preference_customer_id", ""))
    }

    @Test
    fun customerServiceOpensTheFaqAndStartsPhoneAndEmail() {
        open(R.id.customerServiceFragment)
        click(R.id.faq_btn)
        assertEquals("https://shop-be.example/nl/app-faq-co90001/", loadedUrl())
        back()
        click(R.id.phone_btn)
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:+31201234567", it.dataString)
        }
        click(R.id.email_btn)
        assertEquals("mailto:contact.be@shop-eu.example", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun conditionsOpenTheirThreePages() {
        open(R.id.conditionsFragment)
        mapOf(R.id.conditions_btn to "conditions-co90003", R.id.privacy_btn to "privacy-co90004", R.id.cookies_btn to "cookies-co90005")
            .forEach { (button, page) ->
                click(button)
                assertEquals("https://shop-be.example/nl/$page/", loadedUrl())
                back()
            }
    }

    @Test
    fun settingsShowTheVersionAndTheLanguage() {
        open(R.id.settingsFragment)
        assertEquals("1.0", text(R.id.version_tv))
        assertEquals("Nederlandstalig", text(R.id.language_tv))
    }

    @Test
    fun theTestScreenHandsItsButtonClickToItsModel() {
        val test = TestFragment()
        activity.navHost.childFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, test).commitNow()
        click(R.id.test_btn)
        assertEquals(1, ViewModelProvider(test)[TestViewModel::class.java].data.value)
    }
}
