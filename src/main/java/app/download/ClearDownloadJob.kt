/*
 * Pauses the download for one URL under the service's mutex: any running downloader is paused,
 * then a stored entry, if found, gets its progress notification reposted and is saved with
 * isPaused set.
 */
package app.download

import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt3
import kotlinx.coroutines.sync.withLock

class ClearDownloadJob(
    private val downloadService: DownloadServiceExt3,
    private val url: String
) {

    suspend fun run() {
        downloadService.mutex.withLock {
            val downloader = downloadService.activeDownloads[url]
            // With no active downloader for the URL, the stored entry is still updated.
            downloader?.pause()
            val dao = AppDatabase.getInstance(downloadService.applicationContext).downloadDao()
            val download = dao.getDownloadByUrl(url)
            if (download != null) {
                downloadService.showProgressNotification(download.fileName, download.progress, download.notificationId)
                // Keep the stored entry but mark it as paused
                AppDatabase.getInstance(downloadService.applicationContext).downloadDao()
                    .insertEntity(
                        download.copy(
                            isPaused = true
                        )
                    )
            }
        }
    }
}
