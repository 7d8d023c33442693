/*
 * Tracks one mDNS record per service name and uses it to decide how each discovered service
 * becomes a reported device. processServiceAdded goes through getDeviceForService, which either
 * returns a device already known to the discovery store or marks the record with a resolve state
 * and starts a jmdns resolve. processServiceResolved builds a Device from the resolve event and
 * stored record, and propagateChanges uses that resolve state to get services by connecting or by
 * hash. The mdnsStore records and cachedDeviceServicesMap are shared across these paths. A resolve
 * needs a record stored first, or it is only logged.
 */
package com.zalsalia.whisperlink.core.android.explorers;

import com.zalsalia.whisperlink.core.android.explorers.util.AndroidMdnsUtil;
import com.zalsalia.whisperlink.internal.DescriptionProvider;
import com.zalsalia.whisperlink.internal.DiscoveryStore;
import com.zalsalia.whisperlink.internal.Explorer;
import com.zalsalia.whisperlink.internal.util.DiscoveryUtil;
import com.zalsalia.whisperlink.jmdns.ServiceEvent;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceServices;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import app.text.TextHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Processes mDNS events and updates device information.
 */
public class JmdnsServiceManager {
    public static final String TAG = "JmdnsServiceManager";

    public ThreadSafeJmdnsManager jmdns;
    public Explorer explorer;
    public DiscoveryStore discoveryStore;
    /**
     * Keyed by device UUID; holds the last services reported so repeated resolves with the same
     * data are not reported twice. Guarded by this object.
     */
    public Map<String, DeviceServices> cachedDeviceServicesMap = new HashMap<String, 
            DeviceServices>();
    /**
     * Holds the per-service records, each with a resolve state and a completed flag, read and
     * written by the add, resolve and remove paths.
     */
    public AndroidMdnsStore mdnsStore;
    public DescriptionProvider descriptionProvider;
    
    public JmdnsServiceManager(Explorer explorer, 
            ThreadSafeJmdnsManager jmdns, DescriptionProvider descriptionProvider){
        this.explorer = explorer;
        this.jmdns = jmdns;
        this.descriptionProvider = descriptionProvider;
        // The discovery store is taken once here, so later lookups go to the store the provider
        // had at construction.
        this.discoveryStore = descriptionProvider.getDiscoveryStore();
        this.mdnsStore = new AndroidMdnsStore();
    }

    /**
     * With the cache empty, the next propagateChanges for any device finds no previous entry and
     * calls devicesFound even if nothing changed.
     */
    public void clearCacheForDiscoveryManager2() {
        synchronized (this){
            Log.info(TAG,"clearCacheForDiscoveryManager2()");
            cachedDeviceServicesMap.clear();
        }
    }
    
    /**
     * After this, getDeviceForService treats every service as unknown, and isServiceResolved
     * returns true for every name until records are added again.
     */
    public void clearDiscoveredCache(){
        synchronized (this){
            mdnsStore.clear();
        }
    }

    public boolean hasRecord(String name) {
        AndroidMdnsRecord record = mdnsStore.getRecord(name);
        return record != null;
    }

    /**
     * Returns false only while a stored record has not been marked completed, which
     * propagateChanges does once it obtains services.
     */
    public boolean isServiceResolved(String serviceName) {
        AndroidMdnsRecord record = mdnsStore.getRecord(serviceName);
        if (record == null) {
            // No record for the service; also treated as resolved.
            return true;
        }
        if (record.isCompleted()) {
            return true;
        }
        return false;
    }

    /**
     * NEED_CONNECT makes a later propagateChanges fetch services by connecting instead of by hash;
     * returns false when getInstance cannot build a record from the name.
     */
    public boolean processNewResolvedService(String serviceName) {
        AndroidMdnsRecord record  = AndroidMdnsRecord.getInstance(serviceName);
        if (record == null) {
            Log.error(TAG, 
                      String.format("Could not create a mdns record. Service Name: %s", serviceName));
            return false;
        }
        record.setResolveState(AndroidMdnsRecord.ResolveState.NEED_CONNECT);
        mdnsStore.addRecord(record);
        Log.debug(TAG, String.format("Added new mdns record. Service Name: %s", serviceName));
        return true;
    }

