// Stand-in for okhttp3.Response (obfuscated j3.y_2): wraps the real okhttp3 response; only the members the project calls.
package j3;

import okhttp3.Response;

public final class y_2 implements java.io.Closeable {
    public final Response response;
    public final B_2 h;

    public y_2(Response response) {
        this.response = response;
        this.h = response.body() != null ? new B_2(response.body()) : null;
    }

    public boolean d() {
        return response.isSuccessful();
    }

    @Override
    public void close() {
        response.close();
    }
}
