/*
 * A Runnable that carries a response and, when run, passes it to the task's target, so delivery
 * happens on whatever thread runs it.
 */
package app.filter;

import app.measurement.MeasurementTask;

import java.io.IOException;
import java.util.Map;

// Hands a network result to the fetch's listener.
public final class NetworkResultTask implements Runnable {
    /**
     * task.target must implement NetworkListener, or run fails with a ClassCastException.
     */
    private final MeasurementTask task;
    private final int responseCode;
    private final IOException error;
    private final byte[] body;
    private final Map headers;

    public NetworkResultTask(MeasurementTask task, int responseCode, IOException error, byte[] body, Map headers) {
        this.task = task;
        this.responseCode = responseCode;
        this.error = error;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void run() {
        ((NetworkListener) task.target).onNetworkResult(responseCode, error, body, headers);
    }
}
