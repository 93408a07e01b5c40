/*
 * Runs file downloads as a foreground service and moves finished files into shared or app storage.
 * onStartCommand reads an action and a URL from each intent: START builds a target in the external
 * cache, goes foreground and launches a DownloadFileJob; PAUSE and RESUME cancel the job stored
 * for that URL in downloadJobs and launch a notifier or reset task. All of this work runs in one
 * IO-dispatcher scope that onDestroy cancels. The companion's saveFile picks a storage route by
 * API level and file extension, and copies into app-specific storage if that route throws.
 */
package diba.film.v1.download

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.Notification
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

import app.download.DownloadCompleteNotifier
import app.download.DownloadFileJob
import app.download.DownloadResetTask
import app.download.ResumeUnfinishedDownloads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import java.io.File
import java.io.IOException

import notification.DownloadChannel

import androidx.core.app.NotificationCompat

class DownloadService : Service() {
    /**
     * The SupervisorJob keeps one failed download from cancelling the other jobs in the scope.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Keyed by URL, so a second START for the same URL replaces the stored Job.
     */
    val downloadJobs = mutableMapOf<String, Job>()
    val pausedUrls = mutableSetOf<String>() // ذخیره URL های متوقف شده

    @SuppressLint("ForegroundServiceType")
    override fun onCreate() {
        super.onCreate()

        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Unfinished downloads are picked up as soon as the service is created, before any start
        // command arrives.
        scope.launch { ResumeUnfinishedDownloads(this@DownloadService).invoke() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope also cancels every download job and any pending notifier or reset
        // task it launched.
        scope.cancel()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A null intent leaves action, name and url null and downloadId at -1, so the when below
        // matches nothing and only the log runs.
        val action = intent?.action
        val name = intent?.getStringExtra("fileName")
        val url = intent?.getStringExtra("url")
        val downloadId = intent?.getLongExtra("downloadId", -1L) ?: -1L


        when (action) {
            "START"  -> { if (url != null) if (name != null) startDownload(url, name) }
            "PAUSE"-> {
                if (url != null) {
                    pausedUrls.add(url)
                    // Coroutine cancellation is cooperative, so the job stops at its next
                    // suspension point; removing the entry lets a later START store a fresh job.
                    downloadJobs[url]?.let { it.cancel() }
                    downloadJobs.remove(url)
                    scope.launch { DownloadCompleteNotifier(this@DownloadService, url).invoke() }
                    Log.e("DownloadService", "Paused file: $url")
                }
            }
            "RESUME"-> {
                if (url != null) {
                    // Any job still stored for this URL is cancelled first, so the reset task
                    // never runs next to a live download of the same URL.
                    downloadJobs[url]?.let { it.cancel() }
                    downloadJobs.remove(url)
                    pausedUrls.remove(url)
                    scope.launch { DownloadResetTask(this@DownloadService, url).invoke() }
                }
            }
        }
        Log.e("blbl","onStartCommand called with action: $action, url: $url, fileName: $name, downloadId: $downloadId")


        // With START_NOT_STICKY, the system does not recreate a killed service unless start
        // intents are still pending.
        return START_NOT_STICKY
    }
    fun startDownload(url: String, fileName: String) {
        val startTime = System.currentTimeMillis()
        // toInt keeps only the low 32 bits of the millisecond clock, so the id can be negative,
        // and two starts within the same millisecond get the same id.
        val notificationId = System.currentTimeMillis().toInt()

        // A name such as "../x" leads outside the cache directory, so resolveInside throws and the
        // method returns before going foreground.
        val savedFile = try {
            resolveInside(applicationContext.externalCacheDir, fileName)
        } catch (e: IOException) {
            Log.e("DownloadService", "Invalid file name: ${e.message}")
            return
        }
        val notification = buildNotification(fileName, 0)
        // Each START calls startForeground with its own id, so the service's foreground
        // notification becomes the one for the newest download.
        startForeground(notificationId, notification)

        val job = DownloadFileJob(url, this, savedFile, 0L, notificationId, fileName)
        val downloadJob = scope.launch { job.invoke() }
        downloadJobs[url] = downloadJob
    }



    /**
     * The builder uses the literal "download_channel" id, so on O and later the notification shows
     * only if DownloadChannel.create() makes a channel with that id.
     */
    fun buildNotification(name: String, progress: Int): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DownloadChannel.prepare()
            val channel = DownloadChannel.create()
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        }

