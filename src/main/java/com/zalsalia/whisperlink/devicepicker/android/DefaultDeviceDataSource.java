package com.zalsalia.whisperlink.devicepicker.android;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.services.WPProcessor;
import com.zalsalia.whisperlink.services.WPServer;
import com.zalsalia.whisperlink.transport.TExternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.service.DescriptionFilter;
import com.zalsalia.whisperlink.util.SimpleFilter;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.TransportUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implementation of a {@link DeviceDataSource} which internally connects to
 * Registrar to get data. It keeps only the devices that are connectable on a
 * supported transport and, if service IDs are given, that offer one of them.
 */
public class DefaultDeviceDataSource implements DeviceDataSource {
    public static final String TAG = "DefaultDeviceDataSource";
    /**
     * Use a special constant for null below, so the map can be a concurrent
     * map, which does not accept null as a value. This should be handled by the
     * getter to return null instead of the constant.
     */
    public static final String NULL_SID = "";

    /**
     * Maps each device UUID to its matching service ID, or {@link #NULL_SID}.
     */
    public final Map<String, String> deviceToSidMap;

    /**
     * List of service IDs used to filter the device list.
     */
    public final List<String> filterSids;

    /**
     * Use a copyonwrite list of observer, so there will be no movidification
     * exception, when iterating over the list.
     */
    public final List<DeviceDataSourceObserver> observerList;

    /**
     * Registrar callback object
     */
    public RegistrarCB mRegistrarCB;

    /**
     * Server hosting the Registrar callback.
     */
    public WPServer mCallbackHandler;

    /**
     * List of the supported transport identifiers.
     */
    public final Set<String> supportedTransports;

    /** Synchronization variable to synchronize WhisperPlay startup and data. */
    public volatile boolean isWhisperPlayReady;

    /** Sync variable to indicate that data need to be fetched */
    public volatile boolean isFillDataListRequired;

    /**
     * Flag to indicate whether local device should be included in the device
     * list.
     */
    public boolean showLocalDevice;

    /**
     * Constructor that must not be used; clients get an instance through
     * {@link DefaultDeviceDataSourceCache#getDataSource(List)} so that they
     * receive the same instance for the same filter sid list.
     *
     * @throws UnsupportedOperationException
     *             in all cases since it's not allowed to instantiate
     *             DefaultDeviceDataSource using this constructor.
     */
    @Deprecated
    public DefaultDeviceDataSource() {
        throw new UnsupportedOperationException(
                "Please use DefaultDeviceDataSourceCache.getDataSource to get "
                        + "DefaultDeviceDataSource instance.");
    }

    /**
     * Use the given service IDs to discover the devices.
     *
     * @param serviceIds
     *            The service IDs to discover.
     */
    public DefaultDeviceDataSource(final List<String> serviceIds) {
        filterSids = serviceIds;
        observerList = new CopyOnWriteArrayList<DeviceDataSourceObserver>();
        deviceToSidMap = new ConcurrentHashMap<String, String>();
        supportedTransports = new HashSet<String>();
        setUpDefaultTransports();
        isWhisperPlayReady = false;
        isFillDataListRequired = true;
    }

    /**
     * Fetch data from Registrar and notify observers.
     */
    private void fillDataList() {
        ThreadUtils.postToWPThread("DefaultDeviceDataSource_fill",
                new Runnable() {
                    @Override
                    public void run() {
                        fillDeviceList(filterSids);
                        notifyChanged();
                        WhisperLinkUtil.verifyConnectivity(getDevices());
                    }
                });
    }

    private void fillDeviceList(final List<String> serviceIds) {
        Log.debug(TAG, "fillDeviceList");
        Map<String, String> map = getDeviceToServiceMapFromRegistrar(serviceIds);
        // The swap happens under the lock so serviceAdded and serviceRemoved never see a
        // half-cleared map; the Registrar query above runs outside it.
        synchronized (this) {
            deviceToSidMap.clear();
            deviceToSidMap.putAll(map);
            if (showLocalDevice
                    && !deviceToSidMap.containsKey(WhisperLinkUtil
                            .getLocalDeviceUUID())) {
                // The local device is stored with NULL_SID, so getDevicePrimarySid returns null
                // for it unless a filter sid already matched it.
                deviceToSidMap.put(WhisperLinkUtil.getLocalDeviceUUID(), NULL_SID);
            }
        }
        // This size is read after the lock is released, so it may already include later callback
        // changes.
        Log.debug(TAG, "Devices running, count=" + deviceToSidMap.size());
    }

