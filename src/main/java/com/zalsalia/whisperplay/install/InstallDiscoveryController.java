/*
 * Starts and stops discovery of install services by forwarding to static methods of
 * WhisperPlayInstallServiceAdaptor, which receives the context and the listener. The controller
 * itself keeps nothing but the context.
 */
package com.zalsalia.whisperplay.install;

import android.content.Context;

import com.zalsalia.whisperplay.install.impl.RemoteInstallServiceImpl;
import com.zalsalia.whisperplay.install.impl.WhisperPlayInstallServiceAdaptor;

/**
 * Finds the devices that offer the install service, like DiscoveryController does for players.
 */
public class InstallDiscoveryController {
    public Context mContext;

    /**
     * Told of each RemoteInstallServiceImpl that is found or lost, and of a failed discovery.
     */
    public interface IInstallDiscoveryListener {
        public void installServiceDiscovered(RemoteInstallServiceImpl service);
        public void installServiceLost(RemoteInstallServiceImpl service);
        public void discoveryFailure();
    }

    public InstallDiscoveryController(Context context) {
        mContext = context;
    }

    public void start(IInstallDiscoveryListener listener) {
        WhisperPlayInstallServiceAdaptor.initialize(mContext, listener);
    }

    public void stop() {
        WhisperPlayInstallServiceAdaptor.teardown();
    }
}
