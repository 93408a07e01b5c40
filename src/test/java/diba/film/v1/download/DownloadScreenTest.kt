/*
 * Tests DownloadActivity, the screen that lists the rows of the table behind AppDatabase's
 * downloadDao. fillTable puts four fixture rows in the table before every test, and closeScreens
 * destroys every screen opened through open. rows turns each list child into one text line, and
 * awaitRows polls those lines until they match, because the screen refreshes on its own. Clicks on
 * row buttons and popup items are checked through started services and activities, posted
 * notifications and files in the shared Downloads folder.
 */
package diba.film.v1.download

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.FileProvider
import app.download.DownloadEntity
import app.download.delete
import app.download.getAllDownloads
import app.download.insertEntity
import app.webui.JsBridge
import diba.film.v1.MainActivity
import diba.film.v1.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

// FileProvider keeps the roots it first read for the whole JVM, while each test has its own storage.
internal fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

// Robolectric keeps the public directories outside its external storage root: put them back under it.
internal fun shareDownloadsFolder() {
    // The new root is the parent of the public Downloads folder, so Download sits directly under
    // it, matching the external/Download path in assertViewsFile.
    ShadowEnvironment.setExternalStorageDirectory(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
    forgetFileProviderRoots()
}

@RunWith(RobolectricTestRunner::class)
class DownloadScreenTest {
    /**
     * Getters, so each use reads the current test's application and database rather than values
     * kept from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.getInstance(app).downloadDao()
    /**
     * Every activity a test opens is added here so that closeScreens can destroy it.
     */
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private val downloads get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    /**
     * With 300 MB left at 1.5 MB/s, the time left is 200 s, which fixtureRows shows as 3m 20s.
     */
    private val running = DownloadEntity(1, 11, "movie.mp4", "http://site/movie.mp4", 40, false, 200 * MB, 500 * MB, "1.5 MB/s")
    private val paused = DownloadEntity(2, 12, "song.mp3", "http://site/song.mp3", 10, true, MB, 10 * MB, "0 KB/s")
    private val complete = DownloadEntity(3, 13, "book.pdf", "http://site/book.pdf", 100, false, 5 * MB, 5 * MB, "complete")
    // A speed the service never writes: it is shown as is and gives no time estimate.
    private val oddSpeed = DownloadEntity(4, 14, "clip.mkv", "http://site/clip.mkv", 5, false, 0, MB, "fast")

    /**
     * One line per fixture row in table order: name | size and time left | status | paused label
     * or - | action button | visibility of progressLayout, btn_pause and btnMenu.
     */
    private val fixtureRows = listOf(
        "movie.mp4 | 200 MB/500 MB - 3m 20s | 40% 1.5 MB/s | 1.5 MB/s | Pause | bar+ delete- menu-",
        "song.mp3 | 1 MB/10 MB - | 10% Paused | Paused | Resume | bar+ delete+ menu-",
        "book.pdf | 5 MB/5 MB - | 100% Completed | - | View File | bar- delete+ menu+",
        "clip.mkv | 0 MB/1 MB - | 5% fast | fast | Pause | bar+ delete- menu-"
    )

    @Before
    fun fillTable() = runBlocking {
        shareDownloadsFolder()
        // Emptied first so that rows left by another test never show up.
        dao.getAllDownloads().forEach { dao.delete(it) }
        listOf(running, paused, complete, oddSpeed).forEach { dao.insertEntity(it) }
    }

    @After
    fun closeScreens() {
        // The provider roots are cleared as well, because the next test gets new storage.
        controllers.forEach { it.destroy() }
        forgetFileProviderRoots()
    }

    private fun open(intent: Intent? = null): DownloadActivity =
        Robolectric.buildActivity(DownloadActivity::class.java, intent).also { controllers.add(it) }.setup().get()

    private fun rowViews(activity: DownloadActivity): List<View> {
        val list = activity.requireViewById<ViewGroup>(R.id.rv_downloads)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun rows(activity: DownloadActivity) = rowViews(activity).map { row ->
        fun text(id: Int) = row.requireViewById<TextView>(id).text.toString().trim()
        fun shown(id: Int) = if (row.requireViewById<View>(id).visibility == View.VISIBLE) "+" else "-"
        // A hidden label is written as -, so leftover text in a GONE label cannot match.
        val label = if (shown(R.id.tv_paused_label) == "+") text(R.id.tv_paused_label) else "-"
        "${text(R.id.tv_file_name)} | ${text(R.id.tv_file_size)} | ${text(R.id.tv_status)} | $label | ${text(R.id.btn_action)} | " +
            "bar${shown(R.id.progressLayout)} delete${shown(R.id.btn_pause)} menu${shown(R.id.btnMenu)}"
    }

    // The screen reads the table on its IO coroutine once a second and applies it on the main looper.
    private fun awaitRows(activity: DownloadActivity, expected: List<String>) {
        val until = System.currentTimeMillis() + 5000
        // Up to 5 s, polling every 20 ms and running the main looper each time so that the updates
        // the refresh posted are applied.
        while (rows(activity) != expected && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Asserted once more so that a timeout fails with both full lists shown.
        assertEquals(expected, rows(activity))
    }

    private fun row(activity: DownloadActivity, name: String) =
        rowViews(activity).first { it.requireViewById<TextView>(R.id.tv_file_name).text == name }

    private fun click(activity: DownloadActivity, name: String, id: Int) {
        row(activity, name).requireViewById<View>(id).performClick()
        // Runs what the click posted before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertStartedService(action: String, url: String) {
        val intent = shadowOf(app).nextStartedService
        assertEquals(DownloadServiceExt2::class.java.name, intent.component!!.className)
        assertEquals(action, intent.action)
        assertEquals(url, intent.getStringExtra("url"))
    }

    private fun assertViewsFile(activity: Activity, name: String, type: String) {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The authority and the external/Download path must match exactly, and the flags must be
        // exactly the read grant and nothing more.
        assertEquals("content://diba.film.v1.provider/external/Download/$name", intent.data.toString())
        assertEquals(type, intent.type)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.flags)
    }

    @Test
    fun showsEveryRowOfTheTableInItsState() {
        awaitRows(open(), fixtureRows)
    }

    @Test
    fun pauseAndResumeGoToTheService() {
        val activity = open()
        awaitRows(activity, fixtureRows)
        // The running row's button pauses and the paused row's button resumes, each through the
        // service with that row's URL.
        click(activity, "movie.mp4", R.id.btn_action)
        assertStartedService("PAUSE", running.fileUrl)
        click(activity, "song.mp3", R.id.btn_action)
        assertStartedService("RESUME", paused.fileUrl)
    }

    @Test
    fun deleteCancelsTheDownloadAndItsRowGoes() {
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val activity = open()
        awaitRows(activity, fixtureRows)
        // A notification under the paused row's id, so the test can see the delete remove it.
        notifications.notify(paused.notificationId, android.app.Notification())

        // btn_pause is the button written as delete in the row lines. It cancels the notification,
        // sends CANCEL, and the row then leaves the list.
        click(activity, "song.mp3", R.id.btn_pause)

        assertNull(shadowOf(notifications).getNotification(paused.notificationId))
        assertStartedService("CANCEL", paused.fileUrl)
        awaitRows(activity, fixtureRows - fixtureRows[1])
    }

    @Test
    fun viewFileOpensTheDownloadedFile() {
        val activity = open()
        awaitRows(activity, fixtureRows)
        click(activity, "book.pdf", R.id.btn_action)
        assertViewsFile(activity, "book.pdf", "application/pdf")
        // With no app for the type, nothing opens and the screen stays.
        shadowOf(app).checkActivities(true)
        click(activity, "book.pdf", R.id.btn_action)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun menuOfACompleteRowOpensResumesRemovesAndDeletes() {
        downloads.mkdirs()
        val book = File(downloads, "book.pdf").apply { writeText("pdf") }
        val old = File(downloads, "old.zip").apply { writeText("zip") }
        // A second complete row whose file exists, to set remove against delete.
        runBlocking { dao.insertEntity(DownloadEntity(5, 15, "old.zip", "http://site/old.zip", 100, false, MB, MB, "complete")) }
        val activity = open()
        val oldRow = "old.zip | 1 MB/1 MB - | 100% Completed | - | View File | bar- delete+ menu+"
        awaitRows(activity, fixtureRows + oldRow)
        fun choose(name: String, item: Int) {
            click(activity, name, R.id.btnMenu)
            // The popup has to handle the item, or this assertion fails.
            assertTrue(ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }

        choose("book.pdf", R.id.action_open)
        assertViewsFile(activity, "book.pdf", "application/pdf")
        choose("book.pdf", R.id.action_resume)
        assertStartedService("RESUME", complete.fileUrl)
        // remove sends CANCEL and drops the row, but old.zip stays on disk.
        choose("old.zip", R.id.action_remove)
        assertStartedService("CANCEL", "http://site/old.zip")
        // delete sends CANCEL, drops the row and also deletes book.pdf from Downloads.
        choose("book.pdf", R.id.action_delete)
        assertStartedService("CANCEL", complete.fileUrl)

        // Both complete rows are gone: book.pdf by delete and old.zip by remove, which is why only
        // fixtureRows[2] is taken from the original list.
        awaitRows(activity, fixtureRows - fixtureRows[2])
        assertFalse(book.exists())
        assertTrue(old.exists())
    }

    @Test
    fun backButtonLeavesTheScreen() {
        val activity = open()
        activity.requireViewById<View>(R.id.btn_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rowsFollowTheTableWithinARefresh() {
        val activity = open()
        awaitRows(activity, fixtureRows)
        val added = DownloadEntity(6, 16, "new.mp4", "http://site/new.mp4", 0, false, 0, 2 * MB, "0 KB/s")
        runBlocking {
            dao.delete(running)
            dao.insertEntity(added)
        }
        // The deleted row leaves and the new row is added last, and its 0 KB/s speed gives no time
        // left.
        awaitRows(activity, fixtureRows.drop(1) + "new.mp4 | 0 MB/2 MB - | 0% 0 KB/s | 0 KB/s | Pause | bar+ delete- menu-")
        runBlocking { dao.insertEntity(added.copy(progress = 50, downloadedBytes = MB, downloadSpeed = "1 MB/s")) }
        // 1 MB left at 1 MB/s gives 1sec, and the updated row keeps its last place.
        awaitRows(activity, fixtureRows.drop(1) + "new.mp4 | 1 MB/2 MB - 1sec | 50% 1 MB/s | 1 MB/s | Pause | bar+ delete- menu-")
    }

    @Test
    fun opensFromTheJsBridgeAndFromADownloadNotification() {
        val main = Robolectric.buildActivity(MainActivity::class.java).also { controllers.add(it) }.setup().get()
        val webView = main.requireViewById<WebView>(R.id.web_view)
        (shadowOf(webView).getJavascriptInterface(main.getString(R.string.js_bridge_name)) as JsBridge).open_download_manager()
        assertEquals(DownloadActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val service = Robolectric.buildService(DownloadServiceExt2::class.java).get()
        // The posted notification's content intent leads back to this screen.
        service.updateNotification("movie.mp4", 40, running.notificationId, "1.5 MB/s")
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // savedIntent is the intent inside the notification's PendingIntent, used here to open the
        // screen.
        val opened = shadowOf(shadowOf(notifications).getNotification(running.notificationId).contentIntent).savedIntent
        awaitRows(open(opened), fixtureRows)
    }

    @Test
    fun sizeAndTimeLeftText() = runBlocking {
        dao.getAllDownloads().forEach { dao.delete(it) }
        // 45 MB left at 1 MB/s shows 45sec.
        dao.insertEntity(DownloadEntity(7, 17, "a.bin", "http://site/a.bin", 50, false, 45 * MB, 90 * MB, "1 MB/s"))
        // Half a MB prints as 0 MB, and with the speed text 512 the row shows 1sec.
        dao.insertEntity(DownloadEntity(8, 18, "b.bin", "http://site/b.bin", 50, false, MB / 2, MB, "512"))
        // A total of -1 shows only the downloaded size, with no time left.
        dao.insertEntity(DownloadEntity(9, 19, "c.bin", "http://site/c.bin", 0, false, 3 * MB, -1, "2 MB/s"))
        awaitRows(open(), listOf(
            "a.bin | 45 MB/90 MB - 45sec | 50% 1 MB/s | 1 MB/s | Pause | bar+ delete- menu-",
            "b.bin | 0 MB/1 MB - 1sec | 50% 512 | 512 | Pause | bar+ delete- menu-",
            "c.bin | 3 MB - | 0% 2 MB/s | 2 MB/s | Pause | bar+ delete- menu-"
        ))
    }

    @Test
    fun refreshMovesAndChangesTheExistingRows() {
        val activity = open()
        awaitRows(activity, fixtureRows)
        val before = rowViews(activity)
        // A write replaces the row, which puts it last in the table's order.
        runBlocking {
            dao.insertEntity(oddSpeed.copy(progress = 6))
            dao.insertEntity(paused.copy(progress = 20))
        }
        awaitRows(activity, listOf(
            fixtureRows[0],
            fixtureRows[2],
            "clip.mkv | 0 MB/1 MB - | 6% fast | fast | Pause | bar+ delete- menu-",
            "song.mp3 | 1 MB/10 MB - | 20% Paused | Paused | Resume | bar+ delete+ menu-"
        ))
        // The row views are moved, not rebuilt: the song.mp3 view that was second is now last, and
        // every other row keeps its own view.
        assertEquals(listOf(before[0], before[2], before[3], before[1]), rowViews(activity))
    }

    private companion object {
        /**
         * 1,048,576 bytes, and sizes in the row lines are whole multiples of it.
         */
        const val MB = 1024L * 1024L
    }
}
