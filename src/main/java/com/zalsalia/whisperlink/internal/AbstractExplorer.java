/*
 * Gives every Explorer method a do-nothing default, so a subclass overrides only the operations it
 * supports. Both status queries report false, and every other method returns without effect.
 */
package com.zalsalia.whisperlink.internal;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;

public abstract class AbstractExplorer implements Explorer {

    @Override
    public boolean isEnabled() {
        // Reports disabled unless a subclass overrides it, so an explorer built on this class is
        // inactive by default.
        return false;
    }

    @Override
    public boolean isDiscoverable() {
        // An explorer cannot be discovered until a subclass overrides this.
        return false;
    }

    @Override
    public void onNetworkEvent(NetworkStateSnapshot state) {
    }

    @Override
    public void search(boolean singleShot) {
    }

    @Override
    public void stopSearch() {
    }

    @Override
    public void makeDiscoverable() {
    }

    @Override
    public void stopDiscoverable() {
    }

    @Override
    public void addDiscoveryRecord(Description description) {
    }

    @Override
    public void removeDiscoveryRecord(Description description) {
    }

    @Override
    public void reAnnounceDiscoveryRecords(ServiceUpdate update, boolean fullAdvertise) {
    }

    @Override
    public void announceDiscoveryRecords(ServiceUpdate update) {
    }

    @Override
    public void clearDiscoveredCache() {
    }

    @Override
    public void uuidLost(String uuid) {
    }

    @Override
    public void clearCacheForDiscoveryManager2() {
    }
}
