/*
 * Holds the current screen name; resetScreen clears it, under the object's lock, only when the
 * given name matches.
 */
package app.filter;

// Tracks the screen currently shown.
public final class ScreenTracker extends InitializableComponent {
    public String screenName;

    public ScreenTracker(ServiceContainer container) {
        super(container);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    public void resetScreen(String name) {
        synchronized (this) {
            // A null or different name leaves the current screen in place.
            if (name != null && name.equals(screenName)) {
                screenName = null;
            }
        }
    }

    public void checkOnWorker() {
        container.scheduler.checkOnWorker();
    }
}
