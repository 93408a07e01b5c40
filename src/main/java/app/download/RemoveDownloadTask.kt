/*
 * Looks up the stored row using the given file name as the key; if found, it cancels that row's
 * notification and passes the DAO's target, cast to AppDatabase_Impl, with a DeleteByUrlCallable
 * to g_2.C. Nothing happens when no row matches.
 */
package app.download

import android.app.NotificationManager
import android.content.Context
import V0.g_2
import diba.film.v1.download.AppDatabase
import diba.film.v1.download.AppDatabase_Impl
import diba.film.v1.download.DownloadServiceExt2
import app.filter.DeleteByUrlCallable

class RemoveDownloadTask(private val service: DownloadServiceExt2, private val fileName: String) {
    suspend fun run() {
        val downloadEntity = AppDatabase.getInstance(service.applicationContext).downloadDao().getDownloadByUrl(fileName)
        if (downloadEntity != null) {
            (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(downloadEntity.notificationId)
            val dao = AppDatabase.getInstance(service.applicationContext).downloadDao()
            // The cast throws ClassCastException if the target is of another type.
            g_2.C(dao.target as AppDatabase_Impl, DeleteByUrlCallable(dao, fileName, 2))
        }
    }
}
