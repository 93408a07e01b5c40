// Stand-in for com.google.android.material.appbar.AppBarLayout: only the members the project calls.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.behavior.ScrollBehavior;

public class AppBarLayout extends LinearLayout {
    /** Lifts when the scrolling content below it is scrolled. */
    public boolean l;
    private boolean lifted;

    public AppBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Sets the lifted state and returns whether it changed. */
    public boolean e(boolean lifted) {
        if (this.lifted == lifted) {
            return false;
        }
        this.lifted = lifted;
        refreshDrawableState();
        return true;
    }

    public boolean f(View scrolling) {
        return scrolling != null && (scrolling.canScrollVertically(-1) || scrolling.getScrollY() > 0);
    }

    public static class BaseBehavior extends ScrollBehavior {
        /** Snaps the bar after a fling; the bar here has no snapping children, so it stays where it is. */
        public void z(CoordinatorLayout parent, AppBarLayout bar) {
        }

        /** The first child of parent that scrolls its own content, or null. */
        public static View x(CoordinatorLayout parent) {
            for (int index = 0; index < parent.getChildCount(); index++) {
                View child = parent.getChildAt(index);
                // Tests isNestedScrollingEnabled, where the library picks the first child that is
                // a NestedScrollingChild, AbsListView or ScrollView.
                if (child.isNestedScrollingEnabled()) {
                    return child;
                }
            }
            return null;
        }
    }
}
