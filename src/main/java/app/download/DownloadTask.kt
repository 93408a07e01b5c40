/*
 * Holds the shared state of one download: its connection and streams, byte counters, throttle
 * timestamps, and volatile paused and cancelled flags that FileDownloadTask's read loop polls
 * while other callers set them. pause and cancel2 each set a flag, then either update the
 * notification or release resources, and finally launch a database job on the service scope.
 */
package app.download

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import diba.film.v1.download.DownloadServiceExt2
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.launch

class DownloadTask(val service: DownloadServiceExt2, val url: String, val fileName: String, val notificationId: Int) {
    @Volatile var paused = false
    @Volatile var cancelled = false
    var connection: HttpURLConnection? = null
    var input: InputStream? = null
    var output: FileOutputStream? = null
    val file = File(service.applicationContext.externalCacheDir, fileName)
    var downloadedBytes = 0L
    var totalBytes = 0L
    var lastUpdateTime = System.currentTimeMillis()
    var lastReportedBytes = 0L
    /**
     * Extensions are matched case-sensitively; subtitle files skip the progress throttle in
     * FileDownloadTask.
     */
    val isSubtitle = fileName.endsWith(".vtt") || fileName.endsWith(".srt") || fileName.endsWith(".ass")

    fun cancel2() {
        cancelled = true
        // Streams are closed before the file is deleted, so the read loop cannot write to it again
        // after cancel.
        closeResources()
        file.delete()
        service.serviceScope.launch { DeleteDownloadJob(service, this@DownloadTask).invoke() }
    }

    fun pause() {
        paused = true
        // Progress is 0 when the total is unknown; for example, 500 of 2000 bytes gives 25.
        service.updateNotification(fileName, if (totalBytes != 0L) (downloadedBytes * 100 / totalBytes).toInt() else 0, notificationId, isPaused = true)
        service.serviceScope.launch { SetPausedTask(service, this@DownloadTask).run() }
    }

    fun closeResources() {
        try {
            input?.close()
            output?.close()
            connection?.disconnect()
            // Only a cancelled download removes its notification; a paused one keeps the paused
            // notification just posted.
            if (cancelled) {
                (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
            }
        } catch (e: Exception) {
            Log.e("DownloadService", "Error closing resources", e)
        }
    }
}
