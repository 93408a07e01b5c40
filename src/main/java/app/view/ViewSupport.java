/*
 * Static wrapper that posts an action to run on a view's next animation frame.
 */
package app.view;

import android.view.View;

public final class ViewSupport {
    private ViewSupport() {}

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
