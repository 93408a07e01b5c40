/*
 * Restarts a stored download from scratch. It looks up the row by URL, cancels its notification
 * and deletes its file in the external cache. It then resets the row and asks the service to start
 * the download again.
 */
package app.download

import android.app.NotificationManager
import android.content.Context
import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt2
import java.io.File

internal class CancelNotificationJob(
    private val service: DownloadServiceExt2,
    private val url: String
) {
    suspend operator fun invoke() {
        val dao = AppDatabase.getInstance(service.applicationContext).downloadDao()
        // Returns without touching anything when no row matches the URL.
        val download = dao.getDownloadByUrl(url) ?: return
        val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(download.notificationId)

        val filePath = File(service.applicationContext.externalCacheDir, download.fileName)
        if (filePath.exists()) filePath.delete()

        // Zerar progresso no banco e reiniciar download do zero
        dao.insertEntity(download.copy(progress = 0, isPaused = false, downloadSpeed = ""))
        service.startDownload(url, download.fileName)
    }
}
