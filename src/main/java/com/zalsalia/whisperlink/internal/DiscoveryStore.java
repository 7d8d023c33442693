/*
 * Keeps an in-memory map from device uuid to DeviceServicesRecord, seeded with the local device's
 * record. Explorers add, update, disable and remove devices and services in it, and callers query
 * enabled or all devices, their services, or devices whose service lies within their hinted auth
 * level. Map access locks on the store itself. Static helpers compute a short, order-independent
 * hash of a service list and save or look up hash-to-services pairs through the platform's
 * HashServicesProvider when one exists. A repeating task started by the constructor drops disabled
 * records once the map passes its device cap and trims stored hashes, until cleanUp sets the
 * interval to zero.
 */
package com.zalsalia.whisperlink.internal;

import com.zalsalia.whisperlink.core.platform.PersistentDiscoveryFeature;
import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.platform.HashServicesProvider;
import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceServices;
import com.zalsalia.whisperlink.util.EncryptionUtil;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stores the services of all discovered devices.
 */
public class DiscoveryStore {
    public static final String TAG = "DiscoveryStore";
    /**
     * Default cap on stored records; purgeDisabledEntries acts only once the map holds more than
     * this many.
     */
    public static final int DEFAULT_DEVICE_CACHE_SIZE = 300;
    /**
     * Default count handed to the hash provider's countAndPurge on each purge run.
     */
    public static final int DEFAULT_HASH_CACHE_SIZE = 2000;
    public static final long DEFAULT_PURGE_INTERVAL = 43200000L; // 12 hours

    /**
     * Snapshot hashes of non-empty service lists are cut to at most this many characters.
     */
    public static final int HASH_LENGTH = 10;
    /**
     * Same value that saveHashServicesToDB returns when nothing could be saved.
     */
    public static final long INVALID_ID = -1L;
    /**
     * Shared stateless comparator ordering descriptions by service id, so equal service sets sort,
     * and therefore hash, the same way.
     */
    public static ServiceComparator serviceComparator = new ServiceComparator();
    /**
     * Keyed by device uuid; every instance access to it locks on this store, and the constructor
     * puts in the local device's record.
     */
    public final Map<String, DeviceServicesRecord> deviceServicesMap;
    /**
     * Serves both as the map's initial capacity and as the size above which disabled records are
     * purged.
     */
    public final int maxDeviceCacheSize;
    public final int maxHashCacheSize;

    /** Don't purge the DB automatically if the interval is set to 0. */
    public volatile long purgeInterval;

    /**
     * Creates an instance with default cache size.
     */
    public DiscoveryStore() {
        this(DEFAULT_DEVICE_CACHE_SIZE, DEFAULT_HASH_CACHE_SIZE, DEFAULT_PURGE_INTERVAL);
    }

    /**
     * Creates an instance with specified cache size.
     *
     * @param devCacheSize an int value indicates how many devices to be cached.
     * @param hashCacheSize an int value indicates how many services to be cached.
     * @param purgeInterval a long value indicates the periodic time between two
     *            consecutive purges
     */
    public DiscoveryStore(final int devCacheSize, final int hashCacheSize, final long purgeInterval) {
        maxDeviceCacheSize = devCacheSize;
        maxHashCacheSize = hashCacheSize;
        this.purgeInterval = purgeInterval;
        deviceServicesMap = new HashMap<>(maxDeviceCacheSize);

        // The local record is put in first so getPublicServicesOnLocalDevice finds a record for
        // the local uuid.
        deviceServicesMap
                .put(WhisperLinkUtil.getLocalDeviceUUID(),
                        new DeviceServicesRecord(WhisperLinkUtil.getLocalDevice(true)));

        // The interval is both the first delay and the period; with the default, the first purge
        // runs 12 hours after construction and then every 12 hours.
        ThreadUtils.postDelayedToWPThread("DiscoveryStore_purge", new Runnable() {
            @Override
            public void run() {
                // Disabled device records are purged before the hash database; a zero interval,
                // set by cleanUp, makes the task throw instead of purging.
                if (DiscoveryStore.this.purgeInterval != 0L) {
                    DiscoveryStore.this.purgeDisabledEntries();
                    DiscoveryStore.this.purgeDatabase();
                } else {
                    throw new RuntimeException("cancel");
                }
            }
        }, this.purgeInterval, this.purgeInterval);
    }

