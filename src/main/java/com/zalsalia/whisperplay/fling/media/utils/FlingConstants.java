package com.zalsalia.whisperplay.fling.media.utils;

/**
 * Defines the constants between sender and receiver.
 */
public class FlingConstants {

    /**
     * Fling SDK version key
     */
    public static final String FLING_SDK_VERSION = "FlingSDKVersion";
}
