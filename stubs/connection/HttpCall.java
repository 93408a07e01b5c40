// Stand-in for okhttp3.Call (renamed connection.HttpCall): wraps the real call; the project calls none of its
// members.
package connection;

import okhttp3.Call;

public final class HttpCall {
    public final Call call;

    public HttpCall(Call call) {
        this.call = call;
    }
}
