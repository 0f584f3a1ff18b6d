package eu.gardelio.schippersorderapp.util

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import eu.gardelio.schippersorderapp.other.workers.NotificationWorker

/**
 * Queues the order notification (NotificationWorker) on the order channel.
 */
object OrderChannelHelper {
    fun create(context: Context) {
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<NotificationWorker>().build())
    }
}
