package app.download

import android.util.Log
import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt3

internal class ResumeDownloadJob(
    private val service: DownloadServiceExt3,
    private val downloader: FileDownloader
) {
    suspend operator fun invoke() {
        try {
            val dao = AppDatabase.getInstance(service.applicationContext).downloadDao()
            val download = dao.getDownloadByUrl(downloader.url)
            // The bytes on disk and the saved total are restored only when both the row and the
            // temp file exist; otherwise the downloader keeps its current counters.
            if (download != null && downloader.tempFile.exists()) {
                downloader.bytesDownloaded = downloader.tempFile.length()
                downloader.totalBytes = download.totalBytes
                Log.d(
                    service.logTag,
                    "Resuming download from ${downloader.bytesDownloaded}/${downloader.totalBytes} bytes for ${downloader.fileName}"
                )
            }
            downloader.downloadWithRetry()
        } catch (e: Exception) {
            Log.e(service.logTag, "Download failed: ${e.message}", e)
            // Paused or cancelled downloads are not reported as failures.
            if (!downloader.paused && !downloader.cancelled) {
                downloader.reportFailure("Error: ${e.message}")
            }
            // Rethrown so the caller still sees the error.
            throw e
        } finally {
            // Resources are closed on success and failure alike.
            downloader.closeResources()
        }
    }
}
