/*
 * Handles the result of probing one address from a list during the splash screen. A failure, a
 * false response.d(), or a null or blank body moves on by calling ActivitySplash.checkUrl with the
 * next index. The first probe that passes while the activity's resolved flag is false sets that
 * flag and posts onSuccess with this address to the UI thread. Once resolved is true, later
 * successes fall through to checkUrl instead of firing the callback again.
 */
package app.webui;

import android.app.Activity;

import diba.film.v1.ActivitySplash;

import j3.B_2;
import j3.t_2;
import j3.y_2;

import java.io.IOException;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SplashLoadCallback implements j3.d_2 {
    public final ActivitySplash activity;
    public final Function1 onSuccess;
    public final int index;
    public final List urls;
    public final t_2 client;

    public SplashLoadCallback(int index, Function1 onSuccess, ActivitySplash activitySplash, t_2 client, List list) {
        this.activity = activitySplash;
        this.urls = list;
        this.index = index;
        this.client = client;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void a(n3.h_2 call, IOException exception) {
        List urls = this.urls;
        int index = this.index;
        String url = (String) urls.get(index);
        int marker = ActivitySplash.initMarker;
        ActivitySplash activity = this.activity;
        t_2 client = this.client;
        // try the next address in the list
        ActivitySplash.checkUrl(index + 1, this.onSuccess, activity, client, urls);
    }

    @Override
    public final void b(n3.h_2 call, y_2 response) throws IOException {
        String url = (String) this.urls.get(this.index);
        int marker = ActivitySplash.initMarker;
        B_2 body = response.h;
        // The body is read into text before close. A missing body, or one that fails while it is
        // read, gives null and counts as rejected.
        String text = null;
        try {
            text = body != null ? body.l() : null;
        } catch (IOException ignored) {
        }
        response.close();
        // Example: a body of only spaces is blank, so even with resolved false and response.d()
        // true the probe moves on to index + 1.
        if (!this.activity.resolved && response.d() && text != null && !StringsKt.isBlank(text)) {
            this.activity.resolved = true;
            String found = (String) this.urls.get(this.index);
            Activity host = this.activity;
            // runOnUiThread moves the callback off the network thread. InvokeItemRunnable reads
            // the address at index only when it runs.
            host.runOnUiThread(new InvokeItemRunnable(this.onSuccess, this.urls, this.index));
            return;
        }
        ActivitySplash.checkUrl(this.index + 1, this.onSuccess, this.activity, this.client, this.urls);
    }
}
