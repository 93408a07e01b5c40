/*
 * Invoking it deletes the download record whose URL matches the request's, through the app
 * database's download DAO.
 */
package app.download

import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt2

class DeleteDownloadJob(
  private val service: DownloadServiceExt2,
  private val request: DownloadTask
) {
  operator suspend fun invoke() {
    val database = AppDatabase.getInstance(service.applicationContext)
    val dbu = database.downloadDao()
    dbu.deleteByUrl(request.url)
  }
}
