/*
 * Receives a finished request's response code, error, body and headers in a single call.
 */
package app.filter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface NetworkListener {
    void onNetworkResult(int responseCode, IOException error, byte[] body, Map<String, List<String>> headers);
}
