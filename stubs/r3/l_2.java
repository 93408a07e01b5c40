// Stand-in for androidx.customview.widget.ViewDragHelper.Callback with merged static helpers (obfuscated r3.l_2): only the members the project calls.
package r3;

import android.view.View;

public abstract class l_2 {

    public int k(View child, int left) {
        return 0;
    }

    public int l(View child, int top) {
        return 0;
    }

    public int z() {
        return 0;
    }

    public void I(View child, int left, int top) {
    }

    public void H(int state) {
    }

    public void J(View child, float xVelocity, float yVelocity) {
    }

    public boolean O(View child, int pointerId) {
        return false;
    }

    // The app-wide context (App.context).
    public static android.content.Context u() {
        return diba.film.v1.App.context;
    }
}
