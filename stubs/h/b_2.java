// Stand-in for androidx.appcompat.view.ActionMode (obfuscated h.b_2): the support action mode that h.g_2 wraps.
package h;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * Declares only abstract members, so each subclass supplies title, subtitle, custom view, menu and
 * finishing.
 */
public abstract class b_2 {
    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setCustomView(View view);

    public abstract void invalidate();

    public abstract void finish();

    public abstract Menu getMenu();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract View getCustomView();

    public abstract MenuInflater getMenuInflater();
}
