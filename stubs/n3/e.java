// Stand-in for okhttp3.internal.connection.RealCall.AsyncCall (obfuscated n3.e): only the members the project calls.
package n3;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;

public final class e implements Runnable {
    /** Calls running to the same host; shared by every call to that host. */
    public volatile AtomicInteger b = new AtomicInteger(0);
    public final j3.d_2 c;
    public final h_2 d;

    public e(h_2 call, j3.d_2 callback) {
        this.d = call;
        this.c = callback;
    }

    public String host() {
        return d.call.request().url().host();
    }

    @Override
    public void run() {
        // Only an IOException from execute reaches a(). OkHttp's AsyncCall also cancels the call
        // and reports any other Throwable as a failure before rethrowing it.
        try {
            Response response;
            try {
                response = d.call.execute();
            } catch (IOException exception) {
                c.a(d, d.j(exception));
                return;
            }
            try {
                c.b(d, new j3.y_2(response));
            } catch (IOException exception) {
                // The response was already handed over, so the failure is only logged.
                Log.w("OkHttp", "Callback failure for " + d.call.request().url(), exception);
            }
        } finally {
            d.o.b.finishCall(this);
        }
    }
}
