/*
 * Answers the About query with the local device's UUID, read from the process-wide platform
 * manager only after the owning WhisperPlay instance confirms it is ready, so a not-ready instance
 * throws WPNotReadyException instead.
 */
package com.zalsalia.whisperlink.platform;

import com.zalsalia.whisperplay.About;
import com.zalsalia.whisperplay.WPNotReadyException;

public class AboutImpl implements About {
    public final WhisperPlayImpl whisperPlayImpl;

    public AboutImpl(WhisperPlayImpl whisperPlayImpl) {
        this.whisperPlayImpl = whisperPlayImpl;
    }

    @Override
    public String getUuid() throws WPNotReadyException {
        this.whisperPlayImpl.checkWPReady();
        return PlatformManager.getPlatformManager().getLocalDeviceUUID();
    }
}
