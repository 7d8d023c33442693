// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
// A device the discovery stand-in lists; its service (chosen by serviceId) reaches the TV, and the
// services ConnectSDK merges into the same TV (DLNA, FireTV) join it: capabilities come from all.
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    private String serviceId;
    private String ipAddress;
    private int port;
    private String friendlyName;
    private String manufacturer;
    private String modelName;
    private final Map<String, Integer> mergedPorts = new LinkedHashMap<>();
    private transient DeviceService service;
    private transient List<DeviceService> merged;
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

    /** Another service of the same TV, on its own port. */
    public void addService(String serviceId, int port) {
        mergedPorts.put(serviceId, port);
    }

    private synchronized List<DeviceService> services() {
        if (merged == null) {
            merged = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : mergedPorts.entrySet()) {
                merged.add(DeviceService.create(this, new ServiceDescription(entry.getKey(), entry.getValue(),
                        manufacturer, modelName, modelName)));
            }
        }
        List<DeviceService> all = new ArrayList<>(merged);
        all.add(0, getService());
        return all;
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
        // This stub gives only this device's own serviceId and leaves out the services merged in
        // through addService. ConnectSDK joins the names of all the device's services, separated
        // by commas.
        return serviceId;
    }

    public ServiceDescription getServiceDescription() {
        return new ServiceDescription(serviceId, port, manufacturer, modelName, modelName);
    }

    public DeviceService getServiceByName(String name) {
        for (DeviceService s : services()) {
            if (s.getServiceDescription().getServiceID().equalsIgnoreCase(name)) return s;
        }
        return null;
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

    /** The merged services connect first, so the device is ready once its own service is. */
    public void connect() {
        List<DeviceService> all = services();
        for (int i = all.size() - 1; i >= 0; i--) all.get(i).connect();
    }

    public void disconnect() {
        if (getService().isConnected()) {
            for (DeviceService s : services()) s.disconnect();
            for (ConnectableDeviceListener l : listeners()) Util.runOnUI(() -> l.onDeviceDisconnected(this));
        }
    }

    public boolean isConnected() {
        // Only this device's own service is checked, so the device counts as connected even while
        // a merged service is not. ConnectSDK counts the device connected only once all of its
        // connectable services are.
        return getService().isConnected();
    }

    public void sendPairingKey(String pairingKey) {
        getService().sendPairingKey(pairingKey);
    }

    @SuppressWarnings("unchecked")
    public <T extends CapabilityMethods> T getCapability(Class<T> capability) {
        for (DeviceService s : services()) {
            if (capability.isInstance(s)) return (T) s;
        }
        return null;
    }

    /** A capability string such as "MediaControl.Seek" is held when the service has that interface. */
    public boolean hasCapability(String capability) {
        // Only the part before the dot is compared with the simple names of the interfaces that
        // each service's class implements. Any service that implements MediaControl therefore
        // holds "MediaControl.Seek" and every other MediaControl capability. ConnectSDK instead
        // matches the full capability string against each service's own capability list.
        String name = capability.contains(".") ? capability.substring(0, capability.indexOf('.')) : capability;
        for (DeviceService s : services()) {
            for (Class<?> type : s.getClass().getInterfaces()) {
                if (type.getSimpleName().equals(name)) return true;
            }
        }
        return false;
    }

    /** Called by the service as the connection goes. */
    public void notifyReady() {
        for (DeviceService s : services()) {
            if (!s.isConnected()) return;
        }
        for (ConnectableDeviceListener l : listeners()) Util.runOnUI(() -> l.onDeviceReady(this));
    }

    public void notifyPairingRequired(DeviceService.PairingType type) {
        for (ConnectableDeviceListener l : listeners()) Util.runOnUI(() -> l.onPairingRequired(this, getService(), type));
    }

    public void notifyFailed(ServiceCommandError error) {
        for (ConnectableDeviceListener l : listeners()) Util.runOnUI(() -> l.onConnectionFailed(this, error));
    }
}
