package app.webui;

import android.view.View;

import diba.film.v1.MainActivity;

public final class LongClickBlocker implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