        val contentIntent = android.content.Intent(this, DownloadActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // that opens DownloadActivity in a cleared task.
        val pendingContentIntent = PendingIntent.getActivity(
            this, 0, contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(this, "download_channel").apply {
            setContentTitle(name)
            setContentIntent(pendingContentIntent)
            setSmallIcon(android.R.drawable.stat_sys_download)
            setOnlyAlertOnce(true)

            // For example, progress 100 gives the completion text with no bar and a dismissible
            // notification, while 42 gives "42% …" with a determinate bar out of 100.
            if (progress >= 100) {
                setContentText("دانلود تکمیل شد ✅")
                setAutoCancel(true)
                setOngoing(false)
            } else {
                setContentText("$progress% در حال دانلود...")
                setProgress(100, progress, false)
                setOngoing(true)
            }
        }

        return builder.build()
    }

    /**
     * Used before Q; copyTo without overwrite throws if the target already exists, which sends
     * saveFile to its fallback.
     */
    fun saveFileLegacy(sourceFile: File, fileName: String) {
        Log.e("DownloadService", "saveFileLegacy" + fileName)
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        val destinationFile = resolveInside(downloadsDir, fileName)

        sourceFile.copyTo(destinationFile)
        sourceFile.delete()

        // Scan file so it appears in file managers
        MediaScannerConnection.scanFile(
            applicationContext,
            arrayOf(destinationFile.absolutePath),
            arrayOf(getMimeType(fileName)),
            null
        )
    }

    /**
     * IS_PENDING = 1 hides the new Downloads entry from other apps until the bytes are written and
     * the flag is reset to 0.
     */
    fun saveFileWithMediaStore(sourceFile: File, fileName: String) {
        Log.e("DownloadService", "saveFileWithMediaStoreNew" + fileName)

        val mimeType = getMimeType(fileName)

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val resolver = applicationContext.contentResolver
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            ?: throw IOException("Failed to create MediaStore entry")

        try {
            resolver.openOutputStream(uri)?.use { outputStream ->
                sourceFile.inputStream().use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            // The values are cleared so the update writes only the IS_PENDING column.
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)
            sourceFile.delete()
        } catch (e: Exception) {
            Log.e("DownloadService", "saveFileWithMediaStoreNew Exception" + e.message)
            // The pending entry goes and the source stays for saveFile's fallback.
            resolver.delete(uri, null, null)
            throw e
        }
    }

    /**
     * Used on Q and later for anything but .mp4 and .mkv names; it writes by file path instead of
     * through MediaStore.
     */
    fun saveTextFile(sourceFile: File, fileName: String) {
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val destinationFile = resolveInside(downloadsDir, fileName)

        try {
            sourceFile.copyTo(destinationFile)
            // Make text file visible in file manager
            MediaScannerConnection.scanFile(
                applicationContext,
                arrayOf(destinationFile.absolutePath),
                arrayOf(getMimeType(fileName)),
                null
            )
            sourceFile.delete()
        } catch (e: Exception) {
            Log.e("DownloadService", "Error saving text file: ${e.message}")
            // The source stays for saveFile's fallback.
            throw e
        }
    }

    companion object {
        /**
         * On API 29 and later, "movie.mkv" goes to MediaStore and "sub.srt" goes to saveTextFile;
         * below 29, every name takes the legacy path. The extension test is case-sensitive, so
         * "A.MP4" goes to saveTextFile.
         */
        fun saveFile(service: DownloadService, fileName: String, sourceFile: File) {
            Log.e("DownloadService", "saveFileWithMediaStore" + fileName)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (fileName.endsWith(".mp4")||fileName.endsWith(".mkv")) {

                        service.saveFileWithMediaStore(sourceFile, fileName)
                    } else {
                        service.saveTextFile(sourceFile, fileName)
                    }
                }
                else {
                    // For older Android versions
                    service.saveFileLegacy(sourceFile, fileName)
                }

            } catch (e: Exception) {
                Log.e("DownloadService", "Error saving file: ${e.message}")
                try {
                    // Simple fallback - copy to Downloads
                    val downloadsDir = service.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        ?: service.applicationContext.filesDir.resolve("downloads").apply { mkdirs() }
                    val destinationFile = resolveInside(downloadsDir, fileName)

                    sourceFile.copyTo(destinationFile)
                    sourceFile.delete()


                } catch (fallbackError: Exception) {
                    Log.e("DownloadService", "Simple save failed: ${fallbackError.message}")
                    // Only the fallback's error reaches the caller; the first failure is only
                    // logged.
                    throw fallbackError
                }
            }
        }

        /**
         * Takes the text after the last dot, in lowercase: "Clip.MKV" gives video/x-matroska, and
         * a name with no dot gives "", which maps to octet-stream.
         */
        fun getMimeType(fileName: String): String = when (fileName.substringAfterLast(".", "").lowercase()) {
            "mp4", "m4v" -> "video/mp4"
            "mkv" -> "video/x-matroska"
            "mp3" -> "audio/mpeg"
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "pdf" -> "application/pdf"
            "srt", "ass" -> "text/plain"
            "vtt" -> "text/vtt"
            "zip" -> "application/zip"
            "apk" -> "application/vnd.android.package-archive"
            else -> "application/octet-stream"
        }

        /**
         * Both paths are made canonical before the comparison. With base /d/cache, "a/../b.mp4"
         * passes, "../x" gives /d/x and is rejected, and a name that resolves to the base itself
         * is also rejected. The trailing separator keeps a sibling such as /d/cache2 from
         * matching. The caller gets the non-canonical File.
         */
        private fun resolveInside(baseDir: File?, fileName: String): File {
            val file = File(baseDir, fileName)
            val basePath = (baseDir ?: File("")).canonicalFile.path
            val filePath = file.canonicalFile.path
            if (!filePath.startsWith(basePath + File.separator)) {
                throw IOException("File name leaves target directory: $fileName")
            }
            return file
        }

        const val NO_FLAGS = 0
    }
}
