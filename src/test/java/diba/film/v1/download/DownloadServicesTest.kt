/*
 * Covers DownloadService and DownloadServiceExt3 against the same mock site, checking saved bytes,
 * Range headers, rows, notifications, media scanning and toasts. The tests pin down how the two
 * differ. The plain service keeps its partial file under the bare name in the cache and sends its
 * RESUME request with no Range. Ext3 keeps "<name>.partial", continues from the bytes on disk, and
 * holds a paused transfer open. Running work is observed through downloadJobs, activeDownloads and
 * the children of each service's scope job.
 */
package diba.film.v1.download

import android.os.Environment
import app.download.DownloadEntity
import app.download.insertEntity
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class DownloadServicesTest : DownloadServiceTestBase() {
    private val plain = DownloadService::class.java
    private val ext3 = DownloadServiceExt3::class.java

    /**
     * Fills the first two fields with 3 and the rest in order: name, URL, progress, paused flag,
     * downloaded bytes, total bytes, and an empty speed.
     */
    private fun seed(path: String, name: String, progress: Int, paused: Boolean, bytes: Long = 0L, total: Long = 0L) =
        runBlocking { dao.insertEntity(DownloadEntity(3, 3, name, url(path), progress, paused, bytes, total, "")) }

    @Test
    fun downloadServiceStartSavesFileAndNotifies() {
        val body = file("/ds/a.pdf", 20_000)
        throttle = true
        // Every speed seen while polling is kept, so the format check covers each value shown
        // during the transfer.
        val speeds = mutableSetOf<String>()
        send(plain, "START", "/ds/a.pdf", "ds-a.pdf")
        waitUntil {
            row("/ds/a.pdf")?.let { speeds.add(it.downloadSpeed) }
            // Finished means the saved file exists and the row's notification shows the completion
            // text.
            done("ds-a.pdf") && text(row("/ds/a.pdf")!!.notificationId) == "دانلود تکمیل شد ✅"
        }
        assertTrue(speeds.toString(), speeds.isNotEmpty() && speeds.all { it.matches(Regex("\\d+ (KB|MB)/s")) })
        assertArrayEquals(body, saved("ds-a.pdf").readBytes())
        assertEquals(100, row("/ds/a.pdf")!!.progress)
        // Exactly one MIME type reached the media scanner, the PDF one for this .pdf name.
        assertEquals(setOf("application/pdf"), ShadowMediaScannerConnection.getSavedMimeTypes())
    }

    @Test
    fun downloadServicePauseMarksRowAndResumeStartsOver() {
        val body = file("/ds/slow.bin", 100_000)
        throttle = true
        send(plain, "START", "/ds/slow.bin", "ds-slow.bin")
        waitUntil { row("/ds/slow.bin") != null }
        send(plain, "PAUSE", "/ds/slow.bin")
        waitUntil { row("/ds/slow.bin")!!.isPaused }
        // Pausing leaves no job in downloadJobs.
        assertTrue(controller(plain).get().downloadJobs.isEmpty())
        // Throttle off so the resumed transfer ends quickly.
        throttle = false
        send(plain, "RESUME", "/ds/slow.bin")
        waitUntil { done("ds-slow.bin") }
        assertArrayEquals(body, saved("ds-slow.bin").readBytes())
        // Discards the START request; the RESUME request that follows has no Range header, so this
        // service fetches from byte 0.
        server.takeRequest()
        assertNull(server.takeRequest().getHeader("Range"))
    }

    @Test
    fun downloadServiceCreateRestartsUnfinishedRows() {
        val body = file("/ds/pending.txt", 4_000)
        seed("/ds/pending.txt", "ds-pending.txt", 10, false)
        // Building the controller runs creation, which alone must restart the unpaused row.
        controller(plain)
        waitUntil { done("ds-pending.txt") }
        assertArrayEquals(body, saved("ds-pending.txt").readBytes())
    }

    @Test
    fun downloadServiceResumesAfterTheBytesOnDisk() {
        val body = file("/ds/part.bin", 3_000)
        cached("ds-part.bin").writeBytes(body.copyOf(1_200))
        // The cache holds 1,200 bytes while the row says 1,000, and a plain START is sent.
        seed("/ds/part.bin", "ds-part.bin", 33, true, 1_000L, 3_000L)
        send(plain, "START", "/ds/part.bin", "ds-part.bin")
        waitUntil { done("ds-part.bin") }
        // The on-disk length wins: the Range starts at 1200.
        assertEquals("bytes=1200-", server.takeRequest().getHeader("Range"))
        assertArrayEquals(body, saved("ds-part.bin").readBytes())
    }

    @Test
    fun downloadServiceStartsOverWhenTheServerIgnoresTheRange() {
        val body = file("/ds/whole.bin", 1_500)
        // The site replies 200 with all 1,500 bytes, so a save that kept the 500 cached bytes in
        // front would be 2,000 bytes long and fail.
        ignoreRange = true
        cached("ds-whole.bin").writeBytes(body.copyOf(500))
        seed("/ds/whole.bin", "ds-whole.bin", 33, true, 500L, 1_500L)
        send(plain, "START", "/ds/whole.bin", "ds-whole.bin")
        waitUntil { done("ds-whole.bin") }
        assertArrayEquals(body, saved("ds-whole.bin").readBytes())
    }

    @Test
    fun downloadServiceSavesAFileOfUnknownLength() {
        val body = file("/ds/chunked.txt", 5_000)
        // A chunked reply has no Content-Length, so the service must finish without a known total.
        chunked = true
        send(plain, "START", "/ds/chunked.txt", "ds-chunked.txt")
        waitUntil { done("ds-chunked.txt") }
        assertArrayEquals(body, saved("ds-chunked.txt").readBytes())
    }

    @Test
    fun downloadServicePausedSubtitleIsNeitherCompleteNorSaved() {
        file("/ds/film.srt", 100_000)
        throttle = true
        send(plain, "START", "/ds/film.srt", "ds-film.srt")
        waitUntil { row("/ds/film.srt") != null }
        send(plain, "PAUSE", "/ds/film.srt")
        // No children left in the service scope means every coroutine for this download has ended.
        waitUntil { controller(plain).get().scope.coroutineContext.job.children.none() }
        // Started again while still paused: the new job stops at its first chunk.
        send(plain, "START", "/ds/film.srt", "ds-film.srt")
        waitUntil { controller(plain).get().scope.coroutineContext.job.children.none() }
        // Progress stays below 100 and no file reaches public Downloads.
        assertTrue(row("/ds/film.srt")!!.progress < 100)
        assertFalse(saved("ds-film.srt").exists())
    }

    @Test
    fun downloadServiceKeepsTheFileInItsOwnFolderWhenDownloadsHasTheName() {
        val body = file("/ds/twice.txt", 2_000)
        saved("ds-twice.txt").apply { parentFile!!.mkdirs(); writeText("older") }
        send(plain, "START", "/ds/twice.txt", "ds-twice.txt")
        // Public Downloads already has a file by this name, so the new download is expected in the
        // app's own external Downloads folder.
        val kept = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ds-twice.txt")
        waitUntil { kept.exists() && !cached("ds-twice.txt").exists() }
        assertArrayEquals(body, kept.readBytes())
    }

    @Test
    fun downloadServiceRefusesNameClimbingOutOfTheCache() {
        file("/ds/evil.txt", 100)
        send(plain, "START", "/ds/evil.txt", "../evil.txt")
        // Checked right after the send with no polling: no foreground notification, no job and no
        // request, so the name is refused before any transfer.
        assertNull(shadowOf(controller(plain).get()).lastForegroundNotification)
        assertTrue(controller(plain).get().downloadJobs.isEmpty())
        assertEquals(0, server.requestCount)
    }

    @Test
    fun downloadService416MeansAlreadyComplete() {
        failWith = 416
        cached("ds-done.bin").writeBytes(ByteArray(1_000))
        // The cache and the row both hold 1,000 of 1,000 bytes.
        seed("/ds/done.bin", "ds-done.bin", 99, true, 1_000L, 1_000L)
        send(plain, "START", "/ds/done.bin", "ds-done.bin")
        // single() also requires that exactly one job was recorded.
        waitUntil { controller(plain).get().downloadJobs.values.single().isCompleted }
        // The request asks for the bytes from 1000 on; the 416 reply ends the job with no toast
        // and nothing saved to public Downloads.
        assertEquals("bytes=1000-", server.takeRequest().getHeader("Range"))
        assertFalse(saved("ds-done.bin").exists())
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ext3StartSavesFileAndMarksRowComplete() {
        val body = file("/e3/a.txt", 20_000)
        send(ext3, "START", "/e3/a.txt", "e3-a.txt")
        waitUntil { done("e3-a.txt") }
        assertArrayEquals(body, saved("e3-a.txt").readBytes())
        val row = row("/e3/a.txt")!!
        // Ext3 stores 100 percent, the 20,000-byte total and "complete", and removes its
        // ".partial" cache file.
        assertEquals(listOf(100, 20_000L, "complete"), listOf(row.progress, row.totalBytes, row.downloadSpeed))
        assertFalse(File(app.externalCacheDir, "e3-a.txt.partial").exists())
    }

    @Test
    fun ext3PauseHoldsAndResumeFinishes() {
        val body = file("/e3/slow.bin", 100_000)
        throttle = true
        send(ext3, "START", "/e3/slow.bin", "e3-slow.bin")
        waitUntil { row("/e3/slow.bin") != null }
        send(ext3, "PAUSE", "/e3/slow.bin")
        // The pause jobs are over (only the held transfer runs), so none of them pauses again after the resume.
        waitUntil { row("/e3/slow.bin")!!.isPaused && controller(ext3).get().scope.coroutineContext.job.children.count() == 1 }
        // The held download stays in activeDownloads with its paused flag set.
        assertTrue(controller(ext3).get().activeDownloads.getValue(url("/e3/slow.bin")).paused)
        send(ext3, "RESUME", "/e3/slow.bin")
        waitUntil { done("e3-slow.bin") }
        assertArrayEquals(body, saved("e3-slow.bin").readBytes())
        // One request in total, so the resume continued the held transfer instead of opening a new
        // one.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun ext3ResumeWithoutDownloaderContinuesStoredRowWithRange() {
        val body = file("/e3/later.bin", 3_000)
        contentRange = true
        // The ".partial" file holds 1,200 bytes while the row records 1,000, and this service has
        // not run the URL before, so RESUME must work from the stored row.
        cached("e3-later.bin.partial").writeBytes(body.copyOf(1_200))
        seed("/e3/later.bin", "e3-later.bin", 33, true, 1_000L, 3_000L)
        send(ext3, "RESUME", "/e3/later.bin")
        waitUntil { done("e3-later.bin") }
        assertArrayEquals(body, saved("e3-later.bin").readBytes())
        assertEquals("bytes=1200-", server.takeRequest().getHeader("Range"))
        // With contentRange on, the 206 reply carries "bytes 1200-2999/3000", and the row's total
        // ends at 3,000.
        assertEquals(3_000L, row("/e3/later.bin")!!.totalBytes)
    }

    @Test
    fun ext3CancelRemovesRowPartialFileAndNotification() {
        file("/e3/gone.bin", 100_000)
        throttle = true
        send(ext3, "START", "/e3/gone.bin", "e3-gone.bin")
        waitUntil { row("/e3/gone.bin") != null }
        val id = row("/e3/gone.bin")!!.notificationId
        send(ext3, "CANCEL", "/e3/gone.bin")
        // The job deletes the row, then the partial file.
        waitUntil { row("/e3/gone.bin") == null && !cached("e3-gone.bin.partial").exists() }
        assertNull(text(id))
    }

    @Test
    fun ext3RetryDeletesPartialAndStartsOver() {
        val body = file("/e3/again.bin", 5_000)
        // 2,000 zero bytes that RETRY must discard, requesting without a Range.
        cached("e3-again.bin.partial").writeBytes(ByteArray(2_000))
        seed("/e3/again.bin", "e3-again.bin", 40, true, 2_000L, 5_000L)
        send(ext3, "RETRY", "/e3/again.bin")
        waitUntil { done("e3-again.bin") }
        assertArrayEquals(body, saved("e3-again.bin").readBytes())
        assertNull(server.takeRequest().getHeader("Range"))
    }

    @Test
    fun ext3CreateRestartsUnfinishedRows() {
        val body = file("/e3/pending.txt", 4_000)
        seed("/e3/pending.txt", "e3-pending.txt", 10, false)
        // Creation alone restarts the unpaused row.
        controller(ext3)
        waitUntil { done("e3-pending.txt") }
        assertArrayEquals(body, saved("e3-pending.txt").readBytes())
    }

    @Test
    fun ext3RejectsNameClimbingOutOfDownloadsWithToast() {
        file("/e3/evil.txt", 2_000)
        // A name with a parent step must be refused at save time, with a toast reporting it.
        send(ext3, "START", "/e3/evil.txt", "../e3-evil.txt")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Failed to save file", ShadowToast.getTextOfLatestToast())
        // saved("x").parentFile is public Downloads; its parent is where the climbing name would
        // land, and no file may appear there.
        assertFalse(File(saved("x").parentFile!!.parentFile, "e3-evil.txt").exists())
    }

    @Test
    fun ext3RestartsWhenServerIgnoresRange() {
        val body = file("/e3/whole.bin", 1_500)
        ignoreRange = true
        cached("e3-whole.bin.partial").writeBytes(ByteArray(500))
        seed("/e3/whole.bin", "e3-whole.bin", 33, true, 500L, 1_500L)
        send(ext3, "RESUME", "/e3/whole.bin")
        waitUntil { done("e3-whole.bin") }
        // Ext3 asks for bytes=500-, and the site's 200 reply with the full body must be written
        // from the start.
        assertEquals("bytes=500-", server.takeRequest().getHeader("Range"))
        assertArrayEquals(body, saved("e3-whole.bin").readBytes())
    }

    @Test
    fun ext3RetriesAfterConnectionReset() {
        val body = "reset once, then served".toByteArray()
        // Port 0 picks a free port on the loopback interface.
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        thread {
            // Two resets: the platform's connection retries once by itself, the downloader retries the second.
            repeat(2) { socket.accept().apply { setSoLinger(true, 0); getInputStream().read(ByteArray(4096)) }.close() }
            socket.accept().use {
                it.getInputStream().read(ByteArray(4096))
                // The third connection answers properly, with Connection: close so the client does
                // not reuse it.
                it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n".toByteArray() + body)
            }
        }
        // Calls startDownload directly on the service, with no intent.
        controller(ext3).get().startDownload("http://127.0.0.1:${socket.localPort}/r.txt", "e3-reset.txt")
        waitUntil { done("e3-reset.txt") }
        assertArrayEquals(body, saved("e3-reset.txt").readBytes())
        // Closes the listening socket once the download has been saved.
        socket.close()
    }
}
