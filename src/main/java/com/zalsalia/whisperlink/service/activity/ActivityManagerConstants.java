/*
 * Holds the full identifier, the short identifier, the current version and the minimum supported
 * version for the activity provider and the activity registrar services; every version here is 1.
 */
package com.zalsalia.whisperlink.service.activity;

public class ActivityManagerConstants {
    public static final String ACTIVITY_PROVIDER_IDENTIFIER = "amzn.act.sub";
    public static final short ACTIVITY_PROVIDER_MIN_SUPPORTED_VERSION = 1;
    public static final String ACTIVITY_PROVIDER_SHORT_IDENTIFIER = "ActivityProvider";
    public static final short ACTIVITY_PROVIDER_VERSION = 1;
    public static final String ACTIVITY_REGISTRAR_IDENTIFIER = "amzn.act.reg";
    public static final short ACTIVITY_REGISTRAR_MIN_SUPPORTED_VERSION = 1;
    public static final String ACTIVITY_REGISTRAR_SHORT_IDENTIFIER = "ActivityRegistrar";
    public static final short ACTIVITY_REGISTRAR_VERSION = 1;
}
