// Stand-in for okhttp3.Callback (renamed http.HttpCallback): the project's callbacks take the renamed call and
// response; the default methods hand a real okhttp3 call's outcome on to them.
package http;

import java.io.IOException;

import connection.HttpCall;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public interface HttpCallback extends Callback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response) throws IOException;

    @Override
    default void onFailure(Call call, IOException e) {
        onFailure(new HttpCall(call), e);
    }

    @Override
    default void onResponse(Call call, Response response) throws IOException {
        onResponse(new HttpCall(call), new HttpResponse(response));
    }
}
