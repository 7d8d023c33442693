/*
 * Coordinates discovery across the explorers held by the platform core manager, a shared
 * DiscoveryStore and the registrar. Start and stop bring up the connectivity verifier and
 * DiscoveryManager2 alongside the explorers. Search and discoverability commands fan out to the
 * explorers and collect the IDs that failed, raising one IllegalStateException afterwards.
 * Explorer callbacks update the DiscoveryStore before the registrar is told. A device reported
 * from an incoming connection is sent to a worker thread, where its services are fetched through
 * DiscoveryUtil and then passed to DiscoveryManager2.
 */
package com.zalsalia.whisperlink.internal;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.internal.util.DiscoveryUtil;
import com.zalsalia.whisperlink.internal.verifier.ConnectivityVerifier;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceServices;
import com.zalsalia.whisperlink.service.DeviceType;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;
import com.zalsalia.whisperlink.util.NotSupportedException;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WPDeviceUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import app.text.TextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds no list of explorers itself: every method calls getExplorers() and reads them fresh from
 * the platform core manager, so an explorer added or removed there is seen on the next call.
 */
public class DiscoveryManager implements DescriptionProvider {
    public static final String TAG = "DiscoveryManager";
    public static final int SERVICES_EXCHANGE_NUM_THREADS = 3;
    /**
     * Built in the constructor around the endpoint discovery service, then started, stopped and
     * notified of re-announcements, lost UUIDs and network events next to the explorers.
     */
    public DiscoveryManager2 discoveryManager2;
    public final RegistrarService registrar;
    public final ConnectivityVerifier connectivityVerifier;
    public final DiscoveryStore discoveryStore;
    /**
     * UUIDs of devices whose service exchange is running. ExchangeDeviceServicesRunnable adds the
     * UUID before its work and removes it in a finally block, so a second runnable for the same
     * UUID returns without exchanging.
     */
    public final Set<String> servicesExchangeInProgress;

    /**
     * The store is taken from the registrar, so the registrar and this manager work on the same
     * DiscoveryStore. The verifier receives this instance as its provider.
     */
    public DiscoveryManager(RegistrarService registrar, EndpointDiscoveryService endpointDiscoveryService) {
        this.registrar = registrar;
        this.discoveryStore = registrar.getDiscoveryStore();
        this.connectivityVerifier = new ConnectivityVerifier(this);
        this.servicesExchangeInProgress = TextHelper.synchronizedHashSet();
        this.discoveryManager2 = new DiscoveryManager2(endpointDiscoveryService);
    }

    /**
     * The verifier and DiscoveryManager2 start before any explorer. The cached service update is
     * read once and handed to every explorer. Only NotSupportedException is caught per explorer.
     * Any other exception propagates, and explorers later in the loop are then not started.
     */
    public void start() {
        Log.debug(TAG, "starting explorers");
        Log.perf(TAG, "DiscoveryManager_Start", "Perf Logging", Log.LogHandler.PerfIndicator.START);
        this.connectivityVerifier.start();
        getDiscoveryManager2().start();
        List<Explorer> failedExplorers = new ArrayList();
        ServiceUpdate update = this.registrar.getCachedServiceUpdates().getCachedServices();
        Log.debug(TAG, "update=" + update);
        for (Explorer explorer : getExplorers()) {
            try {
                explorer.start(this, this.registrar, update);
            } catch (NotSupportedException e) {
                Log.error(TAG, TextHelper.buildString("Failed to start an explorer: ").append(explorer.getExplorerIdentifier()).toString(), e);
                failedExplorers.add(explorer);
            }
        }
        PlatformCoreManager pl = PlatformCoreManager.getPlatformManager();
        // Failed explorers are removed from the platform manager only after every explorer has had
        // its start attempt, not inside the loop that iterates them.
        for (Explorer failedExplorer : failedExplorers) {
            pl.removeExplorer(failedExplorer.getExplorerIdentifier());
        }
        Log.perf(TAG, "DiscoveryManager_Start", "Perf Logging", Log.LogHandler.PerfIndicator.END);
    }

    /**
     * Works in the reverse order of start: the explorers stop first, then DiscoveryManager2, then
     * the verifier. The timeout flag is handed unchanged to each explorer's stop.
     */
    public void stop(boolean explorerStopTimedout) {
        Log.debug(TAG, "Stopping explorers");
        for (Explorer explorer : getExplorers()) {
            stopExplorerSafely(explorer, explorerStopTimedout);
        }
        getDiscoveryManager2().stop();
        this.connectivityVerifier.stop();
    }


