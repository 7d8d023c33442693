package com.zalsalia.whisperplay.amazonInternal;

/**
 * Property keys for account information.
 */
public final class Account {

    /**
     * Property key for a string representing the account.
     */
    public static final String ACCOUNT = "ACCOUNT";

    /**
     * Property key for a string representing device name.
     */
    public static final String DEVICE_NAME = "DEVICE_NAME";
}
