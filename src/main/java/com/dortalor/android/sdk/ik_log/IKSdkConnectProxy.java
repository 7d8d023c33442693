/*
 * Turns each call into a binder transaction. It packs the token and arguments into pooled parcels,
 * sends them with a fixed code, rethrows any exception the service reported, reads the result, and
 * recycles both parcels.
 */
package com.dortalor.android.sdk.ik_log;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The client side of IKSdkConnectInterface for a service in another process: each call is a
 * transaction on the service's binder (codes as in IKSdkConnectStub).
 */
public final class IKSdkConnectProxy implements IKSdkConnectInterface {
    private final IBinder remote;

    public IKSdkConnectProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void sendData(String value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The finally block returns both parcels to the pool even when transact or readException
        // throws.
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(value);
            // Flag 0 makes the call wait for the service's reply, so it blocks the calling thread.
            // A dead service process shows up as DeadObjectException.
            remote.transact(IKSdkConnectStub.TRANSACTION_SEND_DATA, data, reply, 0);
            // Rethrows any exception the service wrote into the reply, before any result is read.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String ikLogLevel() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(IKSdkConnectStub.TRANSACTION_LOG_LEVEL, data, reply, 0);
            reply.readException();
            // Null if the service wrote a null string.
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void registerCallback(IBinder callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Passes the callback as a binder reference, so the service can later call into this
            // process.
            data.writeStrongBinder(callback);
            remote.transact(IKSdkConnectStub.TRANSACTION_REGISTER_CALLBACK, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
