/*
 * Reads the row for a URL and, if one exists, refreshes its notification with the stored file
 * name, progress and notification id.
 */
package app.download

import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt2

internal class ProgressNotifier(
    private val service: DownloadServiceExt2,
    private val url: String
) {
    suspend operator fun invoke() {
        val dao = AppDatabase.getInstance(service.applicationContext).downloadDao()
        dao.getDownloadByUrl(url)?.let {
            service.updateNotification(it.fileName, it.progress, it.notificationId)
        }
    }
}