    /**
     * Catches Throwable and logs it at debug level, so one explorer failing to stop does not keep
     * the rest from stopping. A null explorer is skipped.
     */
    private void stopExplorerSafely(Explorer explorer, boolean explorerStopTimedout) {
        if (explorer != null) {
            try {
                explorer.stop(explorerStopTimedout);
            } catch (Throwable e) {
                Log.debug(TAG, "Fail to stop the explorer", e);
            }
        }
    }

    /**
     * A null ID list means every available explorer. Each explorer is asked to search before
     * anything is thrown. The exception is raised once at the end and names every ID that failed.
     */
    public void startSearch(Description serviceDescription, List<String> explorerIds, boolean matched) throws IllegalStateException {
        throwIfActionFailed(searchForDevicesAndGetFailedExplorers(getExplorerIdList(explorerIds), matched), "Start search");
    }

    /**
     * Uses the same null-means-all rule as startSearch. The exception is raised only after every
     * listed explorer has been asked to stop searching.
     */
    public void stopSearch(List<String> explorerIds) throws IllegalStateException {
        throwIfActionFailed(cancelSearchAndGetFailedExplorers(getExplorerIdList(explorerIds)), "Stop search");
    }

    public void startDiscoverable(int reqId, List<String> explorerIds) throws IllegalStateException {
        throwIfActionFailed(makeDiscoverableAndGetFailedExplorers(getExplorerIdList(explorerIds)), "Start discoverable");
    }

    public void stopDiscoverable(List<String> explorerIds) throws IllegalStateException {
        throwIfActionFailed(makeNotDiscoverableAndGetFailedExplorers(getExplorerIdList(explorerIds)), "Stop discoverable");
    }

    /**
     * Hands the devices to the ConnectivityVerifier, which was started in start() and has its
     * per-transport state cleared in onNetworkEvent.
     */
    public void verifyConnectivity(List<Device> remoteDevices) {
        this.connectivityVerifier.checkConnectivity(remoteDevices);
    }

    /**
     * The ID is wrapped in a one-element list. A null ID therefore does not mean "all explorers".
     * For example, an ID of "" makes getExplorerById return null, so "" lands in the failed set
     * and startSearch throws.
     */
    public void searchForDevices(Description serviceDescription, String explorerId, boolean matched) {
        startSearch(serviceDescription, Arrays.asList(new String[]{explorerId}), matched);
    }

    @Deprecated
    public void searchForDevices(Description serviceDescription, String[] explorerIds, boolean matched) {
        Log.debug(TAG, "searching for devices");
        startSearch(serviceDescription, getListFromArray(explorerIds), matched);
    }

    @Deprecated
    public Explorer explorerGet(String transport) {
        return getExplorerById(transport);
    }

    /**
     * Returns the first explorer, in getExplorers() order, that is an IncomingConnectionExplorer
     * and whose transport identifier equals the given transport. Returns null when none matches.
     */
    private IncomingConnectionExplorer getIncomingConnectionExplorer(String transport) {
        for (Explorer explorer : getExplorers()) {
            if ((explorer instanceof IncomingConnectionExplorer) && explorer.getTransportIdentifier().equals(transport)) {
                return (IncomingConnectionExplorer) explorer;
            }
        }
        return null;
    }

    @Deprecated
    public void makeDiscoverable(int reqId, List<String> explorerIds) {
        startDiscoverable(reqId, explorerIds);
    }

    /**
     * Null is kept as null, not turned into an empty list, because getExplorerIdList reads null as
     * "all explorers".
     */
    private List<String> getListFromArray(String[] ids) {
        if (ids == null) {
            return null;
        }
        return Arrays.asList(ids);
    }

    @Deprecated
    public void cancelSearch(List<String> explorerIds) {
        stopSearch(explorerIds);
    }

    @Deprecated
    public void cancelSearch(String[] expIds) {
        cancelSearch(getListFromArray(expIds));
    }

    @Deprecated
    public void makeNotDiscoverable(List<String> explorerIds) {
        stopDiscoverable(explorerIds);
    }

    /**
     * Only null widens to every explorer. An empty list stays empty, so nothing is acted on and no
     * exception is thrown.
     */
    private List<String> getExplorerIdList(List<String> explorerIds) {
        return explorerIds != null ? explorerIds : getAvailableExplorers();
    }

