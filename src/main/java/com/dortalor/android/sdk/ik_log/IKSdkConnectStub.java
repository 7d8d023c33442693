/*
 * Handles incoming binder transactions for IKSdkConnectInterface on the service side and sends
 * each transaction code to the matching abstract method, which a subclass implements. The
 * constructor registers this object under DESCRIPTOR, so a caller in the same process gets the
 * object itself back. onTransact checks each parcel's interface token before it reads arguments or
 * writes a reply.
 */
package com.dortalor.android.sdk.ik_log;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The service side of IKSdkConnectInterface: turns incoming transactions into calls.
 * stubId is the first transaction code (sendData); ikLogLevel and registerCallback follow.
 */
public abstract class IKSdkConnectStub extends Binder implements IKSdkConnectInterface {
    public static final int stubId = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_SEND_DATA = stubId;
    static final int TRANSACTION_LOG_LEVEL = stubId + 1;
    static final int TRANSACTION_REGISTER_CALLBACK = stubId + 2;

    protected IKSdkConnectStub() {
        // attachInterface lets queryLocalInterface on this binder return this object, so a caller
        // in the same process calls the methods directly instead of going through parcels.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_SEND_DATA:
                // enforceInterface throws a SecurityException when the token the caller wrote
                // differs from DESCRIPTOR, so the proxy must write the same descriptor first.
                data.enforceInterface(DESCRIPTOR);
                sendData(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_LOG_LEVEL:
                data.enforceInterface(DESCRIPTOR);
                String level = ikLogLevel();
                // The status goes in before the result string because the proxy reads them back in
                // that order.
                reply.writeNoException();
                reply.writeString(level);
                return true;
            case TRANSACTION_REGISTER_CALLBACK:
                data.enforceInterface(DESCRIPTOR);
                // The callback arrives as a raw IBinder, and registerCallback decides how to use
                // it.
                registerCallback(data.readStrongBinder());
                reply.writeNoException();
                return true;
            default:
                // Codes outside the three above go to Binder's default handling, which answers the
                // system codes and returns false for the rest.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
