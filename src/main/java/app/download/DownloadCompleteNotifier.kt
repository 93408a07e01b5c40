/*
 * Pauses a stored download and refreshes its notification: invoke looks up the entry by downloadId
 * and saves a copy with isPaused set, then posts a notification with the entry's file name and
 * saved progress.
 */
package app.download

import android.app.NotificationManager
import android.content.Context
import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadService

class DownloadCompleteNotifier(
    private val service: DownloadService,
    private val downloadId: String
) {

    suspend operator fun invoke() {
        val db = AppDatabase.getInstance(service.applicationContext)
        val dao = db.downloadDao()

        // No stored entry means nothing is saved or shown.
        val entry = dao.getDownloadByUrl(downloadId) ?: return

        dao.insertEntity(entry.copy(isPaused = true))
        val notification =
            service.buildNotification(entry.fileName, entry.progress)

        val nm =
            service.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager

        // The entry's own notificationId updates the existing notification for this download.
        nm.notify(entry.notificationId, notification)
    }
}
