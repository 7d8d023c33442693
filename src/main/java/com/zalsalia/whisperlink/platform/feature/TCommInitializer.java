package com.zalsalia.whisperlink.platform.feature;

import com.zalsalia.whisperlink.platform.PlatformFeature;

/**
 * Feature key under which the platform registers what initializes its communication layer.
 */
public interface TCommInitializer extends PlatformFeature {
}
