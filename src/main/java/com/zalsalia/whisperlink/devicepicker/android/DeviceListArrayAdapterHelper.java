/*
 * Keeps a DeviceListArrayAdapter's rows in step with device data sources: one default source taken
 * from a cache by service ids, plus any extra sources the caller adds, all reporting back through
 * the observer callbacks here. Added or updated devices are filtered, deduplicated and appended to
 * the adapter on the UI thread, then sorted; removals are also posted to the UI thread. setUp,
 * tearDown and setServiceIds share the defaultDS reference and the isSetupCalled flag under this
 * object's lock, so a default source created after setUp is started at once.
 */
package com.zalsalia.whisperlink.devicepicker.android;

import android.content.Context;

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Helper class to handle data source related processing for DeviceListArrayAdapter
 */
public class DeviceListArrayAdapterHelper implements DeviceDataSourceObserver {
    public static final String TAG = "DeviceListArrayAdapterHelper";

    // the data source used to obtain device list
    public DefaultDeviceDataSource defaultDS;

    // custom data source
    public final List<DeviceDataSource> otherDS;

    // the adapter instance which this helper instance serves
    public final DeviceListArrayAdapter adapter;

    // showLocalDevice
    public boolean showLocalDevice = false;

    // custom filter for filtering devices
    public DeviceListFilter customFilter;

    /**
     * Volatile and written under the lock; tells setUpDefaultDataSource whether a newly created
     * default source must be set up immediately.
     */
    public volatile boolean isSetupCalled = false;
    /**
     * Only stored here; it reaches a default source when setUpDefaultDataSource next creates one,
     * not a source that already exists.
     */
    public Set<String> transportIds;

