package com.zalsalia.whisperlink.internal;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;
import com.zalsalia.whisperlink.util.NotSupportedException;

/**
 * Explorers detect and keep track of devices running WhisperLink
 */
public interface Explorer {
    /**
     * Adds a service to broadcasting
     */
    void addDiscoveryRecord(Description serviceDescription);

    /**
     * Announces the discovery records given by the service update.
     */
    void announceDiscoveryRecords(ServiceUpdate serviceUpdate);

    /**
     * Clears cached state kept for the second discovery manager.
     */
    void clearCacheForDiscoveryManager2();

    /**
     * Drops devices this explorer has discovered from its own cache.
     */
    void clearDiscoveredCache();

    /**
     * @return the identifier of this explorer.
     */
    String getExplorerIdentifier();

    /**
     * @return the identifier of the transport this explorer uses, for example "inet".
     */
    String getTransportIdentifier();

    /**
     * Whether the local device is currently being advertised by this explorer.
     */
    boolean isDiscoverable();

    /**
     * Whether this explorer is currently usable.
     */
    boolean isEnabled();

    /**
     * To make the local device discoverable
     */
    void makeDiscoverable();

    /**
     * Callback for network connectivity change
     */
    void onNetworkEvent(NetworkStateSnapshot networkSnapshot);

    /**
     * Announces the discovery records given by the service update again.
     */
    void reAnnounceDiscoveryRecords(ServiceUpdate serviceUpdate, boolean bFullUpdate);

    /**
     * Stops broadcasting the given service.
     */
    void removeDiscoveryRecord(Description serviceDescription);

    /**
     * Searches for devices.
     */
    void search(boolean actively);

    /**
     * To stop making the local device discoverable
     */
    void stopDiscoverable();

    /**
     * Stops searching for devices.
     */
    void stopSearch();

    /**
     * Starts the explorer and relates its callback with provider interface
     *
     * @throws NotSupportedException
     */
    void start(DescriptionProvider descriptionProvider, Registrar.Iface registrarClient,
            ServiceUpdate serviceUpdate) throws NotSupportedException;

    /**
     * Stops the explorer.
     */
    void stop(boolean clearDiscoveredCache);

    /**
     * Notifies the explorer that a device with this uuid is no longer reachable.
     */
    void uuidLost(String uuid);
}
