// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: a plain FrameLayout, inflated from layouts, that
// saves and restores its children's bottom-sheet behaviours with its own state.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Lays children out as a FrameLayout and finds each BottomSheetBehavior in the child's tag, where
 * the real CoordinatorLayout keeps behaviours in each child's layout params.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof BottomSheetBehavior) {
                state.putParcelable("behavior" + child.getId(), ((BottomSheetBehavior) child.getTag()).onSaveInstanceState());
            }
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Parcelable saved = bundle.getParcelable("behavior" + child.getId());
            if (saved != null) {
                BottomSheetBehavior.x(child).onRestoreInstanceState(saved);
            }
        }
    }
}
