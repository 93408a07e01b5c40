// Stand-in for androidx.core.content.ContextCompat's colour lookup (obfuscated z.d_2): only the members the project calls.
package z;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class d_2 {
    private d_2() {
    }

    public static int a(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
