/*
 * Long-click listener that consumes every long click, so the view's own long-press action never
 * runs.
 */
package app.webui;

import android.view.View;

public final class LongClickBlocker implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
