/*
 * Keeps a final reference to the Service it was constructed with.
 */
package app.jobs;

import android.app.Service;

public final class JobServiceHelper {
    public final Service service;

    public JobServiceHelper(Service service) {
        this.service = service;
    }
}
