package app.webui;

import android.app.Activity;

import connection.HttpCall;

import diba.film.v1.MainActivity;

import http.HttpBody;
import http.HttpCallback;
import http.HttpResponse;

import java.io.IOException;

public final class JsCodeCallback implements HttpCallback {
    public final MainActivity activity;

    public JsCodeCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        int i = MainActivity.zeroConstant;
        Activity mainActivity = this.activity;
        MainActivity.logDebug("onFailure");
        mainActivity.runOnUiThread(new NoOpTask(0));
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {
        int i = MainActivity.zeroConstant;
        MainActivity mainActivity = this.activity;
        MainActivity.logDebug("onResponse");
        try {
            if (response.isSuccessful()) {
                HttpBody responseBody = response.body;
                mainActivity.pendingUrl = String.valueOf(responseBody != null ? responseBody.string() : null);
            }
        } finally {
            response.close();
        }
    }
}