    /**
     * IDs come out in the iteration order of the platform manager's collection. The result is a
     * new list on each call.
     */
    public List<String> getAvailableExplorers() {
        Collection<Explorer> explorers = getExplorers();
        List<String> explorerIds = new ArrayList(explorers.size());
        for (Explorer e : explorers) {
            explorerIds.add(e.getExplorerIdentifier());
        }
        return explorerIds;
    }

    @Override
    public void serviceFound(Explorer explorer, Description description, Device device) {
        this.discoveryStore.addOrUpdateService(description, device);
        this.registrar.serviceFound(explorer, description, device);
    }

    @Override
    public void serviceLost(Explorer explorer, Description description, Device device) {
        Log.debug(TAG, TextHelper.buildString("serviceLost: device=").append(device.getUuid()).append(", service=").append(description.getSid()).append(", explorer=").append(explorer.getExplorerIdentifier()).toString());
        if (this.discoveryStore.removeService(device.getUuid(), description.getSid())) {
            this.registrar.serviceLost(explorer, description, device);
        }
    }

    @Override
    public void deviceLost(Explorer explorer, Device device) {
        // As with serviceLost, the registrar is told only when the store held the device.
        if (this.discoveryStore.removeDevice(explorer, device)) {
            this.registrar.deviceLost(explorer, device);
        }
    }

    /**
     * A null or empty serviceId returns the input list itself, not a copy. Otherwise a new list
     * keeps, in input order, the devices whose services from the registrar contain serviceId.
     */
    public List<Device> getDevicesWithService(List<Device> deviceList, String serviceId) {
        if (StringUtil.isEmpty(serviceId)) {
            return deviceList;
        }
        List<Device> matchedDevices = new ArrayList(deviceList.size());
        for (Device d : deviceList) {
            if (WhisperLinkUtil.containsService(this.registrar.getServicesByDevice(d), serviceId)) {
                matchedDevices.add(d);
            }
        }
        return matchedDevices;
    }

    @Override
    public boolean deviceFound(Explorer explorer, Device device) {
        if (WhisperLinkUtil.isLocalDevice(device)) {
            Log.error(TAG, "Local device re-discovered again! This should not happen");
            return false;
        }
        List<Description> serviceList = null;
        Device duplicateDevice = WPDeviceUtil.findDeviceByCdsId(this.discoveryStore.getDevices(true), device.getCdsId());
        if (duplicateDevice != null) {
            if (duplicateDevice.getDeviceType() == DeviceType.WHISPERCAST_DISPLAY.getValue()) {
                Log.info(TAG, "Found duplicate WhisperCast device - removing and transferring services");
                // The service list is read before deviceLost runs, because removing the duplicate
                // may clear what the store holds. It is looked up under the duplicate's UUID.
                serviceList = this.discoveryStore.getServices(duplicateDevice.getUuid());
                deviceLost(explorer, duplicateDevice);
            } else {
                Log.debug(TAG, TextHelper.buildString("Found CDS Duplicate that is not a WhisperCastDisplay! New Device=").append(WhisperLinkUtil.getFormattedDeviceUuid(device)).append(" duplicate=").append(WhisperLinkUtil.getFormattedDeviceUuid(duplicateDevice)).toString());
            }
        }
        // The return value of this method is the store's result here. It is true only when the
        // store reports that the device was added or changed.
        boolean deviceUpdated = this.discoveryStore.addOrUpdateDevice(explorer, device);
        Log.info(TAG, TextHelper.buildString("deviceFound(): uuid=").append(WhisperLinkUtil.getFormattedDeviceUuid(device)).append(" explorer=").append(explorer.getExplorerIdentifier()).append(" updated=").append(deviceUpdated).toString());
        // The registrar is told, and services are transferred, only when the store reports a
        // change. If it reports none, the services read from the removed duplicate are not added
        // back.
        if (deviceUpdated) {
            this.registrar.deviceFound(explorer, device);
            if (serviceList != null) {
                for (Description service : serviceList) {
                    Log.debug(TAG, TextHelper.buildString("service transferred: device=").append(WhisperLinkUtil.getFormattedDeviceUuid(device)).append(", service=").append(service.getSid()).toString());
                    // Goes through serviceFound, so each transferred service is written to the
                    // store under the new device and also reported to the registrar.
                    serviceFound(explorer, service, device);
                }
            }
        }
        return deviceUpdated;
    }

