/*
 * Runs the order-notification path end to end under Robolectric: a fresh process with a logged-in
 * customer and synced products, then OrderChannelHelper.create, after which a notification must
 * appear on the order channel. The posted notification is read from the shadow NotificationManager
 * and its channel and title are checked. MainActivity is then launched with the intent saved in
 * the notification's content PendingIntent, which proves that a tap lands on the basket.
 */
package eu.gardelio.schippersorderapp.other.workers

import android.app.NotificationManager
import android.content.Context
import eu.gardelio.schippersorderapp.MainActivity
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.currentFragment
import eu.gardelio.schippersorderapp.idle
import eu.gardelio.schippersorderapp.logInAnnaWithSyncedProducts
import eu.gardelio.schippersorderapp.newProcess
import eu.gardelio.schippersorderapp.ui.basket.BasketFragment
import eu.gardelio.schippersorderapp.util.OrderChannelHelper
import eu.gardelio.schippersorderapp.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

@RunWith(RobolectricTestRunner::class)
class NotificationWorkerTest {
    private val shop = ShopServer().start()

    @After
    fun stopShop() = shop.stop()

    @Test
    fun postsTheOrderNotificationWhoseTapOpensTheBasket() {
        val context = RuntimeEnvironment.getApplication()
        newProcess()
        logInAnnaWithSyncedProducts(shop)

        OrderChannelHelper.create(context)

        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Posting happens asynchronously, so the test polls with waitUntil before counting, and
        // exactly one notification is expected.
        waitUntil { manager.allNotifications.isNotEmpty() }
        val notifications = manager.allNotifications
        assertEquals(1, notifications.size)
        assertEquals("order_channel_id", notifications[0].channelId)
        assertEquals(context.getString(R.string.app_notification_order_title), shadowOf(notifications[0]).contentTitle)

        // the tap starts MainActivity anew on the basket
        val intent = shadowOf(notifications[0].contentIntent).savedIntent
        // setup() drives the activity through create, start and resume so its navigation can
        // handle the intent, and idle() then lets pending main-looper work settle.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        assertTrue(activity.currentFragment() is BasketFragment)
    }
}