    /**
     * class constructor
     */
    public DeviceListArrayAdapterHelper(final Context context, DeviceListArrayAdapter adapter) {
        this.adapter = adapter;
        otherDS = new ArrayList<DeviceDataSource>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deviceAdded(DeviceDataSource caller, final Device device) {
        Log.debug(TAG, "deviceAdded");
        // A single added device goes through the same filtered, deduplicated path as a full
        // update.
        List<Device> devices = new ArrayList<Device>();
        devices.add(device);
        filterAndAddToAdapter(devices);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deviceRemoved(DeviceDataSource caller, final Device device) {
        // Posted to the UI thread like additions, so adapter changes stay on one thread;
        // adapter.remove also drops the device from the selection list.
        Util.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Log.debug(TAG, "deviceRemoved");
                adapter.remove(device);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(DeviceDataSource caller) {
        Log.debug(TAG, "update");
        // The caller's whole device list is offered again; devices already shown are skipped by
        // shouldAddDevice, so repeated updates add no duplicates.
        filterAndAddToAdapter(caller.getDevices());
    }

    /**
     * helper method to filter and add devices to adapter
     */
    private void filterAndAddToAdapter(final List<Device> devices) {
        Log.debug(TAG, "filterAndAddToAdapter - received device count:" + devices.size());
        // The list is handed to the UI thread; the loop, sort and notify run there, after this
        // method has returned.
        Util.runOnUIThread(new Runnable() {

            @Override
            public void run() {
                Log.perf(TAG, "DevicePicker_CustomFilter", "Perf Logging", Log.LogHandler.PerfIndicator.START);
                for (Device device : devices) {
                    if (shouldAddDevice(device)) {
                        adapter.add(device);
                    }
                }
                Log.perf(TAG, "DevicePicker_CustomFilter", "Perf Logging", Log.LogHandler.PerfIndicator.END);
                // Sorted once after the loop rather than per add; this does nothing if no
                // comparator was set.
                adapter.sort();
                adapter.notifyDataSetChanged();
                Log.perf(TAG, "DevicePicker_AddToDialog", "Perf Logging", Log.LogHandler.PerfIndicator.END);
            }

            /**
             * Helper method to check if the device passes the filters
             */
            private boolean shouldAddDevice(Device device) {
                // getPosition matches by UUID through DeviceModel.equals, so a listed device is
                // skipped; for example, if A is shown and [A, B] arrives, only B passes, and only
                // if the custom filter, when one is set, accepts it.
                return (adapter.getPosition(device) < 0) &&
                        ((customFilter == null) || customFilter.isApplicable(device));
            }
        });
    }

    /**
     * Show local device
     */
    public void showLocalDevice(boolean show) {
        synchronized (this) {
            // Remembered so setUpDefaultDataSource hands it to any default source created later.
            showLocalDevice = show;
            if (defaultDS != null) {
                defaultDS.showLocalDevice(show);
            }
        }
    }

    /**
     * set transports to filter
     */
    public final void setTransports(Set<String> transports) {
        synchronized (this) {
            Log.debug(TAG, "setUp");
            this.transportIds = transports;
        }
    }

    /**
     * method to return serviceId of the clicked device
     */
    public String getDevicePrimarySid(String uuid) {
        synchronized (this) {
            // Without a default source there is nothing to look up, so callers get null.
            if (defaultDS != null) {
                return defaultDS.getDevicePrimarySid(uuid);
            }
            return null;
        }
    }

    /**
     * setServiceIds
     */
    public void setServiceIds(List<String> serviceIds) {
        synchronized (this) {
            Log.debug(TAG, "setServiceIds : " + serviceIds);
            // A new default source is built only when none exists or the service ids differ; for
            // equal ids the existing one is refreshed instead of replaced.
            if ((defaultDS == null) || !defaultDS.isSameServiceIds(serviceIds)) {
                tearDownDefaultDataSource();
                setUpDefaultDataSource(serviceIds);
            } else {
                Log.debug(TAG, "setServiceIds - reusing same defaultDS as sids are the same");
                defaultDS.refreshDeviceDataList();
            }
        }
    }

    /**
     * setUp
     */
    public void setUp() {
        synchronized (this) {
            Log.debug(TAG, "setUp");
            if (defaultDS != null) {
                defaultDS.setUp();
            }
            // Recorded even when no default source exists yet, so one created later by
            // setServiceIds is set up in setUpDefaultDataSource.
            isSetupCalled = true;
        }
    }

    /**
     * tearDown
     */
    public void tearDown() {
        synchronized (this) {
            Log.debug(TAG, "tearDown");

            tearDownDefaultDataSource();
            // Cleared so a default source created after tearDown is not started until setUp is
            // called again.
            isSetupCalled = false;
        }
    }

    private void setUpDefaultDataSource(List<String> serviceIds) {
        synchronized (this) {
            Log.debug(TAG, "setUpDefaultDataSource - set up new defaultDS");
            // Taken from a shared cache keyed by service ids; observer, local-device flag and
            // transports are applied before setUp and setServiceIds are called on it.
            defaultDS = DefaultDeviceDataSourceCache.getDataSource(serviceIds);
            defaultDS.addObserver(this);
            defaultDS.showLocalDevice(showLocalDevice);
            defaultDS.setTransports(transportIds);
            if (isSetupCalled) {
                defaultDS.setUp();
            }
            defaultDS.setServiceIds(serviceIds);
        }
    }

    private void tearDownDefaultDataSource() {
        synchronized (this) {
            Log.debug(TAG, "tearDownDefaultDataSource - clean up old defaultDS");
            if (defaultDS != null) {
                // Unsubscribed first so the old source stops feeding this adapter, then handed
                // back to the cache and forgotten.
                defaultDS.removeObserver(this);
                DefaultDeviceDataSourceCache.removeDataSource(defaultDS);
                defaultDS = null;
            }
        }
    }

    /**
     * addDataSource
     */
    public void addDataSource(DeviceDataSource ods) {
        Log.debug(TAG, "addDataSource");
        // A source already added is ignored, so it is never observed twice; a new one is
        // subscribed and its current devices are loaded at once.
        if (!otherDS.contains(ods)) {
            ods.addObserver(this);
            otherDS.add(ods);
            filterAndAddToAdapter(ods.getDevices());
        }
    }

    /**
     * removeAllDataSource
     */
    public void removeAllDataSource() {
        // Sources are unsubscribed and forgotten, so they add no devices after this.
        for (DeviceDataSource ods : otherDS) {
            ods.removeObserver(this);
        }
        otherDS.clear();
        // adapter.clear also empties the selection list, so both rows and selections from every
        // source are dropped.
        adapter.clear();
    }

    /**
     * setCustomFilter
     */
    public void setCustomFilter(DeviceListFilter filter) {
        Log.debug(TAG, "setCustomFilter");
        this.customFilter = filter;
    }

    /**
     * onDetach
     */
    public void onDetachFromWindow() {
        Log.debug(TAG, "onDetach");
    }

}
