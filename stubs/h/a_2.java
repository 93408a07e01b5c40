// Stand-in for androidx.appcompat.view.ActionMode.Callback (obfuscated h.a_2): only the members the project calls.
package h;

import android.view.MenuItem;

public interface a_2 {
    void f(b_2 mode);

    boolean g(b_2 mode, i.l_2 menu);

    boolean d(b_2 mode, i.l_2 menu);

    boolean a(b_2 mode, MenuItem item);
}
