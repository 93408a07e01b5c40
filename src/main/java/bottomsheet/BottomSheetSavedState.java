/*
 * A Parcelable snapshot of a bottom sheet, taken from a BottomSheetBehavior's fields: its state,
 * its peek height and three flags. writeToParcel writes the five values after the superclass data,
 * and the Parcel constructor reads them back in that same order, so the two must be changed
 * together.
 */
package bottomsheet;

import D1.z_2;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends O.b_2 {

    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new z_2(5);
    public final int state;
    public final int peekHeight;
    public final boolean fitToContents;
    public final boolean hideable;
    public final boolean skipCollapsed;

    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.state = parcel.readInt();
        this.peekHeight = parcel.readInt();
        // Booleans are stored as ints. A value of 1 reads back as true and any other value as
        // false, so a written 0 restores false.
        this.fitToContents = parcel.readInt() == 1;
        this.hideable = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.state);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.fitToContents ? 1 : 0);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
    }

    public BottomSheetSavedState(BottomSheetBehavior bottomSheetBehavior) {
        // This constructor starts from an empty super state and copies y, d, b, v and w from the
        // behavior.
        super(AbsSavedState.EMPTY_STATE);
        this.state = bottomSheetBehavior.y;
        this.peekHeight = bottomSheetBehavior.d;
        this.fitToContents = bottomSheetBehavior.b;
        this.hideable = bottomSheetBehavior.v;
        this.skipCollapsed = bottomSheetBehavior.w;
    }
}
