// Stand-in for the install referrer service binder proxy (obfuscated J_2): only the members the project calls.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class J_2 implements p0 {
    public final IBinder binder;

    public J_2(IBinder binder) {
        this.binder = binder;
    }

    public Parcel c() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        return data;
    }

    public Parcel z(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