    /**
     * Saves the snapshot hash of services together with the list through the provider; uuid is
     * only logged, and every failure is logged rather than thrown. The list is sorted in place by
     * getSnapshotHash.
     */
    public static void addToHashServiceMap(final String uuid,
            final List<Description> services) {
        String errorMsg;
        if (services == null || services.isEmpty()) {
            Log.warning(TAG, "services is in valid, don't save to database");
            return;
        }

        String hash = getSnapshotHash(services);

        // A non-empty list should always give a hash, so an empty one is reported as an error.
        if (StringUtil.isEmpty(hash)) {
            errorMsg = "services are not empty, but snapshot hash is empty";
        } else {
            Log.debug(TAG,
                    String.format("Adding hash %s for services from device %s", hash, uuid));
            long insertedID = saveHashServicesToDB(hash, services);
            // saveHashServicesToDB gives -1 when no manager or provider exists, and any -1 from
            // the provider is handled the same way.
            if (insertedID == -1L) {
                errorMsg = "Fail to save hash services pair into database";
            } else {
                return;
            }
        }

        Log.error(TAG, errorMsg);
    }

    /**
     * Builds a new list holding only services within the access level hinted for the device; null
     * input gives null and the input list is left unchanged.
     */
    public static List<Description> getExposedServices(final List<Description> services,
            final Device device) {
        if (services == null) {
            return null;
        }

        List<Description> exposedServices = new ArrayList<>();
        int hintAuth = WhisperLinkUtil.getHintedAuthLevel(device);
        for (Description s : services) {
            if (WhisperLinkUtil.isServiceWithinAccessLevel(s, hintAuth)) {
                exposedServices.add(s);
            }
        }

        return exposedServices;
    }

    /**
     * Generates a hash for given list of services. If two lists of services contain
     * identical set of services (even in different order), their hash will be the same.
     */
    public static String getSnapshotHash(final List<Description> services) {
        String hash;
        if (services == null || services.isEmpty()) {
            // Null and empty lists both hash the empty string, and unlike the other branch this
            // result is returned untruncated.
            hash = EncryptionUtil.oneWayHash("");
        } else {
            // Sorting by service id makes the input order irrelevant but reorders the caller's
            // list in place; the hash covers the sorted list's toString, so it also depends on
            // each Description's string form.
            Collections.sort(services, serviceComparator);
            hash = EncryptionUtil.oneWayHash(services.toString());

            int length = hash.length();
            // Example: a 40-character hash is cut to its first 10 characters; a hash shorter than
            // 10 is returned whole.
            return hash.substring(0, length > HASH_LENGTH ? HASH_LENGTH : length);
        }
        return hash;
    }

    /**
     * Delete old entries from database
     */
    private void purgeDatabase() {
        // Runs on the purge thread outside the store lock; it touches only the provider, never the
        // map.
        PlatformManager pm = PlatformCoreManager.getPlatformManager();
        if (pm == null) {
            return;
        }

        HashServicesProvider provider = pm.getFeature(PersistentDiscoveryFeature.class)
                .getHashServicesProvider();
        if (provider != null) {
            provider.countAndPurge(maxHashCacheSize);
        }
    }

    /**
     * Returns the provider's id for the new pair, or -1 when there is no platform manager or
     * provider.
     */
    public static long saveHashServicesToDB(String hash, List<Description> services) {
        PlatformManager pm = PlatformCoreManager.getPlatformManager();
        if (pm == null) {
            return -1L;
        }

        HashServicesProvider provider = pm.getFeature(PersistentDiscoveryFeature.class)
                .getHashServicesProvider();
        if (provider != null) {
            return provider.addHashServices(hash, services);
        } else {
            Log.debug(TAG, "hash service provider doesn't exist");
            return -1L;
        }
    }

    /**
     * Sorts in place by service id; a null list is logged and left alone.
     */
    public static void sortServices(List<Description> services) {
        if (services == null) {
            Log.error(TAG, "Invalid input null services, can't sort");
            return;
        }
        Collections.sort(services, serviceComparator);
    }

