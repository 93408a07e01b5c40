/*
 * Defers one callback until it is posted. run passes the list element at index to the function and
 * reads that element only when it runs, so the index must still be valid then.
 */
package app.webui;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class InvokeItemRunnable implements Runnable {
    public final Function1 callback;
    public final List items;
    public final int index;

    public InvokeItemRunnable(Function1 callback, List list, int index) {
        this.callback = callback;
        this.items = list;
        this.index = index;
    }

    @Override
    public final void run() {
        this.callback.invoke(this.items.get(this.index));
    }
}