    private Map<String, String> getDeviceToServiceMapFromRegistrar(
            final List<String> serviceIds) {
        final Map<String, String> deviceToServicesMap = new HashMap<String, String>();
        Connection<Registrar.Iface, Registrar.Client> regClient = null;
        // A failed Registrar call is only logged; whatever was collected before the failure is
        // still returned, possibly an empty map.
        try {
            regClient = WhisperLinkUtil.getRegistrarConnection();
            if (serviceIds == null || serviceIds.isEmpty()) {
                // No filter list: take all known devices
                List<Device> devices = regClient.getClient().getKnownDevices(
                        null);
                for (Device device : devices) {
                    if (shallAddDevice(deviceToServicesMap, device)) {
                        deviceToServicesMap.put(device.getUuid(), NULL_SID);
                    }
                }
            } else {
                // When several sids match one device, the first sid in the filter list wins,
                // because shallAddDevice rejects a UUID already in the map.
                for (String sid : serviceIds) {
                    DescriptionFilter fil = new SimpleFilter.ServiceIdFilter(sid);
                    List<Device> devices = regClient.getClient().getKnownDevices(
                            fil);
                    for (Device device : devices) {
                        if (shallAddDevice(deviceToServicesMap, device)) {
                            deviceToServicesMap.put(device.getUuid(), sid);
                        }
                    }
                }
            }
        } catch (TException e) {
            Log.error(TAG, "Exception when filling device list:", e);
        } finally {
            // The connection is closed even when a query throws, so it cannot leak.
            if (regClient != null) {
                regClient.close();
            }
        }
        return deviceToServicesMap;
    }

    private Set<Device> getDevices(final Set<String> uuidSet) {
        Set<Device> devices = new HashSet<Device>();
        for (String uuid : uuidSet) {
            // UUIDs that WhisperLinkUtil no longer resolves are skipped, so the result can be
            // smaller than the map.
            Device device = WhisperLinkUtil.getDevice(uuid);
            if (device != null) {
                devices.add(device);
            }
        }
        return devices;
    }

    private boolean isExplorerSupported(final String explorerId) {
        // A callback counts only if its explorer maps to a transport in supportedTransports.
        String transportId = TransportUtil
                .getTransportIdByExplorerId(explorerId);
        return supportedTransports.contains(transportId);
    }

    /**
     * Return if a channel is ready for a connection.
     *
     * @param transportId
     *            channel name e.g. "cloud" or "inet"
     * @return True if the channel is ready, false, otherwise.
     */
    private boolean isTransportReadyForConnection(String transportId) {
        PlatformManager pm = PlatformManager.getPlatformManager();
        // Without a platform manager or channel the transport is treated as not ready, so the
        // device is not added.
        if (pm == null)
            return false;

        TExternalCommunicationChannelFactory chan = pm
                .getExternalChannel(transportId);
        if (chan == null)
            return false;

        return chan.isChannelReady();
    }

    private void notifyAdded(Device d) {
        for (DeviceDataSourceObserver o : observerList) {
            o.deviceAdded(this, d);
        }
    }

    private void notifyRemoved(Device d) {
        for (DeviceDataSourceObserver o : observerList) {
            o.deviceRemoved(this, d);
        }
    }

    /**
     * Setup the default transports available to be used for connections.
     */
    private void setUpDefaultTransports() {
        supportedTransports.add("inet");
        supportedTransports.add("cloud");
    }

    private boolean shallAddDevice(Map<String, String> deviceToServicesMap,
            Device device) {
        // A UUID already present is never replaced, so the first sid stored for a device stays
        // until it is removed.
        if (deviceToServicesMap.containsKey(device.getUuid())) {
            return false;
        }
        if (!isDeviceConnectableOnSupportedTransports(device)) {
            return false;
        }
        return true;
    }

    private boolean shallRemoveDevice(Device device, String sid,
            String explorerId) {
        synchronized (this) {
            if (!deviceToSidMap.containsKey(device.getUuid())) {
                return false;
            }
            // With a filter set, removal of a service other than the stored sid leaves the device
            // alone; without a filter, any supported removal drops it.
            if (filterSids != null && !filterSids.isEmpty()
                    && !deviceToSidMap.get(device.getUuid()).equals(sid)) {
                return false;
            }
            if (!isExplorerSupported(explorerId)) {
                return false;
            }
        }
        return true;
    }

