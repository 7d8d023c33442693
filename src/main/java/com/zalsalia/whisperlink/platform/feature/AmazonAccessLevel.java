/*
 * Platform feature that answers whether a given application id counts as first-party.
 */
package com.zalsalia.whisperlink.platform.feature;

import com.zalsalia.whisperlink.platform.PlatformFeature;

/**
 * Decides whether an application id belongs to a first-party application.
 */
public interface AmazonAccessLevel extends PlatformFeature {

    boolean isAmazonApplication(String appId);
}
