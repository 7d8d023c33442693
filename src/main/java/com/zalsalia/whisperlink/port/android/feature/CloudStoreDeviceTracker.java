/*
 * Contract for tracking devices by uuid, giving each a serial number, type and cached data that
 * can be loaded from and exported to a cloud-cache string. Lookup overloads take a flag that
 * restricts the check to the local cache. Updates come either one device at a time or as a list of
 * DeviceInfoArg, and a forced update is reported through a Future of Boolean after a Callable is
 * installed with setForceUpdateFunction.
 */
package com.zalsalia.whisperlink.port.android.feature;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public interface CloudStoreDeviceTracker {

    void clearOrLoadLocalCache(String dataFromCloudCache);

    Future<Boolean> forceUpdate();

    String getDataForCloudCache();

    String getDeviceSerialNumberFor(String uuid);

    String getDeviceSerialNumberFor(String uuid, boolean checkLocalCacheOnly);

    String getDeviceTypeFor(String uuid);

    String getDeviceTypeFor(String uuid,
            boolean checkLocalCacheOnly);

    String getValidCachedDataFor(String uuid);

    void setForceUpdateFunction(Callable<Boolean> updateFunction);

    void updateDeviceInfo(String uuid, final String dsn, final String type,
            final String cachedData);

    void updateDeviceInfo(List<DeviceInfoArg> arg);

    interface DeviceInfoArg {
        public static final String DSN_VALUE_THAT_INDICATES_REMOVE = "";

        String getCachedData();

        String getDsn();

        String getType();

        String getUuid();
    }

    public enum DeviceStatus {
        ONLINE,
        OFFLINE,
        IDLE
    }
}
