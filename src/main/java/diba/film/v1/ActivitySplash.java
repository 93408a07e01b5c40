/*
 * Splash screen that probes candidate site addresses in order and, on the first usable result,
 * stores it as App.baseUrl and opens MainActivity. Candidates come from the site_urls intent extra
 * or, without one, the site_urls string array. checkUrl enqueues one request per step and hands
 * SplashLoadCallback the index, list and client it needs to continue the chain.
 */
package diba.film.v1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.webui.InvokeItemRunnable;
import app.webui.SplashLoadCallback;

import j3.t_2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import kotlin.jvm.functions.Function1;

public class ActivitySplash extends Activity {
    public static int initMarker;
    public boolean resolved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        String[] addresses = getIntent().getStringArrayExtra("site_urls");
        List urls = Arrays.asList(addresses != null ? addresses : getResources().getStringArray(R.array.site_urls));
        // Ten-second connect and read timeouts limit how long a silent address holds up the splash
        // before the next step.
        t_2 client = new t_2(new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build());
        checkUrl(0, url -> {
            // MainActivity reads App.baseUrl in its onCreate, so the value must be set before
            // startActivity.
            App.baseUrl = (String) url;
            startActivity(new Intent(this, MainActivity.class));
            // finish removes the splash, so Back from the main screen does not return to it.
            finish();
            return Unit.INSTANCE;
        }, this, client, urls);
    }

    public static void checkUrl(int index, Function1 onSuccess, ActivitySplash activity, t_2 client, List urls) {
        if (index >= urls.size()) {
            // No address answered: go on with the first, where the main screen's error and offline pages take over.
            activity.runOnUiThread(new InvokeItemRunnable(onSuccess, urls, 0));
            return;
        }
        Request request = new Request.Builder().url((String) urls.get(index)).build();
        client.newCall(request).enqueue(new SplashLoadCallback(index, onSuccess, activity, client, urls));
    }
}
