/*
 * Loads the row for a URL and hands it to CompletionCheckTask on the main thread, but only while
 * the download is unfinished.
 */
package app.download

import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CompletionChecker(
    private val service: DownloadServiceExt2,
    private val url: String
) {
    suspend operator fun invoke() {
        val dao = AppDatabase.getInstance(service.applicationContext).downloadDao()
        val download = dao.getDownloadByUrl(url) ?: return
        // Progress of 100 or above ends here.
        if (download.progress >= 100) return
        withContext(Dispatchers.Main) {
            CompletionCheckTask(service, download).invoke()
        }
    }
}
