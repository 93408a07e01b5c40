/*
 * Checks the permission bottom sheet that the page's JavaScript bridge opens over MainActivity.
 * Before each test, openFromBridge builds the activity, calls open_permission_dialog from a worker
 * thread and keeps the newest dialog in sheet. The tests read status rows through status and
 * change grants on the Robolectric application shadow. They then drive pause/resume, a permission
 * result or an activity result, and check that the sheet rereads the grants each time. No
 * permission is granted when a test starts.
 */
package app.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import bottomsheet.BottomSheetDialog;
import diba.film.v1.MainActivity;
import diba.film.v1.R;

@RunWith(RobolectricTestRunner.class)
public class PermissionSheetTest {
    private static final String NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Dialog sheet;

    // Opens the sheet as the page does: the bridge call arrives on another thread.
    @Before
    public void openFromBridge() throws Exception {
        // setup() runs create, start and resume, so the WebView and its bridge exist before the
        // lookup below.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The bridge is looked up by the name in R.string.js_bridge_name, and the cast fails the
        // setup if another object is registered under that name.
        JsBridge bridge = (JsBridge) shadowOf(activity.webView).getJavascriptInterface(activity.getString(R.string.js_bridge_name));
        Thread jsThread = new Thread(bridge::open_permission_dialog);
        jsThread.start();
        // join() waits until the bridge call has returned, so what it posted is already queued on
        // the paused main looper, where nothing has run yet.
        jsThread.join();
        // Advances the main looper clock 100 ms and runs what is due, including work posted with a
        // delay inside that window, so the sheet is up before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        sheet = ShadowDialog.getLatestDialog();
    }

    /**
     * A missing id or a view that is not a TextView fails the test with an exception rather than a
     * failed assertion.
     */
    private String status(int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    @Test
    public void bridgeShowsSheetWithDeniedStatuses() {
        assertTrue(sheet instanceof BottomSheetDialog);
        assertTrue(sheet.isShowing());
        View content = sheet.findViewById(R.id.design_bottom_sheet);
        // The sheet's own layout is the first child of the design_bottom_sheet container, and
        // finding btn_grant there shows that the permission layout is the sheet content.
        assertTrue(((android.view.ViewGroup) content).getChildAt(0).findViewById(R.id.btn_grant) != null);
        assertEquals(3, BottomSheetBehavior.x(content).y);
        // With no grants the notification row reads not granted. At the runner's default SDK the
        // storage row reads granted and its layout is GONE, while storageStatusIsCheckedBelowApi29
        // shows the check at SDK 28.
        assertEquals(activity.getString(R.string.perm_not_granted), status(R.id.tv_notification_status));
        assertEquals(activity.getString(R.string.perm_granted), status(R.id.tv_storage_status));
        assertEquals(View.GONE, sheet.findViewById(R.id.layout_storage).getVisibility());
    }

    @Test
    public void storageStatusIsCheckedBelowApi29() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static and final, so it is swapped through reflection, and the refresh on the
        // next resume reads this value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            // pause().resume() fires onResume, where the statuses are refreshed. Without it the
            // rows would keep the text they had when the sheet opened.
            controller.pause().resume();
            assertEquals(activity.getString(R.string.perm_not_granted), status(R.id.tv_storage_status));
            shadowOf(activity.getApplication()).grantPermissions(STORAGE);
            controller.pause().resume();
            assertEquals(activity.getString(R.string.perm_granted), status(R.id.tv_storage_status));
        } finally {
            // Restored in finally so that a failed assertion does not leave SDK 28 set.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void resumeShowsGrantsMadeOutside() {
        // Grants made while the sheet is open, as if from system settings, show up after the next
        // resume.
        shadowOf(activity.getApplication()).grantPermissions(NOTIFICATIONS, STORAGE);
        controller.pause().resume();
        assertEquals(activity.getString(R.string.perm_granted), status(R.id.tv_notification_status));
        assertEquals(activity.getString(R.string.perm_granted), status(R.id.tv_storage_status));
    }

    @Test
    public void notificationRowRequestsAndResultRefreshes() {
        sheet.findViewById(R.id.layout_notification).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(NOTIFICATIONS, request.requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(NOTIFICATIONS);
        // 0 is PackageManager.PERMISSION_GRANTED. The grant is made on the shadow first, so the
        // refresh sees it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertEquals(activity.getString(R.string.perm_granted), status(R.id.tv_notification_status));
    }

    @Test
    public void grantButtonOpensSettingsAndRefreshesOnReturn() {
        sheet.findViewById(R.id.btn_grant).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        shadowOf(activity.getApplication()).grantPermissions(NOTIFICATIONS);
        // resultCode 0 is RESULT_CANCELED, so the status turns granted only because the grants are
        // reread on return, not because of the result code.
        shadowOf(activity).receiveResult(settings, 0, null);
        assertEquals(activity.getString(R.string.perm_granted), status(R.id.tv_notification_status));
    }

    @Test
    public void closeIconDismissesSheet() {
        sheet.findViewById(R.id.img_close).performClick();
        // Drains the main looper so any posted part of the dismiss has run before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
    }
}
