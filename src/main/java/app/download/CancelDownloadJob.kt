/*
 * Cancels one download from the download screen: removes its notification by its stored id, sends
 * DownloadServiceExt2 a CANCEL intent with the file URL, then deletes the stored entry.
 */
package app.download

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import diba.film.v1.download.DownloadActivity
import diba.film.v1.download.DownloadServiceExt2

class CancelDownloadJob(
    private val activity: DownloadActivity,
    private val download: DownloadEntity
) {
    suspend fun run() {
        val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(download.notificationId)
        val intent = Intent(activity, DownloadServiceExt2::class.java).apply {
            action = "CANCEL"
            putExtra("url", download.fileUrl)
        }
        activity.startService(intent)
        val dao = activity.downloadDao
        // Deletion comes last, after the cancel request has been handed to startService.
        dao.delete(download)
    }
}
