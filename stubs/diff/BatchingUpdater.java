// Stand-in for androidx.recyclerview.widget.BatchingListUpdateCallback (renamed diff.BatchingUpdater): passes each
// event straight on, so there is nothing left for dispatchLastEvent.
package diff;

import callbacks.UpdateCallback;

public final class BatchingUpdater {
    private final UpdateCallback callback;

    public BatchingUpdater(UpdateCallback callback) {
        this.callback = callback;
    }

    public void onInserted(int position, int count) {
        callback.onInserted(position, count);
    }

    public void onRemoved(int position, int count) {
        callback.onRemoved(position, count);
    }

    public void onMoved(int from, int to) {
        callback.onMoved(from, to);
    }

    /**
     * Carries no payload, unlike ListUpdateCallback.onChanged.
     */
    public void onChanged(int position, int count) {
        callback.onChanged(position, count);
    }

    public void dispatchLastEvent() {
    }
}
