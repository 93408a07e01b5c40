/*
 * Runnable that carries out one of several activity actions, chosen by taskId, so that one class
 * can be queued on the UI thread, posted to a Handler or run from the JavaScript bridge. Some
 * cases chain by posting another ActivityTask through runOnUiThread: case 1 posts 3 or 4 to report
 * the notification permission to the page, and case 6 posts 5 to read the version name. Cases that
 * use mainActivity.webView throw an uninitialized-property exception while it is still null. Any
 * exception, checked or not, leaves run() as it is through rethrowUnchecked.
 */
package app.webui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import dialogs.DialogDelegate;

import diba.film.v1.MainActivity;
import diba.film.v1.download.DownloadActivity;

import tasks.ActivityValueTask;
import android.view.View;
import android.content.pm.PackageManager;

public final class ActivityTask implements Runnable {
    /**
     * Picks the branch in run(). Any value outside 0 to 9 goes to the default branch, which
     * ButtonClickListener uses with 10.
     */
    public final int taskId;
    public final MainActivity activity;

    public ActivityTask(MainActivity mainActivity, int i) {
        this.taskId = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        try {
            MainActivity mainActivity = this.activity;
            switch (taskId) {
                case 0:
                    DialogDelegate callback = new DialogDelegate(11);
                    PermissionDialogFragment permissionDialogFragment = new PermissionDialogFragment();
                    Bundle arguments = new Bundle();
                    // The delegate is set directly on the fragment, while the arguments bundle
                    // stays empty.
                    permissionDialogFragment.delegate = callback;
                    permissionDialogFragment.setArguments(arguments);

                    // Show the permission dialog under the tag "dialogPermission"
                    FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                    // Does what DialogFragment.show does before its commit: it clears the
                    // dismissed flag and marks the dialog as shown by the caller, so a later
                    // dismiss is handled as for a normally shown dialog.
                    permissionDialogFragment.mDismissed = false;
                    permissionDialogFragment.mShownByMe = true;
                    // Dereferences the manager, so a null manager fails here with
                    // NullPointerException before any transaction is built.
                    fragmentManager.getClass();
                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                    // Adds the fragment with container id 0, meaning no parent view, under the tag
                    // "dialogPermission". The final 1 is the add operation, so the fragment
                    // appears only as a dialog.
                    transaction.doAddOp(0, permissionDialogFragment, "dialogPermission", 1);
                    // Commits without allowing state loss, so running this after the activity has
                    // saved its state throws IllegalStateException.
                    transaction.commitInternal(false);
                    return;
                case 1:
                    // Only API 33 and later have a runtime notification permission. On older
                    // versions, or when it is already granted, task 4 tells the page 'ok'.
                    if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(mainActivity.getApplicationContext(), "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                        // The page is told 'no_ok' before the system prompt appears. The answer to
                        // the request arrives later under permissionRequestCode, not in this
                        // method.
                        mainActivity.runOnUiThread(new ActivityTask(mainActivity, 3));
                        mainActivity.requestPermissions(mainActivity.requiredPermissions, mainActivity.permissionRequestCode);
                        return;
                    } else {
                        mainActivity.runOnUiThread(new ActivityTask(mainActivity, 4));
                        return;
                    }
                case 2:
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    mainActivity.exitPending = false;
                    return;
                case 3:
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    WebView webView = mainActivity.webView;
                    if (webView != null) {
                        // The page must define a global permission_status function to receive this
                        // status. Case 4 sends 'ok' the same way.
                        webView.loadUrl("javascript: permission_status('no_ok')");
                        return;
                    }
                    // This call always throws, so the throw null after it is never reached. It is
                    // there only so the branch ends in a statement Java accepts.
                    Intrinsics.throwUninitializedPropertyAccessException("webview");
                    throw null;
                case 4:
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    WebView webView2 = mainActivity.webView;
                    if (webView2 != null) {
                        webView2.loadUrl("javascript: permission_status('ok')");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("webview");
                    throw null;
                case 5:
                    // getPackageInfo declares the checked NameNotFoundException, which the outer
                    // catch passes on unchecked. versionName can be null.
                    String str = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionName;
                    // Hands the version string on as an ActivityValueTask with id 8, run on the UI
                    // thread.
                    mainActivity.runOnUiThread(new ActivityValueTask(mainActivity, str, 8));
                    return;
                case 6:
                    // Only defers case 5 to the UI thread, so the package lookup and the hand-off
                    // both happen there.
                    mainActivity.runOnUiThread(new ActivityTask(mainActivity, 5));
                    return;
                case 7:
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    mainActivity.showNoNetworkFragment();
                    return;
                case 8:
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    mainActivity.startActivity(new Intent(mainActivity, DownloadActivity.class));
                    return;
                case 9:
                    MainActivity.logDebug("jsCode");
                    // pendingUrl holds script text stored by JsCodeCallback, not a page address.
                    // With alert(1), the script becomes "javascript:  alert(1) ", where the prefix
                    // parses as a JavaScript label and the code runs as written.
                    String jsCode = mainActivity.pendingUrl;
                    MainActivity.logDebug("injectJavaScript" + jsCode);
                    String fullScript = "javascript:  " + jsCode + " ";

                    WebView webView3 = mainActivity.webView;
                    if (webView3 != null) {
                        // A null callback throws away whatever value the script returns.
                        webView3.evaluateJavascript(fullScript, null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("webview");
                        throw null;
                    }
                default:
                    // Reached with 10 from the retry button: it hides one overlay frame and
                    // reloads the current page.
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    ((FrameLayout) mainActivity.findViewById(2131296478)).setVisibility(View.GONE);
                    WebView webView4 = mainActivity.webView;
                    if (webView4 != null) {
                        webView4.reload();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("webview");
                        throw null;
                    }
            }
        } catch (Throwable throwable) {
            // Lets checked exceptions out of run(), which cannot declare them, without wrapping
            // them.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The return type only lets callers write "throw rethrowUnchecked(t)". The cast to T is erased
     * at run time, so the original Throwable is thrown unchanged, even a checked one.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
