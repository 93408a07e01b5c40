/*
 * Looks up the row for the downloader's URL and rewrites it with isPaused set to false; an unknown
 * URL leaves the database unchanged.
 */
package app.download

import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt3

internal class MarkCancelledJob(
    private val service: DownloadServiceExt3,
    private val downloader: FileDownloader
) {
    suspend operator fun invoke() {
        val dao = AppDatabase.getInstance(service.applicationContext).downloadDao()
        dao.getDownloadByUrl(downloader.url)?.let { entity ->
            dao.insertEntity(entity.copy(isPaused = false))
        }
    }
}
