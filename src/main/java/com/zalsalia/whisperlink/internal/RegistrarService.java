/*
 * Acts as the registrar behind a Thrift processor: it records how to reach each local service,
 * mirrors local services into a DiscoveryStore, and passes discovery events to registered listener
 * callbacks. Changes to startable services are queued in announcementCache and re-announced
 * through DiscoveryManager on a worker thread. Remote events such as serviceFound, serviceLost and
 * searchComplete are delivered to every RegistrarCb listener held in CallbackConnectionCache.
 * startAndWait launches a startable service and blocks on that service's descriptor monitor until
 * registerService records its route and calls notifyAll. onServerStart must run before
 * re-announcements take effect, and onServerStop clears the routes, the announcement cache and the
 * listener connections.
 */
package com.zalsalia.whisperlink.internal;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.annotation.Nullable;
import com.zalsalia.whisperlink.core.platform.DefaultSystemService;
import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.platform.feature.AmazonAccessLevel;
import com.zalsalia.whisperlink.service.AccessLevel;
import com.zalsalia.whisperlink.service.ConnectionInfo;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.DescriptionFilter;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.DeviceServices;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.service.RegistrarCb;
import com.zalsalia.whisperlink.service.Security;
import com.zalsalia.whisperlink.service.ServiceDiscoveryCb;
import com.zalsalia.whisperlink.services.WPServer;
import com.zalsalia.whisperlink.transport.TLayeredTransport;
import com.zalsalia.whisperlink.transport.SecureTransportFeature;
import com.zalsalia.whisperlink.transport.TInternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TTransportManager;
import com.zalsalia.whisperlink.transport.TWhisperLinkTransport;
import com.zalsalia.whisperlink.transport.TWpObjectCacheTransport;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;
import com.zalsalia.whisperlink.util.SimpleFilter;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.ThriftEnumBitFieldUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RegistrarService extends DefaultSystemService implements Registrar.Iface {

    /**
     * Says how to reach one locally registered service: its description, the transports the
     * registrant listed (in the order given), whether that list contains the platform's default
     * internal channel, and the owning application id. getInternalRoute reads all four fields.
     */
    public static class ConnectionRoute {

        public Description description;

        public List<String> transports;

        /**
         * Computed once at registration by searchForDefault, so getInternalRoute can try the
         * default channel before walking the transports list.
         */
        public boolean usesDefaultInternalChannel;

        public String applicationIdentifier;

        public ConnectionRoute(Description description, List<String> transports,
                        boolean usesDefaultInternalChannel, String applicationIdentifier) {
            this.description = description;
            this.transports = transports;
            this.usesDefaultInternalChannel = usesDefaultInternalChannel;
            this.applicationIdentifier = applicationIdentifier;
        }
    }

    public static final String TAG = "RegistrarService";

    // Service description constants
    public static final String AIV_SERVICE_NAME = "amzn.aiv";

    /**
     * One Thrift client factory shared by every listener invocation. getCBId also locks on it, so
     * callback id allocation is serialized across all RegistrarService instances, not just within
     * one.
     */
    public static RegistrarCb.Client.Factory whisperLinkListenerFactory = new RegistrarCb.Client.Factory();

    /**
     * Static counter that gives each callback sid a distinct number for the life of the process.
     * It is only incremented inside getCBId under the factory lock; for example, the first two
     * registerCallback calls get ids 0 and 1.
     */
    public static volatile long sGlobalCallbackId = 0L;

    /**
     * Collects added and removed service changes. The boolean returned by addAddedServices or
     * addRemovedServices decides whether addStartableServices and retainStartableServices post a
     * re-announcement.
     */
    public CachedServiceUpdates announcementCache = new CachedServiceUpdates();

    /**
     * Device and service records, both local and remote. Local registrations, callback
     * registrations and removals of startable services are mirrored into it.
     */
    public DiscoveryStore discoveryStore = new DiscoveryStore();

    /** The startable WhisperPlay services mapped to their service identifiers. */
    public Map<String, LazyStartableServiceDescription> startableServices =
    		new ConcurrentHashMap<String, LazyStartableServiceDescription>();
    /**
     * Sids whose startService has been called by a startAndWait that is still waiting. It is
     * guarded by locking on the set itself, not on this, so a second caller for the same sid waits
     * instead of launching again.
     */
    public Set<String> launchingServices;

    /** The startable non-WhisperPlay services mapped to their service identifiers. */
    public Map<String, LazyStartable> startableDialServices = new ConcurrentHashMap<String, LazyStartable>();
    /**
     * Sids registered through registerSystemService. validateServiceDescription rejects these
     * names for other registrations, and deregisterService refuses to remove them.
     */
    public Map<String, Description> systemServices = new ConcurrentHashMap<String, Description>();
    /**
     * Runtime-registered services that are not startable. getServicesByDevice appends them to the
     * local device's listing.
     */
    public Map<String, Description> dynamicServices = new ConcurrentHashMap<String, Description>();
    /**
     * Sid to route for every service that can currently be connected: system, dynamic, callbacks,
     * and startable ones once they have called registerService. startAndWait treats the presence
     * of a key as meaning the service is running.
     */
    public Map<String, ConnectionRoute> registeredServices = new ConcurrentHashMap<String, ConnectionRoute>();

    // Mapping between a device and all registered callbacks
    public CallbackConnectionCache callbackConnectionCache;
    /**
     * Read and written under the lock on this. reAnnounceDiscoveryRecords does nothing while it is
     * false.
     */
    public boolean started;
    public EndpointDiscoveryService endpointDiscoveryService;

    public DiscoveryManager discoveryManager;

    public static Description WHISPERLINK_REGISTRAR_SERVICE_DESCRIPTION;
    public static Description DEVICE_CB_SERVICE_DESCRIPTION;
    /**
     * Transports checked by isDeviceLostOnAllTransports for sids that begin with AIV_SERVICE_NAME.
     * It is filled once at class load.
     */
    public static final Set<String> DAC_SUPPORTED_TRANSPORTS = new HashSet<String>();

    static {
        // Runs at class load so the callback template exists before any instance calls
        // getCallbackDescription.
        setUpRegistrarServiceDescription();
        setUpDACSupportedTransports();
    }

    /**
     * Version stamped on each ConnectionInfo. It starts at 0, and the first call never bumps it
     * because lastKnownLocalDevice is still null.
     */
    public int sequenceNumber = 0;
    public Device lastKnownLocalDevice = null;

    /**
     * The order matters: the callback cache is built from getCallbackInterfaces (RegistrarCb and
     * ServiceDiscoveryCb), endpoint discovery needs that cache, and the discovery manager needs
     * both. started stays false so nothing is announced before onServerStart.
     */
    public RegistrarService() {
        launchingServices = new HashSet<String>();
        callbackConnectionCache = new CallbackConnectionCache(getCallbackInterfaces());
        endpointDiscoveryService = new EndpointDiscoveryService(this, callbackConnectionCache);
        discoveryManager = new DiscoveryManager(this, endpointDiscoveryService);
        started = false;
    }

    private Description getCallbackDescription(@NotNull String appId, int accessLevel, short version,
            int security) {
        // Copies the shared template so the per-callback sid, access level, version and security
        // never leak into the static DEVICE_CB_SERVICE_DESCRIPTION.
        Description callbackDescription = DEVICE_CB_SERVICE_DESCRIPTION.deepCopy();
        // The sid is "wlink_cb_" plus a fresh id, plus "_" and the appId when one is given. For
        // example, id 7 with appId "x" gives "wlink_cb_7_x", and id 7 with an empty appId gives
        // "wlink_cb_7". cleanUpCallbacks later matches these sids by appId substring.
        callbackDescription.setSid("wlink_cb_" + getCBId()
                + (StringUtil.isEmpty(appId) ? "" : "_" + appId));
        callbackDescription.setAccessLevel(accessLevel);
        callbackDescription.setVersion(version);
        callbackDescription.setSecurity(security);
        return callbackDescription;
    }

    /**
     * Helper method to get the identifier for the service. This method checks the current transport
     * to get the application id.
     */
    @Nullable
    private String getCallerAppId() {
        // Inside a call served by WPServer, the current transport identifies the remote peer's
        // app. Outside such a call it falls back to the platform's own app id. The result may
        // still be null.
        TTransport currentTransport = WPServer.getCurrentTransport();
        if (currentTransport != null) {
            return TLayeredTransport.getPeerAppId(currentTransport);
        } else {
            return PlatformCoreManager.getPlatformManager().getAppId();
        }
    }

    /**
     * Builds a ConnectionInfo with source set to the local device, destination looked up per API
     * level, and the local snapshot hash. API_LEVEL1 uses getDevice, which throws a TException
     * when the store lacks the uuid. API_LEVEL2 asks DiscoveryManager2 and throws on null. Any
     * other level leaves the destination null.
     */
    private ConnectionInfo getConnectionInfoInternal(String destinationUuid,
        TTransportManager.ApiLevel apiLevel) throws TException {
        ConnectionInfo connectionInfo = new ConnectionInfo();
        Device localDevice = WhisperLinkUtil.getLocalDevice(true);
        // Bumps the version whenever the local device record differs from the one seen on the
        // previous call. For example, calls that see devices A, A, B, B produce versions 0, 0, 1,
        // 1.
        if (lastKnownLocalDevice != null && !lastKnownLocalDevice.equals(localDevice)) {
            sequenceNumber++;
        }
        lastKnownLocalDevice = localDevice;
        connectionInfo.setConnectionInfoVersion(sequenceNumber);
        connectionInfo.setSource(localDevice);
        Device destinationDevice;
        switch (apiLevel) {
            case API_LEVEL1: {
                destinationDevice = getDevice(destinationUuid);
                break;
            }
            case API_LEVEL2: {
                destinationDevice = getDiscoveryManager().getDiscoveryManager2().getDevice(destinationUuid);
                if (destinationDevice == null) {
                    throw new TException("No device in DM2 with uuid=" + destinationUuid);
                }
                break;
            }
            default: {
                destinationDevice = null;
            }
        }
        connectionInfo.setDestination(destinationDevice);
        connectionInfo.setSourceServicesHash(discoveryStore.getLocalSnapshotHash());
        return connectionInfo;
    }

    // Handle service announcement.
    private void handleServiceAnnouncement(final boolean force) {
        // Post to worker thread to avoid synchronous announcement.
        ThreadUtils.postToWPThread("RegistrarService_reAnnounce", new Runnable() {
            @Override
            public void run() {
                // Runs later on the WP worker thread, so the caller returns before re-announcing.
                // The flag is passed on as checkForRepublish, and the call takes the lock on this
                // and does nothing if the service has not started.
                reAnnounceDiscoveryRecords(force);
            }
        });
    }

    /**
     * Works like invokeCallback but asks shallInvokeServiceRemovedCallback about each listener,
     * using the device id and sid. The iteration holds the lock on this, so it is serialized with
     * invokeCallback and the other methods that synchronize on this. Skipped listeners are only
     * logged at debug level.
     */
    private <N, T extends TServiceClient> void invokeCallbackWithReferenceCounting(
        @NotNull Class<?> callbackIface,
        @NotNull TServiceClientFactory<T> clientFactory,
        @NotNull Connection.ConnectCompleteHandler<N> connectCompleteHandler, String deviceId, String sid) {
        synchronized (this) {
            Set<DeviceCallback> callbacks = callbackConnectionCache.getDeviceCallbacks(callbackIface);
            for (DeviceCallback callback : callbacks) {
                if (shallInvokeServiceRemovedCallback(callback, deviceId, sid)) {
                    callbackConnectionCache.invokeCachedCallbackForDevice(callback,
                        connectCompleteHandler);
                } else {
                    Log.debug(TAG, "Registrar callback skipped, callback="
                            + WhisperLinkUtil.getFormattedDeviceCallback(callback) + " for device :" + deviceId);
                }
            }
        }
    }

    private void invokeServiceAddedCallback(final Device device, final Description description,
        String explorerId) {
        // A null device or description is logged and dropped, and no listener is contacted.
        if (device == null || description == null) {
            Log.error(TAG, "Invalid service input for invokeServiceAddedCallback. localDevice: "
                    + (device == null ? "nullDevice" : device.uuid) + ", description : "
                    + (description == null ? "nullDescription" : description.sid));
            return;
        }

        Log.perf(TAG, "RegistrarCallBack_ServiceAdded", "Perf Logging", Log.LogHandler.PerfIndicator.START);
        // Every RegistrarCb listener receives serviceAdded with the explorer id. A failed
        // connection to a listener is only logged.
        invokeCallback(
                RegistrarCb.class,
                whisperLinkListenerFactory,
                new Connection.ConnectCompleteHandler<RegistrarCb.Iface>(){
                    public void connectSuccess(RegistrarCb.Iface client) throws TException {
                        client.serviceAdded(device, description, explorerId);
                    }

                    public void connectFail(int reason) throws TException {
                        Log.error(TAG, "Failed to connect to service added callback: " + reason);
                    }
                });
    };

    private void invokeServiceRemovedCallback(final Device device, final Description description,
            String explorerId) {
        // This guard checks device and explorerId. The sid passed below comes from description.
        if (device == null || explorerId == null) {
            Log.error(TAG, "Invalid service input for invokeServiceRemovedCallback. device: "
                    + (device == null ? "nullDevice" : device.uuid) + ", description : "
                    + (description == null ? "nullDescription" : description.sid));
            return;
        }

        Log.perf(TAG, "RegistrarCallBack_ServiceRemoved", "Perf Logging", Log.LogHandler.PerfIndicator.START);
        // Uses the filtered variant, so removal of a service whose sid begins with
        // AIV_SERVICE_NAME is reported only after the device has no route left on any
        // DAC_SUPPORTED_TRANSPORTS entry.
        invokeCallbackWithReferenceCounting(
                RegistrarCb.class,
                whisperLinkListenerFactory,
                new Connection.ConnectCompleteHandler<RegistrarCb.Iface>() {
                    public void connectSuccess(RegistrarCb.Iface client) throws TException {
                    client.serviceRemoved(device, description, explorerId);
                }

                public void connectFail(int reason) throws TException {
                        Log.error(TAG, "Failed to connect to service removed callback: " + reason);
                    }
                }, device.getUuid(), description.getSid());
    };

    private boolean isAmazonApplication(@NotNull String applicationId) {
        AmazonAccessLevel amazonAccessLevel = PlatformCoreManager.getPlatformManager().getFeature(
                AmazonAccessLevel.class);

        // When the platform offers no such access-level feature the method returns false, so every
        // startable service that asks for that restricted access level is rejected.
        if (amazonAccessLevel != null) {
            return amazonAccessLevel.isAmazonApplication(applicationId);
        }
        return false;
    }

    private boolean isStartableService(@NotNull Description description) {
        return startableServices.containsKey(description.getSid());
    }

    private boolean isSystemService(@NotNull Description description) {
        return systemServices.containsKey(description.getSid());
    }

    /**
     * A service without the restricted access bit is always valid. A service with it is valid only
     * when its owning application id passes isAmazonApplication.
     */
    private boolean isValidStartableService(LazyStartableServiceDescription service) {
        boolean validAccessLevel = true;
        if (requireAmazonAccessLevel(service.getDescription())) {
            validAccessLevel = isAmazonApplication(service.getApplicationId());
        }
        return validAccessLevel;
    }

    private void registerServiceInternal(@NotNull List<String> transports,
            @NotNull Description description, @NotNull String applicationId) {
        Log.info(TAG,
                String.format("Registering service %s from package %s", description.getSid(),
                        applicationId));
        // put replaces any earlier route under the same sid, so registering again overwrites
        // transports and owner. The default-channel flag is computed here, once.
        registeredServices.put(description.getSid(), new ConnectionRoute(description, transports,
                searchForDefault(transports), applicationId));
    }

    private boolean requireAmazonAccessLevel(@NotNull Description description) {
        // A bit-field test, so it is true whenever the mask includes that flag, even combined with
        // other levels.
        return ThriftEnumBitFieldUtil.contains(description.getAccessLevel(), AccessLevel.AMAZON);
    }

    /**
     * Exact string comparison against the platform's default internal channel. An empty transports
     * list gives false, and so does a null default channel, since equals(null) is false.
     */
    private boolean searchForDefault(List<String> transports) {
        String defaultInternalChannel = PlatformManager.getPlatformManager().getDefaultInternalChannel();
        // search for the default internal transport in the services transports
        for (String transport : transports) {
            if (transport.equals(defaultInternalChannel)) {
                return true;
            }
        }
        return false;
    }

    public static void setUpDACSupportedTransports() {
        DAC_SUPPORTED_TRANSPORTS.add("inet");
        DAC_SUPPORTED_TRANSPORTS.add("cloud");
    }

    /**
     * Template for callback descriptions: hidden, version 1. The sid, access level, version and
     * security are filled in per callback by getCallbackDescription.
     */
    public static void setUpRegistrarServiceDescription() {
        // Set up the RegistrarService description
        WHISPERLINK_REGISTRAR_SERVICE_DESCRIPTION = WhisperLinkUtil.getRegistrarServiceDescription();

        // set up the registered callback description
        DEVICE_CB_SERVICE_DESCRIPTION = new Description();
        DEVICE_CB_SERVICE_DESCRIPTION.accessLevel = AccessLevel.HIDDEN.getValue();
        DEVICE_CB_SERVICE_DESCRIPTION.version = 1;
    }

    /**
     * The decision depends only on sid and deviceId. Sids not beginning with AIV_SERVICE_NAME
     * always return true; the others return true only when the device has no remaining route on
     * "inet" or "cloud".
     */
    private boolean shallInvokeServiceRemovedCallback(DeviceCallback callback, String deviceId,
            String sid) {
        if (isAIVService(sid)) {
            return isDeviceLostOnAllTransports(deviceId, DAC_SUPPORTED_TRANSPORTS);
        } else {
            return true;
        }
    }

    private void truncateAppData(@NotNull Description description) {
        // Replaces appData on the caller's own Description object, so the truncated value is also
        // what registerService returns and stores.
        description.appData = WhisperLinkUtil.truncateAppData(description.appData, TAG);
    }

    /**
     * Checks run in this order: null, taken system sid, callback-style sid, then security. The
     * first failure throws a TException to the registering client.
     */
    private void validateServiceDescription(@Nullable Description description) throws TException {
        if (description == null) {
            throw new TException("Cannot register null service description");
        }
        // Prevent registration with taken system names
        if (isSystemService(description)) {
            throw new TException("Cannot register taken system service names. " + "Service name :"
                    + description.getSid());
        }

        if (WhisperLinkUtil.isCallback(description)) {
            throw new TException("Cannot register service with callback name. " + "Service name :"
                    + description.getSid());
        }
        // Example: security NO_ENCRYPTION with access level ALL passes on any platform. Any other
        // security value, or an access level other than exactly ALL, HIDDEN or LOCAL (such as a
        // combined mask), is accepted only when SecureTransportFeature is supported.
        if ((description.getSecurity() != Security.NO_ENCRYPTION.getValue()
                || (description.getAccessLevel() != AccessLevel.ALL.getValue()
                        && description.getAccessLevel() != AccessLevel.HIDDEN.getValue()
                        && description.getAccessLevel() != AccessLevel.LOCAL.getValue()))
                && !PlatformManager.getPlatformManager().isFeatureSupported(
                        SecureTransportFeature.class)) {
            throw new TException(
                    "Security not supported, cannot register service requiring Security");
        }
    }

    @Override
    public void addListener(@Nullable Class<?> serviceType, @Nullable DeviceCallback callback) {
        try {
            // An IllegalArgumentException from the cache is logged and swallowed, so the caller
            // sees the call succeed.
            this.callbackConnectionCache.addCallbackConnection(callback, this.whisperLinkListenerFactory, serviceType);
        } catch (IllegalArgumentException e) {
            Log.warning(TAG, "Illegal add listener argument: " + WhisperLinkUtil.getFormattedDeviceCallback(callback) + " Reason:" + e.getMessage());
        }
    }

    @Override
    public void addRegistrarListener(DeviceCallback callback) throws TException {
        addListener(RegistrarCb.class, callback);
    }

    public void addStartableServices(
            List<? extends LazyStartableServiceDescription> startableWpServices,
            List<? extends LazyStartable> startableDialServices) {
    	// DIAL services are stored first, then WhisperPlay services. A re-announcement is posted
    	// only when at least one WhisperPlay service was added and the cache returns true for the
    	// batch.
    	addStartableDialServices(startableDialServices);
    	List<Description> addedWpServices = addStartableWPServices(startableWpServices);
        Log.debug(TAG, "services added for announcement=" + addedWpServices.size());
        if(!addedWpServices.isEmpty() && announcementCache.addAddedServices(addedWpServices)){
            handleServiceAnnouncement(false);
    	}
    }

    private void addStartableDialServices(List<? extends LazyStartable> startableDialServices) {
        for (LazyStartable startableService : startableDialServices) {
            // Null entries are skipped. A later entry with the same id overwrites an earlier one.
            if(startableService != null){
                this.startableDialServices.put(startableService.getId(), startableService);
            }
        }
    }

    private List<Description> addStartableWPServices(
            List<? extends LazyStartableServiceDescription> startableWpServices) {
    	List<Description> addedServices = new ArrayList<Description>();
        // For each service: invalid ones are skipped with a warning, and ones whose registered
        // route already holds an equal description are skipped as unchanged reinstalls. Every
        // other service is stored by sid, mirrored into discoveryStore and returned for
        // announcement.
        for (LazyStartableServiceDescription service : startableWpServices) {
        	Description changedService = service.getDescription();
            String sid = changedService.getSid();
            if (!isValidStartableService(service)) {
                Log.warning(TAG, String.format(
                        "Ignoring invalid service %s from package %s", sid, service.getApplicationId()));
                continue;
            }
            ConnectionRoute registeredService = registeredServices.get(sid);
            // Compares against the route from registerService, not against startableServices, so a
            // service that has never registered is always re-added.
            if(registeredService !=null && registeredService.description.equals(changedService)){
                Log.debug(TAG,"Re-installing with no change, ignore, sid="+sid);
                continue;
            }
            Log.info(TAG, String.format("Adding startable service %s from package %s", sid,
                    service.getApplicationId()));
            this.startableServices.put(sid, service);
            this.addLocalServiceToStore(changedService);
            addedServices.add(changedService);
        }
        return addedServices;
    }

    private void cleanUpCallbacks(String appId) {
        // Several callbacks may exist for the same appId;
        // to be safe, removed all callbacks that contain appId
        Set<String> registeredServiceKeys = registeredServices.keySet();
        for (String serviceId : registeredServiceKeys) {
            if (serviceId.contains(appId)) {
                Log.debug(TAG, "Cleaning up callback with id :" + serviceId);
                deregisterCallback(serviceId);
            }
        }
    }

    /**
     * This method checks if the current caller is the owner of the passed in startable service.
     *
     * @param svc The service with identifier and application identifier to check.
     * @return True if the caller owns the service. False otherwise.
     */
    private boolean doesCallerOwnStartableService(@NotNull LazyStartableServiceDescription svc) {
        String appId = getCallerAppId();
        // A null caller app id never matches, so registration from an unidentified caller is
        // refused.
        return appId != null && appId.equals(svc.getApplicationId());
    }

    private long getCBId() {
        // Locks on the static factory so the counter is unique across instances. The
        // post-increment returns the old value, so the first id handed out is 0.
        synchronized (whisperLinkListenerFactory) {
            return sGlobalCallbackId++;
        }
    }

    private void removeLocalServiceFromStore(String sid) {
        discoveryStore.removeService(WhisperLinkUtil.getLocalDeviceUUID(), sid);
    }

    private void addLocalServiceToStore(Description description) {
        discoveryStore.addOrUpdateService(description, WhisperLinkUtil.getLocalDevice(false));
    }

    @Override
    public void cancelSearch(List<String> explorers) throws TException {
        try {
            discoveryManager.stopSearch(explorers);
        } catch (IllegalStateException e) {
            throw new TException("Fail to cancel search on explorers", e);
        }
    }

    @Override
    public void clearDiscoveredCache() throws TException {
        // Clear external device cache.
        discoveryManager.clearExternalDevices();
    }

    @Override
    public TProcessor createProcessor() {
        return new Registrar.Processor<RegistrarService>(this);
    }

    @Override
    public void deregisterCallback(final DeviceCallback listener) throws TException {
        // Looks the callback up by the sid of its callback service description.
        deregisterCallback(listener.callbackService.sid);
    }

    /**
     * Removes the route and the local store record only. Listener connections in
     * callbackConnectionCache are removed separately through removeListener or removeListeners.
     */
    public void deregisterCallback(String sid) {
        registeredServices.remove(sid);
        this.removeLocalServiceFromStore(sid);
    }

    @Override
    public void deregisterDataExporter(Description service) {
        RegistrarStore.getRegistrarStore().removeDataExporter(service);
    }

    @Override
    public void deregisterService(Description description) throws TException {
        final Device localDevice = WhisperLinkUtil.getLocalDevice(true);
        // A missing local device or a null description is logged and ignored rather than thrown.
        if (localDevice == null || description == null) {
            Log.error(TAG,
                    "Invalid service input for registerServiceInternal. localDevice: "
                            + (localDevice == null ? "nullDevice" : localDevice.uuid)
                            + ", description : "
                            + (description == null ? "nullDescription" : description.sid));
            return;
        }
        String sid = description.sid;
        Log.info(TAG, "Trying to deRegister "+ sid);

        // System services stay registered. The request is only logged.
        if (systemServices.containsKey(sid)) {
            Log.debug(TAG, "Don't deregister system service="+sid);
            return;
        }

        // Clears a pending launch mark under the set's own lock, the same lock startAndWait uses.
        synchronized (launchingServices) {
            launchingServices.remove(sid);
        }

        // The discoveryStore record is not touched here. retainStartableWPServices removes it
        // separately before calling this method.
        dynamicServices.remove(sid);
        final ConnectionRoute route = registeredServices.remove(sid);
        Log.debug(TAG, "remove service from discovery manager, sid="+sid);
        // Listeners hear serviceRemoved, with a null explorer id, only when a route actually
        // existed for the sid.
        if (route != null) {
            invokeCallback(RegistrarCb.class, whisperLinkListenerFactory,
                    new Connection.ConnectCompleteHandler<RegistrarCb.Iface>() {
                        @Override
                        public void connectSuccess(RegistrarCb.Iface client) throws TException {
                            client.serviceRemoved(localDevice, route.description, null);
                        }

                        @Override
                        public void connectFail(int reason) throws TException {
                            Log.error(TAG, "Failed to connect to callback: " + reason);
                        }
                    });
        }
    }

    /**
     * Hook that ignores the event and always reports false.
     */
    public boolean deviceFound(Explorer explorer, Device device) {
        return false;
    }

    public void deviceFoundFromConnection(Device device, String explorerId) {
        discoveryManager.deviceFoundFromConnection(device, explorerId);
    }

    public void deviceLost(Explorer explorer, Device device) {
        // Do nothing.
    }

    public void discoverableComplete(final Explorer explorer) {
        // Tells every RegistrarCb listener which explorer finished becoming discoverable.
        invokeCallback(RegistrarCb.class, whisperLinkListenerFactory,
                new Connection.ConnectCompleteHandler<RegistrarCb.Iface>() {
                    @Override
                    public void connectSuccess(RegistrarCb.Iface client) throws TException {
                        client.discoveryComplete(explorer.getExplorerIdentifier());
                    }

                    @Override
                    public void connectFail(int reason) throws TException {
                        Log.error(TAG, "Failed to connect to discoverable complete callback: "
                                + reason);
                    }
                });
    }

    @Override
    public List<DeviceServices> getAllServices() {
    	// Only services exposed to others, as filtered by discoveryStore. getAllTrackedServices
    	// below returns every record.
    	return discoveryStore.getAllExposedDeviceServices();
    }


    public List<DeviceServices> getAllTrackedServices() {
        return discoveryStore.getAllDeviceServices();
    }

    @Override
    public String getAppId(String sid) throws TException {
        // A startable record wins over a route, so a startable service reports its declared owner
        // even after it registers. With neither, a TException is thrown.
        LazyStartableServiceDescription lazyStartable = this.startableServices.get(sid);
        if(lazyStartable != null) {
            return lazyStartable.getApplicationId();
        }
        ConnectionRoute route = registeredServices.get(sid);
        if (route == null) {
            throw new TException("Unable to get AppId for service: " + sid);
        }
        return route.applicationIdentifier;
    }

    @Override
    public List<String> getAvailableExplorers() throws TException {
        return discoveryManager.getAvailableExplorers();
    }

    public CachedServiceUpdates getCachedServiceUpdates(){
        return this.announcementCache;
    }

    @Override
    public Class<?>[] getCallbackInterfaces() {
        // A new array each call. The constructor uses it to set up the callback cache for both
        // interfaces.
        return new Class<?>[] {
                RegistrarCb.class,
                ServiceDiscoveryCb.class
        };
    }

    @Override
    public ConnectionInfo getConnectionInfo(String destinationUuid) throws TException {
        return getConnectionInfoInternal(destinationUuid, TTransportManager.ApiLevel.API_LEVEL1);
    }

    @Override
    public ConnectionInfo getConnectionInfo2(String destinationUuid) throws TException {
        return getConnectionInfoInternal(destinationUuid, TTransportManager.ApiLevel.API_LEVEL2);
    }

    @Override
    public Device getDevice(String uuid) throws TException {
        // Throws instead of returning null, which lets getConnectionInfo fail for unknown devices.
        Device device = discoveryStore.getDevice(uuid, true);
        if (device == null) {
            throw new TException("No device found with the input uuid=" + uuid);
        }
    	return device;
    }

	@Override
    public List<Device> getDevicesAndAllExplorerRoutes() throws TException {
    	return discoveryStore.getDevicesAndAllExplorerRoutes();
    }

    @NotNull
    public LazyStartable getDialStartable(@Nullable String sid) {
        synchronized (this) {
            // A null or empty sid returns null without a lookup, and an unknown sid also yields
            // null from the map.
            if (!StringUtil.isEmpty(sid)) {
                return startableDialServices.get(sid);
            }
        }
        return null;
    }

    public DiscoveryManager getDiscoveryManager() {
        return this.discoveryManager;
    }

    public DiscoveryStore getDiscoveryStore() {
    	return this.discoveryStore;
    }

    public EndpointDiscoveryService getEndpointDiscovery() {
        return endpointDiscoveryService;
    }

    @Override
    public List<Description> getFilteredServices(DescriptionFilter descriptionFilter)
            throws TException {
        // Only the filter's device and sid are used. The result holds at most one description and
        // is empty when the service is missing or not enabled.
        Device device = descriptionFilter.getDevice();
        if (device == null) {
            throw new TException("Device cannot be null");
        }
        List<Description> descriptions = new ArrayList<Description>(1);

        String deviceUuid = device.getUuid();
        Description description = discoveryStore.getEnabledService(deviceUuid,
                descriptionFilter.getSid());
        if (description != null) {
            descriptions.add(description);
        } else {
           Log.debug(TAG, "service can't be found on device=" + deviceUuid + ", sid="
                   + descriptionFilter.getSid());
        }
        return descriptions;
    }

    @NotNull
    public Map<String, String> getInstalledDialPackages() {
        Map<String, String> packages = null;
        synchronized (this) {
            // A fresh map copied under the lock, so later changes to startable DIAL services do
            // not show in it.
            packages = new HashMap<String, String>();
            for (Map.Entry<String, LazyStartable> e : startableDialServices.entrySet()) {
                packages.put(e.getKey(), e.getValue().getApplicationId());
            }
        }
        return packages;
    }

    /**
     * Returns null for an unregistered sid. Otherwise it picks a channel factory, opens a plain or
     * secure internal transport, and wraps it unless it is a TWpObjectCacheTransport.
     */
    public TTransport getInternalRoute(String sid, int timeout) throws TTransportException {
        TTransport service = null;
        TInternalCommunicationChannelFactory internalChannelFactory = null;
        ConnectionRoute route = registeredServices.get(sid);

        if (route == null) {
            Log.error(TAG, "Service Id is not registered :" + sid);
            return null;
        }

        // The default internal channel is tried first, but only when the route listed it and the
        // transport manager has a factory for it.
        if (route.usesDefaultInternalChannel) {
            String defaultInternalChannel = PlatformManager.getPlatformManager()
                    .getDefaultInternalChannel();
            internalChannelFactory = TTransportManager.getTransportManager().getInternalChannel(
                    defaultInternalChannel);
        }
        // Otherwise the first transport in the route's list order that has an internal channel
        // factory is used.
        if (internalChannelFactory == null) {
            for (String transport : route.transports) {
                internalChannelFactory = TTransportManager.getTransportManager().getInternalChannel(
                        transport);
                if (internalChannelFactory != null) {
                    break;
                }
            }
        }

        Log.debug(TAG,
                "Obtained internal channel :" + internalChannelFactory.getCommunicationChannelId());
        // Whether the internal channel itself is secured depends only on the description's
        // security value.
        if (WhisperLinkUtil.serviceRequiresInternalEncryption(route.description.getSecurity())) {
            service = internalChannelFactory.getSecureTransport(sid, 0);
        } else {
            service = internalChannelFactory.getTransport(sid, 0);
        }
        // Wrapping adds the WhisperLink layer. The secure variant is used only when the connection
        // requires encryption and the platform supports SecureTransportFeature; otherwise a plain
        // TWhisperLinkTransport is used.
        if(service!=null && !(service instanceof TWpObjectCacheTransport)){
        	Log.debug(TAG, "Wrapping internal transport for: " + route.description);
            boolean requiresEncryption = WhisperLinkUtil.connectionRequiresEncryption(route.description.getSecurity());
            boolean isSecureTransportSupported = PlatformManager.getPlatformManager().isFeatureSupported(SecureTransportFeature.class);
            if(requiresEncryption && isSecureTransportSupported) {
                service = PlatformManager.getPlatformManager().getFeature(SecureTransportFeature.class).getSecureWhisperLinkTransport(
                        service, null, null, null, null, null, null, null, 0, null, null, null);
            }
            else
            {
                service = new TWhisperLinkTransport(service, null, null, true, null, null, null, null, true);
            }
        }
        return service;
    }

	@Override
    public List<Device> getKnownDevices(DescriptionFilter descriptionFilter) throws TException {

        // A null filter becomes a sid filter with a null sid.
        if(descriptionFilter == null)
            descriptionFilter = new SimpleFilter.ServiceIdFilter(null);

        // Hidden devices are included only when the unavailable field is both set and true; the
        // store receives the inverse as its exposed-only flag.
        boolean getHidden = descriptionFilter.isSetUnavailable() && descriptionFilter.isUnavailable();
    	return discoveryStore.getDevicesWithExposedService(descriptionFilter.sid, !getHidden);
	}

    @Override
    public List<Description> getLocalRegisteredServices() throws TException {
        return discoveryStore.getPublicServicesOnLocalDevice();
    }

    @Override
    public Object getProcessorImpl() {
        return this;
    }

    public Description getServiceDescription(String sid) throws TException {
    	Description description = discoveryStore.getEnabledService(WhisperLinkUtil.getLocalDeviceUUID(), sid);
        // An unknown or disabled sid yields a placeholder description with sid "SERVICE_UNKNOWN"
        // and other fields left at defaults, rather than an exception.
        if (description == null) {
            description = new Description();
            description.sid = "SERVICE_UNKNOWN";
        }
        return description;
    }

	@Override
    public List<Description> getServicesByDevice(Device device) {
	    List<Description> openServices = discoveryStore.getServices(device.getUuid());

	    // Remote devices are filtered down to their exposed services. For the local device,
	    // dynamicServices are appended to the list the store returned.
	    if (!WhisperLinkUtil.isLocalDevice(device)) {
	        return DiscoveryStore.getExposedServices(openServices, device);
	    } else {
	        openServices.addAll(dynamicServices.values());
	        return openServices;
	    }
    }

	@Override
    public Description getSystemServiceDescription() {
        return WHISPERLINK_REGISTRAR_SERVICE_DESCRIPTION;
    }

    @Override
    public void initialize() {
        // Only takes and releases the lock on this; it sets nothing up.
        synchronized (this) {
        }
    }

    @Override
    public <N,T extends TServiceClient> void invokeCallback(@NotNull Class<?> cbClass, @NotNull TServiceClientFactory<T> cf, @NotNull Connection.ConnectCompleteHandler<N> handler) {
        // Every listener registered for cbClass is invoked under the lock on this. Connection
        // handling and failures belong to the cache and the supplied handler.
        synchronized (this) {
            Set<DeviceCallback> callbacks = callbackConnectionCache.getDeviceCallbacks(cbClass);
            Log.debug(TAG, "Invoke callback, number of callbacks="+callbacks.size());
            for (DeviceCallback callback : callbacks) {
                callbackConnectionCache.invokeCachedCallbackForDevice(callback, handler);
            }
        }
    }

    public boolean isAIVService(@NotNull String sid) {
        // A prefix match, so any sid that begins with AIV_SERVICE_NAME counts.
        return sid.startsWith(AIV_SERVICE_NAME);
    }

    public boolean isDeviceLostOnAllTransports(String deviceUuid, Set<String>transports) {
        Device deviceRecord = null;
        // A TException from the lookup is logged and treated as an absent device, which makes the
        // result true.
        try {
            deviceRecord = discoveryManager.getDevice(deviceUuid);
        } catch (TException e) {
            Log.warning(TAG,"Exception when attempting to get the latest device and invoke hacked callback :"+e.getMessage());
        }
        // Example with transports {inet, cloud}: a device whose routes are {inet, bt} gives false,
        // and routes {bt} or no routes at all give true.
        if (deviceRecord != null && deviceRecord.getRoutesSize() != 0) {
            for(String transport : deviceRecord.getRoutes().keySet()) {
                if (transports.contains(transport)) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isServiceLocal(String sid){
        // True only when the registered route's description carries the LOCAL bit. An unregistered
        // sid or a null description logs an error and returns false.
        ConnectionRoute connectionRoute = registeredServices.get(sid);
        if(connectionRoute != null){
            Description description = connectionRoute.description;
            if(description != null){
                if(ThriftEnumBitFieldUtil.contains(description.accessLevel,AccessLevel.LOCAL)){
                    return true;
                }
                else {
                    return false;
                }
            }
        }

        Log.error(TAG, "Route information null while comparing local access level.");
        return false;
    }

    public void onNetworkEvent(NetworkStateSnapshot snapshot) {
        discoveryManager.onNetworkEvent(snapshot);
    }

    @Override
    public void onServerStart() {
        // started is set before discovery starts, both under the lock on this, so
        // reAnnounceDiscoveryRecords sees a consistent state.
        synchronized (this) {
            started = true;
            discoveryManager.start();
        }
    }

    @Override
    public void onServerStop() {
        // Clears routes, queued announcements and listener connections. The system, dynamic and
        // startable maps and discoveryStore are left as they are, and the discovery manager is not
        // stopped here.
        synchronized (this) {
            Log.info(TAG, "Stopping Register Service");
            started = false;
            registeredServices.clear();
            this.announcementCache.clear();
            callbackConnectionCache.clear();
        }
    }

	public void reAnnounceDiscoveryRecords(boolean checkForRepublish) {
        synchronized (this) {
            Log.debug(TAG, "announce discovery records: started=" + started + ",force=" + checkForRepublish);
            // Does nothing until onServerStart has run.
            if (started) {
                discoveryManager.reAnnounceDiscoveryRecords(checkForRepublish);
            }
        }
    }

    @Override
    public DeviceCallback registerCallback(String appId, String transport, int accessLevel,
            short apiVersionServer, int security) throws TException {
        // A callback route always has exactly one transport. It is owned by the calling app,
        // mirrored into discoveryStore, and returned with the local device and the transport as
        // comm channel id.
        List<String> transports = new ArrayList<String>();
        transports.add(transport);
        Description callbackDescription = getCallbackDescription(appId, accessLevel, apiVersionServer, security);
        registerServiceInternal(transports, callbackDescription, getCallerAppId());
        addLocalServiceToStore(callbackDescription);
        DeviceCallback deviceCallback = new DeviceCallback(WhisperLinkUtil.getLocalDevice(true), callbackDescription);
        deviceCallback.setCommChannelId(transport);
        return deviceCallback;
    }

	@Override
    public void registerDataExporter(Description service, List<String> transports) {
		RegistrarStore.getRegistrarStore().associateDataExporter( service, transports );
    }

	@Override
    public Description registerService(final Description description,
            final List<String> transports) throws TException {
        // Throws before any state changes if the description fails validation.
        validateServiceDescription(description);

        // Startable path: only the app that declared the service may register it, and the stored
        // declared description is used in place of the one passed in.
        if (isStartableService(description)) {
            LazyStartableServiceDescription service = startableServices.get(description.getSid());
            if (!doesCallerOwnStartableService(service)) {
                throw new TException(
                        "Can't register service, caller registering the service is different from the service parsed from whisperplay.xml");
            }
            Description startableDescription = service.getDescription();
            // The route is stored before notifyAll, so threads woken in startAndWait find the sid
            // in registeredServices when they recheck it.
            registerServiceInternal(transports, startableDescription, service.getApplicationId());
            synchronized (service) {
                // Notify the threads waiting for the service connection to be registered
                service.notifyAll();
            }
            return startableDescription;
        } else {
            // Dynamic path: appData is truncated in place, the service is kept in dynamicServices
            // and routed with the caller's app id. It is not added to discoveryStore here.
            truncateAppData(description);
            this.dynamicServices.put(description.getSid(), description);
            registerServiceInternal(transports, description, getCallerAppId());
            return description;
        }
    }

	public void registerSystemService(Description service, List<String> transports) {
		if(announcementCache.addAddedService(service)){
		    Log.error(TAG,"The code should never reach here, " +
                "please file a bug");
            handleServiceAnnouncement(false);
        }
		// The service goes into the store and systemServices before its route, and the route is
		// owned by the platform's own app id.
		this.addLocalServiceToStore(service);
        this.systemServices.put(service.getSid(), service);
        registerServiceInternal(transports, service, PlatformCoreManager.getPlatformManager()
                .getAppId());
    }

    @Override
    public void removeListener(@Nullable Class<?> serviceType, @Nullable DeviceCallback callback) {
        try {
            // Removes the callback's connection from the cache; serviceType is not consulted. An
            // IllegalArgumentException is logged, not thrown.
            this.callbackConnectionCache.removeCallbackConnection(callback);
        } catch (IllegalArgumentException e) {
            Log.warning(TAG,
                    "Illegal remove listener argument: " + WhisperLinkUtil.getFormattedDeviceCallback(callback) + " Reason:" + e.getMessage());
        }
    }

    @Override
    public void removeListeners(String appId){
        Log.info(TAG,"Removing all callbacks for app="+appId);
        // Drops every listener connection the cache associates with the app.
        this.callbackConnectionCache.removeDeviceCallbacksByApp(appId);
    }

    @Override
    public void removeRegistrarListener(DeviceCallback listener) throws TException {
        removeListener(RegistrarCb.class, listener);
    }

    /** Retains only the startable services whose ids are in the given lists. */
    public void retainStartableServices(List<String> startableWpServices, List<String> startableDialServices) {
    	// DIAL services are pruned first, then WhisperPlay services. A re-announcement is posted
    	// only when something was removed and the cache returns true for the batch.
    	retainStartableDialServices(startableDialServices);
    	List<String> removedServices = retainStartableWPServices(startableWpServices);
    	Log.debug(TAG, "Adding sid(s) to removal queue=" + removedServices.size());
    	if(!removedServices.isEmpty() && announcementCache.addRemovedServices(removedServices)){
    	    handleServiceAnnouncement(false);
    	}
    }

    private void retainStartableDialServices(List<String> startableDialServices) {
        // Drops every entry whose sid is not in the given list; an empty list removes them all.
        // ConcurrentHashMap iterators support remove.
        Iterator<Map.Entry<String, LazyStartable>> it = this.startableDialServices.entrySet().iterator();
        while (it.hasNext()) {
        	Map.Entry<String, LazyStartable> e = it.next();
            String sid = e.getKey();
            LazyStartable startableService = e.getValue();
            if(!startableDialServices.contains(sid)) {
                it.remove();
            }
        }
    }

    private List<String> retainStartableWPServices(List<String> startableWpServices) {
    	List<String> removedServices = new ArrayList<String>();
        Iterator<Map.Entry<String, LazyStartableServiceDescription>> it = this.startableServices.entrySet().iterator();
        // For each sid not kept: the entry is removed from the map and the store, collected for
        // announcement, and deregistered so listeners hear of it if it had a route.
        while (it.hasNext()) {
        	Map.Entry<String, LazyStartableServiceDescription> e = it.next();
            String sid = e.getKey();
            if(!startableWpServices.contains(sid)) {
                it.remove();
                removeLocalServiceFromStore(sid);
                removedServices.add(sid);
                try {
                    deregisterService(e.getValue().getDescription());
                } catch (TException ex) {
                    // A failed deregistration is logged and the loop carries on with the remaining
                    // services.
                    Log.error(TAG, "Fail to deregister the service upon unintallation", ex);
                }

            }
        }

    	return removedServices;
	}

    @Override
    public void search(Description filterServices, List<String> explorers) throws TException {
        // Starts one perf marker per named explorer, then runs searchAll with cache updates on.
        if (explorers != null) {
            for (String explorer : explorers) {
                Log.perf(TAG, "End2EndDiscovery_" + explorer, "Perf Logging", Log.LogHandler.PerfIndicator.START);
            }
        }
        searchAll(filterServices, explorers, true);
    }

    @Override
    public void searchAll(Description filterServices, List<String> explorers, boolean updateCache)
            throws TException {
        // An IllegalStateException is rethrown only for a search on named explorers. A null
        // explorer list means a full search, where the problem is only logged.
        try {
            discoveryManager.startSearch(filterServices, explorers, updateCache);
        } catch (IllegalStateException e) {
            // Throw only for an explicit search on given explorers.
            if (explorers != null) {
                throw new TException("Search for all devices on explorers failed", e);
            } else {
                // No need to propagate exception for full search case
                Log.info(TAG,
                        "Full search on SearchAll that ran into a problem on an individual explorer: "
                                + e.getMessage());
            }
        }
    }

    public void searchComplete(final Explorer explorer) {
        // The endpoint discovery service is told first, then every RegistrarCb listener.
        endpointDiscoveryService.searchComplete(explorer.getExplorerIdentifier());
        invokeCallback(RegistrarCb.class, whisperLinkListenerFactory,
                new Connection.ConnectCompleteHandler<RegistrarCb.Iface>() {
                    @Override
                    public void connectSuccess(RegistrarCb.Iface client) throws TException {
                        client.searchComplete(explorer.getExplorerIdentifier());
                    }

                    @Override
                    public void connectFail(int reason) throws TException {
                        Log.error(TAG, "Failed to connect to discoverable complete callback: "
                                + reason);
                    }
                });
    }

    public void serviceFound(Explorer explorer, Description description, Device device) {
        // Listeners hear of the service only when its access level fits the auth level hinted for
        // the device; otherwise the event is logged and dropped.
        if (WhisperLinkUtil.isServiceWithinAccessLevel(description, WhisperLinkUtil.getHintedAuthLevel(device))) {
            invokeServiceAddedCallback(device, description, explorer.getExplorerIdentifier());
        } else {
            Log.debug(TAG, "Service :" + description + ": from device :"
                    + WhisperLinkUtil.getFormattedDeviceUuid(device)
                    + " to be accessed from this device. Skipping serviceAdded callback");
        }
    }

    public void serviceLost(Explorer explorer, Description description, Device device) {
        // Lists every missing argument in the log. For example, a null description and a null
        // device log " Description Device", and no callback runs.
        if (!(explorer != null && description != null && device != null)) {
            StringBuffer buf = new StringBuffer();
            if (explorer == null) {
                buf.append(" Explorer");
            }
            if (description == null) {
                buf.append(" Description");
            }
            if (device == null) {
                buf.append(" Device");
            }
            Log.error(TAG, "Illegal arguments to serviceLost:" + buf.toString());
            return;
        }
        invokeServiceRemovedCallback(device, description, explorer.getExplorerIdentifier());
    }

    @Override
    public void setDiscoverable(boolean discoverable, int durationInMs, List<String> explorers)
            throws TException {
        Log.debug(TAG, "set discoverable=" + discoverable + ", explorers=" + explorers);
        // The manager's IllegalStateException becomes a TException for the caller, in both
        // directions.
        try {
            if (discoverable) {
                discoveryManager.startDiscoverable(durationInMs, explorers);
            } else {
                discoveryManager.stopDiscoverable(explorers);
            }
        } catch (IllegalStateException e) {
            throw new TException("Fail to change discoverability of the explorers", e);
        }
    }

    public void sleep() {
        // Stops discovery with true, while stopDiscovery passes false.
        discoveryManager.stop(true);
    }

	/**
	 * Blocks until the startable service registers its route or the timeout runs out. It returns
	 * at once for unknown sids, for system and callback sids, and for services already registered.
	 * On timeout it throws a TTransportException, and it always clears the launch mark at the end.
	 */
	public void startAndWait(String serviceId, long timeout) throws InterruptedException, TTransportException {
		final LazyStartableServiceDescription service = this.startableServices.get(serviceId);
		boolean isSystemService = this.systemServices.containsKey(serviceId);

		// With no startable record, system services and callbacks are expected here and return
		// quietly; anything else is logged as an error.
		if (service == null) {
			if (!isSystemService && !WhisperLinkUtil.isCallback(serviceId)) {
				Log.error(TAG, "Expected startAndWait to launch a service, service not found for: "
						+ serviceId);
			}
			return;
		}

		if (isSystemService || WhisperLinkUtil.isCallback(serviceId)) {
			Log.error(TAG, "Bad SID found attempting to start system service: " + serviceId);
			return;
		}

		// The service descriptor is the monitor that registerService notifies. wait releases it,
		// so registration, and a second caller, can get in while this thread waits.
		synchronized (service) {
			if (registeredServices.containsKey(serviceId)) {
				Log.debug(TAG, serviceId + " is already running. Not starting it again.");
				return;
			}

			synchronized (launchingServices) {
				// Only the first caller launches. A later caller finds the sid already in the set
				// and just waits on the same monitor.
				if (launchingServices.add(serviceId)) {
					service.startService();
				}
				else {
					Log.debug(TAG, serviceId + " is already being started. Waiting for it to start.");
				}
			}

			Log.LogHandler.MetricEventHolder holder = Log.createMetricEventHolder();
			try {
				long startTime = System.currentTimeMillis();
				Log.metric( holder, "SERVICE_LAUNCH_TIME_" + serviceId,
	                Log.LogHandler.Metrics.START_TIMER, 0);

				long timLeft = timeout;
				// The loop also covers spurious wakeups. Example: timeout 5000, woken after 1200
				// ms with no route, so timLeft becomes 3800 and the wait repeats. A timeout of 0
				// skips the loop, so wait(0), which would block indefinitely, is never reached.
				// The timLeft <= timeout check ends the loop if a clock step backwards makes
				// elapsed time negative.
				while (timLeft > 0 && timLeft <= timeout &&
						!registeredServices.containsKey(serviceId)) {
					Log.debug(TAG, "Waiting on service " + serviceId + " to launch");
					service.wait(timLeft);
					long endTime = System.currentTimeMillis();
					long elapsedTime = endTime - startTime;
					timLeft -= elapsedTime;
					Log.debug(TAG, "diff=" +elapsedTime + ", remaining timeout=" + timLeft);
					startTime = endTime;
				}

				// Still unregistered means the wait ran out: the launch timer is dropped, a
				// timeout counter is recorded and the caller gets an exception.
				if (!registeredServices.containsKey(serviceId)) {
					Log.metric( holder, "SERVICE_LAUNCH_TIME_" + serviceId,
			                Log.LogHandler.Metrics.REMOVE_TIMER, 0);
					Log.metric( holder, "SERVICE_LAUNCH_TIMED_OUT_" + serviceId,
							Log.LogHandler.Metrics.COUNTER, 1);
					Log.error(TAG, serviceId + " timed out trying to launch.");
					throw new TTransportException(serviceId + " timed out trying to launch.");
				}
				Log.metric( holder, "SERVICE_LAUNCH_TIME_" + serviceId,
		                Log.LogHandler.Metrics.STOP_TIMER, 0);
				Log.debug(TAG, serviceId + " successfully launched, continuing");
			}
			finally {
				Log.metric( holder, null,
	                Log.LogHandler.Metrics.RECORD, 0);
				// Runs on both success and timeout, so a later call can launch the service again.
				synchronized (launchingServices) {
					launchingServices.remove(serviceId);
				}
			}
		}
		Log.debug(TAG, "Service " + serviceId + " has launched, continuing to process connection");
	}

	public void startDiscovery() {
        Log.debug(TAG, "start discovery");
        // Starts the same discovery manager that onServerStart starts; wakeUp calls this.
        discoveryManager.start();
    }

    public void stopDiscovery() {
        Log.debug(TAG, "stop discovery");
        discoveryManager.stop(false);
    }

    /**
     * Updates the currently loaded startable services to match the given lists.
     */
    public void updateStartableServices(
            List<? extends LazyStartableServiceDescription> startableWpServices,
            List<? extends LazyStartable> startableDialServices) {
        // Adds first, then prunes against the ids of the same lists. The announcementCache return
        // values are ignored, so no re-announcement is posted from here.
        addStartableDialServices(startableDialServices);
        List<Description> addedWpServices = addStartableWPServices(startableWpServices);
        announcementCache.addAddedServices(addedWpServices);

        // Convert services to strings and recalculate service diffs
        List<String> wpServiceIds = new ArrayList<String>();
        List<String> dialServiceIds = new LinkedList<String>();
        // Ids come from every entry passed in, including ones addStartableWPServices skipped as
        // invalid, so an existing entry under such an id is kept.
        for(LazyStartableServiceDescription service : startableWpServices) {
        	wpServiceIds.add(service.getId());
        }
        for(LazyStartable service : startableDialServices) {
        	dialServiceIds.add(service.getId());
        }
        retainStartableDialServices(dialServiceIds);
        List<String> removedWpServices = retainStartableWPServices(wpServiceIds);
        announcementCache.addRemovedServices(removedWpServices);
    }

    @Override
    public void verifyConnectivity(List<Device> devices) throws TException {
        // Any exception from the check is logged and not propagated to the caller.
        try {
            discoveryManager.verifyConnectivity(devices);
        } catch (Exception e) {
            Log.error(TAG, "Exception in Connectivity Verifier", e);
        }
    }

    public void wakeUp() {
        startDiscovery();
    }

    @Override
    public void whisperlinkConsumerInit(String applicationId) {
        Log.debug(TAG, "whisperlinkConsumerInit: " + applicationId);
        // Routes and store records whose sid contains the app id go first, then the app's listener
        // connections.
        cleanUpCallbacks(applicationId);
        removeListeners(applicationId);
    }
}
