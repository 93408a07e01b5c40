/*
 * Restarts each stored download that is neither paused nor at 100 percent, calling startDownload
 * with its file url and name.
 */
package app.download

import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadService

class ResumeUnfinishedDownloads(
    private val service: DownloadService
) {

    suspend operator fun invoke() {
        val db = AppDatabase.getInstance(service.applicationContext)
        val dao = db.downloadDao()

        val entries = dao.getAllDownloads()

        for (entry in entries) {
            // Entries saved as paused are skipped, including failed ones.
            if (!entry.isPaused && entry.progress < 100) {
                service.startDownload(entry.fileUrl, entry.fileName)
            }
        }
    }
}
