// Stand-in for androidx.customview.view.AbsSavedState (obfuscated O.b_2): the platform AbsSavedState does the work.
package O;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public class b_2 extends AbsSavedState {
    public b_2(Parcelable superState) {
        super(superState);
    }

    public b_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
