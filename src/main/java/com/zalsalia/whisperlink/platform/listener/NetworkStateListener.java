/*
 * Listener that receives each network change as one snapshot of the current state.
 */
package com.zalsalia.whisperlink.platform.listener;

import com.zalsalia.whisperlink.util.NetworkStateSnapshot;

/**
 * Notified when the network state changes.
 */
public interface NetworkStateListener extends EventListener {

    void onNetworkEvent(NetworkStateSnapshot snapshot);
}
