/*
 * Tracks which service endpoints match each client's discovery filter and pushes them to the
 * client's callback. A client registers a filter and callback through addServiceFilter. The
 * filter's snapshot is then built from the discovery manager's current device services, stored in
 * filterRegistry and sent as servicesUpdate. onDiscoveryMerged rebuilds each filter's snapshot
 * from merge results and resends it when it changes. Timed searches record their explorer ids in
 * refreshExplorerIds and a RefreshCallback in refreshList; searchComplete or the
 * SearchCompleteTask timer sends refreshComplete once all of a callback's ids finish. Where both
 * are held, the network lock is taken before filterRegistry, and refreshExplorerIds is a separate
 * lock.
 */
package com.zalsalia.whisperlink.internal;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.annotation.Nullable;
import com.zalsalia.whisperlink.core.platform.DefaultSystemService;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.DeviceServices;
import com.zalsalia.whisperlink.service.EndpointDiscovery;
import com.zalsalia.whisperlink.service.ServiceDiscoveryCb;
import com.zalsalia.whisperlink.service.ServiceEndpointData;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.TransportUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperplay.impl.FilterMatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EndpointDiscoveryService extends DefaultSystemService implements EndpointDiscovery.Iface {
    public static final String TAG = "EndpointDiscoveryService";
    /**
     * Description returned by getSystemServiceDescription to identify this system service.
     */
    public static Description ENDPOINT_DISCOVERY_SERVICE_DESCRIPTION = new Description(
            "amzn.endpoint", null,
            3, 0, 0, (short) 1);
    public static final int DEFAULT_SEARCH_TIMEOUT = 60000;
    /**
     * Delay in milliseconds before SearchCompleteTask fires. It is static, so
     * setActiveTransportSearchTimeOut changes it for every instance and only affects timers
     * scheduled afterwards.
     */
    public static int SEARCH_TIMEOUT = DEFAULT_SEARCH_TIMEOUT;
    /**
     * Client factory handed to the callback connection cache so that registered callbacks can be
     * reached as ServiceDiscoveryCb clients.
     */
    public static ServiceDiscoveryCb.Client.Factory ServiceDiscoveryCbClientFactory = new ServiceDiscoveryCb.Client.Factory();
    // for synchronization guarding refreshExplorerIds and refreshList
    @Concurrency.GuardedBy("refreshExplorerIds")
    public List<String> refreshExplorerIds = new ArrayList<String>();

    /**
     * Pending timed-search registrations; each entry waits until its own explorer ids have all
     * completed.
     */
    @Concurrency.GuardedBy("refreshExplorerIds")
    public List<RefreshCallback> refreshList = new ArrayList<RefreshCallback>();
    /**
     * Holds the filters, their callbacks and their last sent snapshots; the object itself also
     * serves as the lock for those and for localDevice.
     */
    public DiscoveryFilterRegistry filterRegistry;
    /**
     * Single pending search-completion timer; it stays null until the first timed search is
     * scheduled.
     */
    public Timer timer = null;
    /**
     * Local device compared against each discovered device in the account and household checks of
     * matchFilter.
     */
    public Device localDevice;

    public final RegistrarService registrarService;
    public final CallbackConnectionCache callbackConnectionCache;

    public EndpointDiscoveryService(
            RegistrarService registrarService,
            CallbackConnectionCache callbackConnectionCache) {
        this.registrarService = registrarService;
        this.callbackConnectionCache = callbackConnectionCache;
        this.filterRegistry = new DiscoveryFilterRegistry();
    }

    /**
     * Outcome of matchFilter. The default instance means "did not pass the account or household
     * check", and its channel lists stay null.
     */
    public static class MatchFilterResult {
        public boolean passesSameAccountAndSameHousehold = false;
        // This is the channels that should be included in the callback
        public List<String> channelListForCallback;
        // This is the channels that are matching and are used to check for connectivity
        public List<String> matchingChannels;
        /**
         * Matching channels minus the channels reported as changed. It is filled only when
         * matchFilter is called with isUpdate true, and stays null otherwise.
         */
        public List<String> unchangedMatchingChannels;

        /**
         * Only matchFilter creates results, so outside code cannot build a half-filled one.
         */
        private MatchFilterResult() {}

        /**
         * A device matches when it passes the account or household check and at least one filter
         * channel is among its routes. The short-circuit keeps matchingChannels, which is null
         * after a failed check, from being read.
         */
        private boolean matched() {
            return passesSameAccountAndSameHousehold && !matchingChannels.isEmpty();
        }
    }

    /**
     * A timed search waiting for completion: activeExplorerIds is a private copy that
     * searchComplete shrinks until it is empty.
     */
    public static class RefreshCallback {
        public FilterMatcher filterMatcher;
        public DeviceCallback callback;
        public List<String> activeExplorerIds = new ArrayList<String>();

        public RefreshCallback(FilterMatcher filterMatcher, DeviceCallback callback,
                List<String> explorerIds) {
            this.filterMatcher = filterMatcher;
            this.callback = callback;
            activeExplorerIds.addAll(explorerIds);
        }
    }

    /**
     * Removes and returns the first entry whose device UUID equals uuid, or returns null if none
     * does. Returning straight after the removal keeps the cached size from going stale.
     */
    public static ServiceEndpointData remove(List<ServiceEndpointData> list, String uuid) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (uuid.equals(list.get(i).getDevice().getUuid())) {
                return list.remove(i);
            }
        }
        return null;
    }

    /**
     * Selects which ServiceDiscoveryCb method invokeServiceDiscoveryCallback calls once connected.
     */
    public enum CallbackMethod {
        SERVICE_UPDATE, REFRESH_COMPLETE
    }

    private void addIfAbsent(List<Device> list, Device elem) {
        if (!list.contains(elem)) {
            list.add(elem);
        }
    }

    /**
     * Takes the refreshExplorerIds lock because it also guards refreshList.
     */
    private void addRefreshCallback(FilterMatcher filterMatcher, DeviceCallback callback,
            List<String> explorerIds) {
        synchronized (refreshExplorerIds) {

            refreshList.add(new RefreshCallback(filterMatcher, callback, explorerIds));
        }
    }

    /**
     * Registers the callback with the connection cache. An IllegalArgumentException from the cache
     * is only logged, so filter registration goes ahead anyway.
     */
    private void addCallbackConnection(@Nullable DeviceCallback callback) {
        try {
            callbackConnectionCache.addCallbackConnection(callback, ServiceDiscoveryCbClientFactory,
                    ServiceDiscoveryCb.class);
        } catch (IllegalArgumentException e) {
            Log.warning(TAG, "Illegal add listener argument: "
                    + WhisperLinkUtil.getFormattedDeviceCallback(callback) + " Reason:" +
                    e.getMessage());
        }
    }

    /**
     * Drops the cached connection for a callback. Rejected arguments are logged rather than
     * thrown, so filter removal still completes.
     */
    private void removeCallbackConnection(@Nullable DeviceCallback callback) {
        try {
            callbackConnectionCache.removeCallbackConnection(callback);
        } catch (IllegalArgumentException e) {
            Log.warning(TAG, "Illegal remove listener argument: "
                    + WhisperLinkUtil.getFormattedDeviceCallback(callback) + " Reason:" +
                    e.getMessage());
        }
    }

    /**
     * Delivers one update or refreshComplete to one callback through the connection cache. Removal
     * paths pass the original callback, not the copy, because that is the instance registered in
     * filterRegistry.
     */
    private void invokeServiceDiscoveryCallback(DeviceCallback callback, 
				final FilterMatcher filterMatcher, final CallbackMethod method,
                            final List<ServiceEndpointData> snapshot) {
        // copy the callback before refreshing its device
        
        final DeviceCallback updateCallback = callback.deepCopy();
        
        // The device is refreshed on the deep copy only, so the callback object held by the
        // registry is left unchanged.
        WhisperLinkUtil.refreshDeviceInCallback(updateCallback);
        
        CallbackConnectionCache.InvokeCachedCBResult result =
                callbackConnectionCache.invokeCachedCallbackForDevice(updateCallback,
                new Connection.ConnectCompleteHandler<ServiceDiscoveryCb.Iface>() {
                    @Override
                    public void connectFail(int errCode) throws TException {
                        Log.error(TAG, "Failed to connect to service updated callback: " + errCode);
                        // A connect failure with error code 1006 unregisters this filter for the
                        // callback; any other code is only logged.
                        if (errCode == 1006) {
                            removeServiceFilter(filterMatcher, callback);
                        }
                    }

                    @Override
                    public void connectSuccess(ServiceDiscoveryCb.Iface serviceCallback)
                            throws TException {
                        switch (method) {
                            case SERVICE_UPDATE: {
                                Log.debug(TAG, String.format("Sending service endpoint to the callback:%s, Filter:%s, Snapshot:%s",
                                        WhisperLinkUtil.getFormattedDeviceCallback(updateCallback), filterMatcher, snapshot));
                                serviceCallback.servicesUpdate(filterMatcher.getFilter(), snapshot);
                                break;
                            }
                            case REFRESH_COMPLETE: {
                                Log.debug(TAG, String.format("Invoking refreshComplete to the callback:%s, Filter:%s",
                                        WhisperLinkUtil.getFormattedDeviceCallback(updateCallback), filterMatcher));
                                serviceCallback.refreshComplete(filterMatcher.getFilter());
                                break;
                            }
                        }
                    }
                });
        // When the cache has no data for the callback, the filter registration is dropped. A
        // rejected execution is only logged, and the registration is kept.
        if (result == CallbackConnectionCache.InvokeCachedCBResult.NO_CALLBACK_DATA) {
            removeServiceFilter(filterMatcher, callback);
        } else if (result == CallbackConnectionCache.InvokeCachedCBResult.REJECTED_EXCEPTION) {
            Log.warning(TAG, "RejectedExecutionException when invokeCachedCallbackForDevice for " +
                    WhisperLinkUtil.getFormattedDeviceCallback(callback));
        }
    }

    private boolean isSearchAllRequiredByAnyFilter() {
        return filterRegistry.isSearchAllRequiredByAnyFilter();
    }

    /**
     * Checks a discovered device against a filter. For each filter channel, matchingChannels keeps
     * it only if the device has a route for it. With no filter channels, every route of the device
     * counts. For example, filter channels [a,b,c] and device routes {b,c} give matchingChannels
     * [b,c]. The callback list becomes [b,a,c], because the first match is moved to the front.
     * With isUpdate and changed channels [c], unchangedMatchingChannels is [b].
     */
    private MatchFilterResult matchFilter(FilterMatcher filterMatcher, Device device,
            List<String> channelsChanged, boolean isUpdate) {
        // A filter that requires the same household is checked only for that; otherwise it is
        // checked for the same account.
        if (filterMatcher.requiresSameHousehold()) {
            if (!filterMatcher.passesSameHousehold(device, localDevice)) {
                // no need to do further checking
                return new MatchFilterResult();
            }
        } else {
            if (!filterMatcher.passesSameAccount(device, localDevice)) {
                // no need to do further checking, we are done
                return new MatchFilterResult();
            }
        }
        List<String> allChannels = filterMatcher.getChannelsAsList();
        List<String> channelsToUseForConnectivity;
        // An empty channel list in the filter means any route the device has.
        if (allChannels.isEmpty()) {// all channels
            channelsToUseForConnectivity = new ArrayList<String>(device.getRoutes().keySet());
        } else {
            channelsToUseForConnectivity = new ArrayList<String>(allChannels);
            // Iterating backwards lets entries be removed by index without skipping the next one.
            for (int i = channelsToUseForConnectivity.size() - 1; i >= 0; i--) {
                if (!device.getRoutes().containsKey(channelsToUseForConnectivity.get(i))) {
                    channelsToUseForConnectivity.remove(i);
                }
            }
            // move the first matching channel to the front of the filter's channels
            if (allChannels.size() > 1 && !channelsToUseForConnectivity.isEmpty()) {
                // This reorders the list returned by getChannelsAsList, and that same list is
                // handed to the callback as channelListForCallback.
                allChannels.remove(channelsToUseForConnectivity.get(0));
                allChannels.add(0, channelsToUseForConnectivity.get(0));
            }
        }
        MatchFilterResult matchFilterResult = new MatchFilterResult();
        matchFilterResult.passesSameAccountAndSameHousehold = true;
        matchFilterResult.channelListForCallback = allChannels;
        matchFilterResult.matchingChannels = channelsToUseForConnectivity;

        // Only updates, where a previous entry existed, need to know which matching channels were
        // left untouched by the route change.
        if (isUpdate) {
            matchFilterResult.unchangedMatchingChannels = new ArrayList<String>(
                    channelsToUseForConnectivity);
            for (int i = matchFilterResult.unchangedMatchingChannels.size() - 1; i >= 0; i--) {
                if (channelsChanged.contains(matchFilterResult.unchangedMatchingChannels.get(i))) {
                    matchFilterResult.unchangedMatchingChannels.remove(i);
                }
            }
        }
        return matchFilterResult;
    }

    /**
     * Builds a filter's snapshot from device services by taking the first description of each
     * entry and keeping only the devices that match. Each matching device is collected once, so
     * connectivity is verified in a single registrar call.
     */
    private List<ServiceEndpointData> getServicesForFilter(FilterMatcher filterMatcher,
            List<DeviceServices> list) {
        List<ServiceEndpointData> serviceEndpoint = new ArrayList<ServiceEndpointData>();
        List<Device> devices = new ArrayList<Device>();
        for (DeviceServices ds : list) {
            Device device = ds.getDevice();
            Description description = ds.getServices().get(0);
            MatchFilterResult matchFilterResult = matchFilter(filterMatcher, device,
                    Collections.<String> emptyList(), false);
            if (matchFilterResult.matched()) {
                Log.debug(TAG,
                        String.format(
                                "getServicesForFilter: adding: Device: %s, Description: %s, channel: %s",
                                WhisperLinkUtil.getFormattedDeviceUuid(device), description,
                                matchFilterResult.channelListForCallback));
                serviceEndpoint.add(new ServiceEndpointData(device, description,
                        matchFilterResult.channelListForCallback));
                addIfAbsent(devices, device);
            } else {
                Log.debug(TAG, "getServicesForFilter: did not pass filter, uuid=" + device.getUuid());
            }
        }
        // verify connectivity of the matching devices
        verifyConnectivity(devices);
        return serviceEndpoint;
    }

    /**
     * Sends the same snapshot or completion to every callback registered for the filter. With no
     * callbacks it only logs a warning.
     */
    private void invokeCallbacks(FilterMatcher filterMatcher, CallbackMethod method,
                                 List<ServiceEndpointData> snapshot) {
        List<DeviceCallback> callbacks = filterRegistry.getCallbacks(filterMatcher);
        if (callbacks.isEmpty()) {
            Log.warning(TAG, String.format("There is no callback for filter:%s", filterMatcher));
            return;
        }

        Log.debug(TAG, String.format("Listener count for %s is %d", filterMatcher, callbacks.size()));
        for (DeviceCallback callback : callbacks) {
            invokeServiceDiscoveryCallback(callback, filterMatcher, method, snapshot);
        }
    }

    /**
     * Starts a search across all accounts if any registered filter needs one. Filters marked
     * active-search-only skip it.
     */
    private void turnOnAnyAccountSearch(FilterMatcher filterMatcher) {
        if (filterMatcher.isActiveSearchOnly()) {
            Log.debug(TAG, String.format("skip passive all account search: %s", filterMatcher));
            return;
        }

        // The third argument passed below is !anyAccount. The task is posted only when anyAccount
        // is true, so that argument is always false.
        final boolean anyAccount = isSearchAllRequiredByAnyFilter();
        Log.debug(TAG, String.format("turnOnAnyAccountSearch, any account: %b", anyAccount));
        if (anyAccount) {
            // Posted to the worker thread so the registrar search does not run while the caller
            // holds the network and registry locks.
            ThreadUtils.postToWPThread("EndpointDiscoveryService_acctOn", new Runnable() {
                @Override
                public void run() {
                    try {
                        registrarService.searchAll(null, null, !anyAccount);
                    } catch (TException e) {
                        Log.error(TAG, "Exception in making specific searches", e);
                    }

                }
            });
        }

    }

    /**
     * Starts timed searches on the filter's active transports and schedules
     * the search completion.
     */
    private void turnOnTimedSearch(final FilterMatcher filterMatcher, final DeviceCallback callback) {

        final boolean timedSearch = filterMatcher.isTimedSearch();
        final List<String> activeTransports = filterMatcher.getActiveTransports();
        Log.debug(TAG, String.format(
                "turn on timed search, filter: %s, isTimedSearch %b, activeTransports %s",
                filterMatcher, timedSearch, activeTransports));
        // A filter that is neither timed nor bound to active transports needs no search or
        // refreshComplete tracking.
        if (!timedSearch && activeTransports.isEmpty()) {
            return;
        }

        final List<String> activeExplorerIds = new ArrayList<String>(
                TransportUtil.getExplorerIdsByTransportIds(activeTransports));

        // Explorer ids are recorded before the task is posted, so a searchComplete for them
        // arriving early is not dropped as unknown. Duplicates are skipped, so each id appears
        // once even when several filters share it.
        synchronized (refreshExplorerIds) {
            for (String id : activeExplorerIds) {
                if (!refreshExplorerIds.contains(id)) {
                    refreshExplorerIds.add(id);
                }
            }
        }

        ThreadUtils.postToWPThread("EndpointDiscoveryService_tmdOn", new Runnable() {
            @Override
            public void run() {
                try {
                    if (!activeExplorerIds.isEmpty()) {
                        Log.debug(TAG, String.format(
                                "turn on timed active transport searches, same account: %b, explorers: %s",
                                filterMatcher.requiresSameAccount(), activeExplorerIds));
                        registrarService.searchAll(null, activeExplorerIds,
                                filterMatcher.requiresSameAccount());
                    }
                    // The registration is added even when activeExplorerIds is empty. Such an
                    // entry completes on the next searchComplete pass, including the null pass
                    // from the timer.
                    addRefreshCallback(filterMatcher, callback, activeExplorerIds);

                    scheduleSearchComplete();
                } catch (TException e) {
                    Log.error(TAG, "Exception in making specific searches", e);
                }
            }
        });
    }

    /**
     * Cancelling the previous timer keeps one pending timeout at a time. Each new timed search
     * restarts the SEARCH_TIMEOUT window, which is 60000 ms by default.
     */
    private void scheduleSearchComplete() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer("ServiceDiscoveryTimer");
        timer.schedule(new SearchCompleteTask(), SEARCH_TIMEOUT);
        Log.debug(TAG, String.format("scheduled search complete, %d", SEARCH_TIMEOUT));
    }

    /**
     * Registrar failures are logged and swallowed, so a snapshot is still returned and sent.
     */
    private void verifyConnectivity(List<Device> devices) {
        try {
            registrarService.verifyConnectivity(devices);
        } catch (TException e) {
            Log.error(TAG, "Exception in verifying connectivity with registrar", e);
        }
    }

    /**
     * Stores the snapshot for the filter and sends it to the filter's callbacks.
     */
    private void processSnapshot(final FilterMatcher filter, final List<ServiceEndpointData> sep) {
        // The snapshot is stored before callbacks are invoked, so later merges start from what was
        // last sent.
        updateSnapshot(filter, sep);
        invokeCallbacks(filter, CallbackMethod.SERVICE_UPDATE, sep);
    }

    /**
     * Recomputes each filter's snapshot from a batch of merge results. The filter's last snapshot
     * is copied into orig and edited per result: a lost service removes the device's entry, and a
     * newly found matching service adds one. A device or route change removes the old entry and,
     * if it still matches, adds a fresh one. Nothing is sent unless something changed.
     */
    public void onDiscoveryMerged(List<DiscoveryManager2.MergeResult> list) {
        synchronized (filterRegistry) {
            for (FilterMatcher filter : filterRegistry.getFilters()) {
                boolean modified = false;
                List<ServiceEndpointData> orig = new ArrayList<ServiceEndpointData>();
                orig.addAll(filterRegistry.getSnapshot(filter));
                List<ServiceEndpointData> changed = new ArrayList<ServiceEndpointData>();
                Description description;
                for (DiscoveryManager2.MergeResult mergeResult : list) {
                    // A lost service takes precedence: the device's entry is removed and the
                    // found, changed-device paths are skipped for this result.
                    if (mergeResult.getServicesLost().containsKey(filter.getServiceId())) {
                        ServiceEndpointData sep = remove(orig,
                                mergeResult.getDeviceServices().getDevice().getUuid());
                        modified = modified || sep != null;
                    } else {
                        // only interested in services being added/removed
                        description = mergeResult.getServicesFound().get(filter.getServiceId());
                        if (description == null) {
                            // With neither the service found nor the device or routes changed,
                            // this result cannot affect the filter.
                            if (!mergeResult.isDeviceChanged() && mergeResult.getRoutesChanged().isEmpty()) {
                                continue;
                            }
                            // chances are that the device has been modified
                            for (Description tmp : mergeResult.getDeviceServices().getServices()) {
                                if (tmp.getSid().equals(filter.getServiceId())) {
                                    description = tmp;
                                    break;
                                }
                            }
                            if (description == null) {
                                continue;
                            }

                            ServiceEndpointData sep = remove(orig, mergeResult.getDeviceServices().getDevice().getUuid());
                            modified = modified || sep != null;

                            // this could be a service updated event
                            MatchFilterResult matchFilterResult = matchFilter(filter,
                                    mergeResult.getDeviceServices().getDevice(),
                                    mergeResult.getRoutesChanged(), sep != null);

                            if (matchFilterResult.matched()) {
                                final ServiceEndpointData sepNew = new ServiceEndpointData(
                                        mergeResult.getDeviceServices().getDevice(), description,
                                        matchFilterResult.channelListForCallback);
                                // changed entries without unchanged matching channels are kept apart
                                if (sep != null && matchFilterResult.unchangedMatchingChannels.isEmpty()) {
                                    changed.add(sepNew);
                                } else {
                                    orig.add(sepNew);
                                }
                                modified = true;
                            }
                            continue;
                        }

                        MatchFilterResult matchFilterResult = matchFilter(filter,
                                mergeResult.getDeviceServices().getDevice(),
                                mergeResult.getRoutesChanged(), false);

                        if (matchFilterResult.matched()) {
                        // add it to orig, so that this new SEP will be included in next update
                            orig.add(new ServiceEndpointData(mergeResult.getDeviceServices().getDevice(),
                                description, matchFilterResult.channelListForCallback));
                            modified = true;
                        }
                    }
                }
                if (modified) {
                    // The intermediate snapshot is copied into its own list because orig is
                    // extended with the changed entries right after.
                    if (!changed.isEmpty()) {
                        // send an update with orig (without changed) first
                        List<ServiceEndpointData> seps = new ArrayList<ServiceEndpointData>();
                        seps.addAll(orig);
                        processSnapshot(filter, seps);
                        orig.addAll(changed);
                    }
                    processSnapshot(filter, orig);
                }
            }
        }
    }

    /**
     * Replaces the stored snapshot for the filter in the registry.
     */
    private void updateSnapshot(FilterMatcher filterMatcher, List<ServiceEndpointData> snapshot) {
        filterRegistry.updateSnapshot(filterMatcher, snapshot);
    }

    /**
     * A filter without a service id yields an empty snapshot. Otherwise the discovery manager's
     * device services for that id are filtered and connectivity-checked.
     */
    private List<ServiceEndpointData> getServiceEndpointSnapshot(FilterMatcher filterMatcher) {
        final String sid = filterMatcher.getServiceId();

        if (StringUtil.isEmpty(sid)) {
            return Collections.emptyList();
        }

        // always filter before they are returned
        return getServicesForFilter(filterMatcher,
                registrarService.getDiscoveryManager().getDiscoveryManager2().getDeviceServices(sid));

    }

    @Override
    public boolean refresh(final Map<String, String> filter, final DeviceCallback callback) {
        Log.debug(TAG, String.format("refresh: %s", filter));

        if(filter == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        }

        if(callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        FilterMatcher filterMatcher = new FilterMatcher(filter);
        if (!filterMatcher.isTimedSearch()) {
            // only refresh for timed search
            Log.debug(TAG, "Skip refresh. Not a timed search");
            return false;
        }

        // Locks are taken in the same order as in addServiceFilter, network lock then
        // filterRegistry.
        synchronized (registrarService.getDiscoveryManager().getDiscoveryManager2().getNetworkLock()) {
            synchronized (filterRegistry ) {
                List<DeviceCallback> callbacks = filterRegistry.getCallbacks(filterMatcher);

                if (callbacks.contains(callback)) {
                    // Clearing first means the fresh snapshot sent below replaces whatever was
                    // stored before.
                    filterRegistry.clearSnapshot(filterMatcher);
                    turnOnTimedSearch(filterMatcher, callback);
                    processSnapshot(filterMatcher, getServiceEndpointSnapshot(filterMatcher));
                    return true;
                }
                Log.debug(TAG, "Skip refresh. Do not know the filter/callback");
            }
        }
        return false;
    }

    /**
     * Associate a filter with a callback
     */
    @Override
    public void addServiceFilter(Map<String, String> filterMap, DeviceCallback callback) {

        if (filterMap == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        }

        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        synchronized (registrarService.getDiscoveryManager().getDiscoveryManager2().getNetworkLock()) {
            synchronized (filterRegistry) {
                FilterMatcher filterMatcher = new FilterMatcher(filterMap);
                List<DeviceCallback> callbacks = filterRegistry.getCallbacks(filterMatcher);

                // The connection and registry entry are added only for a new pair, so repeated
                // calls do not duplicate them.
                boolean newCallback = !callbacks.contains(callback);
                if (newCallback) {
                    addCallbackConnection(callback);
                    filterRegistry.addFilter(filterMatcher, callback);
                }

                // turn on any account search, if any of the filter has no account
                turnOnAnyAccountSearch(filterMatcher);

                turnOnTimedSearch(filterMatcher, callback);

                // The current snapshot is sent right away so the callback gets existing matches
                // before any merge occurs.
                processSnapshot(filterMatcher, getServiceEndpointSnapshot(filterMatcher));
            }
        }
    }

    @Override
    public void removeServiceFilter(@NotNull Map<String, String> filter,
            @NotNull DeviceCallback callback) {
        if (filter == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        }
        FilterMatcher filterMatcher = new FilterMatcher(filter);
        removeServiceFilter(filterMatcher, callback);

    }

    /**
     * Unregisters the pair and closes the callback connection only when no other filter still uses
     * that callback. It also drops any pending refresh registration for the same pair, so no
     * refreshComplete is sent for it. The registry lock is released before the refreshExplorerIds
     * lock is taken, so the two are not nested here.
     */
    private void removeServiceFilter(FilterMatcher filterMatcher,
            DeviceCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        synchronized (filterRegistry) {
            filterRegistry.removeFilter(filterMatcher, callback);
            if (!filterRegistry.containsCallback(callback)) {
                removeCallbackConnection(callback);
            }
        }

        synchronized (refreshExplorerIds) {
            for (Iterator<RefreshCallback> i = refreshList.iterator(); i.hasNext();) {
                RefreshCallback reg = i.next();
                if (reg.filterMatcher.equals(filterMatcher)
                        && callback.equals(reg.callback)) {
                    i.remove();
                }
            }
        }
    }

    @Override
    public Class<?> getCallbackInterfaces()[] {
        return new Class<?>[] { ServiceDiscoveryCb.class };
    }

    @Override
    public TProcessor createProcessor() {
        return new EndpointDiscovery.Processor<EndpointDiscoveryService>(this);
    }

    public void setActiveTransportSearchTimeOut(int timeout) {
        // Zero or negative values fall back to the 60000 ms default.
        SEARCH_TIMEOUT = timeout <= 0 ? DEFAULT_SEARCH_TIMEOUT : timeout;
    }

    /**
     * A search may have many explorerIds. A search is presumed to be complete
     * once ALL of its associated explorerIds have completed.
     */
    public void searchComplete(String explorerId) {
        List<RefreshCallback> readyList = new ArrayList<RefreshCallback>();
        // figure out which callbacks need to have refreshComplete invoked
        synchronized (refreshExplorerIds) {
            // List.remove returns false when the id was not outstanding, which is what filters out
            // unknown and repeated ids.
            if (explorerId != null && !refreshExplorerIds.remove(explorerId)) {
                return;
            }
            Log.debug(TAG, String.format(
                    "searchComplete with %s, refreshingExplorerIds is now: %s",
                    explorerId, refreshExplorerIds));

            for (Iterator<RefreshCallback> i = refreshList.iterator(); i.hasNext();) {
                RefreshCallback reg = i.next();
                // The null path empties every registration but leaves refreshExplorerIds as it is.
                if (explorerId == null) {
                    // explorerId is null if the timer task
                    // has timed out and needs to call refreshComplete
                    reg.activeExplorerIds.clear();
                } else {
                    reg.activeExplorerIds.remove(explorerId);
                }
                Log.debug(TAG, String.format(
                        "updated activeExplorerIds to %s for filter %s",
                        reg.activeExplorerIds, reg.filterMatcher));

                if (reg.activeExplorerIds.isEmpty()) {
                    readyList.add(reg);
                    i.remove();
                }
            }
        }

        // refreshComplete is sent after the lock is released, so remote calls never run while
        // refreshExplorerIds is held.
        for (RefreshCallback reg : readyList) {
            invokeServiceDiscoveryCallback(reg.callback, reg.filterMatcher,
                    CallbackMethod.REFRESH_COMPLETE, null);
        }
    }

    @Override
    public Object getProcessorImpl() {
        return this;
    }

    @Override
    public Description getSystemServiceDescription() {
        return ENDPOINT_DISCOVERY_SERVICE_DESCRIPTION;
    }

    public void setLocalDevice(Device localDevice) {
        // Written under the registry lock, the same lock held by the registry-locked paths that
        // call matchFilter.
        synchronized (filterRegistry) {
            this.localDevice = localDevice;
        }
    }

    /**
     * Fires after SEARCH_TIMEOUT. With no explorer ids outstanding it completes every pending
     * refresh. Otherwise it asks the registrar to cancel the outstanding searches.
     */
    public class SearchCompleteTask extends TimerTask {
        private SearchCompleteTask() {}

        @Override
        public void run() {
            // The outstanding ids are copied under the lock; searchComplete and cancelSearch run
            // outside it so remote callbacks never run while refreshExplorerIds is held.
            List<String> ids;
            synchronized (refreshExplorerIds) {
                ids = new ArrayList<String>(refreshExplorerIds);
            }
            try {
                Log.debug(TAG, String.format("Complete search for: %s", ids));
                if (ids.isEmpty()) {
                    searchComplete(null);
                } else {
                    registrarService.cancelSearch(ids);
                }
            } catch (TException e) {
                // If cancelling fails, every id is dropped and every pending refresh is completed,
                // so no callback is left waiting.
                Log.error(TAG, "Exception in canceling searches", e);
                synchronized (refreshExplorerIds) {
                    refreshExplorerIds.clear();
                }
                searchComplete(null);
            }
        }
    }
}
