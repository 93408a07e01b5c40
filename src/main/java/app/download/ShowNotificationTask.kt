/*
 * Shows an entry's notification at progress 0, titled by its file name under its own
 * notificationId. DownloadResetTask calls it on the main thread after restarting a download.
 */
package app.download

import android.app.NotificationManager
import android.content.Context
import diba.film.v1.download.DownloadService

class ShowNotificationTask(
    private val service: DownloadService,
    private val entry: DownloadEntity
) {

    operator fun invoke() {
        val notification =
            service.buildNotification(entry.fileName, progress = 0)

        val nm =
            service.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager

        nm.notify(entry.notificationId, notification)
    }
}
