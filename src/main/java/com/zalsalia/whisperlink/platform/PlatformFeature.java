package com.zalsalia.whisperlink.platform;

/**
 * An optional feature provided by the platform
 */
public interface PlatformFeature {
}
