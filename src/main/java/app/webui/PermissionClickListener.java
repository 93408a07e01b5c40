/*
 * One click listener class serves every button of PermissionDialogFragment and picks its action by
 * the kind given at construction. Every permission and settings request reuses the fragment's
 * requestCode, so a single result handler can match them.
 */
package app.webui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionDialogFragment fragment;
    public final int kind;

    public PermissionClickListener(PermissionDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialogFragment fragment = this.fragment;
        switch (kind) {
            // The cancel button and the close icon.
            case 0:
            case 3:
                fragment.dismiss();
                return;
            // Opens the app's settings page; the sheet refreshes when it comes back.
            case 1:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The settings screen needs a package: URI naming this app, built from the package
                // name of the object fragment.A() returns.
                intent.setData(Uri.parse("package:" + fragment.A().getPackageName()));
                fragment.startActivityForResult(intent, fragment.requestCode);
                return;
            case 2:
                fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, fragment.requestCode);
                return;
            default:
                // Any kind other than 0 to 3 asks for the fragment's whole permissions array in
                // one request.
                fragment.requestPermissions(fragment.permissions, fragment.requestCode);
        }
    }
}