    /**
     * Only a device with a UUID and exactly one route is accepted. The transport of that route
     * chooses the explorer. The service exchange runs on a worker thread, so the caller is not
     * blocked by it.
     */
    public void deviceFoundFromConnection(Device remoteDevice, String servicesHash) {
        if (isRemoteDeviceValid(remoteDevice)) {
            // isRemoteDeviceValid guarantees exactly one route, so the first key of the route map
            // is the only transport.
            String transport = (String) remoteDevice.getRoutes().keySet().iterator().next();
            Set<Explorer> explorers = getExplorersByTransport(transport);
            if (explorers.size() == 0) {
                Log.info(TAG, "Could not process device found from connection as channel :" + transport + " is not related to any explorer.");
                return;
            }
            Explorer explorer = null;
            if (explorers.size() > 1 && "inet".equals(transport)) {
                // Prefer the mdns explorer; otherwise the last one iterated is used.
                for (Explorer explorer2 : explorers) {
                    explorer = explorer2;
                    if ("mdns".equals(explorer2.getExplorerIdentifier())) {
                        break;
                    }
                }
            } else {
                // This branch covers a single matching explorer, or several on a transport other
                // than "inet". The first element of the HashSet is used, and the order of a
                // HashSet is not defined.
                explorer = (Explorer) explorers.iterator().next();
            }
            ThreadUtils.runInWorker("DiscoveryManager_SvcExchng", new ExchangeDeviceServicesRunnable(remoteDevice, explorer, servicesHash, transport));
        }
    }

    /**
     * The checks run in order and only the first failing one is counted and logged. For example, a
     * device with a null UUID and no routes raises only DEVICE_FROM_CONNECTION_NO_UUID.
     */
    private boolean isRemoteDeviceValid(Device remoteDevice) {
        String message = null;
        if (remoteDevice == null) {
            Log.metric(null, "DEVICE_FROM_CONNECTION_NULL", Log.LogHandler.Metrics.COUNTER, 1.0d);
            message = "Remote device is null";
        } else if (remoteDevice.getUuid() == null) {
            Log.metric(null, "DEVICE_FROM_CONNECTION_NO_UUID", Log.LogHandler.Metrics.COUNTER, 1.0d);
            message = "Remote device has no UUID";
        } else if (remoteDevice.getRoutesSize() == 0) {
            Log.metric(null, "DEVICE_FROM_CONNECTION_NO_ROUTES", Log.LogHandler.Metrics.COUNTER, 1.0d);
            message = "Remote device has no routes :" + remoteDevice.getUuid();
        } else if (remoteDevice.getRoutesSize() != 1) {
            Log.metric(null, "DEVICE_FROM_CONNECTION_MULTIPLE_ROUTES", Log.LogHandler.Metrics.COUNTER, 1.0d);
            message = "Remote device has multiple routes :" + WhisperLinkUtil.getFormattedDeviceUuidAndRoutes(remoteDevice);
        }
        if (message == null) {
            return true;
        }
        Log.warning(TAG, message);
        return false;
    }

    /**
     * Builds a new set on each call, empty when no explorer reports the transport. The transport
     * must be non-null because equals is called on it. Explorers reporting a null transport simply
     * don't match.
     */
    public Set<Explorer> getExplorersByTransport(String transport) {
        Collection<Explorer> explorers = getExplorers();
        Set<Explorer> explorersByTransport = new HashSet(explorers.size() * 2);
        for (Explorer explorer : explorers) {
            if (transport.equals(explorer.getTransportIdentifier())) {
                explorersByTransport.add(explorer);
            }
        }
        return explorersByTransport;
    }

    @Override
    public void searchComplete(Explorer explorer) {
        this.registrar.searchComplete(explorer);
    }

    @Override
    public void discoverableComplete(Explorer explorer) {
        this.registrar.discoverableComplete(explorer);
    }

    /**
     * A successful search skips the add through continue. An ID with no matching explorer is
     * recorded as given. An explorer that throws is recorded under its own identifier, which
     * replaces the loop variable before the shared add.
     */
    private Set<String> searchForDevicesAndGetFailedExplorers(List<String> explorerIds, boolean matched) {
        Set<String> failedExplorers = new HashSet();
        for (String explorerId : explorerIds) {
            Explorer explorer = getExplorerById(explorerId);
            if (explorer != null) {
                try {
                    explorer.search(matched);
                    continue;
                } catch (Throwable e) {
                    Log.debug(TAG, TextHelper.buildString("Fail to search on explorer, explorer id=").append(explorer.getExplorerIdentifier()).toString());
                    explorerId = explorer.getExplorerIdentifier();
                }
            }
            failedExplorers.add(explorerId);
        }
        return failedExplorers;
    }

