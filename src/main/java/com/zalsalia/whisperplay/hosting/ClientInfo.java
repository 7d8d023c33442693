package com.zalsalia.whisperplay.hosting;

/**
 * Interface to maintain and provide Client information. 
 */
public interface ClientInfo
{
    /**
     * The Android account identifier to be used for whisperplay communication.
     *
     * This can return null
     *
     * @return the Android account identifier of the current Client
     */
    String getAccountHint();

    /**
     * The Android application package name, also know as the Android app ID.
     *
     * @return the application package name of the current Client.
     */
    String getAppId();

    /**
     * The channel name to be used for whisperplay communication.
     *
     * @return the channel name of the current Client.
     */
    String getChannel();

    /**
     * The device serial to be used for whisperplay communication.
     *
     * @return the device serial for the current device.
     */
    String getUuid();
}
