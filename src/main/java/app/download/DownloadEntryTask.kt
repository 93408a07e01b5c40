/*
 * A suspend function object whose invoke ignores the scope and runs a CancelDownloadJob for the
 * stored activity and download.
 */
package app.download

import diba.film.v1.download.DownloadActivity
import kotlinx.coroutines.CoroutineScope

class DownloadEntryTask(
    private val activity: DownloadActivity,
    private val download: DownloadEntity,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CancelDownloadJob(activity, download).run()
    }
}
