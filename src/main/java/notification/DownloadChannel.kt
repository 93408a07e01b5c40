/*
 * Builds the low-importance download channel with lights, vibration and sound turned off, and the
 * service applies each step before registering it.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager

// The "download_channel" channel every download notification is posted on.
object DownloadChannel {
    fun prepare() {
    }

    /**
     * NotificationChannel requires API 26, so callers check the version first.
     */
    fun create(): NotificationChannel =
        NotificationChannel("download_channel", "Downloads", NotificationManager.IMPORTANCE_LOW)

    fun applyLights(channel: NotificationChannel) {
        channel.enableLights(false)
    }

    fun applyVibration(channel: NotificationChannel) {
        channel.enableVibration(false)
    }

    fun applySound(channel: NotificationChannel) {
        channel.setSound(null, null)
    }
}
