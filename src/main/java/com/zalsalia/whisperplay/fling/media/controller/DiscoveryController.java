package com.zalsalia.whisperplay.fling.media.controller;

import android.content.Context;

import com.zalsalia.whisperplay.fling.media.controller.impl.WhisperplayControllerAdaptor;

public class DiscoveryController {
    public Context mContext;
    public interface IDiscoveryListener {
        public void playerDiscovered(RemoteMediaPlayer player);
        public void playerLost(RemoteMediaPlayer player);
        public void discoveryFailure();
    }

    /**
     * Creates a DiscoveryController, which, when started, will search for
     * players on the network.
     * @param context The Android Context that is using this.
     */
    public DiscoveryController(Context context) {
        mContext = context;
    }

    /**
     * Begins looking for players on the network.
     * @param listener IDiscoveryListener that will be notified of found remote
     *  devices
     */
    public void start(IDiscoveryListener listener) {
        // Discovery uses the adaptor's own service id; the overload below narrows it to the given
        // serviceId.
        WhisperplayControllerAdaptor.initialize(mContext, listener);
    }

    /**
     * Begins looking for players on the network.
     * @param listener IDiscoveryListener that will be notified of found remote
     *  devices
     */
    public void start(String serviceId, IDiscoveryListener listener) {
        // The serviceId ends up compared against each added or removed service's sid, so only
        // players offering that exact service are reported.
        WhisperplayControllerAdaptor.initialize(mContext, serviceId, listener);
    }
    /**
     * Causes the DiscoveryController to stop looking for players.
     */
    public void stop() {
        // Teardown is static on the adaptor, so stopping any one DiscoveryController stops
        // discovery for all of them.
        WhisperplayControllerAdaptor.teardown();
    }
}