    private void startRegistrarCallbackServer() {
        // The server and callback are created once and kept across tearDown, so a later setUp
        // restarts the same server.
        if (mCallbackHandler == null) {
            mRegistrarCB = new RegistrarCB(this);
            mCallbackHandler = WhisperLinkUtil.createDefaultServer(
                    "DefaultDeviceDataSource", new WPProcessor[]{mRegistrarCB});
        }
        if (!mCallbackHandler.isServing()) {
            try {
                Log.debug(TAG, "setUp - starting callback:" + mCallbackHandler);
                mCallbackHandler.start();
                // The callback is registered only after the server is serving, so the Registrar
                // can reach it.
                WhisperLinkUtil.addRegistrarCallback(mRegistrarCB
                        .getRegisteredCallback());
            } catch (TException e) {
                Log.error(TAG,
                        "Internal Error. Registrar down after got service up notification.",
                        e);
            }
        }
    }

    private void stopRegistrarCallbackServer() {
        if (mCallbackHandler != null) {
            Log.debug(TAG, "tearDown - regular tearDown");

            try {
                WhisperLinkUtil.removeRegistrarCallback(mRegistrarCB
                        .getRegisteredCallback());
            } catch (TException e) {
                Log.error(TAG, "exception in tearDown", e);
            }
            Log.debug(TAG, "tearDown - stopping callback:" + mCallbackHandler);
            mCallbackHandler.stop();
        }
    }

    @Override
    public void addObserver(final DeviceDataSourceObserver observer) {
        // Duplicates are ignored, so each observer gets each event once.
        if (!observerList.contains(observer)) {
            observerList.add(observer);
        }
    }

    /**
     * Returns the primary sid of the device if it exists, o/w null.
     *
     * @param uuid
     *            UUID of the device to get its sid
     * @return The primary service sid if there is one, null otherwise
     */
    public String getDevicePrimarySid(final String uuid) {
        if (StringUtil.isEmpty(uuid)) {
            return null;
        }
        String sid = deviceToSidMap.get(uuid);
        // NULL_SID is mapped back to null so callers never see the placeholder.
        return NULL_SID.equals(sid) ? null : sid;
    }

    @Override
    public List<Device> getDevices() {
        List<Device> list = new ArrayList<Device>();
        list.addAll(getDevices(deviceToSidMap.keySet()));
        int pos = -1;
        // Devices come from a HashSet in no fixed order; the local device, if present, is moved to
        // index 0.
        for (int i = 0; i < list.size(); i++) {
            if (WhisperLinkUtil.isLocalDevice(list.get(i))) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            Device dev = list.remove(pos);
            list.add(0, dev);
        }
        return list;
    }

    /**
     * If filter is not set return null, o/w return a copy of the list.
     *
     * @return List of service Ids that are used to filter the devices, if not
     *         exists return null.
     */
    public List<String> getServiceIds() {
        if (filterSids == null) {
            return null;
        } else {
            return new ArrayList<String>(filterSids);
        }
    }

