/*
 * Both lists are read at call time, so adapter.items must not change while a diff runs, or the
 * sizes and positions stop matching.
 */
package app.filter;

import app.download.DownloadAdapter;
import app.download.DownloadEntity;

import java.util.List;

/**
 * Compares the adapter's current rows with a new list; rows are the same download when their
 * fileUrl (the table's key) matches.
 */
public final class ItemDiffCallback {
    private final DownloadAdapter adapter;
    private final List<DownloadEntity> newList;

    public ItemDiffCallback(DownloadAdapter adapter, List<DownloadEntity> newList) {
        this.adapter = adapter;
        this.newList = newList;
    }

    public int getOldListSize() {
        return adapter.items.size();
    }

    public int getNewListSize() {
        return newList.size();
    }

    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // The old row is cast from adapter.items, so that list must hold only DownloadEntity.
        return ((DownloadEntity) adapter.items.get(oldPosition)).fileUrl.equals(newList.get(newPosition).fileUrl);
    }

    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Uses the data class equals over all nine fields, so a change in progress or speed alone
        // marks the row as changed while it keeps its identity.
        return adapter.items.get(oldPosition).equals(newList.get(newPosition));
    }
}
