// Stand-in for okhttp3.Response (renamed http.HttpResponse): wraps the real response; only the members the
// project calls.
package http;

import okhttp3.Response;

public final class HttpResponse {
    public final Response response;
    public final HttpBody body;

    public HttpResponse(Response response) {
        this.response = response;
        this.body = response.body() != null ? new HttpBody(response.body()) : null;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public void close() {
        response.close();
    }
}
