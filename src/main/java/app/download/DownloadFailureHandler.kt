/*
 * Runs the resume job on the IO dispatcher. If the job throws, it logs the error, shows a failure
 * toast on the main thread, and saves the stored entry for url as paused with the error text in
 * downloadSpeed. The finally block removes url from activeDownloads on both paths.
 */
package app.download

import android.util.Log
import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadFailureHandler(
    private val repository: FileDownloader,
    private val service: DownloadServiceExt3,
    private val downloadId: String,
    private val url: String
) {

    suspend operator fun invoke() {
        try {
            try {
                withContext(Dispatchers.IO) {
                    ResumeDownloadJob(service, repository).invoke()
                }
            } catch (e: Exception) {
                Log.e(service.logTag, "Download failed for $downloadId: ${e.message}", e)

                // The failure toast runs on the main thread.
                withContext(Dispatchers.Main) {
                    ShowFailureToast(service, e, null).invoke(null, null)
                }

                val db = AppDatabase.getInstance(service.applicationContext)
                val dao = db.downloadDao()

                // A failed download is stored as paused together with its error
                val entry = dao.getDownloadByUrl(url)
                // With no entry stored for url, the log and toast are the only record of the
                // failure.
                if (entry != null) {
                    dao.insertEntity(entry.copy(isPaused = true, downloadSpeed = "error: ${e.message}"))
                }
            }
        } finally {
            // This runs after success, failure or a throw from the handling itself, so url does
            // not stay in activeDownloads.
            service.activeDownloads.remove(url)
        }
    }
}