    /**
     * Returns a device only for a repeat of a fully known service; otherwise it stores or updates
     * the record with a resolve state and returns null so the caller resolves. Throws
     * IllegalArgumentException for a name that yields no record.
     */
    private Device getDeviceForService(String s) {
        String sline = TextHelper.concatStrings("processServiceAdded ", s);
        AndroidMdnsRecord mdnsRecord = AndroidMdnsRecord.getInstance(s);
        if (mdnsRecord == null) {
            throw new IllegalArgumentException(
                    String.format("Could not create a mdns record. Service Name: %s", s));
        }
        AndroidMdnsRecord storedMdnsRecord = mdnsStore.getMatchingRecord(mdnsRecord);
        if (storedMdnsRecord != null) {
            boolean isCompleted = storedMdnsRecord.isCompleted();
            boolean isSameHash = storedMdnsRecord.getHash().equals(mdnsRecord.getHash());
            boolean isSameSequence =
                    ((mdnsRecord.getSequence() == storedMdnsRecord.getSequence()) ? true : false);
            // Only used in the else branch below, where a hash the store already knows allows the
            // cheaper hash lookup.
            boolean isHashKnown = discoveryStore.hasHash(mdnsRecord.getHash());
            // Example: a completed record with the same hash and sequence 4 both times returns the
            // store's device, while sequence 3 stored against 4 received falls through to a
            // reconnect.
            if (isCompleted && isSameHash) {
                if (!isSameSequence) {
                    Log.debug(TAG, TextHelper.buildString(sline)
                            .append(" Known record, different sequence.").toString());
                } else {
                    Device connectedDevice =
                            discoveryStore.getDevice(mdnsRecord.getUuid(), false);
                    if (connectedDevice != null) {
                        Log.debug(TAG, sline + " Known record, in DiscoveryStore.");
                        return connectedDevice;
                    }
                    Log.debug(
                            TAG,
                            TextHelper.buildString(sline)
                                    .append(" Known record, not in DiscoveryStore.").toString());
                }
                // Reached for a changed sequence or a device missing from the store; the method
                // then returns null and the caller resolves again.
                mdnsStore.updateMatchingRecord(storedMdnsRecord, mdnsRecord);
                mdnsRecord.setResolveState(AndroidMdnsRecord.ResolveState.NEED_CONNECT);
            } else {
                Log.debug(TAG, sline + " Known record, complete=" + isCompleted
                        + " sameHash=" + isSameHash);
                mdnsStore.updateMatchingRecord(storedMdnsRecord, mdnsRecord);
                // NEED_RESOLVE sends propagateChanges to servicesFoundWithHash first, while an
                // unknown hash forces a service exchange.
                mdnsRecord.setResolveState(isHashKnown
                        ? AndroidMdnsRecord.ResolveState.NEED_RESOLVE
                        : AndroidMdnsRecord.ResolveState.NEED_CONNECT);
            }
        } else {
            Log.debug(TAG, sline + " Unknown record.");
            // A first-seen service always needs a connection, since no hash or sequence has been
            // seen for it.
            mdnsRecord.setResolveState(AndroidMdnsRecord.ResolveState.NEED_CONNECT);
            mdnsStore.addRecord(mdnsRecord);
        }
        return null;
    }

    public void processServiceAdded(String serviceType, String serviceName, String serviceSubtype) {

        try {
            // A non-null device means nothing changed, so it is reported as updated and no resolve
            // is started.
            Device device = getDeviceForService(serviceName);
            if (device != null) {
                DiscoveryUtil.notifyDeviceUpdated(device, discoveryStore, descriptionProvider, explorer, true);
                return;
            }

            jmdns.resolve(serviceType, serviceName, serviceSubtype);
            // This START is paired with the END logged under the same name in
            // processServiceResolved.
            Log.perf(TAG, "JmDNSResolveService", "Perf Logging", Log.LogHandler.PerfIndicator.START);
        } catch (IllegalArgumentException e) {
            Log.warning(TAG, "Invalid service", e);
            return;            
        }
    }
    
