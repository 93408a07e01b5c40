/*
 * Runs one HTTP download for a DownloadTask, resuming the partial file with a Range header when a
 * stored row exists. download streams into the file, saving throttled progress rows and
 * notification updates while polling the task's paused and cancelled flags. run wraps it: some
 * network IOExceptions become a pause plus a toast, and the task's resources are closed in every
 * case. A completed download gets a final row and a call to onDownloadComplete.
 */
package app.download

import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt2
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FileDownloadTask(private val service: DownloadServiceExt2, private val task: DownloadTask) {
    suspend fun run() {
        try {
            download()
        } catch (e: IOException) {
            // Errors are matched by message text; any other IOException, including the HTTP status
            // error below, is rethrown after the finally block runs.
            if (e.message?.contains("Unable to resolve host") == true || e.message?.contains("timeout") == true || e.message?.contains("Software caused connection abort") == true) {
                task.pause()
                withContext(Dispatchers.Main) { NetworkLostToastAlt2(service, null).invoke(null, null) }
            } else {
                throw e
            }
        } finally {
            task.closeResources()
        }
    }

    private suspend fun download() {
        val entity = AppDatabase.getInstance(service.applicationContext).downloadDao().getDownloadByUrl(task.url)
        // The bytes on disk and the saved total are reused only if the partial file still exists; otherwise the
        // download restarts from zero.
        if (entity != null && task.file.exists()) {
            task.downloadedBytes = task.file.length()
            task.totalBytes = entity.totalBytes
        }

        // The connection is stored on the task before connect(), so closeResources can disconnect
        // it from the pause or cancel paths.
        val connection = (URL(task.url).openConnection() as HttpURLConnection).apply {
            task.connection = this
            if (task.downloadedBytes > 0) {
                setRequestProperty("Range", "bytes=${task.downloadedBytes}-")
            }
            connectTimeout = 15000
            readTimeout = 15000
            requestMethod = "GET"
            connect()
        }

        // Only 200 and 206 are accepted; for example, a 416 reply to a Range beyond the end throws
        // here.
        if (task.connection?.responseCode != HttpURLConnection.HTTP_OK &&
            task.connection?.responseCode != HttpURLConnection.HTTP_PARTIAL
        ) {
            throw IOException("Server returned HTTP ${task.connection?.responseCode}")
        }

        // A 200 reply to a Range request carries the whole body, so the file is written again from
        // the start.
        if (task.downloadedBytes > 0 && task.connection?.responseCode != HttpURLConnection.HTTP_PARTIAL) {
            task.downloadedBytes = 0
        }

        if (task.totalBytes <= 0) {
            // The total is kept from the stored row when known; otherwise it is this reply's
            // Content-Length plus the bytes already held, e.g. 4000 remaining after 6000 gives
            // 10000, and with nothing held and no length it is -1.
            task.totalBytes = task.connection?.contentLengthLong?.plus(task.downloadedBytes) ?: -1L
        }

        task.input = task.connection?.inputStream
        // Appends when resuming, truncates otherwise.
        task.output = FileOutputStream(task.file, task.downloadedBytes > 0)

        val buffer = ByteArray(8192)
        var bytesRead: Int
        var networkLost = false

        // The read happens before the cancelled check, so a cancel is noticed after at most one
        // more buffer; a null input maps to -1 and ends the loop.
        while (task.input?.read(buffer).also { bytesRead = it ?: -1 } != -1 && !task.cancelled) {
            // On loss, the chunk just read is dropped unwritten and uncounted, so a later resume
            // asks for it again by Range.
            if (!DownloadServiceExt2.isNetworkAvailable(service)) {
                networkLost = true
                break
            }

            // While paused, the read buffer and open connection are held, checking every 500 ms
            // until paused clears or cancelled is set.
            while (task.paused && !task.cancelled) {
                delay(500)
            }

            if (task.cancelled) break

            task.output?.write(buffer, 0, bytesRead)
            task.downloadedBytes += bytesRead

            val currentTime = System.currentTimeMillis()
            // At most one update per 500 ms, except for the buffer that reaches the total and for
            // every buffer of a subtitle.
            if ((currentTime - task.lastUpdateTime) > 500 || task.downloadedBytes == task.totalBytes || task.isSubtitle) {
                task.lastUpdateTime = System.currentTimeMillis()
                val progress = if (task.totalBytes > 0) (task.downloadedBytes * 100 / task.totalBytes).toInt() else 0
                // Speed is the byte delta since the last report in KB, not divided by elapsed
                // time; e.g. 3145728 bytes gives 3072, shown as "3 MB/s".
                val speed = (task.downloadedBytes - task.lastReportedBytes) / 1024
                val speedProgress = if (speed < 1024) "$speed KB/s" else "${speed / 1024} MB/s"
                task.lastReportedBytes = task.downloadedBytes

                service.updateNotification(task.fileName, progress, task.notificationId, speedProgress, task.paused)

                AppDatabase.getInstance(service.applicationContext).downloadDao().insertEntity(
                    DownloadEntity(
                        downloadId = task.notificationId,
                        notificationId = task.notificationId,
                        fileName = task.fileName,
                        fileUrl = task.url,
                        progress = progress,
                        isPaused = task.paused,
                        downloadedBytes = task.downloadedBytes,
                        totalBytes = task.totalBytes,
                        downloadSpeed = speedProgress
                    )
                )
            }
        }

        if (networkLost) {
            // pause also launches SetPausedTask, so the stored row is marked paused before the
            // toast.
            task.pause()
            withContext(Dispatchers.Main) { NetworkLostToast2(service, null).invoke(null, null) }
        }

        // Cancelled, cut off or short downloads stop here; an unknown total counts as complete once
        // the stream ends.
        if (task.cancelled || networkLost || (task.totalBytes > 0 && task.downloadedBytes < task.totalBytes)) return

        // For this flag the final row records the received byte count as the total.
        val suppressCompletionNotifications = task.isSubtitle || task.totalBytes <= 0

        service.updateNotification(task.fileName, 100, task.notificationId)

        AppDatabase.getInstance(service.applicationContext).downloadDao().insertEntity(
            DownloadEntity(
                downloadId = task.notificationId,
                notificationId = task.notificationId,
                fileName = task.fileName,
                fileUrl = task.url,
                progress = 100,
                isPaused = false,
                downloadedBytes = task.downloadedBytes,
                totalBytes = if (!suppressCompletionNotifications) task.totalBytes else task.downloadedBytes,
                downloadSpeed = "complete"
            )
        )

        DownloadServiceExt2.onDownloadComplete(service, task.fileName, task.file)
    }
}
