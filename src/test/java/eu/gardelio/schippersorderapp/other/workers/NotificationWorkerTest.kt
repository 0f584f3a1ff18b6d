package eu.gardelio.schippersorderapp.other.workers

import android.app.NotificationManager
import android.content.Context
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.util.OrderChannelHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationWorkerTest {
    @Test
    fun postsTheOrderNotificationOnTheOrderChannel() {
        val context = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())

        OrderChannelHelper.create(context)

        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, notifications.size)
        assertEquals("order_channel_id", notifications[0].channelId)
        assertEquals(context.getString(R.string.app_notification_order_title), shadowOf(notifications[0]).contentTitle)
    }
}
