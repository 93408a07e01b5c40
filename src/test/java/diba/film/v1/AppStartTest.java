/*
 * Drives ActivitySplash against a MockWebServer and follows it into MainActivity. The static
 * helpers are shared with StartApp and WebShellTest. splash builds the splash with its site list
 * in the site_urls extra, and nextStarted polls until the splash has launched its next screen.
 */
package diba.film.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    // Waits for the splash to start its next activity (its checks run on OkHttp threads).
    static Intent nextStarted(ActivitySplash splash) throws InterruptedException {
        // 500 passes of 20 ms give the splash about ten seconds, and each pass first runs what the
        // background callbacks posted to the main looper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        // Fails with a message instead of returning null, so callers can use the intent directly.
        throw new AssertionError("the splash started nothing");
    }

    static ActivitySplash splash(String... urls) {
        // urls goes in as a String array extra, and setup() takes the splash through create, start
        // and resume, which starts its checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySplash.class).putExtra("site_urls", urls);
        return Robolectric.buildActivity(ActivitySplash.class, intent).setup().get();
    }

    @Test
    public void splashOpensMainActivityWithTheSitePage() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // One queued response with a page body, so the only site in the list answers and is
            // chosen.
            server.enqueue(new MockResponse().setBody("<html><body>films</body></html>"));
            String site = server.url("/").toString();
            ActivitySplash splash = splash(site);

            Intent next = nextStarted(splash);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
            // The chosen site is left in the static App.baseUrl, which the MainActivity built from
            // the next intent then loads.
            assertEquals(site, App.baseUrl);

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            ShadowWebView web = shadowOf(main.webView);
            assertEquals(site, web.getLastLoadedUrl());
        }
    }
}