    /**
     * Adds new device record.
     *
     * @param ex Explorer that discovered the device
     * @param dev The discovered device
     * @return true if the device is new or its record was updated
     */
    public boolean addOrUpdateDevice(final Explorer ex, final Device dev) {
        // newDevice marks a record created by this call; updated is the record's own report of a
        // change.
        boolean newDevice = false;
        boolean updated;
        synchronized (this) {
            String uuid = dev.getUuid();
            DeviceServicesRecord record = deviceServicesMap.get(uuid);
            if (record == null) {
                // A new record is built from dev and still goes through updateDevice with the
                // explorer below.
                record = new DeviceServicesRecord(dev);
                deviceServicesMap.put(uuid, record);
                newDevice = true;
            }
            updated = record.updateDevice(ex, dev);
        }
        // Non-short-circuit OR; both values are already computed, so a new device returns true
        // whatever updateDevice reported.
        return newDevice | updated;
    }

    /**
     * Update or add new service in DeviceServicesRecord object
     */
    public boolean addOrUpdateService(final Description service, final Device dev) {
        synchronized (this) {
            String uuid = dev.getUuid();
            // Descriptions without a service id are rejected before any change to the map.
            if (StringUtil.isEmpty(service.getSid())) {
                Log.warning(TAG, "Empty service id from " + uuid + " is not supported");
                return false;
            }

            if (deviceServicesMap.containsKey(uuid)) {
                DeviceServicesRecord r = deviceServicesMap.get(uuid);
                return r.updateService(service);
            } else { // create new DeviceServiceRecord object we don't have dev
                DeviceServicesRecord record = new DeviceServicesRecord(dev, service);
                deviceServicesMap.put(uuid, record);
                return true;
            }
        }
    }

    /**
     * Saves the local device's public services under their snapshot hash and returns that same
     * list, which getSnapshotHash has sorted by service id.
     */
    public List<Description> addSelfToHashServiceMap() {
        Device dle = WhisperLinkUtil.getLocalDevice(false);
        List<Description> publicServices = getPublicServicesOnLocalDevice();
        DiscoveryStore.addToHashServiceMap(dle.getUuid(), publicServices);
        return publicServices;
    }

    public void cleanUp() {
        // Stops later purges: the next scheduled run sees 0 and throws instead of purging.
        purgeInterval = 0;
    }

    /**
     * Remove all Devices stored
     */
    public void clear() {
        synchronized (this) {
            // Unlike clearExternalDevices, this also drops the local device's record.
            deviceServicesMap.clear();
        }
    }

    /**
     * Remove all Devices (except self) stored
     */
    public void clearExternalDevices() {
        synchronized (this) {
            String selfUUID = WhisperLinkUtil.getLocalDeviceUUID();
            // The local record is taken out and put back so only external devices go; if none
            // existed, the local uuid ends up mapped to null.
            DeviceServicesRecord selfRecord = deviceServicesMap.remove(selfUUID);
            deviceServicesMap.clear();
            deviceServicesMap.put(selfUUID, selfRecord);
        }
    }

    /**
     * Disable & remove all advertised services by this explorer from the discovery store.
     */
    public void disableAllDevices(Explorer explorer) {
        // Records stay in the map after dropping this explorer's data; purgeDisabledEntries
        // removes them later once they report disabled and the cap is exceeded.
        synchronized (this) {
            for (Map.Entry<String, DeviceServicesRecord> record : deviceServicesMap.entrySet()) {
                DeviceServicesRecord deviceServicesRecord = record.getValue();
                if (deviceServicesRecord != null) {
                    deviceServicesRecord.removeDevice(explorer);
                }
            }
        }
    }

    /**
     * @return All enabled devices and their services.
     */
    public List<DeviceServices> getAllDeviceServices() {
        synchronized (this) {
            List<DeviceServices> deviceServices = new ArrayList<>();
            for (Map.Entry<String, DeviceServicesRecord> record : deviceServicesMap.entrySet()) {
                // getEnabledDevice yields the current local device for the local uuid, and null
                // for disabled records, null values or empty keys.
                Device dev = getEnabledDevice(record);
                if (dev != null) {
                    DeviceServicesRecord deviceServicesRecord = record.getValue();
                    // Services are listed in full with no access-level filter;
                    // getAllExposedDeviceServices applies that filter.
                    List<Description> services = deviceServicesRecord.getServices();
                    deviceServices.add(new DeviceServices(dev, services));
                }
            }
            return deviceServices;
        }
    }

