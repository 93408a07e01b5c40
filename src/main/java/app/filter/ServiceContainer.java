/*
 * Builds each shared component once, initializing each one right after creating it in a fixed
 * order, and offers static checks that throw when a component is null or not ready. Each component
 * receives this container while it is still being built, so a component's constructor must not
 * reach container fields that are assigned later in this constructor.
 */
package app.filter;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

// Holds the measurement components and checks they are ready before use.
public final class ServiceContainer {
    public final Context context;
    public int initializations;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public boolean enabled = true;

    public final ConfigFlags config;
    public final ConfigFlags flagConfig;
    public final PersistedState state;
    public final Logger logger;
    public final EventRecorder eventRecorder;
    public final Scheduler scheduler;
    public final MeasurementUtils utils;
    public final LogFormatter logFormatter;
    public final ScreenTracker screenTracker;

    public ServiceContainer(Context context) {
        // Keeping the application context means the container never holds on to an activity passed
        // in.
        this.context = context.getApplicationContext();
        config = new ConfigFlags();
        flagConfig = config;
        logger = new Logger(this);
        logger.initialize();
        logFormatter = new LogFormatter(this);
        logFormatter.initialize();
        // PersistedState opens its preferences in its constructor through container.context, which
        // is why context is assigned first.
        state = new PersistedState(this);
        state.initialize();
        scheduler = new Scheduler(this);
        // initialize starts the worker thread, so every container creates its own thread.
        scheduler.initialize();
        utils = new MeasurementUtils(this);
        utils.initialize();
        eventRecorder = new EventRecorder(this);
        eventRecorder.initialize();
        screenTracker = new ScreenTracker(this);
        screenTracker.initialize();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A null component throws IllegalStateException; an InitializableComponent also runs its own
     * readiness check, and any other object passes.
     */
    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (component instanceof InitializableComponent) {
            ((InitializableComponent) component).checkInitialized();
        }
    }

    /**
     * The three public checks run the same test and differ only in name.
     */
    public static void checkComponent(Object component) {
        check(component);
    }

    public static void checkService(Object service) {
        check(service);
    }

    public static void checkModule(Object module) {
        check(module);
    }
}
