/*
 * Posts an order reminder notification from background work: it builds a pending intent that
 * deep-links into the navigation graph at the basket destination. It then creates the notification
 * on the "order_channel_id" channel, with title and text from string resources, and shows it.
 */
package eu.gardelio.schippersorderapp.other.workers

import android.app.PendingIntent
import android.content.Context
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.util.NotificationChannelHelper

class NotificationWorker(appContext: Context, workerParams: WorkerParameters): Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // chuck a notification
        val resultPendingIntent: PendingIntent = NavDeepLinkBuilder(applicationContext)
            .setGraph(R.navigation.nav_graph)
            .setDestination(R.id.basketFragment)
            .createPendingIntent()

        val notification = NotificationChannelHelper.createNotification(
            applicationContext,
            "order_channel_id",
            resultPendingIntent,
            applicationContext.getString(R.string.app_notification_order_title),
            applicationContext.getString(R.string.app_notification_order_description)
        )
        // The fixed id 1 is used on every run, and the work reports success whatever the helper
        // calls do.
        NotificationChannelHelper.showNotification(applicationContext, 1, notification)

        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }
}
