/*
 * Buffers each self-logged event in a list, stamped with the current wall-clock time and a private
 * copy of its parameters.
 */
package app.filter;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

// Records the events the app logs itself.
public final class EventRecorder extends InitializableComponent {
    public final AtomicReference<String> cachedAppInstanceId = new AtomicReference<>();
    public final List<EventParcel> events = new ArrayList<>();

    public EventRecorder(ServiceContainer container) {
        super(container);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    public void logEvent(String origin, String name, Bundle params) {
        // Copying the bundle keeps later puts or removes by the caller out of the recorded event;
        // null params become an empty bundle.
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        // Adds are synchronized on the list itself, so code that reads events has to hold the same
        // lock.
        synchronized (events) {
            events.add(new EventParcel(name, new DownloadItem(copy), origin, System.currentTimeMillis()));
        }
    }
}
