/*
 * A ServiceConnection that, once bound, hands the binder to a new J_2 and posts a MeasurementTask
 * of kind 3 to the measurement worker. It only logs when the binder is null or the service
 * disconnects.
 */
package app.filter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.measurement.MeasurementTask;

import com.google.android.gms.internal.measurement.J_2;

// Reads the install referrer once the referrer service is bound.
public final class InstallReferrerConnection implements ServiceConnection {
    public final InstallReferrerReader reader;
    public final String packageName;

    public InstallReferrerConnection(InstallReferrerReader reader, String packageName) {
        this.reader = reader;
        this.packageName = packageName;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder == null) {
            reader.services.logger.warning.log("Install Referrer connection returned with null binder");
            return;
        }
        // Posting moves the work off the main-thread connection callback onto the scheduler's
        // single worker, where it runs in order with other measurement work; post checks
        // initialization first.
        reader.services.scheduler.post(new MeasurementTask(this, new J_2(binder), this, 3));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Disconnection only logs; nothing is unbound or cleared here.
        reader.services.logger.verbose.log("Install Referrer Service disconnected");
    }
}
