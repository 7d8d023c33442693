// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
// A service the stand-in has no protocol for connects at once and offers no capability.
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceService {
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    protected static final ExecutorService IO = Executors.newCachedThreadPool();
    protected final ConnectableDevice device;
    protected final ServiceDescription serviceDescription;
    protected volatile boolean connected;

    protected DeviceService(ConnectableDevice device, ServiceDescription serviceDescription) {
        this.device = device;
        this.serviceDescription = serviceDescription;
    }

    public static DeviceService create(ConnectableDevice device, ServiceDescription description) {
        switch (description.getServiceID().toLowerCase()) {
            case "roku":
                return new RokuService(device, description);
            case "webos tv":
                return new WebOSTVService(device, description);
            case "firetv":
                return new FireTVService(device, description);
            case "dlna":
                return new DLNAService(device, description);
            default:
                return new DeviceService(device, description);
        }
    }

    public ServiceDescription getServiceDescription() {
        return serviceDescription;
    }

    public void connect() {
        connected = true;
        device.notifyReady();
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void sendPairingKey(String pairingKey) {
    }

    protected static <T> void respond(ResponseListener<T> listener, T value) {
        if (listener != null) Util.runOnUI(() -> listener.onSuccess(value));
    }

    protected static void fail(ResponseListener<?> listener, Exception e) {
        if (listener != null) Util.runOnUI(() -> listener.onError(new ServiceCommandError(0, String.valueOf(e.getMessage()))));
    }
}