    /**
     * @return All enabled devices and their services if they are exposed (within auth. level).
     */
    public List<DeviceServices> getAllExposedDeviceServices() {
        synchronized (this) {
            List<DeviceServices> deviceServices = new ArrayList<>();
            for (Map.Entry<String, DeviceServicesRecord> record : deviceServicesMap.entrySet()) {
                Device dev = getEnabledDevice(record);
                if (dev != null) {
                    List<Description> services = record.getValue().getServices();
                    // Each device keeps only the services within its own hinted auth level.
                    deviceServices.add(new DeviceServices(dev, getExposedServices(services, dev)));
                }
            }
            return deviceServices;
        }
    }

    public Device getDevice(final DeviceServicesRecord deviceServicesRecord,
            final String deviceUuid, final String serviceId, final boolean isEnabled) {
        synchronized (this) {
            Device dev = null;
            if (deviceServicesRecord != null) {
                // A device counts only if its record has serviceId; the local uuid then yields the
                // current local device instead of the stored one, ignoring isEnabled.
                if (deviceServicesRecord.hasService(serviceId)) {
                    if (!WhisperLinkUtil.isLocalDevice(deviceUuid)) {
                        dev = deviceServicesRecord.getDevice(isEnabled);
                    } else {
                        dev = WhisperLinkUtil.getLocalDevice(true);
                    }
                }
            }
            return dev;
        }
    }

    /**
     * @return the device with given uuid if it has the given service, else null.
     */
    public Device getDevice(final String uuid, final String serviceId,
            final boolean isEnabled) {
        synchronized (this) {
            Device dev = getDevice(getDeviceServicesRecord(uuid), uuid, serviceId, isEnabled);
            return dev;
        }
    }

    /**
     * Finds the enabled or disabled device described by uuid.
     *
     * @param deviceUuid Identifies the device to find. The local device's uuid will match the local
     *            device.
     * @param requireService if true, only an enabled device is returned.
     * @return matched device
     */
    public Device getDevice(final String deviceUuid, final boolean requireService) {
        synchronized (this) {
            if (StringUtil.isEmpty(deviceUuid)) {
                return null;
            } else if (deviceUuid.equals(WhisperLinkUtil.getLocalDeviceUUID())) {
                return WhisperLinkUtil.getLocalDevice(true);
            }

            DeviceServicesRecord record = getDeviceServicesRecord(deviceUuid);
            if (record != null) {
                // With requireService only an enabled record qualifies; without it any record
                // does, and the flag is passed on to the record's getDevice.
                if ((requireService && record.isEnabled()) || (!requireService)) {
                    return record.getDevice(requireService);
                }
            }
            return null;
        }
    }

    public Device getDevice(final Map.Entry<String, DeviceServicesRecord> record,
            final boolean includedDisabled) {
        synchronized (this) {
            if (record != null) {
                String uuid = record.getKey();
                DeviceServicesRecord services = record.getValue();
                // Entries with an empty key or a null value, such as the one clearExternalDevices
                // can leave, give null.
                if (!StringUtil.isEmpty(uuid) && services != null) {
                    if (WhisperLinkUtil.getLocalDeviceUUID().equals(uuid)) {
                        return WhisperLinkUtil.getLocalDevice(true);
                    }
                    // When includedDisabled is true the record must be enabled; when false any
                    // record qualifies. Example: getEnabledDevice passes true, so a disabled
                    // record yields null.
                    if ((includedDisabled && services.isEnabled()) || (!includedDisabled)) {
                        return services.getDevice(includedDisabled);
                    }
                }
            }
            return null;
        }
    }

    public DeviceServicesRecord getDeviceServicesRecord(final String uuid) {
        synchronized (this) {
            return deviceServicesMap.get(uuid);
        }
    }

