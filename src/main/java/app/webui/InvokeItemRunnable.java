package app.webui;

import java.util.List;

/**
 * Passes items.get(index) to the callback. The index is read at run time and must still be in
 * range.
 */
public final class InvokeItemRunnable implements Runnable {
    public final K2.a_2 callback;
    public final List items;
    public final int index;

    public InvokeItemRunnable(K2.a_2 callback, List list, int index) {
        this.callback = callback;
        this.items = list;
        this.index = index;
    }

    @Override
    public final void run() {
        this.callback.invoke(this.items.get(this.index));
    }
}
