package com.zalsalia.whisperlink.internal;

import java.io.File;
import java.util.HashMap;

/**
 * Interface for methods available to services.
 */
public interface PlatformServiceFeatures {
    /**
     * @return A file descriptor for the path to the folder where
     * remote device credentials are stored.
     */
    File getRemDeviceCredsPath();

    /**
     * Get a string that represents the account information
     * that this device is associated to, or null if none exists
     *
     * @return A string representing the account information for this device, or null if it doesnt
     * exist
     */
    String getAccount();

    /**
     * Get a string that represents the household information that this
     * device is associated to, or null if none exists
     *
     * @return A string representing the household information for this device, or null if it
     * doesn't exist
     */
    String getHousehold();

    /**
     * Call back to set the friendlyName.
     *
     * @param name The name of the device.
     */
    void setDeviceFriendlyName(String name);

    /**
     * @return A random hex string with the given length.
     */
    String randomHexString(int length);

    /**
     * Returns the atomic clock time.
     */
    long getAtomicClockTime();

    /**
     * Fills the given map with explorers, keyed by their id.
     */
    void getExplorers(HashMap<String, Explorer> idExplorerPairs,
            DescriptionProvider descriptionProvider);
}
