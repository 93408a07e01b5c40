/*
 * Base for components that are set up once: each construction bumps the container's
 * initializations count, and initialize runs onInitialize, then counts and marks success.
 */
package app.filter;

public abstract class InitializableComponent extends BaseComponent {

    public boolean initialized;

    public InitializableComponent(ServiceContainer container) {
        super(container);

        ((ServiceContainer) this.container).initializations++;
    }

    /**
     * Throws unless an earlier initialize call saw onInitialize return false.
     */
    public final void checkInitialized()
    {
        if (!initialized)
            throw new IllegalStateException("Not initialized");
    }

    public final void initialize()
    {
        if (initialized)
            throw new IllegalStateException("Can't initialize twice");

        // When onInitialize returns true nothing is recorded, so initialized stays false and
        // initialize may be called again.
        if (!onInitialize()) {
            ((ServiceContainer) this.container).initializedCount.incrementAndGet();
            initialized = true;
        }
    }

    /** Runs implementation specific setup.
     * When it returns false, the component is counted and marked as initialized. */
    public abstract boolean onInitialize();

}
