/*
 * Platform feature through which the application supplies the account and device name, passed
 * together in one mutable holder.
 */
package com.zalsalia.whisperlink.platform.feature;

import com.zalsalia.whisperlink.platform.PlatformFeature;

/**
 * Lets the application set the account and device name the platform announces.
 */
public interface AccountSpecifier extends PlatformFeature {

    void setAccountFields(AccountFields fields);

    /**
     * Plain holder with public fields; nothing here requires either field to be set.
     */
    class AccountFields {
        public String account;
        public String deviceName;
    }
}
