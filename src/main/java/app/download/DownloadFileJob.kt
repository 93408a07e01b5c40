/*
 * Downloads one URL into a file with OkHttp, resuming from the file's length when a database
 * record for the URL exists. Each chunk read is appended to the file. When the whole percentage
 * changes, or on every chunk for subtitles, a progress notification runs on the main dispatcher
 * and a DownloadEntity with progress, byte counts and speed is inserted. The loop ends at end of
 * stream or once service.pausedUrls holds the URL. A finished download goes to
 * DownloadService.saveFile with a done notification, and any exception leads to a failure toast.
 */
package app.download

import android.util.Log
import diba.film.v1.download.AppDatabase
import diba.film.v1.download.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

class DownloadFileJob(
    private val url: String,
    private val service: DownloadService,
    file: File,
    lastTime: Long,
    taskId: Int,
    dlTag: String
) {
    private val file: File = file
    /**
     * Holds the bytesWritten value at the previous speed sample; its first value comes from the
     * caller.
     */
    private var lastTime: Long = lastTime
    private val taskId: Int = taskId
    private val dlTag: String = dlTag
    operator suspend fun invoke() {
        // Files with these endings take the subtitle path: progress is capped at 100, emitted on
        // every chunk, and forced to complete after an unpaused stream ends.
        val isSubTitle = url.endsWith(".vtt") || url.endsWith(".srt") || url.endsWith(".ass")
        var os: FileOutputStream? = null
        var bo: InputStream? = null
        var buf = ByteArray(8192)
        var bytesRead = 0
        // -1 marks an unknown total, the same value OkHttp's contentLength returns when the length
        // isn't known.
        var fileSize = -1L
        var bytesWritten = 0L
        var lastEmitedProgress = 0
        var progress = 0
        var lastEmitTime = System.currentTimeMillis()
        try {
            val client = OkHttpClient()
            val database = AppDatabase.getInstance(service.applicationContext)
            val dbu = database.downloadDao()
            // Retrieve existing progress and file size
            val existingProgressData = dbu.getDownloadByUrl(url)
            // Resuming needs both a record and the partial file; the file's real length sets the
            // offset, e.g. a 5000-byte file asks for bytes=5000-.
            if (existingProgressData != null && file.exists()) {
                bytesWritten = file.length()
                fileSize = existingProgressData.totalBytes
                lastEmitedProgress = existingProgressData.progress
            }

            // Request with Range header starting from the last downloaded byte
            var request = Request.Builder()
                .url(url)
            if (bytesWritten > 0) {
                request.header("Range", "bytes=$bytesWritten-")
            }

            val response = client.newCall(request.build()).execute()
            if (!response.isSuccessful) {
                // 416 means the requested range starts past the content, taken as a finished file,
                // so nothing is saved or notified.
                if (response.code == 416) {
                    Log.d("DownloadService", "File already fully downloaded")
                    response.close()
                    return
                } else {
                    throw IOException("Unexpected code $response")
                }
            }
            // A 200 reply to a Range request carries the whole body, so the file is written again
            // from the start.
            if (bytesWritten > 0 && response.code != 206) {
                bytesWritten = 0
            }
            val body = response.body
            // A stored size is kept; otherwise a resumed 206 body reports only the remainder, so
            // the bytes on disk are added back, e.g. 3000 left after 5000 gives 8000.
            if(fileSize == -1L) {
                fileSize = if (body != null) body.contentLength()
                    .let { if (bytesWritten > 0) it + bytesWritten else it }
                else -1
            }

            bo = body?.byteStream()
            os = FileOutputStream(file, bytesWritten > 0)  // Append to the existing file

            while (true) {
                // A missing stream is not treated as end of data
                val readCount = bo?.read(buf)
                bytesRead = readCount ?: -1
                if (readCount == -1) break
                // Pausing is checked after each read, so the chunk just read is dropped and the
                // partial file stays on disk for a later resume.
                if (service.pausedUrls.contains(url)) {
                    break
                }
                os.write(buf, 0, bytesRead)
                bytesWritten += bytesRead

                // Calculate progress
                progress = if (fileSize > 0) {
                    ((bytesWritten * 100 / fileSize).toInt()).let {
                        // Integer division floors, e.g. 4999 of 10000 bytes gives 49.
                        if(isSubTitle) {
                            min(it, 100) // subtitle max capped at 100%
                        } else {
                            it
                        }
                    }
                } else {
                    // With no known positive size, progress stays 0, so it is emitted only when
                    // the stored value differs or the file is a subtitle.
                    0
                }

                // Emit progress
                if (progress != lastEmitedProgress || isSubTitle) {
                    lastEmitedProgress = progress

                    withContext(Dispatchers.Main) {
                        // The IntRef carries the current percentage to the notification task,
                        // which runs on the main dispatcher while the read loop waits.
                        ProgressNotificationTask(
                            service,
                            dlTag,
                            Ref.IntRef().apply { element = lastEmitedProgress },
                            taskId
                        ).invoke()
                    }

                    val now = System.currentTimeMillis()
                    val currentTime = bytesWritten
                    // Bytes written since the previous emission, per second between the two, e.g.
                    // 3145728 bytes in one second gives 3072 KB and "3 MB/s".
                    val speedBytesPerSecond = (currentTime - lastTime) * 1000 / max(1L, now - lastEmitTime)
                    val speedKBps = speedBytesPerSecond / 1024
                    val speedText = when  {
                        speedKBps < 1024 -> "$speedKBps KB/s"
                        else -> "${speedKBps / 1024} MB/s"
                    }

                    // Both speed references move to this emission, so the next speed covers only
                    // the bytes and time since now.
                    lastTime = currentTime
                    lastEmitTime = now
                    // Each emission stores taskId in both id fields and keeps written and total
                    // bytes, which the resume step reads back on the next run.
                    AppDatabase.getInstance(service.applicationContext).downloadDao()
                        .insertEntity(DownloadEntity(taskId,taskId, dlTag, url, lastEmitedProgress, false, bytesWritten, fileSize, speedText))
                }
            }
            // The stream is flushed and closed before the completion checks, so every written byte
            // is in the file before it is passed to saveFile.
            os.flush()
            os.close()
            bo?.close()

            // A subtitle that ended unpaused is marked complete even when its size was unknown or
            // not reached, with fileSize stored as both byte counts.
            if(isSubTitle && lastEmitedProgress < 100 && !service.pausedUrls.contains(url)) {
                lastEmitedProgress = 100
                AppDatabase.getInstance(service.applicationContext).downloadDao()
                    .insertEntity(DownloadEntity(taskId,taskId, dlTag, url, lastEmitedProgress, false, fileSize, fileSize, "complete"))
                withContext(Dispatchers.Main) {
                    DoneNotificationTask(
                        service,
                        dlTag,
                        taskId
                    ).invoke()
                }
            }

            // Subtitles that were not paused always pass here, because the block above sets progress
            // to 100. A file of unknown size is complete once its stream ends.
            if ((!service.pausedUrls.contains(url) && (bytesWritten == fileSize || fileSize < 0)) || lastEmitedProgress >= 100
           ) {
                // If the download is complete, save the file and notify
                Log.d("DownloadService", "Download completed: $url")
                DownloadService.saveFile(service, dlTag, file)
                withContext(Dispatchers.Main) {
                    DoneNotificationTaskAlt(
                        service,
                        dlTag,
                        taskId
                    ).invoke()
                }
            }
        } catch (e: Exception) {
            // Any failure from the request, stream or database ends the job with a log entry and a
            // toast on the main dispatcher; the partial file is left in place.
            Log.e("DownloadService", "Download failed: ${e.message}")
            withContext(Dispatchers.Main) {
                DownloadFailureToast(
                    service,
                    e,
                    null
                ).invoke(null, null)
            }
        } finally {
            // Closing again here releases the streams when an exception skipped the closes above.
            os?.close()
            bo?.close()
        }
    }

}
