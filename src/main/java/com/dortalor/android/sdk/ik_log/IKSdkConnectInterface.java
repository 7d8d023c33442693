/*
 * Declares the calls the SDK makes across processes on the log service's binder.
 */
package com.dortalor.android.sdk.ik_log;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface of the SDK's debug log service (a separate app): send it log data, ask its
 * log level, register a callback.
 */
public interface IKSdkConnectInterface extends IInterface {
    /**
     * Written first in every transaction and checked on the service side, so both processes must
     * use this exact string.
     */
    String DESCRIPTOR = "com.dortalor.android.sdk.ik_log.IKSdkConnectInterface";

    void sendData(String data) throws RemoteException;

    String ikLogLevel() throws RemoteException;

    void registerCallback(IBinder callback) throws RemoteException;
}
