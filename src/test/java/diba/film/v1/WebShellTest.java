/*
 * Tests MainActivity's WebView shell and the splash's site choice against a MockWebServer whose
 * dispatcher serves a page, a blank page, a script to inject and a link for the offline screen.
 * main() points App.baseUrl at that server before building the activity, so the activity's fetches
 * of app.js and link.txt reach it. Tests call the WebView's client, chrome client, download
 * listener and JavaScript bridge directly, as the WebView would, and check views, started intents
 * and loaded URLs. Posted work runs only when a test idles the main looper, which idleUntil and
 * fromBridge do.
 */
package diba.film.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import app.webui.JsBridge;

import diba.film.v1.download.DownloadActivity;
import diba.film.v1.download.DownloadServiceExt2;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebShellTest {
    private MockWebServer server;
    private String site;

    @Before
    public void startSite() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Routes on the exact path, and every other path gets 404.
                switch (request.getPath()) {
                    case "/":
                        return new MockResponse().setBody("<html><body>films</body></html>");
                    case "/blank/":
                        // A body of only whitespace, which the splash treats as no site.
                        return new MockResponse().setBody("  \n");
                    case "/app.js":
                        // This body ends up in MainActivity.pendingUrl, which is injected after
                        // the page finishes.
                        return new MockResponse().setBody("markApp();");
                    case "/link.txt":
                        // This body ends up in MainActivity.pendingTitle, the link that the
                        // offline screen opens.
                        return new MockResponse().setBody("http://mirror.example/");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start();
        // The root URL with a trailing slash, compared as is with App.baseUrl and with loaded
        // URLs.
        site = server.url("/").toString();
    }

    @After
    public void stopSite() throws Exception {
        server.shutdown();
    }

    private MainActivity main() {
        // Set before the build so that the activity loads and fetches from this server.
        App.baseUrl = site;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds. The sleep gives background threads time,
        // and idle() runs what they posted.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop so that a timeout fails here and not in a later
        // assertion.
        assertTrue(done.getAsBoolean());
    }

    // Runs a bridge call on its own thread, as the WebView's JavaBridge thread does.
    private static void fromBridge(Runnable call) throws InterruptedException {
        // The thread is named like the WebView's bridge thread, and join() lets the call finish
        // before the main looper runs what it posted.
        Thread thread = new Thread(call, "JavaBridge");
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity's connectivity check reports offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void splashSkipsUnreachableAndBlankSites() throws Exception {
        String blank = server.url("/blank/").toString();
        // Port 1 on the loopback address refuses connections and the blank page has no content, so
        // only the third entry can be chosen.
        ActivitySplash splash = AppStartTest.splash("http://127.0.0.1:1/", blank, site);
        AppStartTest.nextStarted(splash);
        assertEquals(site, App.baseUrl);
    }

    @Test
    public void splashWithNoSiteAnsweringGoesOnWithTheFirst() throws Exception {
        ActivitySplash splash = AppStartTest.splash("http://127.0.0.1:1/", server.url("/blank/").toString());
        Intent next = AppStartTest.nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With no site answering, the first entry of the list is kept rather than none.
        assertEquals("http://127.0.0.1:1/", App.baseUrl);
    }

    @Test
    public void pageFinishedShowsTheSiteAndInjectsTheFetchedCode() throws Exception {
        MainActivity main = main();
        // Waits for the app.js fetch. Until the page finishes, the WebView stays INVISIBLE behind
        // the loading frame.
        idleUntil(() -> main.pendingUrl.equals("markApp();"));
        assertEquals(View.INVISIBLE, main.webView.getVisibility());

        shadowOf(main.webView).getWebViewClient().onPageFinished(main.webView, site);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, visibility(main, R.id.frame_loading));
        assertEquals(View.VISIBLE, main.webView.getVisibility());
        // The fetched body runs as a javascript: URL with exactly this padding, so any change in
        // how the script is wrapped fails here.
        assertEquals("javascript:  markApp(); ", shadowOf(main.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void offlineScreenButtonsReloadAndOpenTheFetchedLink() throws Exception {
        MainActivity main = main();
        // The link has to be fetched first, because the offline screen's open button uses it.
        idleUntil(() -> main.pendingTitle.equals("http://mirror.example/"));
        main.showNoNetworkFragment();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = main.findViewById(R.id.frame_no_internet);
        assertEquals(View.VISIBLE, screen.getVisibility());

        screen.findViewById(R.id.btn_open_link).performClick();
        // btn_open_link starts a view intent for the fetched link, not for the site URL.
        assertEquals(Uri.parse("http://mirror.example/"), shadowOf(main).getNextStartedActivity().getData());

        screen.findViewById(R.id.btn_retry).performClick();
        // Retry acts after 800 ms. At 799 ms the offline screen still shows, and one more
        // millisecond hides it and reloads the WebView once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(799));
        assertEquals(View.VISIBLE, screen.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, screen.getVisibility());
        assertEquals(1, shadowOf(main.webView).getReloadInvocations());
    }

    @Test
    public void offlineRetryKeepsTheOfflineScreen() {
        MainActivity main = main();
        goOffline();
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. Reported while offline, it brings up the
        // no-internet frame rather than the error frame.
        shadowOf(main.webView).getWebViewClient().onReceivedError(main.webView, -2, "net", site);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = main.findViewById(R.id.frame_no_internet);
        screen.findViewById(R.id.btn_retry).performClick();
        // A full second, past the 800 ms retry delay, and still offline: the screen stays and no
        // reload is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, screen.getVisibility());
        assertEquals(0, shadowOf(main.webView).getReloadInvocations());
    }

    @Test
    public void loadErrorShowsTheErrorPageWhoseRetryReloadsTheSite() {
        MainActivity main = main();
        // The same error while a network is present shows frame_error instead and hides the
        // WebView.
        shadowOf(main.webView).getWebViewClient().onReceivedError(main.webView, -2, "net", site);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(main, R.id.frame_error));
        assertEquals(View.INVISIBLE, main.webView.getVisibility());
        assertEquals(View.GONE, visibility(main, R.id.frame_no_internet));

        // Loading another URL first lets the check below tell the retry's load of the site apart
        // from the first load.
        main.webView.loadUrl("about:blank");
        main.findViewById(R.id.frame_error).findViewById(R.id.btn_retry).performClick();
        // The error page's retry loads the base site URL rather than calling reload.
        assertEquals(site, shadowOf(main.webView).getLastLoadedUrl());
    }

    @Test
    public void linksAreRoutedByKind() throws Exception {
        MainActivity main = main();
        WebViewClient client = shadowOf(main.webView).getWebViewClient();
        ShadowActivity shadow = shadowOf(main);

        // true means the WebView does not load the URL itself. tel: links go to another app with
        // the URL as data.
        assertTrue(client.shouldOverrideUrlLoading(main.webView, "tel:+98000"));
        assertEquals(Uri.parse("tel:+98000"), shadow.getNextStartedActivity().getData());
        // With checkActivities(true), starting an intent that no app resolves fails, so this shows
        // that a tg: link with no app to take it is still consumed without a crash.
        shadowOf(main.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(main.webView, "tg://resolve?domain=films"));
        shadowOf(main.getApplication()).checkActivities(false);
        // A link to an .mkv file on the site goes to another app through ACTION_VIEW.
        assertTrue(client.shouldOverrideUrlLoading(main.webView, site + "films/a.mkv"));
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());

        // An ordinary page of the site loads in the WebView, is kept in currentUrl and starts
        // nothing else.
        assertTrue(client.shouldOverrideUrlLoading(main.webView, site + "film/1"));
        assertEquals(site + "film/1", shadowOf(main.webView).getLastLoadedUrl());
        assertEquals(site + "film/1", main.currentUrl);
        assertNull(shadow.getNextStartedActivity());

        File cached = new File(main.getCacheDir(), "pages/old.html");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        // This router page URL removes the files cached under pages and shows the error frame
        // instead of loading.
        assertTrue(client.shouldOverrideUrlLoading(main.webView, "http://router/defaultwebpage.cgi"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals(View.VISIBLE, visibility(main, R.id.frame_error));

        goOffline();
        // While offline, even a media link on the site shows the no-internet frame and neither
        // loads nor starts anything, so film/1 stays the last loaded URL.
        assertTrue(client.shouldOverrideUrlLoading(main.webView, site + "film/2.mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(main, R.id.frame_no_internet));
        assertEquals(site + "film/1", shadowOf(main.webView).getLastLoadedUrl());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void downloadLinksGoToTheDownloadService() {
        MainActivity main = main();
        // The arguments are URL, user agent, content disposition, MIME type and length, and the
        // file name is taken from the disposition's filename.
        shadowOf(main.webView).getDownloadListener().onDownloadStart(site + "download/a", "ua", "attachment; filename=\"film.mp4\"", "video/mp4", 10);
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(DownloadServiceExt2.class.getName(), start.getComponent().getClassName());
        assertEquals("START", start.getAction());
        assertEquals(site + "download/a", start.getStringExtra("url"));
        assertEquals("film.mp4", start.getStringExtra("fileName"));
    }

    @Test
    public void bridgeCallsFromTheBridgeThread() throws Exception {
        MainActivity main = main();
        ShadowWebView web = shadowOf(main.webView);
        // The test looks the bridge up under the literal name Android.
        JsBridge bridge = (JsBridge) web.getJavascriptInterface("Android");

        fromBridge(bridge::get_version);
        // Bridge answers go back to the page as javascript: URLs passed to loadUrl, calling a page
        // function with the value.
        assertEquals("javascript: version_status('1.0')", web.getLastLoadedUrl());

        fromBridge(() -> bridge.share_android("http://film/1"));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://film/1", share.getStringExtra(Intent.EXTRA_TEXT));

        fromBridge(bridge::open_download_manager);
        assertEquals(DownloadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        fromBridge(bridge::get_permission_status);
        // Without the notification permission the page gets 'no_ok' and the activity requests
        // POST_NOTIFICATIONS. After the grant the same call answers 'ok'.
        assertEquals("javascript: permission_status('no_ok')", web.getLastLoadedUrl());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        fromBridge(bridge::get_permission_status);
        assertEquals("javascript: permission_status('ok')", web.getLastLoadedUrl());

        fromBridge(bridge::show_no_net);
        assertEquals(View.VISIBLE, visibility(main, R.id.frame_no_internet));

        fromBridge(bridge::open_permission_dialog);
        // open_permission_dialog shows the sheet that PermissionSheetTest covers.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pageDialogsAnswerThePage() {
        MainActivity main = main();
        WebChromeClient chrome = shadowOf(main.webView).getWebChromeClient();
        List<Boolean> answers = new ArrayList<>();

        // onJsAlert returns true, so the page dialog is the app's own. Its positive button
        // confirms the JsResult, which reports true.
        assertTrue(chrome.onJsAlert(main.webView, site, "saved", new JsResult(r -> answers.add(r.getResult()))));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), answers);

        JsResult confirm = new JsResult(r -> answers.add(r.getResult()));
        assertTrue(chrome.onJsConfirm(main.webView, site, "delete?", confirm));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog's negative button cancels the result rather than confirming it.
        assertTrue(shadowOf(confirm).wasCancelled());
    }

    @Test
    public void onlyVideoCaptureIsGranted() {
        MainActivity main = main();
        WebChromeClient chrome = shadowOf(main.webView).getWebChromeClient();
        List<String> granted = new ArrayList<>();
        // Audio and video together from the site: only video is granted.
        chrome.onPermissionRequest(request(granted, site, PermissionRequest.RESOURCE_AUDIO_CAPTURE, PermissionRequest.RESOURCE_VIDEO_CAPTURE));
        chrome.onPermissionRequest(request(granted, site, PermissionRequest.RESOURCE_AUDIO_CAPTURE));
        chrome.onPermissionRequest(request(granted, "http://other.example/", PermissionRequest.RESOURCE_VIDEO_CAPTURE));
        // Audio alone is denied, and so is video from another origin, so the grant depends on both
        // the resource and the origin.
        assertEquals(List.of(PermissionRequest.RESOURCE_VIDEO_CAPTURE, "denied", "denied"), granted);
    }

    /**
     * Records either the first granted resource or the word denied in granted, so the list follows
     * the order of the requests.
     */
    private static PermissionRequest request(List<String> granted, String origin, String... resources) {
        return new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse(origin);
            }

            @Override
            public String[] getResources() {
                return resources;
            }

            @Override
            public void grant(String[] grantedResources) {
                granted.add(grantedResources[0]);
            }

            @Override
            public void deny() {
                granted.add("denied");
            }
        };
    }

    @Test
    public void fileChooserOffersCameraAndGalleryAndReturnsThePick() {
        MainActivity main = main();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Registers a camera activity for IMAGE_CAPTURE, so the chooser gets a capture intent
        // among its initial intents.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), camera);
        List<Uri[]> picked = new ArrayList<>();

        // Called with null parameters, it still returns true and keeps the callback for a later
        // result.
        assertTrue(shadowOf(main.webView).getWebChromeClient().onShowFileChooser(main.webView, picked::add, null));
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // The chooser is started for a result with request code 100, and the result delivered
        // below is matched to that request.
        assertEquals(100, chooser.requestCode);
        Intent gallery = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // 'output' is MediaStore.EXTRA_OUTPUT. The camera gets a content URI, while
        // cameraImagePath holds a file: URI string.
        Uri output = capture.getParcelableExtra("output");
        assertEquals("content", output.getScheme());
        assertTrue(main.cameraImagePath.startsWith("file:"));

        Uri image = Uri.parse("content://media/images/7");
        // With RESULT_OK and data, the picked URI reaches the callback as a one-element array, and
        // filePathCallback is cleared afterwards.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, picked.get(0)[0]);
        assertNull(main.filePathCallback);
    }

    @Test
    public void backTwiceOrTheSnackActionExits() {
        MainActivity main = main();
        // The first back press only arms the exit and shows the snack.
        main.onBackPressed();
        assertTrue(main.exitPending);
        assertNotNull(main.snack.view.getParent());
        // After 2000 ms both the armed state and the snack go away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(main.exitPending);
        assertNull(main.snack.view.getParent());

        main.onBackPressed();
        // Child 1 of the snack view is its action, which finishes the activity, removes the snack
        // and sets the fade_in enter animation.
        main.snack.view.getChildAt(1).performClick();
        assertTrue(main.isFinishing());
        assertNull(main.snack.view.getParent());
        assertEquals(R.anim.fade_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
    }
}