    /**
     * Check whether device route list has any route in this supported transports list and this transport is
     * ready for connection.
     *
     * @param device
     *            Device to check
     * @return True if the device is connectable on a supported transport
     */
    public boolean isDeviceConnectableOnSupportedTransports(final Device device) {
        if (device == null || device.getRoutesSize() == 0) {
            return false;
        }
        for (String transportId : device.getRoutes().keySet()) {
            if (supportedTransports.contains(transportId)
                    && isTransportReadyForConnection(transportId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compare service id list and return true if they are the same.
     *
     * @param serviceIds initializing service Id list.
     */
    public boolean isSameServiceIds(List<String> serviceIds) {

        // Null and empty lists count as the same filter, matching the cache, which stores an empty
        // list as null.
        if ((filterSids == null || filterSids.isEmpty()) && (serviceIds == null || serviceIds.isEmpty())) {
            return true;
        }

        return filterSids != null && filterSids.equals(serviceIds);
    }

    @Override
    public void notifyChanged() {
        for (DeviceDataSourceObserver o : observerList) {
            o.update(this);
        }
    }

    public void refreshDeviceDataList() {
        synchronized (this) {
            // Before setUp has run, the request is only recorded; setUp performs the deferred
            // fill.
            if (isWhisperPlayReady) {
                fillDataList();
            } else {
                isFillDataListRequired = true;
            }
        }
    }

    @Override
    public void removeObserver(DeviceDataSourceObserver observer) {
        observerList.remove(observer);
    }

    public void searchComplete() {
        Log.debug(TAG, "searchComplete");
    }

    /**
     * Add device to map if shall add device.
     *
     * @param device Device to add service for
     * @param description Service Description
     * @param explorerId explorerId
     */
    public void serviceAdded(final Device device,
            final Description description, final String explorerId) {
        synchronized (this) {
            Log.debug(TAG,
                    "serviceAdded - " + description.toString() + " ; "
                            + WhisperLinkUtil.printDeviceUuid(device)
                            + ", explorer=" + explorerId);
            // Connectability is checked before the sid, so a device on an unready transport is
            // dropped even if its sid matches.
            if (shallAddDevice(deviceToSidMap, device)) {
                if (filterSids != null && !filterSids.isEmpty()) {
                    for (String sid : filterSids) {
                        // A service outside the filter adds nothing and fires no event.
                        if (sid.equals(description.sid)) {
                            deviceToSidMap.put(device.getUuid(), sid);
                            notifyAdded(device);
                            break;
                        }
                    }
                } else {
                    deviceToSidMap.put(device.getUuid(), NULL_SID);
                    notifyAdded(device);
                }
            }
        }
    }

    /**
     * Remove device from map if service removed matches with stored information.
     *
     * @param device Device to remove
     * @param description description of the service removed
     * @param explorerId
     *            id of explorer which triggered the callback
     */
    public void serviceRemoved(final Device device,
            final Description description, final String explorerId) {
        synchronized (this) {
            Log.debug(TAG, "serviceRemoved - " + description.toString() + " ; "
                    + WhisperLinkUtil.printDeviceUuid(device) + ", explorer="
                    + explorerId);
            if (shallRemoveDevice(device, description.getSid(), explorerId)) {
                Log.debug(TAG,
                        "serviceRemoved - removing matching device:"
                                + WhisperLinkUtil.printDeviceUuid(device)
                                + ", explorer=" + explorerId);
                deviceToSidMap.remove(device.getUuid());
                notifyRemoved(device);
            }
        }

    }

    /**
     * The given service IDs are ignored; this just refreshes the device data list.
     */
    @Deprecated
    public void setServiceIds(List<String> serviceIds) {
        refreshDeviceDataList();
    }

    /**
     * Set supported transports to filter devices. Falls back to the default
     * transports if this is null.
     *
     * @param transports
     *            supported transports to filter devices, or null.
     */
    public final void setTransports(final Set<String> transports) {
        synchronized (this) {
            // Cleared and refilled under the same lock as the callbacks so they never test against
            // a half-built set.
            supportedTransports.clear();
            if (transports == null) {
                setUpDefaultTransports();
            } else {
                supportedTransports.addAll(transports);
            }
        }
    }

    /**
     * Connects to Whisperplay and sets the callback, then fills the data list
     * if that is required.
     */
    public void setUp() {
        ThreadUtils.postToWPThread("DefaultDeviceDataSource_setup",
                new Runnable() {
                    @Override
                    public void run() {
                        Log.debug(TAG, "setUp");
                        // Set on the WP thread before the fill check, so a refresh that arrives
                        // later fills at once instead of being deferred.
                        isWhisperPlayReady = true;
                        startRegistrarCallbackServer();
                        if (isFillDataListRequired) {
                            fillDataList();
                            // The fill was only posted, so the flag is cleared before the fill
                            // itself runs.
                            isFillDataListRequired = false;
                        }
                    }
                });
    }

    /**
     * Call this to show local device in the device list.
     *
     * @param showLocalDevice true for including local device in the list.
     */
    public void showLocalDevice(boolean showLocalDevice) {
        this.showLocalDevice = showLocalDevice;
    }

    /**
     * Disconnect from WhisperPlay and reset the data.
     */
    public void tearDown() {
        ThreadUtils.postToWPThread("DefaultDeviceDataSource_tearDn",
                new Runnable() {
                    @Override
                    public void run() {
                        Log.debug(TAG, "tearDown");
                        isWhisperPlayReady = false;
                        stopRegistrarCallbackServer();
                        // After tearDown the next setUp refills the list, since callbacks were
                        // missed meanwhile.
                        isFillDataListRequired = true;
                    }
                });
    }
}
