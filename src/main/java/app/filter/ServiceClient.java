/*
 * Holds the bound service and, through onServiceCallDone, the elapsedRealtime of the last finished
 * call, which is unaffected by wall-clock changes.
 */
package app.filter;

import android.os.SystemClock;

// The connection to the measurement service; service is null while none is bound.
public final class ServiceClient extends BaseComponent {
    public MeasurementService service;
    public long lastCallTime;

    public ServiceClient(ServiceContainer container) {
        super(container);
    }

    public void onServiceCallDone() {
        lastCallTime = SystemClock.elapsedRealtime();
    }
}
