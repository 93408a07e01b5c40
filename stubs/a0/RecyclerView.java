// Stand-in for androidx.recyclerview.widget.RecyclerView, the list host of a0.K_2: a vertical LinearLayout with one
// row per item that follows the adapter's notifications. Like the real list, new and changed rows are bound after
// the batch of notifications (posted), when the positions match the adapter's items again.
package a0;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Keeps one row view per item and never recycles them, while the real RecyclerView lays out only
 * through a LayoutManager and binds only the rows it shows.
 */
public class RecyclerView extends LinearLayout {
    private final ArrayList<h0_2> holders = new ArrayList<>();
    private final ArrayList<h0_2> stale = new ArrayList<>();
    private final Runnable bindStale = this::bindStale;
    private K_2 adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(K_2 adapter) {
        this.adapter = adapter;
        adapter.host = this;
        removeAllViews();
        holders.clear();
        onInserted(0, adapter.a());
        bindStale();
    }

    void onInserted(int position, int count) {
        for (int i = 0; i < count; i++) {
            h0_2 holder = adapter.d(this);
            holders.add(position + i, holder);
            addView(holder.a, position + i);
            markStale(holder);
        }
    }

    void onRemoved(int position, int count) {
        for (int i = 0; i < count; i++) {
            stale.remove(holders.remove(position));
        }
        removeViews(position, count);
    }

    void onMoved(int from, int to) {
        h0_2 holder = holders.remove(from);
        holders.add(to, holder);
        removeViewAt(from);
        addView(holder.a, to);
    }

    void onChanged(int position, int count) {
        for (int i = 0; i < count; i++) {
            markStale(holders.get(position + i));
        }
    }

    private void markStale(h0_2 holder) {
        if (stale.isEmpty()) {
            post(bindStale);
        }
        if (!stale.contains(holder)) {
            stale.add(holder);
        }
    }

    private void bindStale() {
        for (h0_2 holder : stale) {
            adapter.c(holder, holders.indexOf(holder));
        }
        stale.clear();
    }
}
