/*
 * Posts a download's finished state as a notification: invoke builds the service notification for
 * url at progress 100.
 */
package app.download

import android.app.NotificationManager
import android.content.Context
import diba.film.v1.download.DownloadService

class DoneNotificationTask(
    private val service: DownloadService,
    private val url: String,
    private val notificationId: Int
) {

    operator fun invoke() {
        val notification =
            service.buildNotification(url, progress = 100)

        val nm =
            service.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager

        // Reusing notificationId replaces the earlier notification with that id instead of adding
        // another.
        nm.notify(notificationId, notification)
    }
}
