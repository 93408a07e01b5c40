/*
 * Shared state for image loading: string-keyed maps of scheme handlers, factories and waiting
 * receivers, a default factory, and a main-looper Handler for posting work to the UI thread.
 */
package app.images;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Loads images in the background and hands each one to the receiver waiting for its key.
public final class ImageLoader {
    public final Map<String, SchemeHandler> schemeHandlers = new ConcurrentHashMap<>();
    public final Map<String, DrawableFactory> factories = new ConcurrentHashMap<>();
    public DrawableFactory defaultFactory;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * DispatchTask kind 12 removes entries from here, so each waiting receiver gets at most one
     * result.
     */
    public final Map<String, Object> pending = new ConcurrentHashMap<>();
}
