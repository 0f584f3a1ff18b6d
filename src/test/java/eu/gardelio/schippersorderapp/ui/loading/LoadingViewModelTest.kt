/*
 * Exercises LoadingViewModel directly, without an activity, with the api_host preference pointing
 * at a ShopServer and a saved localization. loadData must sync the products and emit
 * loadingFinished as false and then true. The second half checks shouldChooseShoppingCart, which
 * turns true once an offline basket action is stored and false again after InfoViewModel.refresh
 * has run against the server.
 */
package eu.gardelio.schippersorderapp.ui.loading

import android.preference.PreferenceManager
import eu.gardelio.schippersorderapp.data.model.OfflineAction
import eu.gardelio.schippersorderapp.data.model.OfflineActionEnum
import eu.gardelio.schippersorderapp.data.model.domain.availableLocalizations
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.idle
import eu.gardelio.schippersorderapp.newProcess
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.ui.info.InfoViewModel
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
import stubs.server.ShopServer

@RunWith(RobolectricTestRunner::class)
class LoadingViewModelTest {
    private val shop = ShopServer().start()

    @After
    fun stopShop() = shop.stop()

    @Test
    fun loadDataSyncsTheProductsAndReportsLoadingFinished() {
        val context = RuntimeEnvironment.getApplication()
        // newProcess runs before the preferences are written and the view model is created.
        newProcess()
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences.edit().putString("api_host", shop.url).commit()
        AppSessionManager.saveLocalization(preferences, availableLocalizations[0])
        val model = LoadingViewModel(context)
        val finished = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner, and every emitted value is recorded so the
        // exact sequence can be asserted.
        model.loadingFinished().observeForever { finished += it }
        assertFalse(model.isDataLoaded())

        model.loadData()
        // One deadline serves both waits: the first loop may use up to 10 s, and the second may
        // run until 10 s past that.
        val deadline = System.currentTimeMillis() + 10_000
        while (finished.lastOrNull() != true && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        // The exact sequence is required: a missing initial false or a repeated value fails.
        assertEquals(listOf(false, true), finished)
        assertTrue(model.isDataLoaded())

        // basket changes kept offline make the customer choose the basket; the shop's drops them
        assertFalse(model.shouldChooseShoppingCart())
        // Room's insert runs on Dispatchers.IO, off the main thread.
        runBlocking(Dispatchers.IO) { DatabaseProvider.getDatabase(context).dao().insertOfflineAction(OfflineAction(OfflineActionEnum.DELETE_BASKET)) }
        assertTrue(model.shouldChooseShoppingCart())
        val info = InfoViewModel(context)
        info.refresh()
        // This loop has no assertion of its own; on timeout, the assertFalse after it is what
        // fails.
        while (info.shoppingCart.value != true && System.currentTimeMillis() < deadline + 10_000) {
            idle()
            Thread.sleep(10)
        }
        assertFalse(model.shouldChooseShoppingCart())
    }
}
