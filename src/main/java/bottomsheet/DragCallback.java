/*
 * A drag-helper callback that limits and settles a bottom sheet's vertical drags for a
 * BottomSheetBehavior. The horizontal position is pinned to the view's current left. The top is
 * clamped between y() and either F, when v (saved as hideable) is set, or t otherwise. Each
 * position change is passed to the behavior's v(top). On release, J picks a target state and top
 * from the velocity and the current position and hands them to the behavior's F with true. O
 * decides whether a drag may start at all.
 */
package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

import r3.l_2;

import androidx.core.math.MathUtils;

public final class DragCallback extends l_2 {
    public final BottomSheetBehavior behavior;

    public DragCallback(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final int k(View view, int left) {
        return view.getLeft();
    }

    @Override
    public final int l(View view, int top) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        return MathUtils.clamp(top, bottomSheetBehavior.y(), bottomSheetBehavior.v ? bottomSheetBehavior.F : bottomSheetBehavior.t);
    }

    @Override
    public final int z() {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        if (bottomSheetBehavior.v) {
            return bottomSheetBehavior.F;
        }
        return bottomSheetBehavior.t;
    }

    @Override
    public final void I(View view, int left, int top) {
        this.behavior.v(top);
    }

    @Override
    public final void H(int state) {
        if (state == 1) {
            BottomSheetBehavior bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior.x) {
                bottomSheetBehavior.C(1);
            }
        }
    }

    @Override
    public final void J(View view, float xVelocity, float yVelocity) {
        // The state defaults to 6, which goes with the top r. Every branch that picks a different
        // top also overwrites this value.
        int targetState = 6;
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        int targetTop;
        if (!(yVelocity < 0.0f)) {
            if (bottomSheetBehavior.v && bottomSheetBehavior.E(view, yVelocity)) {
                // The sheet hides at once for a mostly vertical fling faster than 500. Otherwise
                // it hides only when the top is past the midpoint between y() and F. Example: y()
                // = 100 and F = 1900 give a midpoint of 1000; a top of 1100 hides the sheet, while
                // 900 goes to an expanded or half-expanded top.
                if (!(Math.abs(xVelocity) < Math.abs(yVelocity)) || !(yVelocity > 500.0f)) {
                    int viewTop = view.getTop();
                    int hiddenTop = bottomSheetBehavior.F;
                    if (viewTop <= (bottomSheetBehavior.y() + hiddenTop) / 2) {
                        // b is saved as fitToContents. With b set, a sheet above the midpoint
                        // expands to q. Without b, it goes to whichever of p and r is nearer.
                        if (bottomSheetBehavior.b) {
                            targetTop = bottomSheetBehavior.q;
                            targetState = 3;
                        } else if (Math.abs(view.getTop() - bottomSheetBehavior.p) < Math.abs(view.getTop() - bottomSheetBehavior.r)) {
                            targetTop = bottomSheetBehavior.p;
                            targetState = 3;
                        } else {
                            targetTop = bottomSheetBehavior.r;
                        }
                    } else {
                        targetTop = bottomSheetBehavior.F;
                        targetState = 5;
                    }
                } else {
                    targetTop = bottomSheetBehavior.F;
                    targetState = 5;
                }
            } else if (yVelocity != 0.0f && !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                if (bottomSheetBehavior.b) {
                    targetTop = bottomSheetBehavior.t;
                    targetState = 4;
                } else {
                    int viewTop = view.getTop();
                    if (Math.abs(viewTop - bottomSheetBehavior.r) < Math.abs(viewTop - bottomSheetBehavior.t)) {
                        targetTop = bottomSheetBehavior.r;
                    } else {
                        targetTop = bottomSheetBehavior.t;
                        targetState = 4;
                    }
                }
            } else {
                // With no vertical velocity, or with a mostly horizontal release, the sheet
                // settles to whichever candidate top is nearer to its current top.
                int viewTop = view.getTop();
                if (bottomSheetBehavior.b) {
                    if (Math.abs(viewTop - bottomSheetBehavior.q) < Math.abs(viewTop - bottomSheetBehavior.t)) {
                        targetTop = bottomSheetBehavior.q;
                        targetState = 3;
                    } else {
                        targetTop = bottomSheetBehavior.t;
                        targetState = 4;
                    }
                } else {
                    int halfExpandedTop = bottomSheetBehavior.r;
                    if (viewTop < halfExpandedTop) {
                        if (viewTop < Math.abs(viewTop - bottomSheetBehavior.t)) {
                            targetTop = bottomSheetBehavior.p;
                            targetState = 3;
                        } else {
                            targetTop = bottomSheetBehavior.r;
                        }
                    } else if (Math.abs(viewTop - halfExpandedTop) < Math.abs(viewTop - bottomSheetBehavior.t)) {
                        targetTop = bottomSheetBehavior.r;
                    } else {
                        targetTop = bottomSheetBehavior.t;
                        targetState = 4;
                    }
                }
            }
        } else if (bottomSheetBehavior.b) {
            targetTop = bottomSheetBehavior.q;
            targetState = 3;
        } else {
            int viewTop = view.getTop();
            targetTop = bottomSheetBehavior.r;
            if (viewTop <= targetTop) {
                targetTop = bottomSheetBehavior.p;
                targetState = 3;
            }
        }
        bottomSheetBehavior.F(view, targetState, targetTop, true);
    }

    @Override
    public final boolean O(View view, int pointerId) {
        Reference scrollingReference;
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        int state = bottomSheetBehavior.y;
        if (state == 1 || bottomSheetBehavior.M) {
            return false;
        }
        if (state == 3 && bottomSheetBehavior.K_3 == pointerId && (scrollingReference = bottomSheetBehavior.H) != null) {
            View scrollingChild = (View) scrollingReference.get();
            if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                return false;
            }
        }
        Reference viewReference = bottomSheetBehavior.G;
        return viewReference != null && viewReference.get() == view;
    }
}
