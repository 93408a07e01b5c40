// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior: only the members the project calls.
// The layout places the sheet; a state change settles through bottomsheet.SettleRunnable, and the state is kept
// through bottomsheet.BottomSheetSavedState. Nothing drags here.
package com.google.android.material.bottomsheet;

import android.os.Parcelable;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import bottomsheet.BottomSheetSavedState;
import bottomsheet.SettleRunnable;

public class BottomSheetBehavior {
    public final ArrayList I = new ArrayList();
    // State: 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden, 6 half expanded.
    public int y = 4;
    public boolean v;
    public int d;
    public boolean b = true;
    public boolean w;
    public boolean x = true;
    public P.e z;
    public int p;
    public int q;
    public int r;
    public int t;
    public int F;
    public WeakReference G;
    public WeakReference H;
    public int K_3;
    public boolean M;

    // The sheet view's tag holds its behaviour (the real one sits in the CoordinatorLayout's layout params).
    public static BottomSheetBehavior x(View view) {
        // Builds and tags a new behaviour when none is found, replacing any other tag, where
        // BottomSheetBehavior.from throws IllegalArgumentException.
        if (view.getTag() instanceof BottomSheetBehavior) {
            return (BottomSheetBehavior) view.getTag();
        }
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        behavior.G = new WeakReference<>(view);
        view.setTag(behavior);
        return behavior;
    }

    public Parcelable onSaveInstanceState() {
        return new BottomSheetSavedState(this);
    }

    public void onRestoreInstanceState(Parcelable state) {
        BottomSheetSavedState saved = (BottomSheetSavedState) state;
        d = saved.peekHeight;
        b = saved.fitToContents;
        v = saved.hideable;
        w = saved.skipCollapsed;
        // A drag or settle that was under way is not resumed.
        y = saved.state == 1 || saved.state == 2 ? 4 : saved.state;
    }

    public int y() {
        return b ? q : p;
    }

    /**
     * Unlike BottomSheetBehavior.setState, rejects no state and settles at the view's current top,
     * not the target state's offset.
     */
    public void B(int state) {
        View view = G == null ? null : (View) G.get();
        if (view == null) {
            C(state);
        } else {
            F(view, state, view.getTop(), false);
        }
    }

    public void C(int state) {
        y = state;
    }

    public void z(boolean hideable) {
        v = hideable;
        if (!hideable && y == 5) {
            B(4);
        }
    }

    public void v(int top) {
    }

    public boolean E(View view, float yVelocity) {
        if (w) {
            return true;
        }
        if (view.getTop() < t) {
            return false;
        }
        return Math.abs(view.getTop() + yVelocity * 0.1f - t) / (float) d > 0.5f;
    }

    public void F(View view, int state, int top, boolean settleFromRelease) {
        // Moves the view in one step, where the library slides it with ViewDragHelper;
        // settleFromRelease is ignored.
        view.offsetTopAndBottom(top - view.getTop());
        C(2);
        SettleRunnable settleRunnable = new SettleRunnable(this, view, state);
        settleRunnable.posted = true;
        J.G_2.m(view, settleRunnable);
    }
}
