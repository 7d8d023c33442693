/*
 * Platform feature whose only member hands out the platform's HashServicesProvider.
 */
package com.zalsalia.whisperlink.core.platform;

import com.zalsalia.whisperlink.platform.HashServicesProvider;
import com.zalsalia.whisperlink.platform.PlatformFeature;

public interface PersistentDiscoveryFeature extends PlatformFeature {

    public HashServicesProvider getHashServicesProvider();

}