    /**
     * The record stays in mdnsStore and nothing is reported as lost; only for the device manager
     * service is the cached entry dropped.
     */
    public void processServiceRemoved(String serviceName) {

        AndroidMdnsRecord mdnsRecord = mdnsStore.getRecord(serviceName);
        if (mdnsRecord == null) {
            Log.warning(TAG, "Service already removed, no record found. ServiceName: "
                    + serviceName);
            return;
        }

        Device device = discoveryStore.getDevice(mdnsRecord.getUuid(), true);
        if (device == null) {
            Log.warning(TAG, "Device not found. Service Name: " + serviceName);
            return;
        }
        boolean isDeviceMgrService = WhisperLinkUtil.isDeviceManagerService(
                mdnsRecord.getSid());
        if (isDeviceMgrService) {
            Log.debug(TAG, TextHelper.buildString("Not propagating loss of ")
                    .append(device.getUuid()).toString());
            synchronized (this) {
                // Dropping the entry means the next propagateChanges for this UUID has no previous
                // value and reports devicesFound.
                cachedDeviceServicesMap.remove(device.getUuid());
            }
        }
    }

    /**
     * Both the device and the description must populate, or the event is dropped and the record's
     * state is left unchanged.
     */
    public void processServiceResolved(ServiceEvent serviceEvent) {
        Log.perf(TAG, "JmDNSResolveService", "Perf Logging", Log.LogHandler.PerfIndicator.END);
        String name = serviceEvent.getName();
        AndroidMdnsUtil mdnsUtil =
                new AndroidMdnsUtil(serviceEvent.getInfo(), mdnsStore.getRecord(name));
        Device device = mdnsUtil.populateDevice();
        Description description = mdnsUtil.populateService();
        if (device == null || description == null) {
            Log.error(TAG, "Failed to populate device or description");
            return;
        }
        propagateChanges(device, description, name);
    }

    private void propagateChanges(Device device, Description description, String serviceName) {
        AndroidMdnsRecord mdnsRecord = mdnsStore.getRecord(serviceName);
        if (mdnsRecord != null) {
            // Get DeviceServices object either via connection or use services already obtained
            DeviceServices deviceServices;
            // Any state other than NEED_CONNECT, such as NEED_RESOLVE set in getDeviceForService,
            // tries the known hash first.
            if (mdnsRecord.getResolveState() == AndroidMdnsRecord.ResolveState.NEED_CONNECT) {
                Log.info(TAG,"Device info only or hash unknown, exchange services");
                deviceServices = DiscoveryUtil.exchangeDeviceServices(
                        device, descriptionProvider, "inet", explorer, discoveryStore);
            } else {
                Log.info(TAG,"Services found with known hash");
                deviceServices = DiscoveryUtil.servicesFoundWithHash(
                        device, mdnsRecord.getHash(), discoveryStore, descriptionProvider, explorer,
                        true);
                // If the hash lookup yields nothing, services are exchanged over "inet" as in the
                // NEED_CONNECT case.
                if (deviceServices == null) {
                    deviceServices =
                            DiscoveryUtil.exchangeDeviceServices(device, descriptionProvider,
                                    "inet", explorer, discoveryStore);
                }
            }
            // When no services are obtained the record stays not completed, so the next add of
            // this service goes through the else branch of getDeviceForService.
            if (deviceServices != null) {
                // Got services, mark the record as completed
                mdnsRecord.setCompleted(true);
                // Sort
                DiscoveryStore.sortServices(deviceServices.getServices());
                // Store current
                DeviceServices previous;
                // put returns the entry it replaces, so reading and replacing the cached value
                // happen under one lock.
                synchronized (this) {
                    previous = cachedDeviceServicesMap.put(deviceServices.getDevice().getUuid(),
                            deviceServices);
                }
                // devicesFound is called only for a new UUID or a changed device or service list;
                // an identical repeat resolve is not reported again.
                if (previous == null || !previous.getDevice().equals(deviceServices.getDevice())
                        || !previous.getServices().equals(deviceServices.getServices())) {
                    // Info changed
                    descriptionProvider.getDiscoveryManager2().devicesFound(explorer,
                            deviceServices);
                }
            }
            // Set even when no services were obtained; completion is tracked separately by the
            // completed flag.
            mdnsRecord.setResolveState(AndroidMdnsRecord.ResolveState.COMPLETED);
            String perfName = "End2EndDiscovery_" + explorer.getExplorerIdentifier();
            Log.perf(TAG, perfName , "Perf Logging", Log.LogHandler.PerfIndicator.END);
        } else {
            // Happens when records were cleared or never stored between the add and the resolve;
            // nothing is reported.
            Log.warning(TAG, "Cannot find the record. Service Name: "
                    + serviceName);
        }

    }

}
