/*
 * Looks up the host of the stored connected device, falling back to an empty string.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.utils;

import android.content.Context;

import jaku.model.Device;

public class CommandHelper {

    private CommandHelper() {

    }

    public static String getDeviceURL(Context context) {
        try {
            Device connectedDevice = PreferenceUtils.getConnectedDevice(context);

            // Any exception, including a NullPointerException when no device comes back, is
            // swallowed and the empty string below is returned.
            String url = connectedDevice.getHost();

            return url;
        } catch (Exception e) {
            // Suppress
        }

        return "";
    }
}
