// Stand-in for androidx.core.view.ViewCompat (obfuscated J.X_2): only the members the project calls.
package J;

import android.view.View;

public final class X_2 {
    private X_2() {
    }

    public static void k(View view, View.AccessibilityDelegate delegate) {
        view.setAccessibilityDelegate(delegate);
    }
}
