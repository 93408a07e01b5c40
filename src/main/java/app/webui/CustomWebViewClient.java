/*
 * WebViewClient that routes every navigation of the activity's WebView. When a page finishes, it
 * hides the loading overlay and may inject pending script. Load errors show either the error
 * screen or the no-network screen, depending on connectivity. shouldOverrideUrlLoading always
 * returns true and handles each URL itself: app links go to other apps, media files go to external
 * players, and every other URL is loaded again with the activity's headers.
 */
package app.webui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import diba.film.v1.MainActivity;

import kotlin.text.StringsKt;

public final class CustomWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public CustomWebViewClient(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // Hides the loading overlay and shows the WebView only once the page has finished.
        MainActivity mainActivity = this.activity;
        ((FrameLayout) mainActivity.findViewById(2131296477)).setVisibility(View.GONE);
        View webView2 = mainActivity.webView;
        if (webView2 != null) {
            webView2.setVisibility(View.VISIBLE);
            // pendingUrl holds script from JsCodeCallback. A non-empty value is injected through
            // task 9 after every finished page, so it runs again on each load.
            if (mainActivity.pendingUrl.length() > 0) {
                mainActivity.runOnUiThread(new ActivityTask(mainActivity, 9));
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("webview");
        throw null;
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        // Only null-checks the activity; nothing else happens when a page starts.
        this.activity.getClass();
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        MainActivity mainActivity = this.activity;
        if (mainActivity.isNetworkConnected()) {
            MainActivity.showErrorFragment(mainActivity);
        } else {
            mainActivity.showNoNetworkFragment();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(str, "url");
        MainActivity mainActivity = this.activity;
        // Set before any branch, so it also records links that are handed to other apps.
        mainActivity.currentUrl = str;
        // A URL containing defaultwebpage.cgi clears the cache directory and shows the error
        // screen instead of loading.
        if (StringsKt.contains(str, "defaultwebpage.cgi", false)) {
            MainActivity.deleteFilesRecursively(mainActivity.getCacheDir());
            MainActivity.showErrorFragment(mainActivity);
            return true;
        }
        if (StringsKt.startsWith(str, "tel:", false) || StringsKt.startsWith(str, "t.me:", false) || StringsKt.startsWith(str, "sms:", false) || StringsKt.contains(str, "instagram://", false) || StringsKt.contains(str, "tg://", false) || StringsKt.contains(str, "whatsapp://", false) || StringsKt.contains(str, "instagram.com", false) || StringsKt.contains(str, "maps.google.com", false) || StringsKt.contains(str, "whatsapp", false)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(str));
            try {
                mainActivity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // No installed app takes the link, so the page stays as it is.
            }
            // Returns true even when no app took the link, so the WebView never tries to load
            // these schemes itself.
            return true;
        }
        if (mainActivity.isNetworkConnected()) {
            // The suffix test is case-sensitive and ignores queries: video.mp4 opens externally,
            // but video.MP4 or video.mp4?t=1 falls through and loads in the WebView.
            if (StringsKt.endsWith(str, ".mp4", false) || StringsKt.endsWith(str, ".vtt", false) || StringsKt.endsWith(str, ".srt", false) || StringsKt.endsWith(str, ".ass", false) || StringsKt.endsWith(str, ".mkv", false) || StringsKt.endsWith(str, ".mka", false) || StringsKt.endsWith(str, ".mp3", false) || StringsKt.endsWith(str, ".m4v", false)) {
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(str));
                mainActivity.startActivity(intent2);
                return true;
            }
            ((FrameLayout) mainActivity.findViewById(2131296476)).setVisibility(View.GONE);
            ((FrameLayout) mainActivity.findViewById(2131296478)).setVisibility(View.GONE);
            // Loading here, instead of returning false, makes every navigation inside the page
            // carry the headers from buildHeaders.
            webView.loadUrl(str, mainActivity.buildHeaders());
            return true;
        }
        mainActivity.showNoNetworkFragment();
        return true;
    }
}
