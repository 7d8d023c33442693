package com.zalsalia.whisperlink.devicepicker.android;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class to cache data source objects and return them to clients if they already exist.
 * The filtering list of services IDs is the key for caching.
 *
 */
public class DefaultDeviceDataSourceCache {
    /**
     * Cache entry holding a data source and its reference count; the data
     * source is removed from the cache as soon as the ref count reaches 0.
     */
    public static class DataSourceEntry {
        public DefaultDeviceDataSource defaultDeviceDataSource = null;
        public int refCount = 0;

        private DataSourceEntry(List<String> serviceIds) {
            this.defaultDeviceDataSource = new DefaultDeviceDataSource(serviceIds);
        }

        private void decrementRefCount() {
            synchronized (this) {
                --refCount;
                Log.debug(TAG,
                        "decrementRefCount: sid " + defaultDeviceDataSource
                                .getServiceIds() + " new refCount " + refCount);
            }
        }

        private void incrementRefCount() {
            synchronized (this) {
                ++refCount;
                Log.debug(TAG,
                        "incrementRefCount: sid " + defaultDeviceDataSource.getServiceIds()
                                + " new refCount " + refCount);
            }
        }

        private boolean isInUse() {
            synchronized (this) {
                return (refCount > 0);
            }
        }

        private void tearDownDataSource() {
            // tearDown only posts to the WP thread; running it on a worker keeps the caller free
            // of that wait.
            ThreadUtils.runInWorker("DefaultDeviceDataSourceCache_tearDn", new Runnable() {
                @Override
                public void run() {
                    defaultDeviceDataSource.tearDown();
                }
            });
        }

    }

    public static final String TAG = "DefaultDeviceDataSourceCache";

    @Concurrency.GuardedBy("dataSourceMap")
    public static Map<List<String>, DataSourceEntry> dataSourceMap = new HashMap<List<String>, DataSourceEntry>();

    /**
     * Given a list of service ids, it returns the {@link DefaultDeviceDataSource} instance holding
     * all devices that support those services.
     * <p/>
     * It will return the same original DefaultDeviceDataSource instance for same list of service ids to the clients.
     *
     * @param serviceIds Filtering service ids.
     * @return {@link DefaultDeviceDataSource} instance with list of devices that support all services in serviceIds list.
     */
    public static DefaultDeviceDataSource getDataSource(List<String> serviceIds) {
        Log.debug(TAG, "getDataSource: dataSourceMap instance:" + dataSourceMap);
        DefaultDeviceDataSource ds = null;
        if (serviceIds != null && serviceIds.isEmpty()) {
            // Empty and null filters share one cache entry, as both mean all devices.
            serviceIds = null;
        }
        synchronized (dataSourceMap) {
            DataSourceEntry entry = dataSourceMap.get(serviceIds);
            if (entry == null) {
                Log.debug(TAG, "getDataSource: creating new data source:" + serviceIds);
                entry = new DataSourceEntry(serviceIds);
                dataSourceMap.put(serviceIds, entry);
            }
            // Creating the entry and counting it happen under one lock, so a concurrent remove
            // cannot tear down an entry just handed out.
            entry.incrementRefCount();
            ds = entry.defaultDeviceDataSource;
        }
        return ds;
    }

    public static void removeDataSource(DefaultDeviceDataSource defaultDeviceDataSource) {
        if (defaultDeviceDataSource == null) {
            return;
        }
        // The key is rebuilt from the source's own copy of its filter, which still equals the list
        // it was cached under.
        List<String> serviceIds = defaultDeviceDataSource.getServiceIds();
        synchronized (dataSourceMap) {
            DataSourceEntry entry = dataSourceMap.get(serviceIds);
            if (entry != null) {
                entry.decrementRefCount();
                // At zero references the entry leaves the map before teardown, so the next
                // getDataSource builds a fresh source.
                if (!entry.isInUse()) {
                    dataSourceMap.remove(serviceIds);
                    entry.tearDownDataSource();
                }
                Log.debug(TAG, "removeDataSource: after remove dataSourceMap instance:" + dataSourceMap);
            }
        }
    }
}
