// Stand-in for okhttp3.Callback (obfuscated j3.d_2): only the members the project calls.
package j3;

import java.io.IOException;

public interface d_2 {
    void a(n3.h_2 call, IOException exception);

    void b(n3.h_2 call, y_2 response) throws IOException;
}
