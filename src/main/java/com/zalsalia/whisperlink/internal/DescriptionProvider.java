/*
 * Declares the callbacks that explorers use to report devices, services and UUIDs appearing or
 * vanishing, and to signal that a search or discoverable phase has finished. Through it, explorers
 * also reach the shared discovery store, the cached service updates and DiscoveryManager2.
 */
package com.zalsalia.whisperlink.internal;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;

public interface DescriptionProvider {
    void uuidLost(String deviceUUID);
    void deviceLost(Explorer explorer, Device dev);
    boolean deviceFound(Explorer explorer, Device dev);
    void serviceLost(Explorer explorer, Description description, Device dev);
    void serviceFound(Explorer explorer, Description description, Device dev);
    DiscoveryStore getDiscoveryStore();
    void onNetworkEvent(NetworkStateSnapshot state);
    /**
     * Declared to throw TException, so every caller must handle a failed lookup.
     */
    Device getDevice(String uuid) throws TException;
    void discoverableComplete(Explorer explorer);
    void searchComplete(Explorer explorer);
    CachedServiceUpdates getCachedServiceUpdates();
    DiscoveryManager2 getDiscoveryManager2();
}
