/*
 * OkHttp callback that stores a successful response body in the activity's pendingTitle, which
 * ButtonClickListener later opens as a URI. Its activity field also serves the button listeners.
 */
package app.webui;

import android.app.Activity;

import diba.film.v1.MainActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public final class UrlCallback implements Callback {

    public final MainActivity activity;

    public UrlCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Activity mainActivity = this.activity;
        MainActivity.logDebug("onFailure");
        // NoOpTask 0 does nothing, so a failed request leaves pendingTitle unchanged.
        mainActivity.runOnUiThread(new NoOpTask(0));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        MainActivity mainActivity = this.activity;
        MainActivity.logDebug("onResponse");
        try {
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                // Runs on an OkHttp thread, and string() reads the whole body. A null body stores
                // the text "null", and unsuccessful statuses keep the previous value.
                mainActivity.pendingTitle = String.valueOf(responseBody != null ? responseBody.string() : null);
            }
        } finally {
            // Closing in finally frees the connection even if reading the body throws.
            response.close();
        }
    }
}
