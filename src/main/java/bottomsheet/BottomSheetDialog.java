/*
 * A dialog that puts its content inside a bottom sheet container. ensureSheet inflates the
 * container once, finds the sheet frame and its BottomSheetBehavior, registers bottomSheetCallback
 * and applies cancelable through the behavior's z. Every setContentView variant goes through
 * createContainer, which calls ensureSheet and puts the content into the sheet frame. The
 * cancelable field is copied into the behavior whenever it changes while a behavior exists.
 * bottomSheetCallback must be assigned before ensureSheet runs, as BottomSheetDialogFragment does.
 */
package bottomsheet;

import C1.l_2;

import J.X_2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import d.x_2;

import java.util.ArrayList;

public final class BottomSheetDialog extends x_2 {
    public BottomSheetBehavior behavior;
    public DialogSheetCallback bottomSheetCallback;
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public boolean canceledOnTouchOutsideSet;
    public FrameLayout container;

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final void cancel() {
        // Builds the sheet first when no behavior exists yet, so the behavior exists even if
        // cancel comes before any content was set.
        if (this.behavior == null) {
            ensureSheet();
        }
        super.cancel();
    }

    public final void ensureSheet() {
        // Guarded by the null check, so repeated calls reuse the same container, behavior and
        // callback registration.
        if (this.container == null) {
            FrameLayout frameLayout = (FrameLayout) View.inflate(getContext(), 2131492902, null);
            this.container = frameLayout;
            BottomSheetBehavior sheetBehavior = BottomSheetBehavior.x((FrameLayout) frameLayout.findViewById(2131296422));
            this.behavior = sheetBehavior;
            DialogSheetCallback callback = this.bottomSheetCallback;
            ArrayList arrayList = sheetBehavior.I;
            // The contains check keeps the same callback from being registered twice in the
            // behavior's list I.
            if (!arrayList.contains(callback)) {
                arrayList.add(callback);
            }
            this.behavior.z(this.cancelable);
        }
    }

    public final FrameLayout createContainer(View view, int layoutResId, ViewGroup.LayoutParams layoutParams) {
        ensureSheet();
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.container.findViewById(2131296405);
        // A layout ID is inflated only when no view is given. setContentView(int) passes a null
        // view, and the view overloads pass 0, so exactly one source applies.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinatorLayout, false);
        }
        FrameLayout frameLayout = (FrameLayout) this.container.findViewById(2131296422);
        // Clearing the frame first makes each setContentView replace the earlier content instead
        // of stacking on it.
        frameLayout.removeAllViews();
        if (layoutParams == null) {
            frameLayout.addView(view);
        } else {
            frameLayout.addView(view, layoutParams);
        }
        coordinatorLayout.findViewById(2131296745).setOnClickListener(new D1.e(8, this));
        X_2.k(frameLayout, new C1.f_2(2, this));
        frameLayout.setOnTouchListener(new l_2(1));
        return this.container;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            window.setLayout(-1, -1);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        // DragCallback pairs state 5 with the hidden top F. A sheet found in that state on start
        // is moved to state 4, which DragCallback pairs with t.
        if (bottomSheetBehavior != null && bottomSheetBehavior.y == 5) {
            bottomSheetBehavior.B(4);
        }
    }

    @Override
    public final void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Pushes the flag only when it actually changes and a behavior exists. If the sheet is not
        // built yet, ensureSheet applies the stored value later.
        if (this.cancelable != flag) {
            this.cancelable = flag;
            BottomSheetBehavior bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.z(flag);
            }
        }
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Passing true also forces cancelable to true. Passing false leaves cancelable as it was.
        // canceledOnTouchOutsideSet records that a caller chose the outside-touch value
        // explicitly.
        if (cancel && !this.cancelable) {
            this.cancelable = true;
        }
        this.canceledOnTouchOutside = cancel;
        this.canceledOnTouchOutsideSet = true;
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(createContainer(null, layoutResId, null));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(createContainer(view, 0, null));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(createContainer(view, 0, layoutParams));
    }
}
