/*
 * Restarts a download from zero: invoke deletes the entry's partial file from the external cache
 * dir and saves the entry with progress 0, unpaused and with empty speed text. It then starts the
 * download again and shows a zero-progress notification on the main thread.
 */
package app.download

import android.util.Log
import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DownloadResetTask(
    private val service: DownloadService,
    private val url: String
) {

    suspend operator fun invoke() {
        val db = AppDatabase.getInstance(service.applicationContext)
        val dao = db.downloadDao()

        // Without a stored entry, nothing is deleted or restarted.
        val entry = dao.getDownloadByUrl(url) ?: return
        val old = File(service.applicationContext.externalCacheDir, entry.fileName)
        if (old.exists()) {
            old.delete()
        }

        dao.insertEntity(
            entry.copy(
                progress = 0,
                isPaused = false,
                downloadSpeed = ""
            )
        )

        service.startDownload(entry.fileUrl, entry.fileName)

        withContext(Dispatchers.Main) {
            ShowNotificationTask(service, entry).invoke()
        }

        Log.e("DownloadService", "Download reset and restarted: $url")
    }
}
