// Stand-in for a material library accessibility delegate (obfuscated C1.f_2): the platform delegate's behaviour.
package C1;

import android.view.View;

public final class f_2 extends View.AccessibilityDelegate {
    public f_2(int kind, Object target) {
    }
}
