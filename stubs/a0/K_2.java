// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter (obfuscated a0.K_2): only the members the project calls.
package a0;

import android.view.ViewGroup;

public abstract class K_2 {
    RecyclerView host;

    public abstract int a();

    public abstract void c(h0_2 holder, int position);

    /**
     * Takes no viewType, unlike RecyclerView.Adapter's onCreateViewHolder, so every row is created
     * alike.
     */
    public abstract h0_2 d(ViewGroup parent);

    public final void notifyItemRangeInserted(int position, int count) {
        if (host != null) {
            host.onInserted(position, count);
        }
    }

    public final void notifyItemRangeRemoved(int position, int count) {
        if (host != null) {
            host.onRemoved(position, count);
        }
    }

    public final void notifyItemMoved(int from, int to) {
        if (host != null) {
            host.onMoved(from, to);
        }
    }

    public final void notifyItemRangeChanged(int position, int count) {
        if (host != null) {
            host.onChanged(position, count);
        }
    }
}
