// Stand-in for androidx.core.view.ViewCompat's animation helper (obfuscated J.G_2): only the members the project calls.
package J;

import android.view.View;

public final class G_2 {
    private G_2() {
    }

    public static void m(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