    public List<Device> getDevices(final String serviceId) {
        synchronized (this) {
            // Defaults to enabled devices only.
            return getDevices(serviceId, true);
        }
    }

    public List<Device> getDevices(final String serviceId, final boolean isEnabled) {
        synchronized (this) {
            List<Device> devicesForService = new ArrayList<>();
            for (Map.Entry<String, DeviceServicesRecord> record : deviceServicesMap.entrySet()) {
                // The key is passed as the uuid so the local entry resolves to the current local
                // device.
                Device device = getDevice(record.getValue(), record.getKey(), serviceId, isEnabled);
                if (device != null) {
                    devicesForService.add(device);
                }
            }
            return devicesForService;
        }
    }

    /**
     * @return all devices.
     */
    public List<Device> getDevices(final boolean isEnabled) {
        synchronized (this) {
            List<Device> devices = new ArrayList<>(deviceServicesMap.size());
            for (Map.Entry<String, DeviceServicesRecord> record : deviceServicesMap.entrySet()) {
                Device dev = getDevice(record, isEnabled);
                if (dev != null) {
                    devices.add(dev);
                }
            }
            return devices;
        }
    }

    public List<Device> getDevicesAndAllExplorerRoutes() {
        synchronized (this) {
            List<Device> devices = new ArrayList<>();
            for (Map.Entry<String, DeviceServicesRecord> recordKV : deviceServicesMap.entrySet()) {
                DeviceServicesRecord record = recordKV.getValue();
                Device dev = record.getDeviceAndAllExplorerRoutes();
                // Records that return no device are skipped.
                if (dev != null) {
                    devices.add(dev);
                }
            }
            return devices;
        }
    }

    /**
     * @return all devices that expose the given service, or all devices if no service is given
     */
    public List<Device> getDevicesWithExposedService(final String serviceId, boolean isEnabled) {
        synchronized (this) {
            List<Device> devices = new ArrayList<>();
            for (Map.Entry<String, DeviceServicesRecord> recordKV : deviceServicesMap.entrySet()) {
                DeviceServicesRecord record = recordKV.getValue();
                // record.getDevice(isEnabled) gates every device; unlike getDevices, the local
                // device gets no special case here.
                Device dev = record.getDevice(isEnabled);
                if (dev != null) {
                    // An empty serviceId returns each device unfiltered; otherwise the service
                    // must exist in the record and lie within the device's hinted auth level.
                    if (!StringUtil.isEmpty(serviceId)) {
                        Description service = record.getService(isEnabled, serviceId);
                        if (service != null) {
                            int hintAuth = WhisperLinkUtil.getHintedAuthLevel(dev);
                            if (WhisperLinkUtil.isServiceWithinAccessLevel(service, hintAuth)) {
                                devices.add(dev);
                            }
                        }
                    } else {
                        devices.add(dev);
                    }
                }
            }
            return devices;
        }
    }

    public Device getDisabledDevice(final String uuid) {
        synchronized (this) {
            if (StringUtil.isEmpty(uuid)) {
                return null;
            }

            // Only a stored record is consulted; the local uuid gets no special case.
            DeviceServicesRecord record = getDeviceServicesRecord(uuid);
            if (record != null) {
                return record.getDisabledDevice();
            }
            return null;
        }
    }

    /**
     * Return enabled device in given key-value pair
     */
    public Device getEnabledDevice(final Map.Entry<String, DeviceServicesRecord> record) {
        synchronized (this) {
            return getDevice(record, true);
        }
    }

    /**
     * Returns an enabled (the device from which it comes from was discovered) service.
     *
     * @return null if not found or the device was explicitly disabled
     */
    public Description getEnabledService(final String deviceUuid, final String serviceId) {
        synchronized (this) {
            Description enabledService = null;
            DeviceServicesRecord deviceServicesRecord = getDeviceServicesRecord(deviceUuid);
            // A disabled record hides all its services, even ones it still stores.
            if (deviceServicesRecord != null && deviceServicesRecord.isEnabled()) {
                enabledService = deviceServicesRecord.getService(serviceId);
            }
            return enabledService;
        }
    }

    public String getLocalSnapshotHash() {
        synchronized (this) {
            // Hashing sorts the local public service list as a side effect.
            return getSnapshotHash(getPublicServicesOnLocalDevice());
        }
    }

