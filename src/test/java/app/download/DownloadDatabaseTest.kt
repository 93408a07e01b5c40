package app.download

import diba.film.v1.download.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DownloadDatabaseTest {
    @Test
    fun rowsAreKeyedByUrlThroughTheDao() = runBlocking {
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).downloadDao()
        val first = "http://localhost/db-test/a.mp4"
        val second = "http://localhost/db-test/b.mp4"
        dao.insertEntity(DownloadEntity(1, 1, "a.mp4", first, 10, false, 100L, 1000L, "1 KB/s"))
        val replaced = DownloadEntity(1, 1, "a.mp4", first, 50, true, 500L, 1000L, "")
        dao.insertEntity(replaced)
        dao.insertEntity(DownloadEntity(2, 2, "b.mp4", second, 0, false, 0L, -1L, ""))

        assertEquals(replaced, dao.getDownloadByUrl(first))
        assertEquals(listOf(first, second), dao.getAllDownloads().map { it.fileUrl }.filter { "/db-test/" in it }.sorted())

        dao.delete(replaced)
        assertNull(dao.getDownloadByUrl(first))
        dao.deleteByUrl(second)
        assertNull(dao.getDownloadByUrl(second))
    }
}
