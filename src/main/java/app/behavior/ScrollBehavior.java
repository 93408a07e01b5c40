/*
 * Shifts a header view incrementally: each call clamps the requested offset, moves the view only
 * by the change from the stored offset, and then stores the new offset.
 */
package app.behavior;

import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

// Moves a header view vertically between bounds.
public class ScrollBehavior {
    public OverScroller scroller;
    public int offset;

    /** Moves the header to offset, clamped to min..max, and returns how far it moved. */
    public int setOffset(CoordinatorLayout parent, View header, int offset, int min, int max) {
        int clamped = Math.max(min, Math.min(max, offset));
        // Example: with a stored offset of 10, a request of 50 and a max of 30, the delta is 20.
        int delta = clamped - this.offset;
        if (delta != 0) {
            header.offsetTopAndBottom(delta);
            this.offset = clamped;
        }
        return delta;
    }
}
