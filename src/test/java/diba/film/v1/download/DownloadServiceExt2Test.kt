/*
 * Drives DownloadServiceExt2 end to end with START, PAUSE, RESUME, CANCEL and RETRY intents
 * against the mock site from DownloadServiceTestBase. Each test then polls the database row, the
 * cache and public Downloads files, notifications and toasts until the expected state appears.
 * Bodies and site flags are set before the first send, because the dispatcher reads them on every
 * request. Rows inserted directly through the DAO model downloads left over from an earlier run,
 * and the service is created by the first send or the first read of service.
 */
package diba.film.v1.download

import android.app.Notification
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.download.DownloadEntity
import app.download.insertEntity
import diba.film.v1.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DownloadServiceExt2Test : DownloadServiceTestBase() {
    /**
     * Each read goes through controller(), which keeps one controller per class, so every access
     * reaches the same service instance and only the first one runs its creation.
     */
    private val service get() = controller(DownloadServiceExt2::class.java)

    private fun send(action: String, path: String, name: String? = null) = send(DownloadServiceExt2::class.java, action, path, name)

    @Test
    fun startDownloadsTwoFilesAndSavesThemWhereTheScreenOpensThem() {
        shareDownloadsFolder()
        val a = file("/ext2/a.mp4", 20_000)
        val b = file("/ext2/b.txt", 3_000)
        send("START", "/ext2/a.mp4", "a.mp4")
        send("START", "/ext2/b.txt", "b.txt")
        // Checked right after the two sends, before any polling, and expects the 0% starting text
        // on the foreground notification.
        assertEquals("0% در حال دانلود...", shadowOf(service.get()).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // done() only sees that the file reached public Downloads and left the cache, so the bytes
        // of each file are compared afterwards.
        waitUntil { done("a.mp4") && done("b.txt") }
        assertArrayEquals(a, saved("a.mp4").readBytes())
        assertArrayEquals(b, saved("b.txt").readBytes())
        val row = row("/ext2/a.mp4")!!
        // A finished row holds 100 percent, downloaded and total bytes both equal to the
        // 20,000-byte body, and the literal "complete" in its speed field.
        assertEquals(listOf(100, 20_000L, 20_000L, "complete"), listOf(row.progress, row.downloadedBytes, row.totalBytes, row.downloadSpeed))
        assertEquals("دانلود تکمیل شد ✅", text(row.notificationId))

        // The screen is built after the transfers so its list shows the stored rows; the a.mp4
        // item's action button must start an activity whose data URI yields the downloaded bytes.
        val screen = Robolectric.buildActivity(DownloadActivity::class.java).setup()
        val list = screen.get().requireViewById<ViewGroup>(R.id.rv_downloads)
        // A lambda, so each call rescans the list's current children, which may appear only after
        // the main looper runs inside waitUntil.
        val film = { (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.requireViewById<TextView>(R.id.tv_file_name).text == "a.mp4" } }
        waitUntil { film() != null }
        film()!!.requireViewById<View>(R.id.btn_action).performClick()
        val opened = shadowOf(screen.get()).nextStartedActivity.data!!
        assertArrayEquals(a, app.contentResolver.openInputStream(opened)!!.readBytes())
        screen.destroy()
        forgetFileProviderRoots()
    }

    @Test
    fun pauseHoldsTheTaskAndResumeFinishesIt() {
        val body = file("/ext2/slow.bin", 100_000)
        // At 4096 bytes per 100 ms the 100,000-byte body takes about 2.5 seconds, which leaves
        // time to pause in mid-transfer.
        throttle = true
        send("START", "/ext2/slow.bin", "slow.bin")
        waitUntil { row("/ext2/slow.bin") != null }
        val progressing = row("/ext2/slow.bin")!!
        // While running, the speed field holds a whole number of KB/s, and the notification joins
        // the percentage with that speed in parentheses.
        assertTrue(progressing.downloadSpeed, progressing.downloadSpeed.matches(Regex("\\d+ KB/s")))
        assertTrue(text(progressing.notificationId)!!.matches(Regex("\\d+% در حال دانلود\\.\\.\\. \\(\\d+ KB/s\\)")))

        send("PAUSE", "/ext2/slow.bin")
        waitUntil { row("/ext2/slow.bin")!!.isPaused }
        // The same notification id now shows the paused text.
        assertEquals("⏸ دانلود متوقف شده", text(progressing.notificationId))
        send("RESUME", "/ext2/slow.bin")
        waitUntil { done("slow.bin") }
        assertArrayEquals(body, saved("slow.bin").readBytes())
        // Resuming clears the paused flag again.
        assertFalse(row("/ext2/slow.bin")!!.isPaused)
    }

    @Test
    fun resumeWithoutTaskAsksForTheRestAfterTheBytesOnDisk() {
        val body = file("/ext2/c.bin", 3_000)
        // Only the first 1,000 bytes are on disk, while the row below records 600 downloaded and a
        // total of 0.
        cached("c.bin").writeBytes(body.copyOf(1_000))
        runBlocking { dao.insertEntity(DownloadEntity(7, 7, "c.bin", url("/ext2/c.bin"), 20, true, 600L, 0L, "")) }
        send("RESUME", "/ext2/c.bin")
        waitUntil { done("c.bin") }
        // The Range follows the cached file's length, 1000, not the row's 600; the site then
        // answers 206 with the remaining 2,000 bytes.
        assertEquals("bytes=1000-", server.takeRequest().getHeader("Range"))
        assertArrayEquals(body, saved("c.bin").readBytes())
        // The stored total of 0 is replaced by 3,000, which is the 1,000 bytes on disk plus the
        // 2,000-byte reply.
        assertEquals(3_000L, row("/ext2/c.bin")!!.totalBytes)
    }

    @Test
    fun resumeStartsOverWhenTheServerIgnoresTheRange() {
        val body = file("/ext2/whole.bin", 3_000)
        // The site answers the Range request with status 200 and all 3,000 bytes, so the saved
        // file matches only if the cached 1,000 bytes are dropped rather than kept in front, which
        // would give 4,000.
        ignoreRange = true
        cached("whole.bin").writeBytes(body.copyOf(1_000))
        runBlocking { dao.insertEntity(DownloadEntity(7, 7, "whole.bin", url("/ext2/whole.bin"), 33, true, 1_000L, 3_000L, "")) }
        send("RESUME", "/ext2/whole.bin")
        waitUntil { done("whole.bin") }
        assertArrayEquals(body, saved("whole.bin").readBytes())
    }

    @Test
    fun cancelStopsAndRemovesPartialFileRowAndNotification() {
        file("/ext2/gone.bin", 100_000)
        throttle = true
        send("START", "/ext2/gone.bin", "gone.bin")
        waitUntil { row("/ext2/gone.bin") != null }
        val id = row("/ext2/gone.bin")!!.notificationId
        // Sent while the throttled transfer is still running.
        send("CANCEL", "/ext2/gone.bin")
        waitUntil { row("/ext2/gone.bin") == null }
        // Cancel removes the cached partial file, the row and its notification, and nothing
        // reaches public Downloads.
        assertFalse(cached("gone.bin").exists())
        assertNull(text(id))
        assertFalse(saved("gone.bin").exists())
    }

    @Test
    fun retryStartsOverFromZero() {
        val body = file("/ext2/again.bin", 5_000)
        // 2,000 zero bytes that do not match the body, so any result that kept them would fail the
        // comparison.
        cached("again.bin").writeBytes(ByteArray(2_000))
        runBlocking { dao.insertEntity(DownloadEntity(8, 8, "again.bin", url("/ext2/again.bin"), 40, true, 2_000L, 5_000L, "")) }
        send("RETRY", "/ext2/again.bin")
        waitUntil { done("again.bin") }
        // No Range header: RETRY ignores both the cached bytes and the row's 2,000-byte count.
        assertNull(server.takeRequest().getHeader("Range"))
        assertArrayEquals(body, saved("again.bin").readBytes())
    }

    @Test
    fun lostNetworkPausesWithToast() {
        file("/ext2/offline.bin", 20_000)
        // Chunked replies carry no Content-Length, and the connectivity shadow reports no internet
        // capability; the service is expected to pause with a toast and hold no active download.
        chunked = true
        online(false)
        send("START", "/ext2/offline.bin", "offline.bin")
        // The empty active map is part of the condition, so the assertions run only after the
        // service has dropped the download, not merely once the toast is shown.
        waitUntil { ShadowToast.getTextOfLatestToast() != null && service.get().activeDownloads.isEmpty() }
        assertEquals("اتصال اینترنت قطع شد. دانلود به حالت مکث درآمد.", ShadowToast.getTextOfLatestToast())
        assertFalse(saved("offline.bin").exists())
    }

    @Test
    fun httpErrorShowsToastAndKeepsTheRowResumable() {
        failWith = 404
        val stored = DownloadEntity(9, 9, "missing.bin", url("/ext2/missing.bin"), 40, true, 400L, 1_000L, "")
        runBlocking { dao.insertEntity(stored) }
        send("START", "/ext2/missing.bin", "missing.bin")
        waitUntil { ShadowToast.getTextOfLatestToast() != null && service.get().activeDownloads.isEmpty() }
        assertEquals("Download failed: Server returned HTTP 404", ShadowToast.getTextOfLatestToast())
        // The failure must leave the stored row unchanged, paused at 400 of 1,000 bytes, so it can
        // still be resumed.
        assertEquals(stored, row("/ext2/missing.bin"))
    }

    @Test
    fun createRestartsUnfinishedRowsButNotPausedOnes() {
        val body = file("/ext2/pending.bin", 4_000)
        file("/ext2/held.bin", 4_000)
        runBlocking {
            dao.insertEntity(DownloadEntity(1, 1, "pending.bin", url("/ext2/pending.bin"), 10, false, 0L, 0L, ""))
            dao.insertEntity(DownloadEntity(2, 2, "held.bin", url("/ext2/held.bin"), 10, true, 0L, 0L, ""))
        }
        // Reading the instance creates the service; creation alone must restart the unpaused row.
        service.get()
        waitUntil { done("pending.bin") }
        assertArrayEquals(body, saved("pending.bin").readBytes())
        // One request in total, so the paused held.bin row was never fetched.
        assertEquals(1, server.requestCount)
    }
}
