/*
 * Finishes a sheet's move to a target state. While the behavior's z is non-null and z.f() is true,
 * run passes itself to G_2.m together with the view; otherwise it applies targetState through the
 * behavior's C. posted is reset after either branch. targetState is not final, so it can be
 * changed before a pending run happens.
 */
package bottomsheet;

import J.G_2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SettleRunnable implements Runnable {
    public final BottomSheetBehavior behavior;
    public boolean posted;
    public int targetState;
    public final View view;

    public SettleRunnable(BottomSheetBehavior bottomSheetBehavior, View view, int targetState) {
        this.behavior = bottomSheetBehavior;
        this.view = view;
        this.targetState = targetState;
    }

    @Override
    public final void run() {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        P.e dragHelper = bottomSheetBehavior.z;
        if (dragHelper != null && dragHelper.f()) {
            G_2.m(this.view, this);
        } else {
            bottomSheetBehavior.C(this.targetState);
        }
        this.posted = false;
    }
}
