/*
 * Downloads one URL over HttpURLConnection into a partial file in the external cache, reports
 * progress to a notification and to the download table, and passes the finished file to the
 * service for saving. downloadWithRetry drives performDownload and retries transient network
 * failures. performDownload streams chunks, resumes with a Range header starting at
 * bytesDownloaded, and ends in finalizeDownload or reportFailure. The volatile paused and
 * cancelled flags are shared with pause and cancel, which can run while the read loop is active.
 * The byte counters persist across attempts, so each retry resumes where the last one stopped.
 */
package app.download

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.util.Log
import android.widget.Toast
import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadServiceExt3
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * notificationId also serves as the downloadId of every row this class writes, so one download
 * maps to one notification and one table row.
 */
class FileDownloader(
    val service: DownloadServiceExt3,
    val url: String,
    val fileName: String,
    val notificationId: Int
) {
    var connection: HttpURLConnection? = null
    var inputStream: InputStream? = null
    var outputStream: FileOutputStream? = null
    /**
     * Bytes accumulate here under fileName plus the service's partial suffix until
     * finalizeDownload renames the file to fileName.
     */
    val tempFile = File(service.applicationContext.externalCacheDir, "$fileName${service.partialSuffix}")
    /**
     * Resume offset: it is sent as the Range start, and it is reset to 0 only when the server
     * ignores the range.
     */
    var bytesDownloaded = 0L
    /**
     * Stays 0 before the first response and becomes -1 when the server gives no length; progress
     * is 0 whenever it is not positive.
     */
    var totalBytes = 0L
    /**
     * Start of the current speed window; lastReportedBytes is the byte count at that moment.
     */
    var lastUpdateTime = System.currentTimeMillis()
    var lastReportedBytes = 0L
    /**
     * Volatile so that writes from pause, cancel or reportFailure on other threads are seen by the
     * read loop.
     */
    @Volatile var paused = false
    @Volatile var cancelled = false
    /**
     * Subtitle files are small, so a progress update is forced on every chunk instead of waiting
     * for the 500 ms throttle.
     */
    val isSubtitle = fileName.endsWith(".vtt") || fileName.endsWith(".srt") || fileName.endsWith(".ass")

    suspend fun downloadWithRetry() {
        var attempt = 0
        val maxAttempts = service.maxRetryCount
        var lastException: Exception? = null

        // The loop allows maxRetryCount + 1 tries: with a count of 3, attempts 0 to 3 give four
        // calls to performDownload.
        while (attempt <= maxAttempts && !cancelled) {
            try {
                if (attempt > 0) {
                    Log.d(service.logTag, "Retry attempt $attempt for $fileName")
                    delay(service.retryDelayMillis)
                }
                performDownload()
                // A normal return also covers downloads that stopped because of a pause or cancel.
                return
            } catch (e: IOException) {
                lastException = e
                // Only transient network errors are retried
                if (e.message?.contains("timeout", ignoreCase = true) == true ||
                    e.message?.contains("reset", ignoreCase = true) == true ||
                    e.message?.contains("connection abort", ignoreCase = true) == true ||
                    e.message?.contains("unable to resolve host", ignoreCase = true) == true) {
                    // Stopping here leaves lastException set, but the paused and cancelled check
                    // below prevents a failure report.
                    if (cancelled || paused) break
                    if (attempt < service.maxRetryCount) {
                        Log.d(service.logTag, "Network error, will retry: ${e.message}")
                        // Drops the stale connection and streams before the next attempt reopens
                        // them, while bytesDownloaded is kept for the Range header.
                        closeResources()
                    }
                } else {
                    // Other IO errors end the loop at once; for example, "Server returned HTTP
                    // 404" matches no keyword.
                    break
                }
            } catch (e: Exception) {
                lastException = e
                break
            }
            attempt++
        }
        // A failure is reported and rethrown only when the user did not pause or cancel.
        if (lastException != null && !paused && !cancelled) {
            reportFailure("Error after ${service.maxRetryCount} retries: ${lastException.message}")
            throw lastException
        }
    }

    fun closeResources() {
        try {
            inputStream?.close()
            outputStream?.close()
            connection?.disconnect()
            // The notification is removed only for a cancel, so pauses and failures keep their
            // notification visible.
            if (cancelled) {
                val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId)
            }
        } catch (e: Exception) {
            Log.e("DownloadService", "Error closing resources", e)
        }
    }

    /**
     * Marks the row complete, renames the temp file, then saves it to shared storage by type, with
     * a fallback to app storage.
     */
    suspend fun finalizeDownload() {
        Log.d(service.logTag, "Finalizing download for $fileName ($bytesDownloaded bytes)")
        val finalProgress = 100
        service.showProgressNotification(fileName, finalProgress, notificationId)
        val dao = AppDatabase.getInstance(service.applicationContext).downloadDao()
        // An unknown total (-1) is replaced by bytesDownloaded, so a completed row always records
        // a size.
        dao.insertEntity(
            DownloadEntity(
                downloadId = notificationId,
                notificationId = notificationId,
                fileName = fileName,
                fileUrl = url,
                progress = finalProgress,
                isPaused = false,
                downloadedBytes = bytesDownloaded,
                totalBytes = if (totalBytes > 0) totalBytes else bytesDownloaded,
                downloadSpeed = "complete"
            )
        )
        // Closing first ensures the output stream is finished before the file is renamed.
        closeResources()
        val finalFile = File(service.applicationContext.externalCacheDir, fileName)
        if (tempFile.exists()) {
            tempFile.renameTo(finalFile)
        }
        if (finalFile.exists()) {
            Log.d(service.logTag, "Saving file: $fileName")
            var fileSaved = false
            try {
                // On API 29 and above, video and the listed audio extensions go to MediaStore and
                // everything else goes through saveDocumentFile; older versions use
                // saveLegacyFile.
                fileSaved = if (Build.VERSION.SDK_INT >= 29) {
                    if (DownloadServiceExt3.isVideoFile(fileName)) {
                        service.saveToMediaStore(finalFile, fileName)
                    } else {
                        val fileExtension = fileName.substringAfterLast(".", "").lowercase()
                        val audioFormats = listOf("mp3", "ogg", "wav", "aac", "flac")
                        if (fileExtension in audioFormats) {
                            service.saveToMediaStore(finalFile, fileName)
                        } else {
                            service.saveDocumentFile(finalFile, fileName)
                        }
                    }
                } else {
                    service.saveLegacyFile(finalFile, fileName)
                }
            } catch (e: Exception) {
                Log.e(service.logTag, "Error saving file: ${e.message}", e)
                // If the save call throws, the file is copied into app-specific storage and the
                // cache copy is deleted; the save counts as successful only if that copy works.
                try {
                    copyToPrivateStorage(finalFile)
                    finalFile.delete()
                    fileSaved = true
                } catch (copyEx: Exception) {
                    Log.e(service.logTag, "Simple file save failed: ${copyEx.message}", copyEx)
                    finalFile.delete()
                    fileSaved = false
                }
            }
            if (!fileSaved) {
                Log.e(service.logTag, "Failed to save file to media store")
                // Toast has to be shown from the main thread, and this suspend function may be
                // running on a background dispatcher.
                withContext(Dispatchers.Main) {
                    Toast.makeText(service, "Failed to save file", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Log.e(service.logTag, "Final file not found: ${finalFile.absolutePath}")
        }
    }

    private fun copyToPrivateStorage(file: File) {
        // Uses the app's external Downloads directory, or filesDir/downloads when external storage
        // is unavailable.
        val downloadsDir = service.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: File(service.applicationContext.filesDir, "downloads").also { it.mkdirs() }
        val outputFile = File(downloadsDir, fileName)
        file.inputStream().use { input ->
            outputFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        Log.d(service.logTag, "Simple file save successful (private storage): $fileName")
    }

    /**
     * Marks the download paused in memory and, only if a row already exists for this url, in the
     * table as well. The error text replaces the speed column unless it is empty.
     */
    suspend fun reportFailure(errorMessage: String) {
        paused = true
        // Integer math: 5,000,000 of 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25.
        val progress = if (totalBytes > 0) (bytesDownloaded * 100 / totalBytes).toInt() else 0
        service.showProgressNotification(fileName, progress, notificationId, isPaused = false)
        val dao = AppDatabase.getInstance(service.applicationContext).downloadDao()
        val existing = dao.getDownloadByUrl(url)
        if (existing != null) {
            dao.insertEntity(
                existing.copy(
                    isPaused = true,
                    downloadSpeed = if (errorMessage.isNotEmpty()) errorMessage else existing.downloadSpeed
                )
            )
        }
    }

    fun pause() {
        // The early return makes repeated calls harmless; the flag is set synchronously so the
        // read loop stops on its next chunk.
        if (paused) return
        Log.d(service.logTag, "Pausing download: $fileName")
        paused = true
        // The notification and table updates run asynchronously on IO, so callers are not blocked.
        // The row keeps its stored progress and byte counts and only flips isPaused.
        service.scope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val progress = if (totalBytes > 0) (bytesDownloaded * 100 / totalBytes).toInt() else 0
                    service.showProgressNotification(fileName, progress, notificationId, isPaused = true)
                    val dao = AppDatabase.getInstance(service.applicationContext).downloadDao()
                    val existing = dao.getDownloadByUrl(url)
                    if (existing != null) {
                        dao.insertEntity(
                            DownloadEntity(
                                downloadId = notificationId,
                                notificationId = notificationId,
                                fileName = fileName,
                                fileUrl = url,
                                progress = existing.progress,
                                isPaused = true,
                                downloadedBytes = existing.downloadedBytes,
                                totalBytes = existing.totalBytes,
                                downloadSpeed = existing.downloadSpeed
                            )
                        )
                    }
                } catch (e: Exception) {
                    Log.e("DownloadService", "Error pausing download: ${e.message}", e)
                }
            }
        }
    }


    /**
     * Each call opens a new connection. Results: normal completion goes to finalizeDownload, a
     * short body goes to reportFailure, pause or cancel returns quietly, and HTTP or IO errors are
     * thrown to downloadWithRetry.
     */
    suspend fun performDownload() {
        val url = URL(url)
        connection = url.openConnection() as HttpURLConnection
        connection?.connectTimeout = service.connectTimeoutMillis
        connection?.readTimeout = service.readTimeoutMillis
        connection?.requestMethod = "GET"
        if (bytesDownloaded > 0) {
            // Example: after 4096 bytes the header is "bytes=4096-", which asks for everything
            // from byte 4096 onward.
            connection?.setRequestProperty("Range", "bytes=$bytesDownloaded-")
            Log.d(service.logTag, "Requesting range: bytes=$bytesDownloaded-")
        }
        connection?.setRequestProperty("Cache-Control", "no-cache")
        connection?.useCaches = false
        connection?.connect()
        val responseCode = connection?.responseCode ?: -1
        Log.d(service.logTag, "Response code: $responseCode for $fileName")
        // Any status other than 200 or 206 becomes an IOException; its message matches no retry
        // keyword, so it is not retried.
        if (responseCode !in listOf(HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_PARTIAL)) {
            throw IOException("Server returned HTTP $responseCode for ${this.url}")
        }
        // A 200 reply to a range request contains the whole file, so the offset and temp file are
        // cleared to avoid appending duplicate bytes.
        val restartFromBeginning = bytesDownloaded > 0L && responseCode != HttpURLConnection.HTTP_PARTIAL
        if (restartFromBeginning) {
            Log.w(service.logTag, "Server doesn't support range requests, restarting from beginning")
            bytesDownloaded = 0
            lastReportedBytes = 0
            tempFile.delete()
        }
        totalBytes = if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
            val contentRange = connection?.getHeaderField("Content-Range")
            if (contentRange != null) {
                // For "bytes 1000-1999/5000" the group captures 5000, which is the full size
                // rather than the remaining length.
                val regex = "bytes \\d+-\\d+/(\\d+)".toRegex()
                regex.find(contentRange)?.groupValues?.get(1)?.toLongOrNull() ?: -1
            } else {
                -1
            }
        } else {
            connection?.contentLengthLong ?: -1
        }
        Log.d(service.logTag, "Total bytes: $totalBytes for $fileName")
        inputStream = connection?.inputStream
        // The stream appends only when resuming; after a restart bytesDownloaded is 0, so the file
        // is written fresh.
        outputStream = FileOutputStream(tempFile, bytesDownloaded > 0)
        val buffer = ByteArray(8192)
        var bytesRead = 0

        // A chunk is read before the cancelled flag is checked, and read returning -1 (end of
        // stream) ends the loop.
        while (inputStream?.read(buffer).also { bytesRead = it ?: -1 } != -1 && !cancelled) {
            // Losing the network pauses the download and keeps bytesDownloaded, so a later attempt
            // can resume from that offset.
            if (!hasNetwork()) {
                pause()
                withContext(Dispatchers.Main) {
                    Toast.makeText(service, "Network connection lost", Toast.LENGTH_SHORT).show()
                }
                break
            }
            // Hold the current chunk until the download is resumed or cancelled
            while (paused && !cancelled) {
                delay(500)
            }
            if (cancelled) {
                return
            }

            // Only bytesRead bytes are valid, because the final read can fill the buffer only
            // partly.
            outputStream?.write(buffer, 0, bytesRead)
            bytesDownloaded += bytesRead.toLong()

            val currentTime = System.currentTimeMillis()
            val isTimeToUpdate = currentTime - lastUpdateTime > 500
            val isCompleted = bytesDownloaded == totalBytes
            val isSubtitleFile = isSubtitle

            // Updates happen at most every 500 ms, except on the last chunk or for subtitles, so
            // the notification and table are not flooded.
            if (isTimeToUpdate || isCompleted || isSubtitleFile) {
                val elapsed = (currentTime - lastUpdateTime).coerceAtLeast(1)
                lastUpdateTime = currentTime
                // Capped at 99 so that only finalizeDownload ever shows 100.
                val progress = if (totalBytes > 0) minOf(99, (bytesDownloaded * 100 / totalBytes).toInt()) else 0
                // Example: 300,000 bytes in 600 ms gives 500,000 B/s, which is formatted as 488
                // KB/s.
                val speed = (bytesDownloaded - lastReportedBytes) * 1000 / elapsed
                val speedFormatted = if (speed < 1024) "$speed B/s" else if (speed < 1024 * 1024) "${speed / 1024} KB/s" else "${speed / (1024 * 1024)} MB/s"
                lastReportedBytes = bytesDownloaded
                service.showProgressNotification(fileName, progress, notificationId, speedFormatted, paused)
                AppDatabase.getInstance(service.applicationContext).downloadDao().insertEntity(
                    DownloadEntity(
                        downloadId = notificationId,
                        notificationId = notificationId,
                        fileName = fileName,
                        fileUrl = this.url,
                        progress = progress,
                        isPaused = paused,
                        downloadedBytes = bytesDownloaded,
                        totalBytes = totalBytes,
                        downloadSpeed = speedFormatted
                    )
                )
            }
        }

        // A paused download, including one paused by a network loss, skips both finalizing and
        // failure reporting.
        if (cancelled || paused) {
            return
        }
        // If the total is unknown (-1), any end of stream counts as complete.
        if (totalBytes > 0 && bytesDownloaded < totalBytes) {
            Log.w(service.logTag, "Download incomplete: $bytesDownloaded of $totalBytes bytes")
            reportFailure("Download incomplete")
        } else {
            finalizeDownload()
        }
    }

    /**
     * Checks only that the active network reports internet capability; this does not test that the
     * server can be reached.
     */
    private fun hasNetwork(): Boolean {
        val connectivityManager = service.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    fun cancel() {
        Log.d(service.logTag, "Cancelling download: $fileName")
        // The flag is set before closeResources, so the notification is cancelled and the read
        // loop returns without finalizing.
        cancelled = true
        closeResources()
    }
}
