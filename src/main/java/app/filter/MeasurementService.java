/*
 * Remote calls for an app's instance id and its default event parameters; either call may throw
 * RemoteException.
 */
package app.filter;

import android.os.Bundle;
import android.os.RemoteException;

public interface MeasurementService {
    String getAppInstanceId(AppMetadata metadata) throws RemoteException;

    void setDefaultEventParameters(Bundle params, AppMetadata metadata) throws RemoteException;
}
