/*
 * Restarts every stored download that is neither paused nor finished by calling startDownload with
 * its stored URL and file name.
 */
package app.download

import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt3

class ResumeIncompleteDownloadsJob(val service: DownloadServiceExt3) {
    suspend fun run() {
        val dao = AppDatabase.getInstance(service.applicationContext).downloadDao()
        // Example: an unpaused entry at progress 40 is restarted; a paused one, or one at 100, is
        // skipped.
        val allDownloads = dao.getAllDownloads().filter { download ->
            !download.isPaused && download.progress < 100
        }
        allDownloads.forEach { download ->
            service.startDownload(download.fileUrl, download.fileName)
        }
    }
}
