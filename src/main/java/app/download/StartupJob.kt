/*
 * Only forwards an empty message to the downloader's reportFailure.
 */
package app.download

internal class StartupJob(
    private val downloader: FileDownloader
) {
    suspend operator fun invoke() {
        downloader.reportFailure("")
    }
}
