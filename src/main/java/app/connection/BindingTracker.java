/*
 * A single shared instance that unbinds service connections.
 */
package app.connection;

import android.content.Context;
import android.content.ServiceConnection;

public final class BindingTracker {
    private static final BindingTracker INSTANCE = new BindingTracker();

    public static BindingTracker getInstance() {
        return INSTANCE;
    }

    /** Unbinds the connection; one that is no longer bound is ignored. */
    public void unbind(Context context, ServiceConnection connection) {
        // Both exception types are caught and dropped, so this call never throws them and gives no
        // sign of whether anything was actually unbound.
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException ignored) {
        }
    }
}
