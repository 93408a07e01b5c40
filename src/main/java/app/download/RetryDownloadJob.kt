/*
 * Restarts one download from zero: for a stored entry it cancels the notification, deletes any
 * partial file, resets the stored state and calls startDownload; an unknown URL does nothing.
 */
package app.download

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt3
import java.io.File

class RetryDownloadJob(
    private val service: DownloadServiceExt3,
    private val url: String
) {
    suspend fun run() {
        val dao = AppDatabase.getInstance(service.applicationContext).downloadDao()
        dao.getDownloadByUrl(url)?.let { download ->
            val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(download.notificationId)
            // The partial file name is the stored file name followed by partialSuffix, so a.mp4
            // maps to a.mp4 plus that suffix inside externalCacheDir.
            val partialFile = File(service.applicationContext.externalCacheDir, "${download.fileName}${service.partialSuffix}")
            if (partialFile.exists()) {
                Log.d(service.logTag, "Deleting partial file for retry: ${partialFile.absolutePath}")
                partialFile.delete()
            }
            // Reset the stored state so the download starts over
            AppDatabase.getInstance(service.applicationContext).downloadDao()
                .insertEntity(
                    download.copy(
                        progress = 0,
                        isPaused = false,
                        downloadSpeed = ""
                    )
                )
            val fileName = download.fileName
            // The reset is saved before the restart begins.
            service.startDownload(url, fileName)
        }
    }
}
