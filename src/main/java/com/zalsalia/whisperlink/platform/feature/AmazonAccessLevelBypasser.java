/*
 * Implements the check without any lookup.
 */
package com.zalsalia.whisperlink.platform.feature;

/**
 * Access level for platforms that do not restrict first-party services: every application passes.
 */
public class AmazonAccessLevelBypasser implements AmazonAccessLevel {

    @Override
    public boolean isAmazonApplication(String appId) {
        // Returns true even for a null or empty id, because the argument is never read.
        return true;
    }
}
