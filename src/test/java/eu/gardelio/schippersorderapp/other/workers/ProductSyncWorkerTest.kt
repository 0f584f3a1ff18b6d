/*
 * Runs ProductSyncWorker directly through TestListenableWorkerBuilder against a ShopServer, then
 * checks the Result it returns and what it leaves in the Room database. The init block runs before
 * any sync: it points the api_host preference at the server and installs an empty session with the
 * first localization. sync blocks the test thread until one run of doWork returns.
 */
package eu.gardelio.schippersorderapp.other.workers

import android.preference.PreferenceManager
import androidx.work.ListenableWorker.Result
import androidx.work.testing.TestListenableWorkerBuilder
import eu.gardelio.schippersorderapp.data.model.domain.UserSession
import eu.gardelio.schippersorderapp.data.model.domain.availableLocalizations
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.session.AppSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ShopServer

@RunWith(RobolectricTestRunner::class)
class ProductSyncWorkerTest {
    private val shop = ShopServer().start()
    private val context = RuntimeEnvironment.getApplication()

    init {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_host", shop.url).commit()
        AppSessionManager.session = UserSession.getEmptyUserSession().apply { localization = availableLocalizations[0] }
    }

    @After
    fun stopShop() = shop.stop()

    private fun sync(attempt: Int = 0) = runBlocking {
        // setRunAttemptCount makes the worker behave as if that many earlier attempts had already
        // happened.
        TestListenableWorkerBuilder<ProductSyncWorker>(context).setRunAttemptCount(attempt).build().doWork()
    }

    @Test
    fun storesTheProductsWithTheirPricesAndImages() {
        assertEquals(Result.success(), sync())

        val dao = DatabaseProvider.getDatabase(context).dao()
        // DAO reads are run on Dispatchers.IO and blocked on, so the test thread waits for the
        // row.
        val hayNet = runBlocking(Dispatchers.IO) { dao.getProduct("100100") }!!
        assertEquals(listOf(12.5, 11.0), hayNet.syncTierPrices!!.values.map { it.value })
        assertEquals(shop.url + "/images/100100-L.jpg", hayNet.images!![0].imageUrl)
        // The sync must leave no row for sku 100400.
        assertNull(runBlocking(Dispatchers.IO) { dao.getProduct("100400") })
    }

    @Test
    fun retriesOnAnEmptyAnswerAndGivesUpAfterThreeRetries() {
        shop.list("catalogue").clear()

        assertEquals(Result.retry(), sync())
        // With the catalogue still empty, a run at attempt count 4 returns failure instead of
        // retry.
        assertEquals(Result.failure(), sync(attempt = 4))
    }
}
