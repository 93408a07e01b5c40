/*
 * Applies one of four int states to a view. REMOVED detaches the view from a ViewGroup parent, and
 * the other states set its visibility.
 */
package app.fragment;

import android.view.View;
import android.view.ViewGroup;

// The final states a fragment's view can be put in.
public final class ViewStates {
    public static final int REMOVED = 0;
    public static final int VISIBLE = 1;
    public static final int GONE = 2;
    public static final int INVISIBLE = 3;

    private ViewStates() {}

    public static void apply(View view, int state) {
        switch (state) {
            case REMOVED:
                // A view with no parent or with a parent that is not a ViewGroup is left as it is.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                break;
            case VISIBLE:
                view.setVisibility(View.VISIBLE);
                break;
            case GONE:
                view.setVisibility(View.GONE);
                break;
            // Any value outside 0 to 2, not just INVISIBLE, makes the view invisible; for example,
            // 7 does.
            default:
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
