// Stand-in for androidx.core.content.ContextCompat's permission check (renamed compat.PermissionCompat): only the
// members the project calls.
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionCompat {
    private PermissionCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
