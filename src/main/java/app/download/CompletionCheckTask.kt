/*
 * When invoked, runs a RetryDownloadAction2 for the stored service and download, with every other
 * argument null.
 */
package app.download

import diba.film.v1.download.DownloadServiceExt2

internal class CompletionCheckTask(
    private val service: DownloadServiceExt2,
    private val download: DownloadEntity
) {
    operator fun invoke() {
        RetryDownloadAction2(service, download, null).invoke(null, null)
    }
}
