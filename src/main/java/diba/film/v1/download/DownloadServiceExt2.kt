/*
 * Runs file downloads, one DownloadTask per URL in activeDownloads, and drives them from intents.
 * onStartCommand reads the action with the url and fileName extras, then starts, pauses, resumes,
 * cancels or retries a download. Work runs as coroutines in serviceScope, and progress is shown by
 * notifications on download_channel built by buildNotification.
 */
package diba.film.v1.download

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.util.Log
import android.widget.Toast

import androidx.core.app.NotificationCompat

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.download.CancelNotificationJob
import app.download.ClearPausedTask
import app.download.CompletionChecker
import app.download.DownloadErrorHandler
import app.download.DownloadTask
import app.download.PendingDownloadsLoader
import app.download.ProgressNotifier
import app.download.RemoveDownloadTask

import notification.DownloadChannel

// Foreground service that downloads files into the external cache and saves them once complete
class DownloadServiceExt2 : Service() {

    /**
     * Keyed by URL, so a START for a URL already present is ignored.
     */
    val activeDownloads: MutableMap<String, DownloadTask> = ConcurrentHashMap() // URL -> Task
    /**
     * SupervisorJob keeps one failing download coroutine from cancelling the others; onDestroy
     * cancels them all at once.
     */
    val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        fun isNetworkAvailable(service: DownloadServiceExt2): Boolean {
            val connectivityManager = service.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork ?: return false
            // Requires an active network whose capabilities include INTERNET, and gives false when
            // there is no network or no capabilities. It does not test that the internet is
            // actually reachable.
            return connectivityManager.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        }

