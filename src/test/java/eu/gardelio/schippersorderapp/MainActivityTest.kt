package eu.gardelio.schippersorderapp

import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.domain.UserSession
import eu.gardelio.schippersorderapp.data.model.domain.availableLocalizations
import eu.gardelio.schippersorderapp.data.model.request.RequestLogin
import eu.gardelio.schippersorderapp.other.workers.ProductSyncWorker
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.ui.home.HomeFragment
import eu.gardelio.schippersorderapp.ui.loading.LoadingFragment
import kotlinx.coroutines.runBlocking
import java.time.Duration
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
import stubs.server.ShopServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val shop = ShopServer().start()

    @After
    fun stopShop() = shop.stop()

    @Test
    fun startsOnTheLoadingScreenAndWithThePickedLocalizationLoadsTheDataAndOpensHome() {
        val activity = startApp(shop)
        val loading = activity.currentFragment() as LoadingFragment
        val view = loading.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.country_lang_choice_txv).visibility)

        val list = view.findViewById<RecyclerView>(R.id.rv_languages_choice_cls_id)
        assertEquals(12, list.adapter!!.itemCount)
        // a country offered in two languages has one key for both
        assertEquals(listOf("en-rCA", "fr-rCA"), availableLocalizations.filter { it.countryKey == "CA" }.map { it.languageKey })
        list.scrollToPosition(7)
        idle()
        val france = list.findViewHolderForAdapterPosition(7)!!.itemView
        assertEquals("France", france.findViewById<TextView>(R.id.country_tv).text.toString())
        france.performClick()

        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        assertEquals("fr-rFR", preferences.getString("localizationLanguage", null))
        assertEquals("France", AppSessionManager.session.localization?.countryName)
        assertEquals("France", view.findViewById<TextView>(R.id.rec_country_txv).text.toString())
        assertTrue(AppSessionManager.isLocalizationSaved(activity))

        // the loading screen's poll sees the saved choice and loads the data through the app's WorkManager
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { activity.currentFragment() is HomeFragment }
        assertTrue(activity.currentFragment() is HomeFragment)
    }

    @Test
    fun aLostConnectionShowsTheMessageUntilItIsBack() {
        val activity = startApp(shop)
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        val connectivity = shadowOf(manager)
        val message = activity.findViewById<View>(R.id.no_connection_tv)
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        idle()
        assertFalse(MainActivity.isOnline())
        assertEquals(View.VISIBLE, message.visibility)
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        idle()
        assertTrue(MainActivity.isOnline())
        assertEquals(View.GONE, message.visibility)
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [done] holds or 10 s have passed; the caller asserts what it needs. */
fun waitUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        idle()
        Thread.sleep(10)
    }
}

fun MainActivity.currentFragment() = navHost.childFragmentManager.primaryNavigationFragment

/**
 * Anna (loyalty discount 3%, three stables) logged in at the shop's stand-in, with its products synced.
 */
fun logInAnnaWithSyncedProducts(shop: ShopServer) {
    val context = RuntimeEnvironment.getApplication()
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_host", shop.url).commit()
    AppSessionManager.session = UserSession.getEmptyUserSession().apply { localization = availableLocalizations[0] }
    runBlocking {
        AppSessionManager.session.customer = ApiClientProvider.getApiClient(context).userService.login(RequestLogin("anna@example.com", "stables3"))
        TestListenableWorkerBuilder<ProductSyncWorker>(context).build().doWork()
    }
}

/**
 * Each test's app as in a new process: AndroidViewModelFactory and WorkManager keep the first
 * test's Application in statics; the app starts its own WorkManager anew when it is asked for.
 */
fun newProcess() {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.getInstance()?.cancelAllWork()
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
}

/**
 * Starts the app against the shop's stand-in and waits for its update check.
 */
fun startApp(shop: ShopServer): MainActivity {
    val context = RuntimeEnvironment.getApplication()
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_host", shop.url).commit()
    newProcess()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val model = ViewModelProvider(activity).get(MainViewModel::class.java)
    waitUntil { model.updateRequired.value != null }
    idle()
    return activity
}
