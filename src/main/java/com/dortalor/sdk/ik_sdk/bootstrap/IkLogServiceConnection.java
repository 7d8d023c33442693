/*
 * Receives the log service binder and stores the resulting connection in the shared static field
 * BdmHelper.connection. It then pushes the service's log level into BdmHelper and registers an
 * SdkConnectionCallback on the service. On disconnect, both the shared connection and the log
 * level are reset to null, so any code that reads BdmHelper.connection must handle null.
 */
package com.dortalor.sdk.ik_sdk.bootstrap;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.dortalor.android.sdk.ik_log.IKSdkConnectInterface;
import com.dortalor.android.sdk.ik_log.IKSdkConnectProxy;
import com.dortalor.android.sdk.ik_log.IKSdkConnectStub;


/**
 * Binding callback that receives the {@link IKSdkConnectInterface} binder of the log service.
 */
public final class IkLogServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // One try covers every step, and its catch discards any Throwable, so a failing remote
        // call leaves whatever was already stored in BdmHelper.connection in place.
        try {
            BdmHelper helper = BdmHelper.INSTANCE;
            int stubId = IKSdkConnectStub.stubId;
            IKSdkConnectInterface connection;
            if (service == null) {
                connection = null;
            } else {
                // A binder from the same process is used directly, otherwise it is wrapped in a proxy
                IInterface localInterface = service.queryLocalInterface("com.dortalor.android.sdk.ik_log.IKSdkConnectInterface");
                connection = localInterface != null && localInterface instanceof IKSdkConnectInterface
                        ? (IKSdkConnectInterface) localInterface
                        : new IKSdkConnectProxy(service);
            }
            // The connection is stored before the level is read, so the log level and the callback
            // registration both act on this shared field; a null binder leaves it null.
            BdmHelper.connection = connection;
            IKSdkConnectInterface current = BdmHelper.connection;
            // With no connection, the level is set to null, the same value used on disconnect;
            // otherwise ikLogLevel() is a call on the service.
            BdmHelper.INSTANCE.setBdmValue(current != null ? current.ikLogLevel() : null);
            IKSdkConnectInterface registered = BdmHelper.connection;
            if (registered != null) {
                // A new callback object is created on each connect, so every reconnect registers a
                // fresh one.
                registered.registerCallback(new SdkConnectionCallback());
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        BdmHelper.connection = null;
        BdmHelper.INSTANCE.setBdmValue(null);
    }
}
