/*
 * Resumes one unfinished download by URL, running RetryDownloadAction3 on the main thread for its
 * stored entry.
 */
package app.download

import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResumeDownloadJob2(
    private val service: DownloadServiceExt3,
    val url: String
) {
    suspend fun run() {
        val dao = AppDatabase.getInstance(service.applicationContext).downloadDao()
        val download = dao.getDownloadByUrl(url)
        // Progress 100 counts as finished, so an entry at 100, or no entry at all, leaves nothing
        // to do.
        if (download != null && download.progress < 100) {
            withContext(Dispatchers.Main) {
                RetryDownloadAction3(service, download, null).invoke(null, null)
            }
        }
    }
}