    /**
     * In both failure cases, a missing explorer or one whose stopSearch throws, the ID is recorded
     * exactly as the caller passed it.
     */
    private Set<String> cancelSearchAndGetFailedExplorers(List<String> explorerIds) {
        Set<String> failedExplorers = new HashSet();
        for (String explorerId : explorerIds) {
            Explorer explorer = getExplorerById(explorerId);
            if (explorer != null) {
                try {
                    explorer.stopSearch();
                    continue;
                } catch (Throwable e) {
                    Log.debug(TAG, "Failed to mark discoverable for explorer, explore id=" + explorerId, e);
                }
            }
            failedExplorers.add(explorerId);
        }
        return failedExplorers;
    }

    private Set<String> makeDiscoverableAndGetFailedExplorers(List<String> explorerIds) {
        return changeDiscoverabilityByExplorerIds(explorerIds, true);
    }

    private Set<String> makeNotDiscoverableAndGetFailedExplorers(List<String> explorerIds) {
        return changeDiscoverabilityByExplorerIds(explorerIds, false);
    }

    /**
     * Shared by the discoverable and not-discoverable paths, with the flag choosing the explorer
     * call. Failures are gathered the same way as in cancelSearchAndGetFailedExplorers.
     */
    private Set<String> changeDiscoverabilityByExplorerIds(List<String> explorerIds, boolean isMakeDiscoverable) {
        Set<String> failedExplorers = new HashSet();
        for (String explorerId : explorerIds) {
            Explorer explorer = getExplorerById(explorerId);
            if (explorer != null) {
                try {
                    if (isMakeDiscoverable) {
                        explorer.makeDiscoverable();
                    } else {
                        explorer.stopDiscoverable();
                    }
                    continue;
                } catch (Throwable e) {
                    Log.debug(TAG, "Failed to mark discoverable for explorer, explore id=" + explorerId, e);
                }
            }
            failedExplorers.add(explorerId);
        }
        return failedExplorers;
    }

    /**
     * With the failed set {"mdns"} and the action "Start search", the message reads "Start search
     * failed on explorers, explorers ids=[mdns]". An empty set returns quietly.
     */
    private void throwIfActionFailed(Set<String> failedExplorers, String actionName) {
        if (!failedExplorers.isEmpty()) {
            throw new IllegalStateException(actionName + " failed on explorers, explorers ids=" + String.valueOf(failedExplorers));
        }
    }

    @Override
    public Device getDevice(String uuid) throws TException {
        return this.discoveryStore.getDevice(uuid, true);
    }

    @Override
    public CachedServiceUpdates getCachedServiceUpdates() {
        return this.registrar.getCachedServiceUpdates();
    }

    public Device getDisabledDevice(String uuid) {
        return this.discoveryStore.getDisabledDevice(uuid);
    }

    @Override
    public DiscoveryStore getDiscoveryStore() {
        return this.discoveryStore;
    }

    /**
     * DiscoveryManager2 re-announces first. Then each explorer receives the same cached update and
     * the IP-change flag. An Exception from one explorer is logged and the loop carries on with
     * the next.
     */
    public void reAnnounceDiscoveryRecords(boolean isIpChanged) {
        CachedServiceUpdates update = this.registrar.getCachedServiceUpdates();
        ServiceUpdate updateToSend = update.getCachedServices();
        Log.debug(TAG, "reAnnounceDiscoveryRecords() update=" + updateToSend);
        this.discoveryManager2.reAnnounceDiscoveryRecords();
        for (Explorer explorer : getExplorers()) {
            try {
                explorer.reAnnounceDiscoveryRecords(updateToSend, isIpChanged);
            } catch (Exception e) {
                Log.error(TAG, "Explorer " + (explorer != null ? explorer.getExplorerIdentifier() : "null") + TextHelper.buildString(" failed adding discovery record for ").append(updateToSend.addedServices).toString(), e);
            }
        }
    }

    /**
     * A null record is ignored. Every explorer is offered the record, and an Exception from one is
     * logged without stopping the rest.
     */
    public void registerDiscoveryRecord(Description discoveryRecord) {
        if (discoveryRecord != null) {
            for (Explorer explorer : getExplorers()) {
                Log.debug(TAG, TextHelper.buildString("adding discovery record=").append(discoveryRecord.sid).append(", explorer=").append(explorer.getExplorerIdentifier()).toString());
                try {
                    explorer.addDiscoveryRecord(discoveryRecord);
                } catch (Exception e) {
                    Log.error(TAG, "Explorer " + (explorer != null ? explorer.getExplorerIdentifier() : "null") + " failed adding discovery record for " + discoveryRecord, e);
                }
            }
        }
    }

