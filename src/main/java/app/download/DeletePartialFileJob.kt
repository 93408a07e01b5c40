/*
 * Discards a download by URL: cancels its notification, deletes its row, then removes the partial
 * file, named by the stored file name plus the service's partial suffix.
 */
package app.download

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt3
import java.io.File

internal class DeletePartialFileJob(
    private val service: DownloadServiceExt3,
    private val url: String
) {
    suspend operator fun invoke() {
        val dao = AppDatabase.getInstance(service.applicationContext).downloadDao()
        // Nothing is cancelled or deleted if no row matches.
        val entity = dao.getDownloadByUrl(url) ?: return

        val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(entity.notificationId)

        dao.deleteByUrl(url)

        // The entity read earlier still supplies the file name after the row is gone.
        val partialFile = File(service.applicationContext.externalCacheDir, "${entity.fileName}${service.partialSuffix}")
        if (partialFile.exists()) {
            Log.d(service.logTag, "Deleting partial file: ${partialFile.absolutePath}")
            partialFile.delete()
        }
    }
}
