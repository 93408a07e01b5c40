/*
 * Reads the stored row for the task's URL and, if one exists, writes it back with isPaused false;
 * a missing row stays missing.
 */
package app.download

import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt2

class ClearPausedTask(private val service: DownloadServiceExt2, private val task: DownloadTask) {
    suspend fun run() {
        val entity = AppDatabase.getInstance(service.applicationContext).downloadDao().getDownloadByUrl(task.url)
        if (entity != null) {
            AppDatabase.getInstance(service.applicationContext).downloadDao().insertEntity(entity.copy(isPaused = false))
        }
    }
}
