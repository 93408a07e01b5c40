/*
 * Restarts unfinished work: reads every stored download and calls startDownload with its URL and
 * file name for each row that is not paused and below 100 progress.
 */
package app.download

import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt2

internal class PendingDownloadsLoader(
    private val service: DownloadServiceExt2
) {
    suspend operator fun invoke() {
        val dao = AppDatabase.getInstance(service.applicationContext).downloadDao()
        dao.getAllDownloads()
            .filter { !it.isPaused && it.progress < 100 }
            .forEach { download ->
                service.startDownload(download.fileUrl, download.fileName)
            }
    }
}
