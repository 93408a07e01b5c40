// Stand-in for androidx.core.content.ContextCompat's permission check (obfuscated z.f_2): only the members the project calls.
package z;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class f_2 {
    private f_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
