/*
 * Record of one download: its ids, file name and URL, progress, pause flag, byte counts and speed
 * text.
 */
package app.download

data class DownloadEntity(
    @JvmField val downloadId: Int,
    @JvmField val notificationId: Int,
    @JvmField val fileName: String,
    @JvmField val fileUrl: String,
    @JvmField val progress: Int,
    @JvmField val isPaused: Boolean,
    @JvmField val downloadedBytes: Long,
    @JvmField val totalBytes: Long,
    @JvmField val downloadSpeed: String
)
