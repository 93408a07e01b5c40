/*
 * Holds a reference to a MeasurementEngine and nothing else.
 */
package app.filter;

public final class ErrorReporter {
    public final MeasurementEngine engine;

    public ErrorReporter(MeasurementEngine engine) {
        this.engine = engine;
    }
}
