/*
 * Main screen that shows the site at App.baseUrl in a WebView and wires the page to native
 * features. onCreate configures the WebView, registers a JsBridge whose ActivityTask kinds serve
 * page requests, and fetches two resources resolved against the base URL. It then loads the page
 * with headers from request_headers. Page downloads go to DownloadServiceExt2, file-chooser
 * results return through onActivityResult, error and no-network fragments cover the WebView, and
 * Back walks page history before a two-press exit.
 */
package diba.film.v1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;

import app.webui.ActivityTask;
import app.webui.ButtonsFragment;
import app.webui.ClickHandler;
import app.webui.CustomWebChromeClient;
import app.webui.CustomWebViewClient;
import app.webui.JsBridge;
import app.webui.JsCodeCallback;
import app.webui.LongClickBlocker;
import app.webui.UrlCallback;
import app.webui.WebFragment;

import diba.film.v1.download.DownloadServiceExt2;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MainActivity extends FragmentActivity {
    private static final String TAG = "MainActivity";

    public WebView webView;
    public C1.n_2 snack;
    public boolean exitPending;
    public String pendingUrl = "";
    public String pendingTitle = "";
    public String currentUrl;
    public ValueCallback<Uri[]> filePathCallback;
    public String cameraImagePath;
    public final String[] requiredPermissions = {"android.permission.POST_NOTIFICATIONS"};
    public final int permissionRequestCode = 1;

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.setWebChromeClient(new CustomWebChromeClient(this));
        webView.setOnLongClickListener(new LongClickBlocker());
        webView.setLongClickable(false);
        // The START action and the url and fileName extras are the keys
        // DownloadServiceExt2.onStartCommand reads; the file name is guessed from the URL,
        // Content-Disposition and MIME type.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> startService(new Intent(this, DownloadServiceExt2.class)
                .setAction("START").putExtra("url", url).putExtra("fileName", URLUtil.guessFileName(url, contentDisposition, mimeType))));

        JsBridge bridge = new JsBridge();
        bridge.activity = this;
        // Each ActivityTask carries this activity and a kind that selects what it does when run.
        bridge.permissionDialogTask = new ActivityTask(this, 0);
        bridge.permissionStatusTask = new ActivityTask(this, 1);
        bridge.versionTask = new ActivityTask(this, 6);
        bridge.noNetTask = new ActivityTask(this, 7);
        bridge.downloadManagerTask = new ActivityTask(this, 8);
        webView.addJavascriptInterface(bridge, getString(R.string.js_bridge_name));
        snack = new C1.n_2(this, getString(R.string.exit_hint), getString(R.string.exit_action), new ClickHandler(1, this));

        OkHttpClient client = new OkHttpClient();
        // HttpUrl.get throws IllegalArgumentException unless App.baseUrl is a well-formed http or
        // https URL.
        HttpUrl site = HttpUrl.get(App.baseUrl);
        // resolve treats a bare path as replacing the base's last segment and a leading slash as
        // replacing its whole path. Both requests are asynchronous, so their callbacks may arrive
        // before or after the page loads.
        client.newCall(new Request.Builder().url(site.resolve(getString(R.string.js_code_url))).build()).enqueue(new JsCodeCallback(this));
        client.newCall(new Request.Builder().url(site.resolve(getString(R.string.link_url))).build()).enqueue(new UrlCallback(this));
        webView.loadUrl(App.baseUrl, buildHeaders());
    }

    /**
     * Each request_headers entry must contain a colon and is split at the first one, so " X-A :
     * b:c " gives the name X-A and the value b:c, both trimmed. A later entry with the same name
     * overwrites an earlier one.
     */
    public Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        for (String header : getResources().getStringArray(R.array.request_headers)) {
            int colon = header.indexOf(':');
            headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
        }
        return headers;
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Unlike showNoNetworkFragment, this touches views directly, so it must be called on the main
     * thread.
     */
    public static void showErrorFragment(MainActivity activity) {
        WebFragment fragment = new WebFragment();
        fragment.delegate = new JsCodeCallback(activity);
        BackStackRecord transaction = new BackStackRecord(activity.getSupportFragmentManager());
        transaction.doAddOp(R.id.frame_error, fragment, "error", 2);
        transaction.commitInternal(false);
        ((FrameLayout) activity.findViewById(R.id.frame_error)).setVisibility(View.VISIBLE);
        // INVISIBLE hides the WebView behind the error frame but keeps its layout space and page
        // state.
        activity.webView.setVisibility(View.INVISIBLE);
    }

    public void showNoNetworkFragment() {
        // runOnUiThread lets callers on worker threads use this; the WebView stays visible beneath
        // the frame.
        runOnUiThread(() -> {
            ButtonsFragment fragment = new ButtonsFragment();
            fragment.delegate = new UrlCallback(this);
            BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
            transaction.doAddOp(R.id.frame_no_internet, fragment, "noInternet", 2);
            transaction.commitInternal(false);
            ((FrameLayout) findViewById(R.id.frame_no_internet)).setVisibility(View.VISIBLE);
        });
    }

    /**
     * Works depth first, deleting children before their directory, because delete fails on a
     * non-empty directory. The first failure stops the walk and returns false; null or a missing
     * path also gives false.
     */
    public static boolean deleteFilesRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            // list returns null on an I/O error, and the directory delete is still attempted.
            if (children != null) {
                for (String child : children) {
                    if (!deleteFilesRecursively(new File(file, child))) {
                        return false;
                    }
                }
            }
            return file.delete();
        }
        return file != null && file.isFile() && file.delete();
    }

    public File createImageFile() throws IOException {
        // Locale.US keeps the stamp in ASCII digits whatever the device locale.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // createTempFile appends a random part, so two calls in the same second still give
        // different files; if getExternalFilesDir returns null, the default temp directory is
        // used.
        return File.createTempFile("JPEG_" + stamp + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 100 || filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // A picked content URI wins over the camera path; RESULT_OK with neither leaves
            // results null.
            if (data != null && data.getData() != null) {
                results = new Uri[]{data.getData()};
            } else if (cameraImagePath != null) {
                results = new Uri[]{Uri.parse(cameraImagePath)};
            }
        }
        // The callback is answered even on cancel, with null, or the WebView will not open the
        // chooser again; clearing it afterwards stops a second result from reaching it.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, matching the single entry in requiredPermissions; a
        // denial or an empty result does nothing.
        if (requestCode == permissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            runOnUiThread(new ActivityTask(this, 4));
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (exitPending) {
            finish();
        } else {
            // The first Back at the root sets exitPending, shows the snack for 2000 ms and runs
            // ActivityTask kind 2 after the same delay; a second Back while exitPending is still
            // true finishes the activity.
            exitPending = true;
            snack.show(2000);
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityTask(this, 2), 2000);
        }
    }
}
