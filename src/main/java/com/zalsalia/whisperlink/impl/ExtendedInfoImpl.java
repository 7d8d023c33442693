package com.zalsalia.whisperlink.impl;

import com.zalsalia.whisperplay.ServiceEndpoint;

import app.text.TextHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of ExtendedInfo.
 */
public class ExtendedInfoImpl implements ServiceEndpoint.ExtendedInfo {
    /**
     * IDs of the discovery channels which returned this ServiceEndpoint.
     */
    public static final String DISCOVERED_CHANNEL_IDS = "DISCOVERED_CHANNEL_IDS";

    /**
     * Contains information about the device where the linked {@link ServiceEndpoint} is
     * advertised in relation to the local device doing the browsing/discovery.
     * The value of this field is one of the constants in the "Account" class.
     * 
     * This is an optional field. If it isn't used, then the absence of the
     * ExtendedInfo or this particular key-value can be regarded as the {@link
     * ServiceEndpointImpl} not having {@link Account} details.
     */
    public static final String ACCOUNT_INFO = "ACCOUNT_INFO";

    /**
     * Contains the various possible values of the key {@link #ACCOUNT_INFO}.
     */
    public static class Account {
        /**
         * Service endpoint was advertised from a device that is logged in with
         * the same account as the browser's device.
         */
        public static final String SAME_ACCOUNT = "ACCOUNT";

        /**
         * Service endpoint was advertised from a device that is signed in as a
         * another child that is part of the same household as the browser's
         * device.
         */
        public static final String HOUSEHOLD = "HOUSEHOLD";

        /**
         * Service endpoint was advertised from a device that is signed in a
         * guest context or the device is not signed into an account.
         */
        public static final String GUEST = "GUEST";

        /**
         * Service endpoint was advertised from a device that cannot be
         * associated with any of the specific accounts above.
         */
        public static final String OTHER_ACCOUNT = "OTHER";
    }

    /**
     * Starts empty; putAll merges entries, so later values replace earlier ones for the same key.
     */
    public Map<String, String> extendedInfo;

    public ExtendedInfoImpl() {
        this.extendedInfo = new HashMap<String, String>();
    }

    @Override
    public String getValue(String key) {
        return this.extendedInfo.get(key);
    }

    public void putAll(Map<String, String> val) {
        this.extendedInfo.putAll(val);
    }

    @Override
    public String toString() {
        // Prints only the keys, so values never appear in logs.
        return TextHelper.buildString("ExtendedInfoImpl(Keys Supported: ").append(this.extendedInfo.keySet())
                .append(")").toString();
    }
}
