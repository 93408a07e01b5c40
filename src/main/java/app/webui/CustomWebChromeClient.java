/*
 * WebChromeClient tied to the activity. It replaces JavaScript alert and confirm with native
 * dialogs, answers the page's media permission requests, and serves file inputs with a chooser
 * that offers the gallery and the camera. The file chooser keeps the page's callback and the
 * camera file path on the activity. The picked result returns to the activity under request code
 * 100, which has to deliver it to that stored callback.
 */
package app.webui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

import diba.film.v1.App;
import diba.film.v1.MainActivity;

import java.io.File;
import java.io.IOException;

public final class CustomWebChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public CustomWebChromeClient(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public final boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        // Returning true tells the WebView that the app will resolve jsResult. The dialog can't be
        // cancelled, so one of its buttons always resolves the result and the page's script never
        // stays waiting. Positive uses mode 0 (confirm), negative mode 1 (cancel).
        new AlertDialog.Builder(this.activity).setTitle("").setMessage(str2).setPositiveButton("تایید", new JsResultClickListener(jsResult, 0)).setNegativeButton("بازگشت", new JsResultClickListener(jsResult, 1)).setCancelable(false).show();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        // Same dialog as for alerts: confirm() makes the page's confirm() return true, and
        // cancel() makes it return false.
        new AlertDialog.Builder(this.activity).setTitle("").setMessage(str2).setPositiveButton("تایید", new JsResultClickListener(jsResult, 2)).setNegativeButton("بازگشت", new JsResultClickListener(jsResult, 3)).setCancelable(false).show();
        return true;
    }

    @Override
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        Intrinsics.checkNotNull(permissionRequest);
        String[] resources = permissionRequest.getResources();
        Intrinsics.checkNotNull(resources);
        // The camera is granted only to the site's own origin.
        Uri site = Uri.parse(App.baseUrl);
        Uri origin = permissionRequest.getOrigin();
        for (String str : resources) {
            if (Intrinsics.areEqual(str, "android.webkit.resource.VIDEO_CAPTURE") && Intrinsics.areEqual(origin.getScheme(), site.getScheme()) && Intrinsics.areEqual(origin.getAuthority(), site.getAuthority())) {
                permissionRequest.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
                return;
            }
        }
        permissionRequest.deny();
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        MainActivity mainActivity = this.activity;
        // Kept for the activity's result handling. Returning true below means the app has taken on
        // the duty of invoking this callback.
        mainActivity.filePathCallback = valueCallback;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera output file is only prepared when some app can handle image capture.
        if (intent.resolveActivity(mainActivity.getPackageManager()) != null) {
            File file = null;
            try {
                file = mainActivity.createImageFile();
            } catch (IOException ignored) {
                // Without an image file the camera intent is offered without an output target
            }
            if (file != null) {
                // Kept with a "file:" prefix so the same value can later be used as a file URI
                // string, and also sent as the "PhotoPath" extra.
                mainActivity.cameraImagePath = "file:" + file.getAbsolutePath();
                intent.putExtra("PhotoPath", mainActivity.cameraImagePath);
                // The authority is the package name plus ".provider". FileProvider throws
                // IllegalArgumentException if no provider with that authority covers the file's
                // directory.
                Uri uriForFile = FileProvider.getUriForFile(mainActivity.getApplicationContext(), mainActivity.getPackageName() + ".provider", file);
                Intrinsics.checkNotNullExpressionValue(uriForFile, "getUriForFile(...)");
                intent.putExtra("output", uriForFile);
            }
        }
        // Gallery side of the chooser: any openable image.
        Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
        intent2.addCategory("android.intent.category.OPENABLE");
        intent2.setType("image/*");
        // The camera intent is offered as an extra entry next to the gallery picker.
        Intent[] intentArr = {intent};
        Intent intent3 = new Intent("android.intent.action.CHOOSER");
        intent3.putExtra("android.intent.extra.INTENT", intent2);
        intent3.putExtra("android.intent.extra.TITLE", "Select Image Source");
        intent3.putExtra("android.intent.extra.INITIAL_INTENTS", intentArr);
        mainActivity.startActivityForResult(intent3, 100);
        return true;
    }
}
