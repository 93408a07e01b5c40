/*
 * Runnable that routes a stored pair of objects by an integer kind when it runs, so a and b mean
 * different things for each kind.
 */
package app.tasks;

import app.images.ImageLoader;
import app.measurement.MeasurementTask;
import app.measurement.ResultConsumer;

// Delivers a result on the thread that runs it: kind 6 to a consumer, kind 12 to the receiver
// still waiting for a loaded image.
public final class DispatchTask implements Runnable {
    private final Object a;
    private final Object b;
    private final int kind;

    public DispatchTask(Object a, Object b, int kind, boolean flag) {
        this(a, b, kind);
    }

    public DispatchTask(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                ((ResultConsumer) a).accept(b);
                break;
            case 12: {
                MeasurementTask task = (MeasurementTask) a;
                // remove, rather than get, takes the receiver out of the shared pending map, so a
                // second result for the same key finds null and is dropped.
                Object receiver = ((ImageLoader) task.target).pending.remove((String) task.argument);
                if (receiver != null) {
                    ((ResultConsumer) receiver).accept(b);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
