// Stand-in for okhttp3.ResponseBody (obfuscated j3.B_2): wraps the real okhttp3 body; only the members the project calls.
package j3;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class B_2 {
    public final ResponseBody body;

    public B_2(ResponseBody body) {
        this.body = body;
    }

    public String l() throws IOException {
        return body.string();
    }
}
