// Stand-in for okhttp3.ResponseBody (renamed http.HttpBody): wraps the real body; only the members the project
// calls.
package http;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class HttpBody {
    public final ResponseBody body;

    public HttpBody(ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body.string();
    }
}
