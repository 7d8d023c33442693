// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
// A device the discovery stand-in lists; its one service (chosen by serviceId) reaches the TV.
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    private String serviceId;
    private String ipAddress;
    private int port;
    private String friendlyName;
    private String manufacturer;
    private String modelName;
    private transient DeviceService service;
    private transient DeviceService.PairingType pairingType = DeviceService.PairingType.NONE;
    private transient List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();

    public ConnectableDevice(String serviceId, String ipAddress, int port, String friendlyName,
            String manufacturer, String modelName) {
        this.serviceId = serviceId;
        this.ipAddress = ipAddress;
        this.port = port;
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
    }

    public synchronized DeviceService getService() {
        if (service == null) service = DeviceService.create(this, getServiceDescription());
        return service;
    }

    private List<ConnectableDeviceListener> listeners() {
        if (listeners == null) listeners = new CopyOnWriteArrayList<>();
        return listeners;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getConnectedServiceNames() {
        return serviceId;
    }

    public ServiceDescription getServiceDescription() {
        return new ServiceDescription(serviceId, port, manufacturer, modelName, modelName);
    }

    public DeviceService getServiceByName(String name) {
        return serviceId.equalsIgnoreCase(name) ? getService() : null;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners().contains(listener)) listeners().add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners().remove(listener);
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    public void connect() {
        getService().connect();
    }

    public void disconnect() {
        if (getService().isConnected()) {
            getService().disconnect();
            for (ConnectableDeviceListener l : listeners()) Util.runOnUI(() -> l.onDeviceDisconnected(this));
        }
    }

    public boolean isConnected() {
        return getService().isConnected();
    }

    public void sendPairingKey(String pairingKey) {
        getService().sendPairingKey(pairingKey);
    }

    @SuppressWarnings("unchecked")
    public <T extends CapabilityMethods> T getCapability(Class<T> capability) {
        return capability.isInstance(getService()) ? (T) getService() : null;
    }

    /** A capability string such as "MediaControl.Seek" is held when the service has that interface. */
    public boolean hasCapability(String capability) {
        String name = capability.contains(".") ? capability.substring(0, capability.indexOf('.')) : capability;
        for (Class<?> type : getService().getClass().getInterfaces()) {
            if (type.getSimpleName().equals(name)) return true;
        }
        return false;
    }

    /** Called by the service as the connection goes. */
    public void notifyReady() {
        for (ConnectableDeviceListener l : listeners()) Util.runOnUI(() -> l.onDeviceReady(this));
    }

    public void notifyPairingRequired(DeviceService.PairingType type) {
        for (ConnectableDeviceListener l : listeners()) Util.runOnUI(() -> l.onPairingRequired(this, getService(), type));
    }

    public void notifyFailed(ServiceCommandError error) {
        for (ConnectableDeviceListener l : listeners()) Util.runOnUI(() -> l.onConnectionFailed(this, error));
    }
}
