package com.zalsalia.whisperplay.fling.media.controller.impl;

import org.apache.thrift.TException;

import android.content.Context;

import com.zalsalia.whisperlink.service.DescriptionFilter;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.Dictionary;
import com.zalsalia.whisperlink.service.ExtendedInfo;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayer;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerStatus;
import com.zalsalia.whisperlink.services.WPCallback;
import com.zalsalia.whisperlink.services.WPProcessor;
import com.zalsalia.whisperlink.services.WPServer;
import com.zalsalia.whisperlink.services.android.WhisperLinkPlatform;
import com.zalsalia.whisperlink.services.android.WhisperLinkPlatformListener;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.SimpleFilter;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperplay.fling.media.controller.DiscoveryController;

import app.text.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static holder for the controller side: all state is shared process-wide, so initialize() must
 * run before any other call and teardown() resets it.
 */
public class WhisperplayControllerAdaptor {
    public static String mServiceId;
    public static final String TAG = "WPControllerAdapter";
    public static DiscoveryController.IDiscoveryListener mDiscoveryListener;
    public static String mClientPackageName;
    public static final int MAX_SERVER_THREADS = 12;
    public static DescriptionFilter IdFilter;

    /** A map from uuid to their PlayerDeviceImpl. */
    public static Map<String, PlayerDeviceImpl> mListenerMap = new HashMap<String, PlayerDeviceImpl>();

    /** Handler given to the Registrar to recieve callbacks. */
    public static WPServer mCallbackHandler;

    public static Object mRegistrarCallbackLock = new Object();

    public static Object mWhisperPlayAvailableLock = new Object();

    public static volatile boolean mWhisperPlayAvailable = false;