    /**
     * Unlike registerDiscoveryRecord, exceptions are not caught here. An explorer that throws ends
     * the loop, and the remaining explorers keep the record.
     */
    public void unregisterDiscoveryRecord(Description discoveryRecord) {
        if (discoveryRecord != null) {
            for (Explorer explorer : getExplorers()) {
                Log.info(TAG, TextHelper.buildString("removing discovery record=").append(discoveryRecord.sid).append(", explorer=").append(explorer.getExplorerIdentifier()).toString());
                explorer.removeDiscoveryRecord(discoveryRecord);
            }
        }
    }

    public Collection<Explorer> getExplorers() {
        return PlatformCoreManager.getPlatformManager().getExplorers();
    }

    /**
     * A null or empty ID yields null without asking the platform manager. Callers record that as a
     * failed explorer.
     */
    public Explorer getExplorerById(String explorerId) {
        if (StringUtil.isEmpty(explorerId)) {
            return null;
        }
        return PlatformCoreManager.getPlatformManager().getExplorer(explorerId);
    }

    /**
     * The store drops its external devices first. Then each explorer, looked up again by ID,
     * clears its own cache. IDs that no longer resolve are skipped.
     */
    public void clearExternalDevices() {
        Log.debug(TAG, "clearExternalDevices()");
        this.discoveryStore.clearExternalDevices();
        for (String explorerId : getAvailableExplorers()) {
            Explorer explorer = getExplorerById(explorerId);
            if (explorer != null) {
                explorer.clearDiscoveredCache();
            }
        }
    }

    @Override
    public DiscoveryManager2 getDiscoveryManager2() {
        return this.discoveryManager2;
    }

    @Override
    public void uuidLost(String uuid) {
        this.discoveryManager2.uuidLost(uuid);
        for (Explorer explorer : getExplorers()) {
            explorer.uuidLost(uuid);
        }
    }

    @Override
    public void onNetworkEvent(NetworkStateSnapshot snapshot) {
        Log.debug(TAG, TextHelper.buildString("onNetworkEvent ").append(snapshot.toString()).toString());
        Set<String> potentialDisconnectedTransports = new HashSet();
        Collection<Explorer> explorers = getExplorers();
        this.discoveryManager2.onNetworkEvent(snapshot);
        for (Explorer explorer : explorers) {
            explorer.onNetworkEvent(snapshot);
            if (!snapshot.isNetworkConnected(explorer.getTransportIdentifier())) {
                potentialDisconnectedTransports.add(explorer.getTransportIdentifier());
            }
        }
        for (String transport : potentialDisconnectedTransports) {
            this.connectivityVerifier.clear(transport);
        }
    }

    /**
     * Obtains the services of a device found over a connection, at most one exchange per device at a time.
     */
    public class ExchangeDeviceServicesRunnable implements Runnable {
        public final Explorer explorer;
        public final Device remoteDevice;
        public final String servicesHash;
        public final String channel;

        /**
         * Private, so only the enclosing manager creates it. The channel is the transport taken
         * from the device's single route.
         */
        private ExchangeDeviceServicesRunnable(Device remoteDevice, Explorer explorer, String servicesHash, String channel) {
            this.explorer = explorer;
            this.remoteDevice = remoteDevice;
            this.servicesHash = servicesHash;
            this.channel = channel;
        }

        @Override
        public void run() {
            if (!DiscoveryManager.this.servicesExchangeInProgress.add(this.remoteDevice.getUuid())) {
                Log.info(TAG, TextHelper.buildString("Services already being exchanged for :").append(this.remoteDevice.getUuid()).toString());
                return;
            }
            try {
                DeviceServices services = DiscoveryUtil.servicesFoundWithHash(this.remoteDevice, this.servicesHash, DiscoveryManager.this.discoveryStore, DiscoveryManager.this, this.explorer, false);
                if (services == null) {
                    services = DiscoveryUtil.exchangeDeviceServices(this.remoteDevice, DiscoveryManager.this, this.channel, this.explorer, DiscoveryManager.this.discoveryStore);
                }
                if (services != null) {
                    DiscoveryManager.this.getDiscoveryManager2().devicesFound(DiscoveryManager.this.getIncomingConnectionExplorer(this.channel), services);
                }
            } finally {
                DiscoveryManager.this.servicesExchangeInProgress.remove(this.remoteDevice.getUuid());
            }
        }
    }
}
