/*
 * Runs the whole launch path against FilmSite's local server and prints each step instead of
 * asserting anything. It starts ActivitySplash with the app's own site_urls, waits for it through
 * AppStartTest.nextStarted and builds MainActivity from the intent the splash started. It then
 * waits for the script and link fetches, fetches the page itself to print its text, plays the
 * WebView page callbacks and lists which frames end up visible. The server is stopped in the
 * finally block whatever fails.
 */
package diba.film.v1;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import site.FilmSite;

// Not a test: starts the stand-in film site and the app as the launcher would, and prints what a user sees.
// Run with: mvn -B -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = FilmSite.start(FilmSite.PORT);
        try {
            // The list from resources, the same one the splash reads when the intent has no
            // site_urls extra. WebShellTest shows that the first entry is kept when no site
            // answers.
            String[] sites = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.site_urls);
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), ActivitySplash.class.getName());
            ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
            System.out.println("[app] ActivitySplash shown, trying " + Arrays.toString(sites));
            Intent next = AppStartTest.nextStarted(splash);
            System.out.println("[app] site chosen: " + App.baseUrl + "; splash finished: " + splash.isFinishing());

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            ShadowWebView web = shadowOf(main.webView);
            System.out.println("[app] " + next.getComponent().getShortClassName() + " shown, WebView loading " + web.getLastLoadedUrl()
                    + " with headers " + web.getLastAdditionalHttpHeaders());
            String bridge = main.getString(R.string.js_bridge_name);
            System.out.println("[app] JS bridge '" + bridge + "': " + web.getJavascriptInterface(bridge).getClass().getName());
            // Up to 250 waits of 20 ms, about five seconds, for both background fetches:
            // pendingUrl gets the script to inject and pendingTitle gets the offline screen's
            // link.
            for (int i = 0; i < 250 && (main.pendingUrl.isEmpty() || main.pendingTitle.isEmpty()); i++) {
                Thread.sleep(20);
            }
            // The shadow WebView loads nothing over the network, so the page is fetched here with
            // a separate OkHttp client only to print its text.
            try (Response page = new OkHttpClient().newCall(new Request.Builder().url(web.getLastLoadedUrl()).build()).execute()) {
                // Drops script elements that sit on one line, turns every tag into a space and
                // collapses whitespace. For example, '<p>a</p>\n<b>b</b>' becomes 'a b'.
                String text = page.body().string().replaceAll("<script.*?</script>", "").replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim();
                System.out.println("[app] page text: " + text);
            }
            // The page is in: the WebView tells its client, as a device's WebView does.
            web.getWebViewClient().onPageStarted(main.webView, web.getLastLoadedUrl(), null);
            web.getWebViewClient().onPageFinished(main.webView, web.getLastLoadedUrl());
            // Runs what onPageFinished posted, so the injected script and the frame visibility
            // printed below are final.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("[app] injected after the page: " + web.getLastEvaluatedJavascript());
            System.out.println("[app] offline screen link: " + main.pendingTitle);
            StringBuilder frames = new StringBuilder();
            // Only these four frames are checked, and each visible one is printed by its resource
            // entry name.
            for (int id : new int[]{R.id.frame_loading, R.id.web_view, R.id.frame_error, R.id.frame_no_internet}) {
                if (main.findViewById(id).getVisibility() == View.VISIBLE) {
                    frames.append(' ').append(main.getResources().getResourceEntryName(id));
                }
            }
            System.out.println("[app] visible:" + frames);
        } finally {
            // 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }
}
