/*
 * Suspending wrappers over DownloadDispatcher that run each read, insert and delete on the IO
 * dispatcher, so callers on the main thread can await them without blocking it. Reads cast the
 * untyped results to DownloadEntity or a list of them, and deletes pass a callable together with
 * the dispatcher's target database to g_2.C.
 */
package app.download

import V0.g_2
import app.filter.DeleteByUrlCallable
import diba.film.v1.download.AppDatabase_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A single shared argument for the DAO calls that take one; its f always returns N2.i_2.EMPTY.
 */
private object DaoCall : N2.d_2 {
    override fun f(): N2.i_2 = N2.i_2.EMPTY
}

@Suppress("UNCHECKED_CAST")
suspend fun DownloadDispatcher.getAllDownloads(): List<DownloadEntity> =
    withContext(Dispatchers.IO) { getAllDownloads(null) as List<DownloadEntity> }

suspend fun DownloadDispatcher.getDownloadByUrl(url: String): DownloadEntity? =
    withContext(Dispatchers.IO) { getDownloadByUrl(url, DaoCall) as DownloadEntity? }

suspend fun DownloadDispatcher.insertEntity(entity: DownloadEntity) {
    withContext(Dispatchers.IO) { insertEntity(entity, DaoCall) }
}

suspend fun DownloadDispatcher.delete(entity: DownloadEntity) {
    withContext(Dispatchers.IO) { g_2.C(target as AppDatabase_Impl, DownloadWriteCallable(this@delete, entity, 1)) }
}

suspend fun DownloadDispatcher.deleteByUrl(url: String) {
    withContext(Dispatchers.IO) { g_2.C(target as AppDatabase_Impl, DeleteByUrlCallable(this@deleteByUrl, url, 2)) }
}
