// Stand-in for androidx.appcompat.view.menu.MenuBuilder (obfuscated i.l_2): a menu; only the type is used.
package i;

import android.view.Menu;

public abstract class l_2 implements Menu {
}
