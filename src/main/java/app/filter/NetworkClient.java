/*
 * Opens HTTP connections with caching turned off and timeouts of about a minute, and leaves the
 * request method and any body to the caller.
 */
package app.filter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class NetworkClient extends BaseComponent {
    public NetworkClient(ServiceContainer container) {
        super(container);
    }

    public HttpURLConnection openConnection(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        // Non-HTTP URLs such as file: are refused with an IOException rather than a
        // ClassCastException at the cast below.
        if (!(connection instanceof HttpURLConnection)) {
            throw new IOException("Failed to obtain HTTP connection");
        }
        // This turns off default caching for connections of this kind opened later, not just this
        // one.
        connection.setDefaultUseCaches(false);
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(61000);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        return (HttpURLConnection) connection;
    }
}
