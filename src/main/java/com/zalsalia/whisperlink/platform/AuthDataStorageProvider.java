/*
 * Declares a store of per-device authentication records keyed by device ID. It is controlled by
 * start and stop, offers add, replace and remove operations that each return a boolean, and can
 * hand back every entry as a map.
 */
package com.zalsalia.whisperlink.platform;

import com.zalsalia.whisperlink.platform.authentication.DeviceAuthenticationRecord;

import java.util.Map;

public interface AuthDataStorageProvider {
    boolean addRecord(String deviceId, DeviceAuthenticationRecord deviceAuthenticationRecord);

    Map<String, DeviceAuthenticationRecord> getAllEntries();

    boolean isStarted();

    boolean removeRecord(String deviceId);

    boolean replaceRecord(String deviceId, DeviceAuthenticationRecord deviceAuthenticationRecord);

    void start();

    void stop();
}
