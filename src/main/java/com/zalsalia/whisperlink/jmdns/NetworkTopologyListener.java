/*
 * Callbacks fired when a network address is added to or removed from the topology.
 */
package com.zalsalia.whisperlink.jmdns;

import java.util.EventListener;

public interface NetworkTopologyListener extends EventListener {
    void inetAddressAdded(NetworkTopologyEvent event);
    void inetAddressRemoved(NetworkTopologyEvent event);
}
