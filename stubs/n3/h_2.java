// Stand-in for okhttp3.internal.connection.RealCall (obfuscated n3.h_2): wraps a real okhttp3 call; async calls go through the client's dispatcher.
package n3;

import java.io.IOException;
import java.util.ArrayDeque;

import app.download.DownloadDispatcher;

public final class h_2 {
    public final j3.t_2 o;
    public final okhttp3.Call call;
    public volatile boolean finished;

    public h_2(j3.t_2 client, okhttp3.Call call) {
        this.o = client;
        this.call = call;
    }

    /**
     * Enqueuing the same call twice passes here, where OkHttp's RealCall.enqueue throws
     * IllegalStateException.
     */
    public void enqueue(j3.d_2 callback) {
        DownloadDispatcher dispatcher = o.b;
        e asyncCall = new e(this, callback);
        synchronized (dispatcher) {
            // Calls to one host share one counter, so the per-host limit counts them together.
            e sameHost = find((ArrayDeque) dispatcher.pending, asyncCall.host());
            if (sameHost == null) {
                sameHost = find((ArrayDeque) dispatcher.context, asyncCall.host());
            }
            if (sameHost != null) {
                asyncCall.b = sameHost.b;
            }
            ((ArrayDeque) dispatcher.context).add(asyncCall);
        }
        dispatcher.promoteAndExecute();
    }

    private static e find(ArrayDeque calls, String host) {
        for (Object item : calls) {
            if (((e) item).host().equals(host)) {
                return (e) item;
            }
        }
        return null;
    }

    public IOException j(IOException exception) {
        finished = true;
        return exception;
    }
}