    // Listen for WhisperLink platform service connections
    public static final WhisperLinkPlatformListener mListener = new WhisperLinkPlatformListener() {

        @Override
        public void onConnectFailed(int error) {
            if (mDiscoveryListener != null) {
                try {
                    mDiscoveryListener.discoveryFailure();
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onConnected() {
            ThreadUtils.runInWorker(new Runnable() {

                @Override
                public void run() {
                    // Any failure here drops the callback server and still sets
                    // mWhisperPlayAvailable, so callers of getHandler() get null.
                    try {
                        // Start the callback handler to receive registrar callbacks and
                        // proxy two-way calls
                        mCallbackHandler = WhisperLinkUtil.createDefaultServer(new WPProcessor[]{
                                new RegistrarListener(mServiceId), new ProxyStatusCallback()},
                                MAX_SERVER_THREADS);
                        mCallbackHandler.start();

                        // We are now ready to get devices
                        initRegistrarListener();

                        // The flag is set under the lock and notifyAll wakes every thread blocked
                        // in getHandler(); setting it before the server starts would hand out a
                        // callback from a stopped server.
                        synchronized (mWhisperPlayAvailableLock) {
                            mWhisperPlayAvailable = true;
                            mWhisperPlayAvailableLock.notifyAll();
                        }
                    } catch (Exception e) {
                        try {
                            shutdownAdapter();
                        } catch (Exception ignored) {
                            mCallbackHandler = null;
                        }
                        synchronized (mWhisperPlayAvailableLock) {
                            mWhisperPlayAvailable = true;
                            mWhisperPlayAvailableLock.notifyAll();
                        }
                    }
                }
            });
        }

        @Override
        public void onDisconnectFailed(int error) {
        }

        @Override
        public void onDisconnected() {
        }
    };

    /**
     * Deregisters before stopping so the registrar is told while the callback server still exists.
     */
    public static void cleanupCallbackHandler() {
        removeRegistrarListener();
        mCallbackHandler.stop();
    }

    /**
     * Register callback with the registrar so we get devices in our search.
     */
    public static final void initRegistrarListener() {
        Connection<Registrar.Iface, Registrar.Client> connection = null;
        try {
            connection = WhisperLinkUtil.getRegistrarConnection();
            Registrar.Iface client = connection.connect();
            if (mCallbackHandler != null) {
                synchronized (mRegistrarCallbackLock) {
                    // Holding mRegistrarCallbackLock keeps this registration from interleaving
                    // with the deregistration in removeRegistrarListener().
                    client.addRegistrarListener(((WPCallback) mCallbackHandler
                            .findProcessor(RegistrarListener.class)).getRegisteredCallback());

                    List<String> pkg = client.getAvailableExplorers();
                    if (pkg != null) {
                        // The "tcomm" explorer is dropped so searchAll runs over every other
                        // explorer; a null list becomes empty rather than passing null.
                        pkg.remove("tcomm");
                    } else {
                        pkg = new ArrayList<>();
                    }
                    client.searchAll(null, pkg, false);

                    // Get the currently know devices.
                    List<Device> devices = getKnownDevicesExceptTCOMMOnlyTransports(client, IdFilter);
                    if (devices != null) {
                        for (Device device : devices) {
                            try {
                                // Each device is reported on its own so a listener exception skips
                                // just that device.
                                mDiscoveryListener.playerDiscovered(new PlayerDeviceImpl(device));
                            } catch (Exception e) {
                            }
                        }
                    }

                    if (devices != null) {
                        devices.size();
                    }
                }
            }
        } catch (TException e) {
        } finally {
            if (connection != null)
                connection.close();
        }
    }

    /**
     * @return known devices, excluding devices that only advertise a TCOM route or no route at all.
     */
    public static List<Device> getKnownDevicesExceptTCOMMOnlyTransports(Registrar.Iface registrar, DescriptionFilter idFilter) throws TException {
        List<Device> devices = registrar.getKnownDevices(idFilter);
        List<Device> retList = new ArrayList<>();
        // getKnownDevices is assumed non-null here; a null result throws before anything is
        // returned.
        for (Device d : devices) {
            if (!isDeviceHasOnlyTCOMMRouteOrNone(d)) {
                retList.add(d);
            }
        }
        return retList;
    }

    /**
     * Returns true when routes are unset, empty, or exactly one route keyed "cloud"; two routes
     * including "cloud" count as usable, giving false.
     */
    public static boolean isDeviceHasOnlyTCOMMRouteOrNone(Device d) {
        if (d.isSetRoutes()) {
            Map<String, Route> routes = d.getRoutes();
            TextHelper.buildString("device=").append(d.getUuid()).append(" routes=").append(routes.keySet().toString());
            if (routes.size() > 0) { // we have routes defined, make sure we don't have TCOM route only
                return routes.containsKey("cloud") && routes.size() == 1;
            }
        }
        return true;
    }

    /**
     * Remove the registrar listener from the registrar.
     */
    public static void removeRegistrarListener() {
        Connection<Registrar.Iface, Registrar.Client> connection = null;
        try {
            connection = WhisperLinkUtil.getRegistrarConnection();

            Registrar.Iface client = connection.connect();
            // Returns after the connection is opened; the finally block still closes it.
            if (mCallbackHandler == null) {
                return;
            }
            synchronized (mRegistrarCallbackLock) {
                client.deregisterCallback(((WPCallback) mCallbackHandler
                        .findProcessor(RegistrarListener.class)).getRegisteredCallback());
            }
        } catch (Exception e) {
        } finally {
            if (connection != null)
                connection.close();
        }
    }

    /**
     * Initialize the whisper play adapter.
     * 
     */
    public static final void initialize(Context context,
            DiscoveryController.IDiscoveryListener listener) {
        initialize(context, "amzn.thin.pl", listener);
    }

    /**
     * Initialize the whisper play adapter.
     */
    public static final void initialize(Context context, String serviceId,
            DiscoveryController.IDiscoveryListener listener) {
        mDiscoveryListener = listener;
        mServiceId = serviceId;
        mClientPackageName = context.getPackageName();
        IdFilter = new SimpleFilter.ServiceIdFilter(mServiceId);
        mListenerMap.clear();

        // Register listener for WhisperPlatform service connections
        WhisperLinkPlatform.bind(context, mListener);
    }

    public static final void deviceAdded(Device device) {
        if (mDiscoveryListener != null) {
            try {
                // Reuses the registered PlayerDeviceImpl when one exists so the listener sees the
                // same object; otherwise a fresh wrapper is built that is not added to the map.
                PlayerDeviceImpl d = mListenerMap.get(device.getUuid());
                if (d == null) {
                    d = new PlayerDeviceImpl(device);
                }
                mDiscoveryListener.playerDiscovered(d);
            } catch (Exception e) {}
        }
    }

    public static final void deviceRemoved(Device device) {
        if (mDiscoveryListener != null) {
            try {
                // Removing here ends status forwarding for that uuid in statusChange().
                PlayerDeviceImpl d = mListenerMap.remove(device.getUuid());
                if (d == null) {
                    d = new PlayerDeviceImpl(device);
                }
                mDiscoveryListener.playerLost(d);
            } catch (Exception e) {}
        }
    }

    /**
     * Teardown the adapter.
     */
    public static final void teardown() {
        // Cleared first so registrar callbacks arriving during shutdown are not reported.
        mDiscoveryListener = null;

        shutdownAdapter();

        // Unbind from the platform
        WhisperLinkPlatform.unbind(mListener);

        // Reset so a later getHandler() waits for the next onConnected instead of returning at
        // once.
        mWhisperPlayAvailable = false;
    }

    public static final Connection<SimplePlayer.Iface, SimplePlayer.Client> getConnection(Device device) {
        return new Connection<SimplePlayer.Iface, SimplePlayer.Client>(
                device, WhisperLinkUtil.quickDescriptionLookup(new SimpleFilter.ServiceIdDeviceFilter(
                    mServiceId, device)),
                new SimplePlayer.Client.Factory());
    }

    /**
     * Get the WhisperPlay callback handler, waiting until WhisperPlay is available.
     * <p>
     * The manufacturer, model and Fling SDK version are added to the callback's device info.
     * 
     * @return handler The handler that should be used to register a device, or null if the
     *         callback server is not running.
     */
    public static final DeviceCallback getHandler() {
        synchronized (mWhisperPlayAvailableLock) {
            // Loops rather than waiting once so a spurious wakeup or an interrupt goes back to
            // waiting; this blocks until onConnected has finished, successfully or not.
            while (!mWhisperPlayAvailable) {
                try {
                    // Wait for a notification that WhisperPlay is available to register
                    // the handler
                    mWhisperPlayAvailableLock.wait();
                } catch (InterruptedException e) {
                    e.toString();
                }
            }
        }

        if (mCallbackHandler != null) {
            DeviceCallback callback = ((WPCallback) mCallbackHandler
                    .findProcessor(ProxyStatusCallback.class))
                    .getRegisteredCallback();
            if (callback.device.getExInfo() == null) {
                callback.device.setExInfo(new ExtendedInfo());
            }
            // Mutates the shared registered callback's device each call, so repeated calls
            // overwrite the same fields rather than adding copies.
            callback.device.exInfo.setManufacturer(android.os.Build.MANUFACTURER);
            callback.device.exInfo.setModel(android.os.Build.MODEL);
            callback.device.exInfo.setManufacturerIsSet(true);
            callback.device.exInfo.setModelIsSet(true);

            // Add our version to the device capabilities
            Dictionary devCapabilities = new Dictionary();
            // Existing capability entries are kept and only "FlingSDKVersion" is set or replaced;
            // a missing dictionary or entry map is created.
            Map<String, String> entries = new HashMap<String, String>();
            if (callback.device.exInfo.getCapabilities() != null) {
                devCapabilities = callback.device.exInfo.getCapabilities();
                if (devCapabilities.getEntries() != null) {
                    entries = devCapabilities.getEntries();
                }
            }
            entries.put("FlingSDKVersion", "1.3.5");
            devCapabilities.setEntries(entries);
            devCapabilities.setEntriesIsSet(true);
            callback.device.exInfo.setCapabilities(devCapabilities);
            callback.device.exInfo.setCapabilitiesIsSet(true);

            return callback;
        } else {
            return null;
        }
    }

    /**
     * Get the callback handler for a device that is not registered yet.
     * 
     * @param device The device to get the handler for.
     * @return handler The handler that should be used to register a device, or null if the
     *         device is already registered.
     */
    public static final DeviceCallback registerHandlerForDevice(Device device) {
        // We have already registered for the device
        if (mListenerMap.containsKey(device.getUuid())) {
            return null;
        }
        return getHandler();
    }

    public static final void statusChange(String sourceDeviceId, SimplePlayerStatus status,
            long position) {
        // Only send updates for devices that we know (e.g. have explicity registered)
        PlayerDeviceImpl listener = mListenerMap.get(sourceDeviceId);
        // Status from a sourceDeviceId not in the map is dropped.
        if (listener != null) {
            listener.statusChange(status, position);
        }
    }

    public static final void unregisterHandlerForDevice(Device device) {
        mListenerMap.remove(device.getUuid());
    }

    /**
     * Get the uuid to PlayerDeviceImpl map.
     * 
     * @return the map
     */
    public static final Map<String, PlayerDeviceImpl> getListenerMap() {
        return mListenerMap;
    }

    /**
     * Shutdown the adapter.
     * <p>
     * This will stop the server that is handling callbacks from the Registrar and Proxy devices.
     */
    public static void shutdownAdapter() {
        // cleanupCallbackHandler() stops the server too, so stop() runs twice here; nulling
        // afterwards makes a repeat call do nothing.
        if (mCallbackHandler != null) {
            cleanupCallbackHandler();
            mCallbackHandler.stop();
            mCallbackHandler = null;
        }
    }

    /**
     * Get the clientPackageName used to initialize the Adapter. 
     */
    public static String getClientPackageName() {
        return mClientPackageName;
    }

}
