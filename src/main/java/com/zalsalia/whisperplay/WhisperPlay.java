/*
 * Static entry points into WhisperPlay: each call fetches the WhisperPlayImpl singleton and
 * returns one of its parts, so callers never hold an instance of their own.
 */
package com.zalsalia.whisperplay;

import com.zalsalia.whisperlink.platform.WhisperPlayImpl;
import com.zalsalia.whisperplay.discovery.DiscoveryManager;
import com.zalsalia.whisperplay.hosting.HostingManager;

public class WhisperPlay {

    /**
     * Use the {@link About} interface to get basic information about this API.
     */
    public static About about() {
        return WhisperPlayImpl.getInstance().about();
    }

    public static HostingManager hosting() {
        return WhisperPlayImpl.getInstance().hosting();
    }

    public static DiscoveryManager discovery() {
        return WhisperPlayImpl.getInstance().discovery();
    }

    /**
     * Returns the singleton itself, which serves as the LifecycleManager.
     */
    public static LifecycleManager lifecycle() { return WhisperPlayImpl.getInstance(); }
}
