// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
// Discovery lists the devices that the setting "connectsdk.devices" (system property, or the
// environment variable CONNECTSDK_DEVICES) names, as comma-separated entries
// serviceId@address[:port][/friendly name][/manufacturer], e.g. "Roku@127.0.0.1" (the default:
// the stand-in TV's Roku, found only while it answers on 8060, as discovery finds only a TV that
// is on), "webOS TV@127.0.0.1/LG Stand-in", "AndroidTV2@127.0.0.1:6467/Living room".
// Services ConnectSDK merges into the same TV follow the serviceId as +serviceId[:port], e.g.
// "Samsung+DLNA:9197@127.0.0.1/Samsung Stand-in/Samsung", "DIAL+FireTV@127.0.0.1/Fire TV/Amazon".
package com.connectsdk.discovery;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Devices come only from the connectsdk.devices setting, parsed once in the constructor, rather
 * than from network discovery as in ConnectSDK.
 */
public class DiscoveryManager {
    public static final String SETTING = "connectsdk.devices";
    private static DiscoveryManager instance;
    private final Map<String, ConnectableDevice> compatibleDevices = new LinkedHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private boolean standInDefault;

    /**
     * Creates the manager on first use, unlike ConnectSDK, whose getInstance throws an Error until
     * DiscoveryManager.init(Context) has been called.
     */
    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) instance = new DiscoveryManager();
        return instance;
    }

    /** Forgets the devices, so the next getInstance() reads the setting again. */
    public static synchronized void destroy() {
        instance = null;
    }

    private DiscoveryManager() {
        String setting = System.getProperty(SETTING, System.getenv("CONNECTSDK_DEVICES"));
        if (setting == null || setting.trim().isEmpty()) {
            setting = "Roku@127.0.0.1";
            standInDefault = true;
        }
        for (String entry : setting.split(",")) {
            if (entry.trim().isEmpty() || !entry.contains("@")) continue;
            String[] parts = entry.trim().split("/");
            String[] services = parts[0].substring(0, parts[0].indexOf('@')).split("\\+");
            String serviceId = services[0];
            String address = parts[0].substring(parts[0].indexOf('@') + 1);
            int port = 0;
            if (address.contains(":")) {
                port = Integer.parseInt(address.substring(address.indexOf(':') + 1));
                address = address.substring(0, address.indexOf(':'));
            }
            String name = parts.length > 1 ? parts[1] : serviceId + " Stand-in TV";
            String manufacturer = parts.length > 2 ? parts[2] : serviceId;
            ConnectableDevice device = new ConnectableDevice(serviceId, address, port, name, manufacturer, serviceId + " model");
            for (int i = 1; i < services.length; i++) {
                String[] merged = services[i].split(":");
                device.addService(merged[0], merged.length > 1 ? Integer.parseInt(merged[1]) : 0);
            }
            compatibleDevices.put(address + "/" + serviceId + "/" + name, device);
        }
    }

    public Map<String, ConnectableDevice> getCompatibleDevices() {
        return compatibleDevices;
    }

    /** A new listener hears of every listed device at once, on the main thread. */
    public void addListener(DiscoveryManagerListener listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
        if (standInDefault && !answers("127.0.0.1", 8060)) return;
        for (ConnectableDevice device : compatibleDevices.values()) {
            Util.runOnUI(() -> {
                if (listeners.contains(listener)) listener.onDeviceAdded(this, device);
            });
        }
    }

    private static boolean answers(String address, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address, port), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }
}
