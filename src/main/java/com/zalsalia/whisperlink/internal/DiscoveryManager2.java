/*
 * Keeps a database of discovered devices and their services, keyed by UUID. Explorers feed it
 * through devicesFound, devicesLost and uuidLost, and each change is reported to the
 * EndpointDiscoveryService as MergeResult objects. The outer class runs those calls one at a time
 * under networkLock and ignores reports from transports listed in disabledTransportIds, which
 * onNetworkEvent and stop rebuild from the network state. Store owns the records map behind two
 * locks: updateLock serializes writers, and readLock is held only while the map is swapped or an
 * entry is put or removed, so getDevice can read under readLock alone. Util holds the static
 * field-by-field rules that decide whether an incoming device, route or service list differs from
 * the stored one.
 */
package com.zalsalia.whisperlink.internal;

import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceServices;
import com.zalsalia.whisperlink.service.Dictionary;
import com.zalsalia.whisperlink.service.ExtendedInfo;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import app.text.TextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryManager2 {

    /**
     * Describes what one store operation changed for a single device. A null field means no change
     * of that kind, and hasChanges depends on that. The getters turn null into empty collections
     * for callers.
     */
    public static class MergeResult {

        /**
         * Snapshot of the device and its services after the change. Each Store method that returns
         * a result fills it, not the constructor.
         */
        public DeviceServices deviceServices;

        public boolean deviceChanged;

        /**
         * Created lazily by addChangedRoute, so a non-null list means at least one transport
         * identifier was added, altered or removed.
         */
        public List<String> routesChanged = null;

        /**
         * Keyed by sid. diffServices only assigns it when non-empty.
         */
        public Map<String, Description> servicesFound = null;

        /**
         * Keyed by sid. diffServices assigns it only when non-empty, but clear and removeUuid
         * assign the stored service map as is, which may be empty.
         */
        public Map<String, Description> servicesLost = null;

        private void addChangedRoute(String type) {
            if (routesChanged == null) {
                routesChanged = new ArrayList<String>();
            }
            routesChanged.add(type);
        }
        
        public DeviceServices getDeviceServices() {
            return deviceServices;
        }

        public List<String> getRoutesChanged() {
            return routesChanged == null ? Collections.<String> emptyList() : routesChanged;
        }

        public Map<String, Description> getServicesFound() {
            return servicesFound == null ? Collections.<String, Description> emptyMap()
                    : servicesFound;
        }

        public Map<String, Description> getServicesLost() {
            return servicesLost == null ? Collections.<String, Description> emptyMap()
                    : servicesLost;
        }

        /**
         * What counts here is whether each field is null, not whether it is empty: a lost map that
         * is set but empty still reports a change.
         */
        public boolean hasChanges() {
            return (servicesFound != null || servicesLost != null || deviceChanged || routesChanged != null);
        }

        public boolean isDeviceChanged() {
            return deviceChanged;
        }

        @Override
        public String toString() {
            // Expects deviceServices to be set. When the found map has as many entries as the
            // current service list, the sid list is replaced by a marker. For example, a new
            // device with three services, all found, prints the marker instead of repeating the
            // three sids.
            StringBuffer sb = TextHelper.concatStringBuffer("MergeResult", " uuid=");
            sb.append(deviceServices.getDevice().getUuid());
            sb.append(" acct=");
            sb.append(deviceServices.getDevice().getAccountHint());
            sb.append(" deviceChanged=");
            sb.append(deviceChanged);
            sb.append(" routesChanged=");
            sb.append(getRoutesChanged());
            sb.append(" svcFound=");
            sb.append(getServicesFound().keySet());
            sb.append(" svcLost=");
            sb.append(getServicesLost().keySet());
            sb.append(" svcs=[");
            if (getServicesFound().size() == deviceServices.getServices().size()) {
                sb.append("<same_as_found>]");
            } else {
                for (Description desc : deviceServices.getServices()) {
                    sb.append(desc.getSid()).append(" ");
                }
                sb.append("]");
            }
            return sb.toString();
        }
    }

    /**
     * The constructor is private, so only the enclosing manager creates a Store. Every method that
     * changes records takes updateLock first.
     */
    public static class Store {

        /**
         * Pairs the merged device with its services keyed by sid. merge replaces whole Records,
         * while purgeAccount and the removeRoute methods edit the stored Device's route map in
         * place.
         */
        public static class Record {
            public Device                    device;

            public Map<String, Description> services;

            public Record(Device device, Map<String, Description> services) {
                super();
                this.device = device;
                this.services = services;
            }

            public Device getDevice() {
                return device;
            }

            public Map<String, Description> getServices() {
                return services;
            }
        }

        /**
         * Held by every mutating operation and by the readers that walk all records. Wherever both
         * locks are held it is taken before readLock, which keeps the lock order the same
         * everywhere.
         */
        public final Object                updateLock = new Object();

        /**
         * Guards the records reference and changes to the map's structure for getDevice, which
         * takes only this lock. Writers take it inside updateLock, just around the put, remove or
         * swap.
         */
        public final Object                readLock   = new Object();

        // UUID to record of device and services
        public Map<String, Record> records    = new HashMap<String, Record>();

        private Store() {}

        /**
         * Builds the outgoing snapshot from the device passed through deepCopy. The Description
         * objects from the record's map are added as they are, so they are shared with the record.
         */
        private DeviceServices createDeviceServices(Record record) {
            DeviceServices result = new DeviceServices();
            result.setDevice(record.getDevice().deepCopy());
            for (Description d : record.getServices().values()) {
                result.addToServices(d);
            }
            return result;
        }
        
        private void logDB(String tag) {
            // Holds updateLock so no writer changes the map while it is being walked.
            synchronized (updateLock) {
                Log.debug(TAG, "logDB ===== " + tag + " Start =====");
                for (Record r : records.values()) {
                    StringBuffer sb = new StringBuffer("logDB ").append(r.getDevice().toString()).append(", ");
                    for (String sid : r.getServices().keySet()) {
                        sb.append(sid).append(", ");
                    }
                    Log.debug(TAG, sb.toString());
                }
                Log.debug(TAG, "logDB ===== " + tag + " End =====");
            }
        }

        /**
         * Swaps in an empty map under both locks, then builds the results outside the locks from
         * the detached old map, which no other method can reach any more. Each old record yields a
         * result that lists every route it had as changed, with an emptied route map, no services,
         * deviceChanged set and all its services reported lost.
         */
        public List<MergeResult> clear() {
            Map<String, Record> oldRecords;

            synchronized (updateLock) {
                Log.info(TAG, "Clearing the discovery database.");

                synchronized (readLock) {
                    oldRecords = records;
                    records = new HashMap<String, Record>();
                }
            }

            List<MergeResult> results = new ArrayList<MergeResult>();
            for (Record record : oldRecords.values()) {
                MergeResult result = new MergeResult();
                // Remove all routes!
                for (String type : record.getDevice().getRoutes().keySet()) {
                    result.addChangedRoute(type);
                }
                // The route types are collected before the map is cleared. Doing these two steps
                // in the other order would report no changed routes.
                record.getDevice().getRoutes().clear();
                // The result carries the detached stored Device itself, passed without deepCopy.
                result.deviceServices = new DeviceServices(record.getDevice(),
                        Collections.<Description> emptyList());
                result.deviceChanged = true;
                result.servicesLost = record.getServices();

                results.add(result);
            }
            return results;
        }

        public Device getDevice(String uuid) {
            // Takes only readLock, so it can run while a writer holds updateLock. Returns a deep
            // copy, or null for an unknown uuid.
            synchronized (readLock) {
                Record record = records.get(uuid);
                return record == null ? null : record.getDevice().deepCopy();
            }
        }

        /**
         * Scans every record under updateLock. For each device offering sid, it adds a
         * DeviceServices with a device copy and only that one Description. An unknown sid gives an
         * empty list.
         */
        public List<DeviceServices> getDeviceServices(String sid) {
            List<DeviceServices> result = new ArrayList<DeviceServices>();
            
            synchronized (updateLock) {
                for (Record record : records.values()) {
                    if (record.getServices().containsKey(sid)) {
                        List<Description> svcDesc = new ArrayList<Description>(1);
                        svcDesc.add(record.getServices().get(sid));
                        DeviceServices dev = new DeviceServices(record.getDevice().deepCopy(), svcDesc);
                        result.add(dev);
                    }
                }
            }
            
            return result;
        }

        // -------------- Merging ---------------------------
        public MergeResult merge(Explorer source, Device device, List<Description> services) {
            // Services that the device's hinted auth level does not allow are dropped first. Both
            // the stored service map and the found/lost diff therefore cover only services within
            // that level.
            int authLevel = WhisperLinkUtil.getHintedAuthLevel(device);
            Map<String, Description> serviceMap = Util.convert(services, authLevel);

            MergeResult result = new MergeResult();
            // mergedDevice is built fresh on each call and becomes the new record's device. Of the
            // old record, only its Route objects are shared.
            Device mergedDevice = new Device();

            synchronized (updateLock) {
                Record currentRecord = records.get(device.getUuid());
                if (currentRecord == null) {
                    // New device to us.
                    Util.diffServices(null, serviceMap, result);

                    // Any first sighting counts as a device change, even when the device has no
                    // services.
                    result.deviceChanged = true;
                    // Prepare our new object
                    Util.copyDeviceInfo(device, mergedDevice);
                    
                    // Expects device.getRoutes() to hold an entry for the source's transport
                    // identifier, since that entry is read and copied next. That transport is the
                    // only route a new device starts with.
                    result.addChangedRoute(source.getTransportIdentifier());
                    Route newRoute = device.getRoutes().get(source.getTransportIdentifier()).deepCopy();
                    // For the inet transport, the copied route's URI is blanked before it is
                    // stored.
                    Util.stripInetUri(newRoute, source.getTransportIdentifier());
                    mergedDevice.putToRoutes(source.getTransportIdentifier(), newRoute);
                } else {
                    // We already knew about this device.
                    Util.diffServices(currentRecord.getServices(), serviceMap, result);

                    // Merge DeviceInfo
                    result.deviceChanged = Util.mergeDeviceInfo(currentRecord.getDevice(), device,
                            mergedDevice);

                    // Copy the current record in so we can iterate across it.
                    for (Map.Entry<String, Route> e : currentRecord.getDevice().getRoutes()
                            .entrySet()) {
                        // The old record's Route objects are put in unchanged. mergeRoutes below
                        // therefore edits them in place, and the edit is visible through the old
                        // record until the record is replaced.
                        mergedDevice.putToRoutes(e.getKey(), e.getValue());
                    }

                    // There may be new routes.
                    if (Util.mergeRoutes(mergedDevice, device, source.getTransportIdentifier())) {
                        result.addChangedRoute(source.getTransportIdentifier());
                    }
                }

                // When services, device fields and routes all match, the store is left untouched
                // and the caller gets null. For example, an explorer re-reporting the same device
                // with the same two services and the same ports yields null.
                if (!result.hasChanges()) {
                    result = null;
                    Log.info(TAG, "merge() " + source.getExplorerIdentifier() + " noChanges uuid=" + device.getUuid());
                } else {
                    // The new record keeps the filtered serviceMap, so services missing from this
                    // report disappear from the record. The diff above has already listed them in
                    // servicesLost.
                    Record newRecord = new Record(mergedDevice, serviceMap);
                    result.deviceServices = createDeviceServices(newRecord);

                    // Only the put needs readLock. A concurrent getDevice sees either the old
                    // record or the new one.
                    synchronized (readLock) {
                        records.put(mergedDevice.getUuid(), newRecord);
                    }
                    
                    Log.info(TAG, "merge() " + source.getExplorerIdentifier() + " " + result.toString());
                }
            }
            return result;
        }

        /**
         * Holding updateLock across the whole loop keeps the batch together against other writers;
         * the nested merge takes the same lock again, which Java monitors allow. Devices without
         * changes are left out, so the list can be empty.
         */
        public List<MergeResult> merge(Explorer source, List<DeviceServices> list) {
            List<MergeResult> results = new ArrayList<DiscoveryManager2.MergeResult>();
            synchronized (updateLock) {
                for (DeviceServices ds : list) {
                    MergeResult result = merge(source, ds.getDevice(), ds.getServices());
                    if (result != null) {
                        results.add(result);
                    }
                }
            }
            return results;
        }

        /**
         * For each record, drops the cloud route and the tcommDeviceSerial capability in place and
         * marks the device as changed. Every stored device therefore appears in the result, even
         * when nothing was removed from it.
         */
        public List<MergeResult> purgeAccount() {
            List<MergeResult> newResult = null;

            synchronized (updateLock) {
                synchronized (readLock) {
                    newResult = new ArrayList<MergeResult>(records.size());
                    for (Record record : records.values()) {
                        MergeResult result = new MergeResult();
                        result.deviceChanged = true;
                        // Removing the cloud key changes the stored device. Only an actual removal
                        // marks the route as changed.
                        Route cloud = record.getDevice().getRoutes().remove("cloud");
                        if (cloud != null) {
                            result.addChangedRoute("cloud");
                        }
                        Util.removeAccountPrivateData(record.getDevice());
                        result.deviceServices = createDeviceServices(record);
                        newResult.add(result);
                    }
                }
            }
            return newResult;
        }

        /**
         * Removes the source transport's route only when the stored route equals the reported one,
         * so a loss report for an older route does not delete a newer one. Returns null when the
         * uuid is unknown, has no route for that transport, or the routes differ.
         */
        public MergeResult removeRoute(String uuid, Explorer source, Route merge) {
            MergeResult result = new MergeResult();

            Record currentRecord = null;
            synchronized (updateLock) {
                synchronized (readLock) {
                    currentRecord = records.get(uuid);
                    if (currentRecord != null) {
                        Route oldRoute = currentRecord.getDevice().getRoutes()
                                .remove(source.getTransportIdentifier());
                        if (oldRoute != null) {
                            // The comparison uses Route.equals. On a mismatch the removed route is
                            // put back under the same key, leaving the map as it was.
                            if (!oldRoute.equals(merge)) {
                                // put it back!
                                currentRecord.getDevice().getRoutes()
                                        .put(source.getTransportIdentifier(), oldRoute);
                            } else {
                                result.addChangedRoute(source.getTransportIdentifier());
                            }
                        }
                    }
                }
            }
            if (result.routesChanged == null) {
                result = null;
                Log.info(TAG, "removeRoute() " + source.getExplorerIdentifier() + " noChanges uuid=" + uuid);
            } else {
                // routesChanged is only set after currentRecord was found, so it is non-null here.
                // The snapshot is built after both locks are released.
                result.deviceServices = createDeviceServices(currentRecord);
                Log.info(TAG, "removeRoute() " + source.getExplorerIdentifier() + " " + result.toString());
            }
            return result;
        }

        public List<MergeResult> removeRoutes(Explorer source, List<DeviceServices> list) {
            List<MergeResult> results = new ArrayList<DiscoveryManager2.MergeResult>();
            synchronized (updateLock) {
                for (DeviceServices ds : list) {
                    String uuid = ds.getDevice().getUuid();
                    // The route under this source's transport identifier is the one that gets
                    // compared with the stored route. A device without that entry passes null.
                    Route merge = ds.getDevice().getRoutes().get(source.getTransportIdentifier());
                    MergeResult result = removeRoute(uuid, source, merge);
                    if (result != null) {
                        results.add(result);
                    }
                }
            }
            return results;
        }

        /**
         * Strips the listed transport types from every record in place. Only devices that lost at
         * least one route are reported, and deviceChanged stays false. For example, routeTypes
         * [inet, cloud] and a device holding only inet give one result with routesChanged [inet].
         */
        public List<MergeResult> removeRoutes(List<String> routeTypes) {
            List<MergeResult> result = null;
            synchronized (updateLock) {
                synchronized (readLock) {
                    result = new ArrayList<DiscoveryManager2.MergeResult>();

                    for (Record record : records.values()) {
                        MergeResult mr = new MergeResult();
                        
                        for (String routeType : routeTypes) {
                            Route r = record.getDevice().getRoutes().remove(routeType);
                            if (r != null) {
                                mr.addChangedRoute(routeType);
                            }
                        }
                        
                        if (mr.routesChanged != null) {
                            mr.deviceServices = createDeviceServices(record);
                            result.add(mr);
                        }
                    }
                }
            }

            return result;
        }

        /**
         * Deletes the whole record and reports it with all its services lost, deviceChanged set
         * and an empty service list. An unknown uuid returns null.
         */
        public MergeResult removeUuid(String uuid) {
            MergeResult result = null;

            synchronized (updateLock) {
                // The record is removed under updateLock, then readLock.
                Record removedRecord;
                synchronized (readLock) {
                    removedRecord = records.remove(uuid);
                }

                if (removedRecord != null) {
                    result = new MergeResult();
                    result.deviceServices = new DeviceServices();
                    result.deviceServices.setDevice(removedRecord.getDevice().deepCopy());
                    result.servicesLost = removedRecord.getServices();
                }
            }

            if (result != null) {
                // These fields are set after updateLock is released. The result has not been
                // handed to anyone yet, so no lock is needed for them.
                result.deviceChanged = true;
                result.deviceServices.setServices(new ArrayList<Description>());
                Log.info(TAG, "removeUuid() " + result.toString());
            }
            
            return result;
        }

    }

    /**
     * Static helpers for Store's merges. The merge methods write into a target object and return
     * whether anything changed.
     */
    public static class Util {

        public static void stripInetUri(Route route, String merge) {
            // Routes of the inet transport keep no URI.
            if (merge.equals("inet")) {
                // Called on each freshly copied route before it enters the store, both for a new
                // device and for a transport newly seen on a known device.
                route.setUri("");
            }
        }

        /**
         * Returns true if the ExtendedInfo object was modified.
         * 
         * @param to
         * @param merge
         * @return
         */
        public static boolean mergeDeviceCapabilities(ExtendedInfo to, ExtendedInfo merge) {
            final Dictionary mergeCaps = merge.getCapabilities();
            final Map<String, String> mergeMap = (mergeCaps == null) ? null : mergeCaps.getEntries();

            // An incoming capability map that is missing or empty changes nothing.
            if (mergeMap == null || mergeMap.isEmpty()) {
                return false;
            }

            final Dictionary toCaps = to.getCapabilities();
            final Map<String, String> toMap = (toCaps == null) ? null : toCaps.getEntries();

            if (toMap == null || toMap.isEmpty()) {
                // A stored map that is missing or empty is replaced by the incoming Dictionary
                // object itself.
                to.setCapabilities(mergeCaps);
                return true;
            }

            boolean changed = false;
            // Otherwise entries are merged key by key: an incoming value that is set and differs
            // wins, and stored keys missing from the incoming map are kept. For example, stored
            // {a=1, b=2} and incoming {a=3} give {a=3, b=2} and return true.
            for (String key : mergeMap.keySet()) {
                String mergeValue = mergeMap.get(key);
                String toValue = toMap.get(key);
                if (shouldMerge(toValue, mergeValue)) {
                    toCaps.putToEntries(key, mergeValue);
                    changed = true;
                }
            }
            return changed;
        }

        /**
         * Returns true if the Device object was modified.
         * 
         * @param to
         * @param merge
         * @return
         */
        public static boolean mergeDeviceExtendedInfo(Device to, Device merge) {
            // If the stored device has no ExtendedInfo, it takes a copy of the incoming one and a
            // change is reported. If both are missing, a blank object is stored and false is
            // returned.
            if (to.getExInfo() == null) {
                if (merge.getExInfo() != null) {
                    to.setExInfo(merge.getExInfo().deepCopy());
                    return true;
                }

                // Create a blank object, it will make the logic below simpler.
                to.setExInfo(new ExtendedInfo());
            }

            if (merge.getExInfo() == null) {
                return false;
            }

            ExtendedInfo toExInfo = to.getExInfo();
            ExtendedInfo mergeExInfo = merge.getExInfo();

            boolean changed = false;
            // Each field follows shouldMerge: the incoming value wins only when it is set and
            // different, so an incoming zero or empty value does not erase a stored one.
            if (shouldMerge(toExInfo.getDeviceClassMajor(), mergeExInfo.getDeviceClassMajor())) {
                toExInfo.setDeviceClassMajor(mergeExInfo.getDeviceClassMajor());
                changed = true;
            }
            if (shouldMerge(toExInfo.getDeviceClassMinor(), mergeExInfo.getDeviceClassMinor())) {
                toExInfo.setDeviceClassMinor(mergeExInfo.getDeviceClassMinor());
                changed = true;
            }
            if (shouldMerge(toExInfo.getManufacturer(), mergeExInfo.getManufacturer())) {
                toExInfo.setManufacturer(mergeExInfo.getManufacturer());
                changed = true;
            }
            if (shouldMerge(toExInfo.getModel(), mergeExInfo.getModel())) {
                toExInfo.setModel(mergeExInfo.getModel());
                changed = true;
            }
            if (shouldMerge(toExInfo.getOSMajor(), mergeExInfo.getOSMajor())) {
                toExInfo.setOSMajor(mergeExInfo.getOSMajor());
                changed = true;
            }
            if (shouldMerge(toExInfo.getOSMinor(), mergeExInfo.getOSMinor())) {
                toExInfo.setOSMinor(mergeExInfo.getOSMinor());
                changed = true;
            }

            // Capabilities are merged last and OR-ed in, so a capability change also counts.
            changed |= mergeDeviceCapabilities(toExInfo, mergeExInfo);
            return changed;
        }

        /**
         * Returns true if the Device object was modified
         * 
         * @param to
         * @param newDevice
         * @param dest
         */
        public static boolean mergeDeviceInfo(Device to, Device newDevice, Device dest) {
            // Builds dest field by field from the stored device to and the incoming newDevice.
            // maxLev[i] picks index 1 (incoming) when the field should change and index 0 (stored)
            // otherwise, and any pick of 1 marks a change.
            boolean changed = false;

            Device[] maxLev = new Device[] { to, newDevice };

            dest.setUuid(newDevice.getUuid());

            int i;
            i = shouldMerge(to.getFriendlyName(), newDevice.getFriendlyName()) ? 1 : 0;
            dest.setFriendlyName(maxLev[i].getFriendlyName());
            changed |= (i != 0);

            // Unlike the other fields, the account hint takes the incoming value whenever
            // StringUtil.sameString reports a difference. An incoming unset hint can therefore
            // replace a stored one.
            i = !StringUtil.sameString(to.getAccountHint(), newDevice.getAccountHint()) ? 1 : 0;
            dest.setAccountHint(maxLev[i].getAccountHint());
            changed |= (i != 0);

            i = shouldMerge(to.getFamilyHint(), newDevice.getFamilyHint()) ? 1 : 0;
            dest.setFamilyHint(maxLev[i].getFamilyHint());
            changed |= (i != 0);

            i = shouldMerge(to.getCdsId(), newDevice.getCdsId()) ? 1 : 0;
            dest.setCdsId(maxLev[i].getCdsId());
            changed |= (i != 0);

            i = shouldMerge(to.getDeviceType(), newDevice.getDeviceType()) ? 1 : 0;
            dest.setDeviceType(maxLev[i].getDeviceType());
            changed |= (i != 0);

            i = shouldMerge(to.getExtProtocolVersion(), newDevice.getExtProtocolVersion()) ? 1 : 0;
            dest.setExtProtocolVersion(maxLev[i].getExtProtocolVersion());
            changed |= (i != 0);

            // dest starts from a copy of the stored ExtendedInfo, so the incoming fields are
            // layered onto the copy without touching the record. This expects the stored device to
            // carry ExtendedInfo, which copyDeviceInfo provides for records created by merge.
            ExtendedInfo newExInfo = to.getExInfo().deepCopy();
            dest.setExInfo(newExInfo);

            // Must call here (could never be called if any previous changed).
            changed = mergeDeviceExtendedInfo(dest, newDevice) ? true : changed;

            return changed;
        }

        /**
         * Used for a device seen for the first time: every field is taken as is, and a missing
         * ExtendedInfo becomes a blank one so later merges have something to copy.
         */
        public static void copyDeviceInfo(Device source, Device dest) {
            dest.setUuid(source.getUuid());
            dest.setFriendlyName(source.getFriendlyName());
            dest.setAccountHint(source.getAccountHint());
            dest.setFamilyHint(source.getFamilyHint());
            dest.setCdsId(source.getCdsId());
            dest.setDeviceType(source.getDeviceType());
            dest.setExtProtocolVersion(source.getExtProtocolVersion());
            dest.setExInfo(source.getExInfo() != null ? source.getExInfo().deepCopy()
                    : new ExtendedInfo());
        }

        /**
         * Stores the services added and removed between the two maps in the result.
         * 
         * @param to
         * @param merge
         * @param result
         */
        public static void diffServices(Map<String, Description> to,
                Map<String, Description> merge, MergeResult result) {

            // The local names are the reverse of where they end up. newFound starts as the stored
            // map and ends with the sids that disappeared, which become servicesLost; newLost ends
            // with the new sids, which become servicesFound. For example, stored {s1, s2} and
            // incoming {s2, s3} give found {s3} and lost {s1}. A sid present in both maps is not
            // reported even when its Description differs.
            Map<String, Description> newFound = new HashMap<String, Description>();
            Map<String, Description> newLost = new HashMap<String, Description>();
            if (to != null) {
                newFound.putAll(to);
            }
            if (merge != null) {
                newLost.putAll(merge);
            }
            if (to != null) {
                for (String sid : to.keySet()) {
                    newLost.remove(sid);
                }
            }
            if (merge != null) {
                for (String sid : merge.keySet()) {
                    newFound.remove(sid);
                }
            }
            if (!newLost.isEmpty()) {
                result.servicesFound = newLost;
            }
            if (!newFound.isEmpty()) {
                result.servicesLost = newFound;
            }
        }

        /**
         * Keeps only descriptions allowed at authLevel, keyed by sid. When two descriptions share
         * a sid, the later one in the list wins.
         */
        public static Map<String, Description> convert(List<Description> svcDescList,
                int authLevel) {
            Map<String, Description> serviceMap = new HashMap<String, Description>();
            for (Description desc : svcDescList) {
                if (WhisperLinkUtil.isServiceWithinAccessLevel(desc, authLevel)) {
                    serviceMap.put(desc.getSid(), desc);
                }
            }
            return serviceMap;
        }

        /**
         * An incoming null address leaves the stored one alone. Both ports, however, are copied
         * whenever they differ, with no check for an unset value.
         */
        public static boolean mergeRoute(Route to, Route merge) {
            boolean changed = false;
            if (merge.ipv4 != null && !merge.ipv4.equals(to.ipv4)) {
                to.ipv4 = merge.ipv4;
                changed = true;
            }
            if (merge.ipv6 != null && !merge.ipv6.equals(to.ipv6)) {
                to.ipv6 = merge.ipv6;
                changed = true;
            }
            if (merge.hardwareAddr != null
                    && !merge.hardwareAddr.equals(to.hardwareAddr)) {
                to.hardwareAddr = merge.hardwareAddr;
                changed = true;
            }
            if (merge.getUnsecurePort() != to.getUnsecurePort()) {
                to.setUnsecurePort(merge.getUnsecurePort());
                changed = true;
            }
            if (merge.getSecurePort() != to.getSecurePort()) {
                to.setSecurePort(merge.getSecurePort());
                changed = true;
            }

            return changed;
        }

        /**
         * A transport the stored device lacks is added as a copy, with the inet URI stripped, and
         * returns true. An existing transport is updated in place by mergeRoute. Expects
         * mergeDevice.routes to contain transportType.
         */
        public static boolean mergeRoutes(Device toDevice, Device mergeDevice, String transportType) {
            if (toDevice.getRoutes() == null || !toDevice.getRoutes().containsKey(transportType)) {
                Route toRoute = mergeDevice.routes.get(transportType).deepCopy();
                stripInetUri(toRoute, transportType);
                toDevice.putToRoutes(transportType, toRoute);
                return true;
            } else {
                return mergeRoute(toDevice.routes.get(transportType), mergeDevice.routes
                        .get(transportType));
            }
        }

        /**
         * Removes the tcommDeviceSerial capability and returns true only when a non-empty value
         * was removed. purgeAccount ignores the return value.
         */
        public static boolean removeAccountPrivateData(Device mergeDevice) {
            ExtendedInfo exInfo = mergeDevice.getExInfo();
            if (exInfo == null)
                return false;

            Dictionary capabilities = exInfo.getCapabilities();
            if (capabilities == null)
                return false;

            Map<String, String> entries = capabilities.getEntries();
            if (entries == null)
                return false;

            return !StringUtil.isEmpty(entries.remove("tcommDeviceSerial"));
        }

        /**
         * Returns true if the merge object has a field which should be merged
         * into the original.
         * 
         * @param original
         * @param toMerge
         * @return
         */
        public static boolean shouldMerge(String original, String toMerge) {
            // For example, shouldMerge("A", "B") is true, while shouldMerge("A", null) and
            // shouldMerge("A", "A") are false.
            return !StringUtil.isEmpty(toMerge) && !StringUtil.sameString(original, toMerge);
        }

        public static boolean shouldMerge(int original, int toMerge) {
            // Zero counts as unset, so an incoming 0 never overwrites a stored value.
            return toMerge != 0 && original != toMerge;
        }
    }

    public static final String     TAG      = "DiscoveryManager2";

    public static final boolean           DM_DEBUG = false;
    public final Store             store    = new Store();
    /**
     * Transport identifiers whose reports are ignored and whose routes get stripped.
     * onNetworkEvent, start and stop rebuild the list from scratch under networkLock.
     */
    public List<String>            disabledTransportIds = new ArrayList<String>();

    /**
     * Outer lock held around every store call that leads to a listener callback, so
     * onDiscoveryMerged calls never overlap. getDevice does not take it.
     */
    public final Object            networkLock = new Object();
    /**
     * Last account hint seen. start sets it, and reAnnounceDiscoveryRecords compares against it.
     */
    public String accountHint = null;
    public final EndpointDiscoveryService     endpointDiscoveryService;

    public DiscoveryManager2(EndpointDiscoveryService endpointDiscoveryService) {
        this.endpointDiscoveryService = endpointDiscoveryService;
    }

    /**
     * Called with networkLock held. Strips every disabled transport from all records and forwards
     * the results only when there are some.
     */
    private void disableTransports() {
        if (!disabledTransportIds.isEmpty()) {
            List<MergeResult> mergeResults = store.removeRoutes(disabledTransportIds);
            if (!mergeResults.isEmpty()) {
                endpointDiscoveryService.onDiscoveryMerged(mergeResults);
            }
        }
    }

    public void devicesFound(Explorer source, DeviceServices devices) {
        List<DeviceServices> devicesList = new ArrayList<DeviceServices>();
        devicesList.add(devices);
        devicesFound(source, devicesList);
    }

    public void devicesFound(Explorer source, List<DeviceServices> devicesFound) {
        synchronized (networkLock) {
            // A report from a disabled transport is dropped whole, so no routes for it enter the
            // store while it is disabled.
            if (!disabledTransportIds.contains(source.getTransportIdentifier())) {
                List<MergeResult> mrList = store.merge(source, devicesFound);
                if (!mrList.isEmpty()) {
                    endpointDiscoveryService.onDiscoveryMerged(mrList);
                }
            }
        }
    }

    public void devicesLost(Explorer source, DeviceServices devices) {
        List<DeviceServices> devicesList = new ArrayList<DeviceServices>();
        devicesList.add(devices);
        devicesLost(source, devicesList);
    }

    public void devicesLost(Explorer source, List<DeviceServices> devicesLost) {
        synchronized (networkLock) {
            // Uses the same transport filter as devicesFound: a loss report from a disabled
            // transport is ignored.
            if (!disabledTransportIds.contains(source.getTransportIdentifier())) {
                List<MergeResult> mergeResults = store.removeRoutes(source, devicesLost);
                if (!mergeResults.isEmpty()) {
                    endpointDiscoveryService.onDiscoveryMerged(mergeResults);
                }
            }
        }
    }

    public Device getDevice(String uuid) {
        return store.getDevice(uuid);
    }

    public List<DeviceServices> getDeviceServices(String sid) {
        // Unlike getDevice, this call waits for any discovery update in progress under
        // networkLock.
        synchronized (networkLock) {
            return store.getDeviceServices(sid);
        }
    }

    /**
     * Returns the same object the methods here synchronize on, so a caller holding it blocks
     * discovery updates.
     */
    public Object getNetworkLock() {
        return networkLock;
    }

    /**
     * Rebuilds the disabled set from scratch: no connectivity disables inet and cloud, mobile-only
     * connectivity disables inet, and wifi or ethernet disables neither. Routes of the disabled
     * transports are then stripped. A re-enabled transport regains routes only when its explorer
     * reports devices again.
     */
    public void onNetworkEvent(NetworkStateSnapshot networkState) {
        Log.debug(TAG, "onNetworkEvent: " + networkState);

        synchronized (networkLock) {

            disabledTransportIds.clear();
            if (!networkState.isWifiOrEthernetOrMobileConnected()) {
                disabledTransportIds.add("inet");
                disabledTransportIds.add("cloud");
            } else if (!networkState.isWifiOrEthernetConnected()) {
                disabledTransportIds.add("inet");
            }

            disableTransports();
        }
    }

    /**
     * Re-reads the local account hint. When it changed, clears the cache of
     * the tcomm explorer, passes the local device on and purges account data
     * from the stored records.
     */
    public void reAnnounceDiscoveryRecords() {
        Device localDevice = WhisperLinkUtil.getLocalDevice(false);
        String newAcctHint = localDevice.getAccountHint();
        // The first argument is evaluated before the assignment, so the old hint is compared with
        // the new one while accountHint is updated in the same step. For example, an old null and
        // a new "x" differ, and the block runs.
        if (!StringUtil.sameString(accountHint, (accountHint = newAcctHint))) {

            // Reset the tcomm explorer because the account hint just changed
            Explorer tExplorer = null;
            // Takes the first explorer whose identifier is tcomm. If none is registered, only the
            // store purge below runs.
            for (Explorer explorer : PlatformCoreManager.getPlatformManager().getExplorers()) {
                if ("tcomm".equals(explorer.getExplorerIdentifier())) {
                    tExplorer = explorer;
                    break;
                }
            }
            if (tExplorer != null)
                tExplorer.clearCacheForDiscoveryManager2();

            // The listener receives the new local device before the purge results. Both happen
            // under networkLock, so they cannot interleave with other discovery callbacks.
            synchronized (networkLock) {
                // Clean up the records because the account hint just changed
                // and pass the local device on
                endpointDiscoveryService.setLocalDevice(localDevice);
                List<MergeResult> mergeResults = store.purgeAccount();
                if (!mergeResults.isEmpty()) {
                    endpointDiscoveryService.onDiscoveryMerged(mergeResults);
                }
            }
        }
    }

    public void start() {
        // Sets the local device and the baseline account hint, then enables every transport.
        // Unlike onNetworkEvent, it strips no routes.
        Device localDevice = WhisperLinkUtil.getLocalDevice(false);
        endpointDiscoveryService.setLocalDevice(localDevice);
        accountHint = localDevice.getAccountHint();
        synchronized (networkLock) {
            // Initialize state.
            disabledTransportIds.clear();
        }
    }

    public void stop() {
        // Disables inet and cloud, removes those routes from all records and reports the changes.
        // Routes of other transports stay stored.
        Log.info(TAG, "stop");
        synchronized (networkLock) {
            disabledTransportIds.clear();
            disabledTransportIds.add("inet");
            disabledTransportIds.add("cloud");
            disableTransports();
        }
    }

    /**
     * Drops the device entirely, whatever its transports, and reports it as a single result. An
     * unknown uuid produces no callback.
     */
    public void uuidLost(final String uuid) {
        synchronized (networkLock) {
            MergeResult mergeResults = store.removeUuid(uuid);
            if (mergeResults != null) {
                List<MergeResult> mrList = new ArrayList<MergeResult>();
                mrList.add(mergeResults);
                endpointDiscoveryService.onDiscoveryMerged(mrList);
            }
        }
    }
}