    public List<Description> getPublicServicesOnLocalDevice() {
        synchronized (this) {
            DeviceServicesRecord localDeviceRecord = getDeviceServicesRecord(WhisperLinkUtil
                    .getLocalDeviceUUID());
            // Relies on the local record put in by the constructor and kept by
            // clearExternalDevices.
            return localDeviceRecord.getPublicServices(true);
        }
    }

    public List<Description> getServices(final String deviceUuid) {
        synchronized (this) {
            DeviceServicesRecord record = getDeviceServicesRecord(deviceUuid);
            if (record == null) {
                // An unknown uuid gives an immutable empty list rather than null.
                return Collections.emptyList();
            }
            return record.getServices();
        }
    }

    /**
     * Returns a list of services for given snapshot hash.
     */
    public List<Description> getServicesByHash(final String hash) {
        // An empty hash, a missing manager or provider, or a null result each map to an immutable
        // empty list, so callers never get null; no store lock is taken since only the provider is
        // queried.
        if (StringUtil.isEmpty(hash)) {
            return Collections.emptyList();
        }

        PlatformManager pm = PlatformCoreManager.getPlatformManager();
        if (pm == null) {
            return Collections.emptyList();
        }

        HashServicesProvider provider = pm.getFeature(PersistentDiscoveryFeature.class)
                .getHashServicesProvider();
        if (provider == null) {
            return Collections.emptyList();
        }

        List<Description> result = provider.getServicesByHash(hash);
        if (result == null) {
            return Collections.emptyList();
        } else {
            return result;
        }
    }

    /**
     * Returns false whenever no platform manager or provider exists, so a missing store reads as
     * an unknown hash.
     */
    public boolean hasHash(String hash) {
        PlatformManager pm = PlatformCoreManager.getPlatformManager();
        if (pm == null) {
            return false;
        }

        HashServicesProvider provider = pm.getFeature(PersistentDiscoveryFeature.class)
                .getHashServicesProvider();
        if (provider != null) {
            return provider.hasHash(hash);
        } else {
            Log.debug(TAG, "hash service provider doesn't exist");
            return false;
        }
    }

    /**
     * Purge disabled devices exceeding cache size.
     */
    public void purgeDisabledEntries() {
        synchronized (this) {
            // Nothing happens until the map passes maxDeviceCacheSize; then every disabled record
            // is removed, not just the excess. Example: cap 300 and 310 entries with 5 disabled
            // leaves 305, since enabled records are never removed here.
            if (deviceServicesMap.size() <= maxDeviceCacheSize) {
                return;
            }

            Iterator<Map.Entry<String, DeviceServicesRecord>> iterator = deviceServicesMap.entrySet()
                    .iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DeviceServicesRecord> record = iterator.next();
                DeviceServicesRecord services = record.getValue();
                // Null values are kept.
                if (services != null && !services.isEnabled()) {
                    // Removing through the iterator avoids ConcurrentModificationException while
                    // the entry set is being walked.
                    iterator.remove();
                }
            }
        }
    }

    public boolean removeDevice(final Explorer explorer, final Device dev) {
        synchronized (this) {
            final String uuid = dev.getUuid();
            if (false == deviceServicesMap.containsKey(uuid)) {
                return false;
            }

            DeviceServicesRecord r = deviceServicesMap.get(uuid);
            // Returns the record's own result; the record itself stays in the map.
            return r.removeDevice(explorer);
        }
    }

    /**
     * Removes a service.
     *
     * @return true if the service was removed.
     */
    public boolean removeService(final String uuid, final String serviceId) {
        synchronized (this) {
            // Returns false if no record exists for uuid.
            DeviceServicesRecord record = getDeviceServicesRecord(uuid);
            return record != null && record.removeService(serviceId);
        }
    }

    /**
     * Compares service ids in String's natural order; equal ids compare equal, and
     * Collections.sort keeps their relative order.
     */
    public static class ServiceComparator implements Comparator<Description> {
        @Override
        public int compare(final Description svc1, final Description svc2) {
            return svc1.getSid().compareTo(svc2.getSid());
        }
    }
}