        suspend fun onDownloadComplete(service: DownloadServiceExt2, fileName: String, file: File) {
            if (!service.saveFile(file, fileName)) {
                Log.e("DownloadService", "Failed to save file: $fileName")
                // Toast needs a Looper thread, so the message switches to Main from whatever
                // coroutine calls this.
                withContext(Dispatchers.Main) {
                    Toast.makeText(service, "Failed to save file", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Every finished file goes to the public Downloads folder, where the downloads screen opens and deletes it.
    private fun saveFile(file: File, fileName: String): Boolean {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val destination = File(dir, fileName)
        // Copies rather than moves: the source is deleted only after the copy and the scan request
        // succeed, so an exception leaves it in place and returns false. An existing file with the
        // same name is overwritten.
        return try {
            // mkdirs also returns false when the folder already exists, so a real failure surfaces
            // when the output stream opens.
            dir.mkdirs()
            file.inputStream().use { input ->
                destination.outputStream().use { output -> input.copyTo(output) }
            }
            // Registers the new file with the media index so other apps can list it; the null
            // callback means the scan is not awaited.
            MediaScannerConnection.scanFile(
                applicationContext,
                arrayOf(destination.absolutePath),
                arrayOf(DownloadServiceExt3.mimeTypeFor(fileName)),
                null
            )
            file.delete()
            true
        } catch (e: Exception) {
            Log.e("DownloadService", "Error saving file to $dir: ${e.message}", e)
            false
        }
    }

    fun startDownload(url: String, fileName: String) {
        if (activeDownloads.containsKey(url)) {
            Log.d("DownloadService", "Download already in progress for $url")
            return
        }
        // The millisecond clock is cut to an Int, so the id can be negative.
        val notificationId = System.currentTimeMillis().toInt()
        val task = DownloadTask(this, url, fileName, notificationId)
        activeDownloads[url] = task
        // Each new download puts the service in the foreground under its own notification, shown
        // at 0 percent.
        startForeground(notificationId, buildNotification(fileName, 0, "", false))
        serviceScope.launch {
            // The map entry is made before the coroutine starts, so a repeated START is already
            // rejected.
            DownloadErrorHandler(task, this@DownloadServiceExt2, url).invoke()
        }
    }

    fun updateNotification(
        fileName: String,
        progress: Int,
        notificationId: Int,
        speed: String = "",
        isPaused: Boolean = false
    ) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Reposting under the same id replaces that notification in place, and setOnlyAlertOnce
        // keeps the updates silent.
        notificationManager.notify(notificationId, buildNotification(fileName, progress, speed, isPaused))
    }

    private fun buildNotification(fileName: String, progress: Int, speed: String, isPaused: Boolean): Notification {
        // Request code 0 with FLAG_UPDATE_CURRENT makes all the notifications share one
        // PendingIntent to DownloadActivity; FLAG_IMMUTABLE is required from Android 12.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, DownloadActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Builder(applicationContext, "download_channel").apply {
            setContentTitle(fileName)
            setSmallIcon(android.R.drawable.stat_sys_download)
            // For example, progress 42 with speed "1 MB/s" is ongoing, shows the progress text
            // with the speed in parentheses and a bar at 42 of 100. A paused task is not ongoing
            // and shows the paused text, and progress 100 shows the finished text.
            setOngoing(progress < 100 && !isPaused)
            setContentText(
                when {
                    isPaused -> "⏸ دانلود متوقف شده"
                    progress >= 100 -> "دانلود تکمیل شد ✅"
                    else -> "$progress% در حال دانلود...${if (speed.isNotEmpty()) " ($speed)" else ""}"
                }
            )
            // A max of 0 removes the bar once progress reaches 100.
            setProgress(if (progress < 100) 100 else 0, progress, false)
            setContentIntent(pendingIntent)
            setOnlyAlertOnce(true)
        }.build()
    }

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist from Android 8.0, and this channel's id must match the
        // download_channel id that buildNotification uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DownloadChannel.prepare()
            val downloadChannel = DownloadChannel.create()
            DownloadChannel.applyLights(downloadChannel)
            DownloadChannel.applyVibration(downloadChannel)
            DownloadChannel.applySound(downloadChannel)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(downloadChannel)
        }

        // Rows that are neither paused nor finished start again whenever the service is created.
        serviceScope.launch {
            PendingDownloadsLoader(this@DownloadServiceExt2).invoke()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope first asks the running coroutines to stop before their tasks are
        // closed.
        serviceScope.cancel()
        // The partial files stay, so a later start resumes them.
        for (task in activeDownloads.values) {
            task.cancelled = true
            task.closeResources()
        }
        activeDownloads.clear()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val fileName = intent?.getStringExtra("fileName")
        // A null intent or a missing url ends here; START_NOT_STICKY keeps the system from
        // recreating the service with a null intent after killing it.
        val fileUrl = intent?.getStringExtra("url") ?: return Service.START_NOT_STICKY

        when (intent.action) {
            "START" -> if (fileName != null) startDownload(fileUrl, fileName)
            // The task stays in the map so a later RESUME finds it.
            "PAUSE" -> activeDownloads[fileUrl]?.pause()
            "RESUME" -> {
                val task = activeDownloads[fileUrl]
                if (task == null) {
                    // With no task, the stored row is started again.
                    serviceScope.launch {
                        CompletionChecker(this@DownloadServiceExt2, fileUrl).invoke()
                    }
                } else if (task.paused) {
                    // The flag is cleared before the coroutine runs, so a repeated RESUME is
                    // ignored.
                    task.paused = false
                    serviceScope.launch {
                        ClearPausedTask(this@DownloadServiceExt2, task).run()
                        ProgressNotifier(this@DownloadServiceExt2, fileUrl).invoke()
                    }
                }
            }
            "CANCEL" -> {
                // Removing the entry first means a later START for this URL creates a fresh task.
                activeDownloads.remove(fileUrl)?.cancel2()
                serviceScope.launch {
                    RemoveDownloadTask(this@DownloadServiceExt2, fileUrl).run()
                }
            }
            "RETRY" -> serviceScope.launch {
                CancelNotificationJob(this@DownloadServiceExt2, fileUrl).invoke()
            }
        }
        return Service.START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
