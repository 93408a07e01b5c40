/*
 * Gives every download-service test a cleared database, a mock HTTP site and helpers to drive
 * services and inspect their results. startSite deletes rows and installs a dispatcher that reads
 * the protected flags on every request, so a test sets them before sending intents. stopAll
 * destroys every service built through controller() and then shuts the server down. JUnit makes a
 * new instance per test method, so bodies, controllers and flags start empty or false each time.
 */
package diba.film.v1.download

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import app.download.deleteByUrl
import app.download.getAllDownloads
import app.download.getDownloadByUrl
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.util.concurrent.TimeUnit

// A site on MockWebServer that serves registered bodies with Range support, and the services as
// the app starts them.
abstract class DownloadServiceTestBase {
    protected val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use asks AppDatabase for its instance instead of holding one.
     */
    protected val dao get() = AppDatabase.getInstance(app).downloadDao()
    protected val server = MockWebServer()
    /**
     * Keyed by request path; a request for an unregistered path makes getValue throw inside the
     * dispatcher.
     */
    private val bodies = mutableMapOf<String, ByteArray>()
    private val controllers = mutableMapOf<Class<*>, ServiceController<*>>()
    /**
     * Flags read per request: throttle slows the body, a non-zero failWith replaces every reply
     * with that status, ignoreRange serves from byte 0, contentRange adds a Content-Range header,
     * and chunked sends 1,024-byte chunks.
     */
    protected var throttle = false
    protected var failWith = 0
    protected var ignoreRange = false
    protected var contentRange = false
    protected var chunked = false

    @Before
    fun startSite() {
        // Rows are deleted first so none carries over from an earlier test, and the network starts
        // online.
        runBlocking { dao.getAllDownloads().forEach { dao.deleteByUrl(it.fileUrl) } }
        online(true)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (failWith != 0) return MockResponse().setResponseCode(failWith)
                val body = bodies.getValue(request.path!!)
                // Only open-ended ranges of the form bytes=N- are expected: "bytes=1000-" becomes
                // 1000, and a missing header gives null and so 0.
                val range = request.getHeader("Range")?.removePrefix("bytes=")?.removeSuffix("-")
                val from = if (ignoreRange) 0 else range?.toInt() ?: 0
                // From 1000 on a 3,000-byte body the reply is 206 with the last 2,000 bytes and,
                // if enabled, Content-Range "bytes 1000-2999/3000"; from 0 it is 200 with the
                // whole body.
                return MockResponse().setResponseCode(if (from > 0) 206 else 200)
                    .apply { if (chunked) setChunkedBody(Buffer().write(body.copyOfRange(from, body.size)), 1024) else setBody(Buffer().write(body.copyOfRange(from, body.size))) }
                    .apply { if (contentRange) setHeader("Content-Range", "bytes $from-${body.size - 1}/${body.size}") }
                    .apply { if (throttle) throttleBody(4096, 100, TimeUnit.MILLISECONDS) }
            }
        }
        server.start()
    }

    @After
    fun stopAll() {
        // Services are destroyed before the server shuts down.
        controllers.values.forEach { it.destroy() }
        server.shutdown()
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <S : Service> controller(type: Class<S>) =
        controllers.getOrPut(type) { Robolectric.buildService(type).create() } as ServiceController<S>

    protected fun online(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        // Offline means capabilities without the internet capability, set on the current active
        // network.
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Byte i is i*7 plus the path length, cut to a byte; for "/ext2/a.mp4" (11 characters) it
     * starts 11, 18, 25, so content depends on both position and path length.
     */
    protected fun file(path: String, size: Int) = ByteArray(size) { (it * 7 + path.length).toByte() }.also { bodies[path] = it }

    protected fun url(path: String) = server.url(path).toString()

    protected fun send(type: Class<out Service>, action: String, path: String, name: String? = null) {
        // The intent carries the site URL as "url" and the optional name as "fileName"; every send
        // uses flags 0 and start id 1.
        controller(type).withIntent(Intent(app, type).setAction(action)
            .putExtra("url", url(path)).putExtra("fileName", name)).startCommand(0, 1)
    }

    protected fun waitUntil(what: () -> Boolean) {
        // Gives the condition up to 15 seconds before failing with "timed out".
        val end = System.currentTimeMillis() + 15_000
        while (!what()) {
            // Idling the main looper on each pass lets work posted to the main thread run while
            // background transfers progress.
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
    }

    /**
     * Looks the row up by the full site URL, blocking until the DAO answers.
     */
    protected fun row(path: String) = runBlocking { dao.getDownloadByUrl(url(path)) }

    protected fun saved(name: String) = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name)

    protected fun cached(name: String) = File(app.externalCacheDir, name)

    // Saved, and the copy in the cache removed once the save is over.
    protected fun done(name: String) = saved(name).exists() && !cached(name).exists()

    /**
     * Null when no notification with this id is posted.
     */
    protected fun text(id: Int): String? = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(id)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
}
