/*
 * Runs a started-only Android service that tracks file downloads by URL, shows their progress in
 * notifications and copies finished temp files into shared storage. Intents reach onStartCommand,
 * whose action string picks start, pause, resume, cancel or retry; each path reads or changes
 * activeDownloads and launches helper jobs on the shared IO scope. startDownload registers a
 * FileDownloader, launches its handler, then promotes the service to the foreground. The save
 * methods copy a temp file into the public Downloads folder through java.io, or into a MediaStore
 * collection chosen by MIME type. onDestroy cancels the scope and every registered downloader,
 * then empties the map.
 */
package diba.film.v1.download

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.provider.MediaStore
import android.util.Log

import androidx.core.app.NotificationCompat

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

import app.download.MarkCancelledJob
import app.download.FileDownloader
import app.download.DeletePartialFileJob
import app.download.ClearDownloadJob
import app.download.ResumeIncompleteDownloadsJob
import app.download.ResumeDownloadJob2
import app.download.RetryDownloadJob
import app.download.DownloadFailureHandler

import notification.DownloadChannel

// Foreground service for downloading files
class DownloadServiceExt3 : Service() {

    val logTag = "DownloadServiceExt2"
    /**
     * Entries are added only by startDownload and removed by CANCEL or onDestroy; PAUSE keeps the
     * entry, so RESUME can find the paused downloader again.
     */
    val activeDownloads = mutableMapOf<String, FileDownloader>() // URL -> Downloader
    /**
     * SupervisorJob keeps one failing launched job from cancelling the others that share this
     * scope.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val partialSuffix = ".partial"
    val maxRetryCount = 5
    val retryDelayMillis = 3_000L
    val connectTimeoutMillis = 30_000
    val readTimeoutMillis = 30_000
    val mutex = Mutex()
    companion object {
        const val FLAG_NONE = 0

        // The extension is the text after the last dot, lowercased, or empty when there is no dot.
        // For example, "Clip.MP4" gives "mp4" and then video/mp4, "a.tar.gz" gives "gz" and
        // "movie" gives "". Both of those fall back to application/octet-stream.
        fun mimeTypeFor(fileName: String): String {
            val extension = fileName.substringAfterLast('.', "").lowercase()
            return when (extension) {
                "mp4", "m4v" -> "video/mp4"
                "mkv" -> "video/x-matroska"
                "avi" -> "video/x-msvideo"
                "mov" -> "video/quicktime"
                "webm" -> "video/webm"
                "3gp" -> "video/3gpp"
                "mp3" -> "audio/mpeg"
                "aac" -> "audio/aac"
                "wav" -> "audio/wav"
                "flac" -> "audio/flac"
                "ogg" -> "audio/ogg"
                "jpg", "jpeg" -> "image/jpeg"
                "png" -> "image/png"
                "pdf" -> "application/pdf"
                "zip" -> "application/zip"
                "apk" -> "application/vnd.android.package-archive"
                "srt", "ass" -> "text/plain"
                "vtt" -> "text/vtt"
                else -> "application/octet-stream"
            }
        }

        fun isVideoFile(fileName: String): Boolean {
            val extension = fileName.substringAfterLast('.', "").lowercase()
            // FileDownloader saves these through MediaStore.
            return extension in setOf("mp4", "mkv", "avi", "mov", "3gp", "webm")
        }
    }



    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. The appended
     * separator stops a sibling such as ".../Download2" from matching a base of ".../Download".
     * For example, a file name of "../x.txt" resolves outside the base and returns false.
     */
    private fun isInsideDirectory(dir: File, file: File): Boolean {
        val basePath = dir.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath + File.separator)
    }

    // Save file using traditional file API
    fun saveDocumentFile(tempFile: File, fileName: String): Boolean {
        // Unlike saveLegacyFile, this does not create the Downloads directory first, so opening
        // the output stream fails if the directory is missing.
        val publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val destinationFile = File(publicDir, fileName)

        return try {
            if (!isInsideDirectory(publicDir, destinationFile)) {
                // Thrown inside the try, so a rejected name is logged and returns false like any
                // copy error, and finally still deletes the temp file.
                throw IOException("Invalid file name: $fileName")
            }

            // Copy temp file to destination file
            FileInputStream(tempFile).use { input ->
                FileOutputStream(destinationFile).use { output ->
                    input.copyTo(output)
                }
            }

            // Notify the system about the new file
            MediaScannerConnection.scanFile(
                applicationContext,
                arrayOf(destinationFile.absolutePath),
                arrayOf(mimeTypeFor(fileName)),
                null
            )

            Log.d(logTag, "Document file saved successfully: $fileName")
            true
        } catch (e: Exception) {
            Log.e(logTag, "Error saving document file: ${e.message}", e)
            false
        } finally {
            // Runs on success and on failure, so the caller's temp file is gone either way and a
            // failed save cannot simply be retried from it.
            tempFile.delete()
        }
    }

    // Legacy file save method
    fun saveLegacyFile(tempFile: File, fileName: String): Boolean {
        Log.d(logTag, "Using legacy file saving for: $fileName")

        val publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The folder is created first, so a missing Downloads folder does not make
        // FileOutputStream fail.
        if (!publicDir.exists()) {
            publicDir.mkdirs()
        }

        val destinationFile = File(publicDir, fileName)

        return try {
            if (!isInsideDirectory(publicDir, destinationFile)) {
                throw IOException("Invalid file name: $fileName")
            }

            // Copy temp file to destination file
            FileInputStream(tempFile).use { input ->
                FileOutputStream(destinationFile).use { output ->
                    input.copyTo(output)
                }
            }

            // Notify the system about the new file
            MediaScannerConnection.scanFile(
                applicationContext,
                arrayOf(destinationFile.absolutePath),
                arrayOf(mimeTypeFor(fileName)),
                null
            )

            Log.d(logTag, "Legacy file save successful: $fileName")
            true
        } catch (e: Exception) {
            Log.e(logTag, "Legacy file save failed: ${e.message}", e)
            false
        } finally {
            tempFile.delete()
        }
    }

    @Throws(IOException::class)
    fun saveToMediaStore(tempFile: File, fileName: String): Boolean {
        // For example, "song.mp3" maps to audio/mpeg and the Audio collection, and "doc.pdf" maps
        // to the Downloads collection. MediaStore.Downloads and IS_PENDING exist only from API 29,
        // so this path needs Android 10 or later.
        val mimeType = mimeTypeFor(fileName)
        // The collection follows the MIME type, which MediaStore checks on insert.
        val collection = if (mimeType.startsWith("video/")) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else if (mimeType.startsWith("audio/")) {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Downloads.EXTERNAL_CONTENT_URI
        }

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // Making sure file isn't visible during processing
            put(MediaStore.MediaColumns.IS_PENDING, 1)
            // These MediaStore columns hold seconds, hence the division of the millisecond clock.
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
        }

        val contentResolver = applicationContext.contentResolver
        // This throws before the try, so an insert failure reaches the caller through @Throws and
        // the temp file is not deleted.
        val uri = contentResolver.insert(collection, contentValues) ?: throw IOException("Failed to create MediaStore entry")

        return try {
            contentResolver.openOutputStream(uri)?.use { outputStream ->
                FileInputStream(tempFile).use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            // Mark the file as available now
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            // Clearing IS_PENDING makes the entry visible to other apps only after the bytes are
            // written.
            contentResolver.update(uri, contentValues, null, null)

            Log.d(logTag, "Media file saved successfully: $fileName")
            true
        } catch (e: Exception) {
            Log.e(logTag, "Error saving media file: ${e.message}", e)
            // Removes the still-pending row so a half-written entry is not left in the collection.
            contentResolver.delete(uri, null, null)
            false
        } finally {
            tempFile.delete()
        }
    }

    fun startDownload(url: String, fileName: String) {
        // Check if download for this URL is already in progress
        if (activeDownloads.containsKey(url)) {
            Log.d(logTag, "Download already in progress for $url")
            return
        }
        // toInt keeps only the low 32 bits of the clock value, so the id may be negative. The same
        // id is passed to the downloader and used for the foreground notification.
        val notificationId = System.currentTimeMillis().toInt()
        val downloader = FileDownloader(this@DownloadServiceExt3, url, fileName, notificationId)
        activeDownloads[url] = downloader
        scope.launch {
            DownloadFailureHandler(downloader, this@DownloadServiceExt3, fileName, url).invoke()
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means every download notification shares one
        // PendingIntent that opens DownloadActivity. Android 12 and later require a mutability
        // flag, which FLAG_IMMUTABLE provides.
        val pendingIntent = PendingIntent.getActivity(

            this,
            0,
            Intent(this, DownloadActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationCompat.Builder(this, "download_channel").apply {
            setContentTitle(fileName)
            setContentIntent(pendingIntent)
            setSmallIcon(android.R.drawable.stat_sys_download)
            setOnlyAlertOnce(true)
            setOngoing(true)
            setContentText("0% در حال دانلود...")
            setProgress(100, 0, false) // Determinate progress bar starting at 0
        }


        // Making the service foreground with this notification keeps it running while downloads
        // continue.
        startForeground(notificationId, builder.build())
    }

    fun showProgressNotification(
        fileUrl: String,
        progress: Int,
        notificationId: Int,
        fileName: String = "",
        isPaused: Boolean = false
    ) {
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, DownloadActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(applicationContext, "download_channel").apply {
            setContentTitle(fileUrl)
            setSmallIcon(android.R.drawable.stat_sys_download)
            // Paused or finished notifications are not ongoing, so the user can dismiss them.
            setOngoing(progress < 100 && !isPaused)

            // Show different messages based on whether download is paused or in progress
            val messageText = when {
                isPaused -> "⏸ دانلود متوقف شده"
                progress >= 100 -> "دانلود تکمیل شد ✅"
                else -> "$progress% در حال دانلود... ${if (fileName.isNotEmpty()) "($fileName)" else ""}"
            }

            setContentText(messageText)
            // Hide the progress bar once the download is complete
            setProgress(if (progress < 100) 100 else 0, progress, false)
            setContentIntent(pendingIntent)
            setOnlyAlertOnce(true)
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notification.build())
    }


    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from API 26, so older devices skip channel setup.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            DownloadChannel.prepare()
            val downloadChannel = DownloadChannel.create()
            DownloadChannel.applyLights(downloadChannel)
            DownloadChannel.applyVibration(downloadChannel)
            DownloadChannel.applySound(downloadChannel)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(downloadChannel)
        }

        // Launched on every service creation, after the channel exists, so resumed downloads can
        // post notifications.
        scope.launch {
            ResumeIncompleteDownloadsJob(this@DownloadServiceExt3).run()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancel scope when service is destroyed
        scope.cancel()

        for (downloader in activeDownloads.values) {
            downloader.cancel() // Cancel all active downloads when service is stopped
        }

        activeDownloads.clear()
    }

    /**
     * A null intent leaves the action null, so no branch runs. Unknown actions are also ignored.
     * START_NOT_STICKY means the system does not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        val fileName = intent?.getStringExtra("fileName")
        val fileUrl = intent?.getStringExtra("url")

        when (action) {
            "START" -> if (fileUrl != null && fileName != null) startDownload(fileUrl, fileName)
            "PAUSE" -> {
                if (fileUrl != null) {
                    // The downloader stays in the map while paused, which is what lets the RESUME
                    // branch below take the in-memory path.
                    activeDownloads[fileUrl]?.pause()
                    scope.launch {
                        ClearDownloadJob(this@DownloadServiceExt3, fileUrl).run()
                    }
                }
            }
            "RESUME" -> {
                if (fileUrl != null) {
                    val downloader = activeDownloads[fileUrl]
                    if (downloader != null) {
                        Log.d(logTag, "Resuming active download for $fileUrl")
                        // An active downloader that is not paused gets only the log line. A paused
                        // one has its flag cleared before the job is launched on the downloader's
                        // own service scope.
                        if (downloader.paused) {
                            val service = downloader.service
                            Log.d(service.logTag, "Resuming download: ${downloader.fileName}")
                            downloader.paused = false
                            service.scope.launch {
                                MarkCancelledJob(service, downloader).invoke()
                            }
                        }
                    } else {
                        // With no map entry, such as after the service was recreated, resuming is
                        // handed to ResumeDownloadJob2 by URL.
                        Log.d(logTag, "Creating new download job for resumed download: $fileUrl")
                        scope.launch {
                            ResumeDownloadJob2(this@DownloadServiceExt3, fileUrl).run()
                        }
                    }
                }
            }
            "CANCEL" -> {
                if (fileUrl != null) {
                    activeDownloads[fileUrl]?.cancel()
                    // The entry is removed so a later START for the same URL is not blocked by the
                    // containsKey check.
                    activeDownloads.remove(fileUrl)
                    scope.launch {
                        DeletePartialFileJob(this@DownloadServiceExt3, fileUrl).invoke()
                    }
                }
            }
            "RETRY" -> {
                if (fileUrl != null) {
                    // Launched without checking activeDownloads, so RETRY runs whether or not the
                    // URL is registered.
                    scope.launch {
                        RetryDownloadJob(this@DownloadServiceExt3, fileUrl).run()
                    }
                }
            }
        }

        return Service.START_NOT_STICKY
    }

    /**
     * Returning null makes the service start-only; clients cannot bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
