/*
 * Holds a MeasurementEngine reference for the service side.
 */
package app.filter;

// The service side of measurement, backed by its engine.
public final class ServiceStub {
    public final MeasurementEngine engine;

    public ServiceStub(MeasurementEngine engine) {
        this.engine = engine;
    }
}
