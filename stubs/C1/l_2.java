// Stand-in for a material library touch listener (obfuscated C1.l_2): kind 1 keeps touches on the bottom sheet
// from reaching the views behind it.
package C1;

import android.view.MotionEvent;
import android.view.View;

public final class l_2 implements View.OnTouchListener {
    public l_2(int kind) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
