/*
 * Polls all stored downloads once a second and hands each snapshot to ListDiffDispatcher on the
 * main thread for the download screen.
 */
package app.download

import diba.film.v1.download.DownloadActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DownloadMonitorJob(
    private val activity: DownloadActivity
) {

    /**
     * With no Job in the scope, the elvis fallback keeps looping, so only cancellation of the
     * calling coroutine inside delay ends it.
     */
    suspend fun run(scope: CoroutineScope) {

        // Refresh the list once a second until the scope's job is no longer active
        while (scope.coroutineContext[Job]?.isActive ?: true) {
            val downloadDao = activity.downloadDao
            val downloads = downloadDao.getAllDownloads()
            withContext(Dispatchers.Main) {
                val diff = ListDiffDispatcher(activity, downloads, null)
                diff.invoke(null, null)
            }
            delay(1000)
        }
    }
}
