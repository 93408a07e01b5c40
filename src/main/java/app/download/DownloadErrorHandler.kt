/*
 * Runs FileDownloadTask on the IO dispatcher and shows DownloadFailedToast2 on the main dispatcher
 * if it throws; either way the URL leaves the service's active downloads.
 */
package app.download

import android.util.Log
import diba.film.v1.download.DownloadServiceExt2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DownloadErrorHandler(
    private val task: DownloadTask,
    private val service: DownloadServiceExt2,
    private val url: String
) {
    suspend operator fun invoke() {
        try {
            withContext(Dispatchers.IO) {
                FileDownloadTask(task.service, task).run()
            }
        } catch (e: Exception) {
            Log.e("DownloadService", "Download failed", e)
            withContext(Dispatchers.Main) {
                DownloadFailedToast2(service, e, null).invoke(null, null)
            }
        } finally {
            // Sits in finally, so the entry is dropped whether the download succeeded or threw.
            service.activeDownloads.remove(url)
        }
    }
}
