// Stand-in for okhttp3.OkHttpClient (obfuscated j3.t_2): its dispatcher b is the project's DownloadDispatcher
// (kind 0); each exchange is made by a real okhttp3 client.
package j3;

import app.download.DownloadDispatcher;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class t_2 {
    public final DownloadDispatcher b = new DownloadDispatcher(0);
    public final OkHttpClient client;

    public t_2(OkHttpClient client) {
        this.client = client;
    }

    public n3.h_2 newCall(Request request) {
        return new n3.h_2(this, client.newCall(request));
    }
}
