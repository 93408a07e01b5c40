/*
 * Posts a download's current progress as a notification. invoke reads the shared IntRef when it
 * runs, so the same task object can be run repeatedly and shows whatever value the holder has at
 * that moment.
 */
package app.download

import android.app.NotificationManager
import android.content.Context
import diba.film.v1.download.DownloadService
import kotlin.jvm.internal.Ref

class ProgressNotificationTask(
    private val service: DownloadService,
    private val url: String,
    // Shared progress holder, read when the task runs
    private val progress: Ref.IntRef,
    private val notificationId: Int
) {

    operator fun invoke() {
        val notification =
            service.buildNotification(url, progress.element)

        val nm =
            service.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager

        nm.notify(notificationId, notification)
    }
}
