/*
 * One listener class serves three screens. The kind passed at construction selects the action, and
 * target holds the object that action uses; the switch casts target to the type that action
 * expects. Kind 0 reloads App.baseUrl in the main activity's web view with that activity's
 * headers. Kind 1 calls a(3) on the activity's snack and closes the activity with a custom
 * transition. Any other kind forwards to the download activity's back handling. If kind and target
 * do not match, the cast throws a ClassCastException at click time.
 */
package app.webui;

import android.view.View;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import diba.film.v1.App;
import diba.film.v1.MainActivity;
import diba.film.v1.download.DownloadActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                WebFragment fragment = (WebFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                JsCodeCallback callback = fragment.delegate;
                // The delegate and the web view are assigned after construction. Reading either
                // one before it is assigned throws instead of going on with null.
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("delegate");
                    throw null;
                }
                MainActivity activity = callback.activity;
                WebView webview = activity.webView;
                if (webview == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webview");
                    throw null;
                }
                webview.loadUrl(App.baseUrl, activity.buildHeaders());
                return;
            }
            case 1: {
                // Kind 1 expects target to be the MainActivity itself. The snack must already be
                // assigned, or the click throws before finish runs.
                MainActivity mainActivity = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                C1.n_2 snack = mainActivity.snack;
                if (snack == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("snack");
                    throw null;
                }
                snack.a(3);
                mainActivity.overridePendingTransition(2130771998, 2130772000);
                mainActivity.finish();
                return;
            }
            // Every kind other than 0 and 1 ends up here, so target must be a DownloadActivity for
            // those kinds.
            default: {
                int marker = DownloadActivity.initMarker;
                androidx.activity.h_2 downloadActivity = (DownloadActivity) obj;
                Intrinsics.checkNotNullParameter(downloadActivity, "this$0");
                downloadActivity.onBackPressed();
                return;
            }
        }
    }
}
