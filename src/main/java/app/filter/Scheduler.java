/*
 * Owns a dedicated HandlerThread started in onInitialize. post queues runnables on its looper in
 * FIFO order, and the two checks assert which thread the caller is on.
 */
package app.filter;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

// Runs measurement work in order on one worker thread.
public final class Scheduler extends InitializableComponent {
    private final HandlerThread worker = new HandlerThread("Measurement Worker");
    private Handler handler;

    public Scheduler(ServiceContainer container) {
        super(container);
    }

    @Override
    public boolean onInitialize() {
        // The thread and handler exist only after initialization, which is why post checks
        // initialization before using the handler.
        worker.start();
        handler = new Handler(worker.getLooper());
        return false;
    }

    public void post(Runnable task) {
        checkInitialized();
        handler.post(task);
    }

    public void checkOnWorker() {
        // A thread without a looper gets null from myLooper, so it fails this check.
        if (Looper.myLooper() != worker.getLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkOffWorker() {
        if (Looper.myLooper() == worker.getLooper()) {
            throw new IllegalStateException("Call not expected from worker thread");
        }
    }
}
