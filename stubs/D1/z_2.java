// Stand-in for a material library Parcelable creator (obfuscated D1.z_2): only kind 5, the bottom sheet's saved
// state, is created by the project.
package D1;

import android.os.Parcel;
import android.os.Parcelable;

import bottomsheet.BottomSheetSavedState;

public final class z_2 implements Parcelable.ClassLoaderCreator<BottomSheetSavedState> {
    public z_2(int kind) {
    }

    @Override
    public BottomSheetSavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new BottomSheetSavedState(source, loader);
    }

    @Override
    public BottomSheetSavedState createFromParcel(Parcel source) {
        return new BottomSheetSavedState(source, null);
    }

    @Override
    public BottomSheetSavedState[] newArray(int size) {
        return new BottomSheetSavedState[size];
    }
}
