/*
 * Platform hook that switches private mode for activity sharing on or off.
 */
package com.zalsalia.whisperlink.internal.feature;

/**
 * Switches the platform's activity sharing in and out of private mode.
 */
public interface ActivityPrivacyManager {

    void setIsInPrivateMode(boolean isPrivate);
}
