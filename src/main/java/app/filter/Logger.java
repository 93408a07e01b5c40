/*
 * Offers one Channel per Android log priority. Every message is written under the tag FA, with any
 * values appended after a colon. Initialization does no work.
 */
package app.filter;

import android.util.Log;

// Writes measurement messages to the system log, one channel per priority.
public final class Logger extends InitializableComponent {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel warning = new Channel(Log.WARN);
    public final Channel info = new Channel(Log.INFO);
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel verbose = new Channel(Log.VERBOSE);

    public Logger(ServiceContainer container) {
        super(container);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    /**
     * Returns its argument as is, so app ids passed through it appear verbatim.
     */
    public static Object appIdArg(String appId) {
        return appId;
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            // Log.println writes without checking isLoggable, so the channels are not filtered by
            // level here.
            Log.println(priority, "FA", message);
        }

        /**
         * Example: logWithValue(5, "Count") prints "Count: 5", and a null value prints as null.
         */
        public void logWithValue(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }

        /**
         * Both values are joined with a comma after the colon, e.g. "Sizes: 3, 4".
         */
        public void logWithValues(Object first, Object second, String message) {
            Log.println(priority, "FA", message + ": " + first + ", " + second);
        }
    }
}
