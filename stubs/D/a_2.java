// Stand-in for androidx.core.internal.view.SupportMenuItem (obfuscated D.a_2): a menu item; only the type is used.
package D;

import android.view.MenuItem;

/**
 * Adds no methods to MenuItem, unlike the real SupportMenuItem.
 */
public interface a_2 extends MenuItem {
}
