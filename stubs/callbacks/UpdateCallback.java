// Stand-in for androidx.recyclerview.widget.AdapterListUpdateCallback (renamed callbacks.UpdateCallback): list events
// become the adapter's notifications.
package callbacks;

import a0.K_2;

public final class UpdateCallback {
    private final K_2 adapter;

    public UpdateCallback(int kind, K_2 adapter) {
        this.adapter = adapter;
    }

    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    public void onMoved(int from, int to) {
        adapter.notifyItemMoved(from, to);
    }

    /**
     * Takes no payload, unlike AdapterListUpdateCallback.onChanged, which passes one on to
     * notifyItemRangeChanged.
     */
    public void onChanged(int position, int count) {
        adapter.notifyItemRangeChanged(position, count);
    }
}
