/*
 * An in-memory store of events, user properties and conditional properties for each app id. It
 * builds and initializes its own database and parameter serializer when constructed. Events go
 * into a list per app, while properties live in flat maps keyed by "appId/name". None of the maps
 * is synchronized, so callers must not use them from several threads at once without outside
 * locking; checkOnWorker can assert that a caller is on the scheduler's worker.
 */
package app.filter;

import java.time.Clock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Keeps the events and user properties of each app id.
public final class MeasurementEngine {
    public final ServiceContainer services;
    public final EventDatabase database;
    public final ParamSerializer serializer;
    public final Map<String, List<EventParcel>> events = new HashMap<>();
    public final Map<String, Object> userProperties = new HashMap<>();
    public final Map<String, ConditionalProperty> conditionalProperties = new HashMap<>();

    public MeasurementEngine(ServiceContainer services) {
        this.services = services;
        database = new EventDatabase(services, this);
        // The database and serializer are initialized here, before any other method can reach
        // them.
        database.initialize();
        serializer = new ParamSerializer(services);
        serializer.initialize();
    }

    public static void checkInitialized(Object component) {
        // Throws IllegalStateException when the component is null, and also runs its readiness
        // check when it is an InitializableComponent.
        ServiceContainer.checkService(component);
    }

    public void checkOnWorker() {
        services.scheduler.checkOnWorker();
    }

    public void setUserProperty(UserAttributeParcel attribute, AppMetadata metadata) {
        // Example: app id a1 and property level give the key a1/level; setting the property again
        // replaces its value.
        userProperties.put(metadata.appId + "/" + attribute.name, attribute.getValue());
    }

    public void clearUserProperty(UserAttributeParcel attribute, AppMetadata metadata) {
        // Removal builds the same key, so it needs the same app id and name; the attribute's value
        // plays no part.
        userProperties.remove(metadata.appId + "/" + attribute.name);
    }

    public void setConditionalProperty(ConditionalProperty property, AppMetadata metadata) {
        // Keyed by the wrapped attribute's name in its own map, so a conditional and a plain
        // property with the same name do not clash.
        conditionalProperties.put(metadata.appId + "/" + property.attribute.name, property);
    }

    public void clearConditionalProperty(ConditionalProperty property, AppMetadata metadata) {
        conditionalProperties.remove(metadata.appId + "/" + property.attribute.name);
    }

    public void processEvent(EventParcel event, AppMetadata metadata) {
        processEventForApp(event, metadata.appId);
    }

    public void processEventForApp(EventParcel event, String appId) {
        // A list is created on an app's first event and is never removed here; events keep their
        // arrival order.
        List<EventParcel> appEvents = events.get(appId);
        if (appEvents == null) {
            events.put(appId, appEvents = new ArrayList<>());
        }
        appEvents.add(event);
    }

    public Logger getLogger() {
        return services.logger;
    }

    public MeasurementUtils getUtils() {
        return services.utils;
    }

    public Clock getClock() {
        // Returns the UTC system clock on each call rather than a stored or injected clock.
        return Clock.systemUTC();
    }
}
