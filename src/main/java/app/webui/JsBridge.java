/*
 * Object exposed to page JavaScript. Its methods run ActivityTask instances prepared in advance,
 * or start a plain-text share. The activity and task fields are assigned from outside and must be
 * set before the page calls in, or the call fails with NullPointerException. Calls arrive on a
 * WebView background thread, so tasks that touch views must post to the UI thread themselves.
 */
package app.webui;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import diba.film.v1.MainActivity;

public final class JsBridge {
    public ActivityTask noNetTask;
    public ActivityTask versionTask;
    public MainActivity activity;
    public ActivityTask downloadManagerTask;

    public ActivityTask permissionDialogTask;

    public ActivityTask permissionStatusTask;

    @JavascriptInterface
    public void get_permission_status() {
        this.permissionStatusTask.run();
    }

    @JavascriptInterface
    public void get_version() {
        this.versionTask.run();
    }

    @JavascriptInterface
    public void open_download_manager() {
        this.downloadManagerTask.run();
    }

    @JavascriptInterface
    public void open_permission_dialog() {
        this.permissionDialogTask.run();
    }

    @JavascriptInterface
    public void share_android(String str) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", str);
        intent.setType("text/plain");
        this.activity.startActivity(intent);
    }

    @JavascriptInterface
    public void show_no_net() {
        this.noNetTask.run();
    }
}
