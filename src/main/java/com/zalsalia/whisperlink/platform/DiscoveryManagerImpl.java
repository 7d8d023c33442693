/*
 * Keeps discovery listeners with their filters, registers those filters with the endpoint
 * discovery service, and passes inbound service updates and refresh-complete events back to the
 * matching listeners. Each Filter becomes a string map. That map is both the key sent to the
 * remote service and the value that incoming callbacks are matched against with equals. Three
 * collections hold the shared state: listenerToFilterMap, refreshList and listenerStateMap; the
 * last two are changed under the refreshList lock. onPlatformReady must build the callback server,
 * whose processor supplies the registered callback passed on every remote filter call. Endpoints
 * that need authenticated encryption are checked against AuthDaemonInternal for key data before
 * listeners see them.
 */
package com.zalsalia.whisperlink.platform;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.impl.DeviceInfoImpl;
import com.zalsalia.whisperlink.impl.ServiceEndpointImpl;
import com.zalsalia.whisperlink.security.service.AuthDaemonInternal;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.EndpointDiscovery;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.service.ServiceEndpointData;
import com.zalsalia.whisperlink.services.WPProcessor;
import com.zalsalia.whisperlink.services.WPServer;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperplay.ServiceEndpoint;
import com.zalsalia.whisperplay.WPNotReadyException;
import com.zalsalia.whisperplay.discovery.DeviceInfo;
import com.zalsalia.whisperplay.discovery.DiscoveryManager;
import com.zalsalia.whisperplay.discovery.Filter;
import com.zalsalia.whisperplay.discovery.FilterKey;
import com.zalsalia.whisperplay.impl.FilterMatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class DiscoveryManagerImpl implements DiscoveryManager {
    /**
     * Per-listener state. REFRESH_STARTED means a timed search is pending and the listener sits in
     * refreshList. REFRESH_COMPLETE means that search has ended, so servicesUpdate skips the
     * listener until refresh() starts a new one. REFRESH_CONTINUOUSLY is used for a filter that is
     * not a timed search; such a listener never enters refreshList and refresh() ignores it.
     */
    public enum ListenerState {
        REFRESH_STARTED,
        REFRESH_COMPLETE,
        REFRESH_CONTINUOUSLY,
    }

    /**
     * Pairs a listener with its converted filter, so refreshComplete can find pending entries by
     * filter equality and know which listener to notify.
     */
    public static class RefreshListener {
        public Map<String, String> convertedFilter;
        public DiscoveryListener listener;

        public RefreshListener(Map<String,String> c, DiscoveryListener l) {
            convertedFilter = c;
            listener = l;
        }
    }

    public static final String TAG = "DiscoveryManagerImpl";

    /**
     * Identifies the remote endpoint discovery service; getDiscoveryConnection opens a connection
     * to it for every add, remove and refresh call.
     */
    public static Description ENDPOINT_DISCOVERY_SERVICE_DESCRIPTION = new Description("amzn.endpoint", null, 3, 0, 0, (short) 1);
    /**
     * Size of the thread pool given to the callback server in createCallbackHandler.
     */
    public static final int DEFAULT_MAX_THREADS = 10;

    public final WhisperPlayImpl whisperPlayImpl;

    /**
     * Created once in createCallbackHandler and reused across later ready cycles. Its registered
     * callback goes with every addServiceFilter, removeServiceFilter and refresh call, so it must
     * be set before any of those run.
     */
    public ServiceDiscoveryCB serviceDiscoveryCB;

    /**
     * Rebuilt on each createCallbackHandler call. It is disposed in onPlatformNotReady and stopped
     * in shutDown, and stays null until the platform first becomes ready.
     */
    public WPServer callbackHandler;

    /**
     * Cached after the first registrar lookup that finds the service. While it is still null, each
     * call to getAuthDaemonInternalConnection queries the registrar again.
     */
    public Description mAuthDaemonInternalDescription = null;

    /*
     * The following map keeps the DiscoveryListener to Filter association.
     */
    public ConcurrentMap<DiscoveryListener, Map<String , String>> listenerToFilterMap =
            new ConcurrentHashMap<DiscoveryListener, Map<String, String>>();

    /*
     * The following List and Map is to keep track of listeners that's currently ongoing
     * refresh() operations.
     * when the refresh is completed, listeners in refreshListener map
     * will be notified of the refresh completed through refreshComplete() callback.
     */
    @Concurrency.GuardedBy("refreshList")
    public List<RefreshListener> refreshList = new ArrayList<RefreshListener>();

    /**
     * Every added listener has an entry here until it is removed or the platform goes not-ready.
     * The value decides whether refresh() proceeds and whether servicesUpdate delivers to that
     * listener.
     */
    @Concurrency.GuardedBy("refreshList")
    public ConcurrentMap<DiscoveryListener, ListenerState> listenerStateMap =
            new ConcurrentHashMap<DiscoveryListener, ListenerState>();

    /**
     * Only stores the owner. No server or callback exists until onPlatformReady runs.
     */
    public DiscoveryManagerImpl(WhisperPlayImpl whisperPlayImpl) {
        this.whisperPlayImpl = whisperPlayImpl;
    }

    @Override
    public void addListener(@NotNull final DiscoveryListener listener, @NotNull final Filter filter)
            throws WPNotReadyException {
        // Readiness is checked before the arguments, so a not-ready platform throws
        // WPNotReadyException even for null arguments.
        whisperPlayImpl.checkWPReady();

        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null.");
        }
        if (filter == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        }
        // A listener can hold only one filter. To change its filter, call removeListener first and
        // then add it again.
        if (listenerToFilterMap.containsKey(listener)) {
            throw new IllegalArgumentException("Listener is already added.");
        }

        final Map<String,String> convertedFilter = getConvertedFilter(filter);
        // Example: a timed-search filter yields REFRESH_STARTED, and the listener joins
        // refreshList so a later refreshComplete for an equal map notifies it. Any other filter
        // yields REFRESH_CONTINUOUSLY and no refreshList entry.
        final ListenerState state = getListenerState(convertedFilter);
        synchronized(refreshList) {
            listenerStateMap.put(listener, state);
            if (ListenerState.REFRESH_CONTINUOUSLY != state) {
                refreshList.add(new RefreshListener(convertedFilter, listener));
            }
        }
        synchronized (listenerToFilterMap) {
            // The stored map is the same object that is registered remotely. servicesUpdate and
            // refreshComplete compare incoming filters against it by content.
            listenerToFilterMap.putIfAbsent(listener, convertedFilter);
            Log.debug(TAG, String.format("added listener %s for %s", listener, convertedFilter));
            // Registration runs later on the WP thread, so this method returns before the remote
            // service knows the filter. A remote failure is only logged and the listener stays
            // added.
            addOrRemoveServiceFilterAsync(convertedFilter, true);

        }
    }

    @Override
    public void refresh(@NotNull final DiscoveryListener listener) throws WPNotReadyException {
        whisperPlayImpl.checkWPReady();

        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null.");
        }

        // A null result means the listener was never added or has been removed. In that case
        // nothing is sent.
        final Map<String, String> filter = listenerToFilterMap.get(listener);
        if (filter == null) {
            Log.warning(TAG, String.format("There is no filter set for listener %s", listener));
            return;
        }
        // Proceeds only when the state is REFRESH_COMPLETE or absent. A pending timed search or a
        // continuous filter returns here without any remote call.
        if (!canRefreshListener(listener)) {
            return;  //already refreshing or refreshing continuously
        }
        ThreadUtils.postToWPThread("DiscoveryManagerImpl_refresh", new Runnable() {

            @Override
            public void run() {
                Log.debug(TAG, String.format("refresh listener %s, with filter %s", listener, filter));
                Connection<EndpointDiscovery.Iface, EndpointDiscovery.Client> con = null;
                try {
                    con = getDiscoveryConnection();
                    // The remote result says whether a refresh actually began. Only then is the
                    // listener queued again and marked REFRESH_STARTED; on false or an exception,
                    // the state stays REFRESH_COMPLETE.
                    boolean refreshed = con.getClient().refresh((Map<String, String>)filter,
                            serviceDiscoveryCB.getRegisteredCallback());
                    if (refreshed) {
                        synchronized(refreshList) {
                            refreshList.add(new RefreshListener(filter, listener));
                            listenerStateMap.put(listener, ListenerState.REFRESH_STARTED);
                        }
                    }
                } catch (TException e) {
                    Log.error(TAG, "Exception when adding service filter:", e);
                } finally {
                    if (con != null) {
                        con.close();
                    }
                }
            }
        });
    }

    @Override
    public List<ServiceEndpoint> changedEndpoints(List<ServiceEndpoint> oldEndpoints,
            List<ServiceEndpoint> newEndpoints, String ... parameters) {
        // Pure delegation, and the next two methods follow the same pattern; none of them reads or
        // changes listener state.
        return ServiceEndpointDiff.changedEndpoints(oldEndpoints, newEndpoints, parameters);
    }

    @Override
    public List<ServiceEndpoint> addedEndpoints(List<ServiceEndpoint> oldEndpoints,
            List<ServiceEndpoint> newEndpoints) {
        return ServiceEndpointDiff.addedEndpoints(oldEndpoints, newEndpoints);
    }

    @Override
    public List<ServiceEndpoint> removedEndpoints(List<ServiceEndpoint> oldEndpoints,
            List<ServiceEndpoint> newEndpoints) {
        return ServiceEndpointDiff.removedEndpoints(oldEndpoints, newEndpoints);
    }

    @Override
    public void removeListener(@NotNull DiscoveryListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null.");
        }
        // The iterator removes every pending entry for this listener, not just the first one,
        // while holding the same lock that refreshComplete uses.
        synchronized(refreshList) {
            Iterator<RefreshListener> iter = refreshList.iterator();
            while (iter.hasNext()) {
                if (listener.equals(iter.next().listener)) {
                    iter.remove();
                }
            }
            listenerStateMap.remove(listener);
        }
        try {
            synchronized (listenerToFilterMap) {
                // f is null for a listener that was never added. addOrRemoveServiceFilterAsync
                // then posts nothing, so the call only logs.
                Map<String,String> f = listenerToFilterMap.remove(listener);
                Log.debug(TAG, String.format("removed listener %s for %s", listener, f));
                addOrRemoveServiceFilterAsync(f, false);
            }
        }catch (Exception e) {
            Log.error(TAG, "Error removing discovery listener", e);
        }
    }

    public void onPlatformReady() {
        synchronized (this) {
            Log.debug(TAG, "onPlatformReady");
            // When WhisperPlay is not ready yet, the callback server is built and started, and
            // readiness is reported through onCBStart rather than here. When it is already ready,
            // readiness is reported at once.
            if (!whisperPlayImpl.isReady()) {
                Log.debug(TAG, "onPlatformReady: create and start up callback handler");
                createCallbackHandler();
                startCallbackHandler();
            } else {
                Log.debug(TAG, "onPlatformReady: wp was ready");
                whisperPlayImpl.onServiceDiscoveryReady();
            }
        }
    }

    public void onCBStart() {
        // Forwards the callback server start to WhisperPlay as service-discovery readiness.
        whisperPlayImpl.onServiceDiscoveryReady();
    }

    public void onPlatformNotReady() {
        synchronized (this) {
            Log.debug(TAG, "onPlatformNotReady");

            // callbackHandler is null if the platform never became ready, so the check allows this
            // to run first.
            if (callbackHandler != null) {
                callbackHandler.dispose();
            }
            // Listener state is dropped locally without removing filters remotely, unlike
            // shutDown. Listeners have to be added again after the platform is ready.
            synchronized (refreshList) {
                listenerStateMap.clear();
                refreshList.clear();
            }
            synchronized(listenerToFilterMap) {
                listenerToFilterMap.clear();
            }
        }
    }

    public void shutDown() {
        synchronized (this) {
            // Filters are removed remotely, synchronously and under this lock, before the callback
            // server is stopped.
            removeAllDiscoveryListeners();
            stopCallbackHandler();
        }
    }

    public Connection<AuthDaemonInternal.Iface, AuthDaemonInternal.Client>
    getAuthDaemonInternalConnection() throws TException {
        // A failed or empty lookup leaves the field null, so the next call tries the registrar
        // again.
        if (mAuthDaemonInternalDescription == null) {
            //If we haven't already looked up AuthDaemonInternal, query the registrar for the
            //description.
            mAuthDaemonInternalDescription = getAuthDaemonInternalDescription();
        }

        if (mAuthDaemonInternalDescription == null) {
            throw new TException("Unable to get AuthDaemonInternal description from registrar.");
        }
        // The connection is returned unopened. Callers call connect() to get the client and must
        // close it themselves.
        return new Connection<AuthDaemonInternal.Iface, AuthDaemonInternal.Client>(
                WhisperLinkUtil.getLocalDevice(false),
                mAuthDaemonInternalDescription,
                new AuthDaemonInternal.Client.Factory());
    }

    private void updateListener(final @NotNull DiscoveryListener listener,
                               final @NotNull List<ServiceEndpoint> endpoints) {
        // Runs listener code on whatever thread delivered servicesUpdate, with no lock held.
        listener.servicesAvailable(endpoints);
    }

    public Connection<EndpointDiscovery.Iface, EndpointDiscovery.Client> getDiscoveryConnection()
            throws TException {
        Connection<EndpointDiscovery.Iface, EndpointDiscovery.Client> discoverCon =
                new Connection<EndpointDiscovery.Iface, EndpointDiscovery.Client>
                        (ENDPOINT_DISCOVERY_SERVICE_DESCRIPTION,
                                new EndpointDiscovery.Client.Factory());

        // The connection is opened here, so callers use getClient() directly and must close it in
        // a finally block.
        discoverCon.connect();
        return discoverCon;
    }

    /**
     * Called when a refresh ends for the given filter; clears from the refresh list only listeners
     * whose filters match it.
     */
    public void refreshComplete(Map<String, String> filter) throws TException {
        // notify all the listeners of refreshComplete.
        List<DiscoveryListener> listenerList = new ArrayList<DiscoveryListener>();
        synchronized(refreshList) {
            Iterator<RefreshListener> iter = refreshList.iterator();
            while (iter.hasNext()) {
                RefreshListener rl = iter.next();
                // Copies and drains only pending entries whose filter equals the completed one;
                // those in REFRESH_STARTED move to REFRESH_COMPLETE. All drained listeners get
                // refreshComplete().
                if (rl.convertedFilter.equals(filter)) {
                    // Only an entry still in REFRESH_STARTED is flipped. Whatever the state, every
                    // matching entry is dequeued and its listener notified.
                    if (ListenerState.REFRESH_STARTED == listenerStateMap.get(rl.listener)) {
                        listenerStateMap.put(rl.listener, ListenerState.REFRESH_COMPLETE);
                    }
                    listenerList.add(rl.listener);
                    iter.remove();
                }
            }
        }

        //calling client code outside of synchronized block

        for ( DiscoveryListener listener : listenerList) {
            // The state is already REFRESH_COMPLETE at this point, so a listener that calls
            // refresh() from this callback passes canRefreshListener and starts a new search.
            listener.refreshComplete();
        }
    }

    public void servicesUpdate(Map<String, String> filter, List<ServiceEndpointData> services)
            throws TException {
        // Collects every listener whose stored map equals the incoming one, so listeners with
        // equal filters all receive the same update.
        List<DiscoveryListener> listeners = this.reverseLookUp(filter);

        if (listeners == null || listeners.isEmpty()) {
            Log.warning(TAG, String.format("servicesUpdated do not find the discovery listener" +
                            " for the corresponding filter: %s", filter));
            return;
        }

        for (DiscoveryListener listener : listeners) {
            // A listener whose timed search has finished gets no updates until refresh() moves it
            // back to REFRESH_STARTED. Started and continuous listeners receive every update.
            if (ListenerState.REFRESH_COMPLETE == listenerStateMap.get(listener)) {
                Log.debug(TAG, String.format("Skipped servicesUpdate for refresh complete listener: %s", listener));
                continue;
            }
            // Built once per listener, so each listener gets its own list, and the
            // AuthDaemonInternal lookups are repeated for each listener.
            List<ServiceEndpoint> endpoints = getServiceEndpointsSnapshot(services);
            updateListener(listener, endpoints);
        }
    }

    @Override
    public List<DeviceInfo> getDeviceInfos() {
        List<DeviceInfo> deviceInfos = new ArrayList<DeviceInfo>();
        // If the registrar cannot be reached this loop sees an empty list, and the method returns
        // no devices instead of throwing.
        for (Device device : getDevicesAndAllExplorerRoutes()) {
            DeviceInfoImpl deviceInfo = new DeviceInfoImpl(device);
            // The serial is fetched only when the device record lacks one. If AuthDaemonInternal
            // fails, the error is logged and the device is still returned without a serial.
            if (StringUtil.isEmpty(deviceInfo.getTCommDeviceSerial())) {
                Connection<AuthDaemonInternal.Iface, AuthDaemonInternal.Client> authDaemonCon = null;
                try {
                    authDaemonCon = getAuthDaemonInternalConnection();
                    // connect() returns the client; the finally block below closes the connection
                    // whether or not the lookup succeeded.
                    String tcommDeviceSerial = authDaemonCon.connect().getDeviceSerialNumberWithoutForceUpdateFor(device.uuid);
                    deviceInfo.setTCommDeviceSerial(tcommDeviceSerial);
                } catch (TException e) {
                    Log.error(TAG, "Failure when communicating with AuthDaemonInternal service in core", e);
                } finally {
                    if (authDaemonCon != null) {
                        authDaemonCon.close();
                    }
                }
            }
            deviceInfos.add(deviceInfo);
        }
        return deviceInfos;
    }

    private Description getAuthDaemonInternalDescription() throws TException {
        Connection<Registrar.Iface, Registrar.Client> registrarCon = null;
        try {
            registrarCon = WhisperLinkUtil.getRegistrarConnection();
            // Lists the services registered on the local device and returns the first one whose
            // sid matches "amzn.auth.in". It returns null if none matches or the list is null.
            List<Description> registeredServices =
                    registrarCon.getClient().getServicesByDevice(WhisperLinkUtil.getLocalDevice(false));
            if (registeredServices != null) {
                for (Description description : registeredServices) {
                    if ("amzn.auth.in".equals(description.getSid())) {
                        return description;
                    }
                }
            }
        } catch (TException e) {
            // Any registrar failure is rethrown with a message naming the lookup, and the cause is
            // kept.
            throw new TException("Failed to connect to registrar to get AuthDaemonInternal " +
                    "description.",
                    e);
        } finally {
            if (registrarCon != null) {
                registrarCon.close();
            }
        }
        return null;
    }

    private void addOrRemoveServiceFilterAsync(final Map<String, String> convertedFilter, final boolean add) {
        // A null map posts no task. This is the path removeListener takes for a listener it never
        // knew.
        if (convertedFilter == null) {
            return;
        }
        // The task runs on the WP thread with a fresh connection. It sends the captured map and
        // flag, and closes the connection in every case.
        ThreadUtils.postToWPThread("DiscoveryManagerImpl_svcFilt", new Runnable() {

            @Override
            public void run() {
                Log.debug(TAG, String.format("addOrRemoveServiceFilterAsync: %s", convertedFilter));
                Connection<EndpointDiscovery.Iface, EndpointDiscovery.Client> con = null;
                try {
                    con = getDiscoveryConnection();
                    if (add) {
                        con.getClient().addServiceFilter(convertedFilter,
                                serviceDiscoveryCB.getRegisteredCallback());
                        Log.debug(TAG, String.format("added service filter for %s, callback: %s", convertedFilter, serviceDiscoveryCB.getRegisteredCallback()));
                    }else {
                        con.getClient().removeServiceFilter(convertedFilter,
                                serviceDiscoveryCB.getRegisteredCallback());
                        Log.debug(TAG, String.format("removed service filter for %s, callback: %s", convertedFilter, serviceDiscoveryCB.getRegisteredCallback()));
                    }
                } catch (TException e) {
                    Log.error(TAG, "Exception when adding service filter:", e);
                } finally {
                    if (con != null) {
                        con.close();
                    }
                }
            }

        });
    }

    private List<Device> getDevicesAndAllExplorerRoutes() {
        Connection<Registrar.Iface, Registrar.Client> registrarCon = null;
        try {
            registrarCon = WhisperLinkUtil.getRegistrarConnection();
            // connect() opens the connection and returns the client. Any TException becomes an
            // empty list, so callers cannot tell a failure apart from having no devices.
            return registrarCon.connect().getDevicesAndAllExplorerRoutes();
        } catch (TException e) {
            Log.error(TAG, "Cannot obtain devices from Registrar", e);
            return Collections.emptyList();
        } finally {
            if (registrarCon != null) {
                registrarCon.close();
            }
        }
    }

    private Map<String, String> getConvertedFilter(@NotNull Filter filter) {
        Map<String, String> convertedFilter = new HashMap<String, String>();
        // Each FilterKey becomes its name, and its value collection becomes a string through
        // valueToString. Two Filters that produce equal maps are therefore treated as one filter
        // everywhere in this class.
        for (FilterKey key : filter.getFilterMap().keySet()) {
            Iterable value = filter.getFilterMap().get(key);
            convertedFilter.put(key.getName(), key.valueToString(value));
        }
        Log.debug(TAG, String.format("getConvertedFilter returning: %s", convertedFilter));
        return convertedFilter;
    }

    private void createCallbackHandler() {
        synchronized (this) {
            // The processor is kept if it already exists, so its registered callback stays the
            // same across ready cycles even though the server around it is rebuilt.
            if (serviceDiscoveryCB == null) {
                serviceDiscoveryCB = new ServiceDiscoveryCB(DiscoveryManagerImpl.this);
            }
            callbackHandler = WhisperLinkUtil.createDefaultServer(TAG,
                    new WPProcessor[]{serviceDiscoveryCB},
                    DEFAULT_MAX_THREADS);
        }
    }

    private void startCallbackHandler() {
        synchronized (this) {
            // Skips start when the server is already serving. A start failure is only logged, and
            // the error does not reach onPlatformReady.
            if (!callbackHandler.isServing()) {
                try {
                    callbackHandler.start();
                } catch (TException e) {
                    Log.error(TAG, "exception when starting registrar callback", e);
                }
            }
        }
    }

    private void stopCallbackHandler() {
        synchronized (this) {
            // Null before the first onPlatformReady, so shutDown can run before the platform was
            // ever ready.
            if (callbackHandler != null) {
                callbackHandler.stop();
            }
        }
    }

    private List<DiscoveryListener> reverseLookUp(Map<String, String> filter) {
        List<DiscoveryListener> listeners = new ArrayList<DiscoveryListener>();
        // Linear scan over all listeners, comparing map contents, because one filter may belong to
        // several listeners.
        for (Map.Entry<DiscoveryListener, Map<String, String>> entry : listenerToFilterMap.entrySet()) {
            if (entry.getValue().equals(filter)) {
                listeners.add(entry.getKey());
            }
        }
        Log.debug(TAG, String.format("reverseLookUp returning: %s", listeners));
        return listeners;
    }


    private void removeAllDiscoveryListeners() {
        // Pending refresh state is cleared first, before any remote work.
        synchronized(refreshList) {
            listenerStateMap.clear();
            refreshList.clear();
        }
        synchronized(listenerToFilterMap) {
            // With no listeners, the method returns without opening a connection.
            if (listenerToFilterMap.isEmpty()) {
                return;
            }
            Connection<EndpointDiscovery.Iface, EndpointDiscovery.Client> con = null;
            try {
                con = getDiscoveryConnection();
                for (DiscoveryListener listener : listenerToFilterMap.keySet()) {
                    // Each filter is removed on the same connection. A failure on one filter is
                    // logged and the loop moves on to the next.
                    try {
                        con.getClient().removeServiceFilter(listenerToFilterMap.get(listener),
                                serviceDiscoveryCB.getRegisteredCallback());
                        Log.debug(TAG, String.format("removeAllDiscoveryListeners: removed listener %s, callback:%s", listener, serviceDiscoveryCB.getRegisteredCallback()));
                    } catch (TException e) {
                        Log.error(TAG, "Exception when removing service filter:", e);
                    }
                }
            } catch (TException e) {
                // If the connection itself fails, no filter is removed remotely, but the local map
                // is still cleared below.
                Log.error(TAG, "Exception when getting registrar connection:", e);
            } finally {
                if (con != null) {
                    con.close();
                }
            }

            listenerToFilterMap.clear();
        }
    }

    /**
     * Get a snapshot of the services list provided by {@link ServiceDiscoveryCB}.
     * @param services is the {@link ServiceEndpointData} needed to construct
     * {@link ServiceEndpoint}s<br>
     * @return snapshot of the current list of services provided by
     * {@link ServiceDiscoveryCB}<br>
     */
    private List<ServiceEndpoint>
            getServiceEndpointsSnapshot(@NotNull final List<ServiceEndpointData> services) {
        List<ServiceEndpoint> endpoints = new ArrayList<ServiceEndpoint>();
        for (ServiceEndpointData serviceEndpointData : services) {
            // Only services that need authenticated encryption query AuthDaemonInternal. All other
            // services are converted directly.
            if (WhisperLinkUtil.serviceRequiresAuthenticatedEncryption(serviceEndpointData.getServiceDescription())) {
                ServiceEndpoint endpoint;
                Connection<AuthDaemonInternal.Iface, AuthDaemonInternal.Client> authDaemonCon = null;
                try {
                    // Disregard service if a certificate hasn't been obtained yet.
                    authDaemonCon = getAuthDaemonInternalConnection();
                    AuthDaemonInternal.Iface authDaemonClient = authDaemonCon.connect();
                    // With no key data for the device, the service is dropped. The continue still
                    // runs the finally block, so the connection is closed.
                    if (authDaemonClient.getKeyDataFor(serviceEndpointData.getDevice().getUuid()).isEmpty()) {
                        Log.warning(TAG, String.format("Ignoring service %s hosted on %s because no certificate",
                                serviceEndpointData.getServiceDescription().getSid(),
                                WhisperLinkUtil.getFormattedDeviceUuid(serviceEndpointData.getDevice())));
                        continue;
                    }
                    // When the device record already carries a serial, no extra lookups are
                    // needed. Otherwise the serial and device type are fetched and added as
                    // extended info.
                    if (WhisperLinkUtil.getTcommDeviceSerial(serviceEndpointData.getDevice()) != null) {
                        endpoint =
                                createServiceEndpointFromServiceEndpointData(serviceEndpointData);
                    } else {
                        // The device does not provide its serial, so look up serial and type
                        // from AuthDaemonInternal and add them to the extended info.
                        Map<String, String> extendedInfo = new HashMap<String, String>();
                        extendedInfo.put("tcommDeviceSerial",
                                authDaemonClient.getDeviceSerialNumberFor(serviceEndpointData.getDevice().getUuid()));
                        extendedInfo.put("deviceAmazonType",
                                authDaemonClient.getDeviceTypeFor(serviceEndpointData.getDevice().getUuid()));
                        endpoint = createServiceEndpointFromServiceEndpointDataWithExtendedInfo(serviceEndpointData, extendedInfo);
                    }
                    endpoints.add(endpoint);
                } catch (TException e) {
                    // A failure here drops only this one service from the snapshot. The loop goes
                    // on with the next one, opening a new connection for each service that needs
                    // authenticated encryption.
                    Log.error(TAG, "Failure when communicating with AuthDaemonInternal service in core", e);
                } finally {
                    if (authDaemonCon != null) {
                        authDaemonCon.close();
                    }
                }
            } else {
                endpoints.add(createServiceEndpointFromServiceEndpointData(serviceEndpointData));
            }
        }
        return endpoints;
    }

    private boolean canRefreshListener (DiscoveryListener listener) {
        ListenerState state = null;
        // The lock pairs this read with the writes in refresh and refreshComplete. The decision
        // below is made after the lock is released.
        synchronized (refreshList)  {
            state = listenerStateMap.get(listener);
        }
        if (ListenerState.REFRESH_STARTED == state) {
            Log.warning(TAG, String.format("Refresh is ongoing, skipping refresh", listener));
            return false;
        } else  if (ListenerState.REFRESH_CONTINUOUSLY == state) {
            Log.debug(TAG, String.format("This is an ongoing filter, skipping refresh", listener));
            return false;
        }
        return true;
    }

    private ListenerState getListenerState(Map<String,String> convertedFilter ) {
        ListenerState state = null;
        // FilterMatcher decides whether the converted map describes a timed search. That alone
        // selects between REFRESH_STARTED and REFRESH_CONTINUOUSLY.
        if (new FilterMatcher(convertedFilter).isTimedSearch()) {
            state = ListenerState.REFRESH_STARTED;
        } else {
            state = ListenerState.REFRESH_CONTINUOUSLY;
        }
        return state;
    }

    private ServiceEndpoint
            createServiceEndpointFromServiceEndpointData(ServiceEndpointData sep) {
        // A null extendedInfo adds nothing beyond the channel ids and the IPv4 address.
        return createServiceEndpointFromServiceEndpointDataWithExtendedInfo(sep, null);
    }

    private ServiceEndpoint
            createServiceEndpointFromServiceEndpointDataWithExtendedInfo(ServiceEndpointData sep, Map<String,String> extendedInfo) {
        final ServiceEndpointImpl.Builder endPointBuilder = new ServiceEndpointImpl.Builder();
        endPointBuilder.fromDevice(sep.getDevice());
        endPointBuilder.fromDescription(sep.getServiceDescription());

        final List<String> channelIds = sep.getChannelIds();
        // Channel ids are always stored. Example: channels ["inet","cloud"] on a device with an
        // "inet" route also get IPv4Address from that route; a device with no "inet" route gets
        // only the channel ids.
        endPointBuilder.extendedInfo("DISCOVERED_CHANNEL_IDS",
                channelIds);
        if (channelIds.contains("inet")) {
            Map<String, Route> routes = sep.getDevice().getRoutes();
            if (routes.containsKey("inet")) {
                endPointBuilder.extendedInfo("IPv4Address",
                        routes.get("inet").getIpv4());
            }
        }
        addServiceEndpointExtendedInfo(endPointBuilder, extendedInfo);
        return endPointBuilder.build();
    }

    private ServiceEndpointImpl.Builder
            addServiceEndpointExtendedInfo(@NotNull ServiceEndpointImpl.Builder serviceEndpointBuilder,
                                           Map<String, String> extendedInfo){
        // Keys that are null or empty, and values that are null, are skipped, so partial results
        // from AuthDaemonInternal do not add empty entries.
        if (extendedInfo != null) {
            for (String key : extendedInfo.keySet()) {
                if (key == null || key.isEmpty()) {
                    continue;
                }
                String value = extendedInfo.get(key);
                if (value != null) {
                    serviceEndpointBuilder.extendedInfo(key, value);
                }
            }
        }
        return serviceEndpointBuilder;
    }
}
