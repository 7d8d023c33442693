/*
 * Reads connection state from the app's default SharedPreferences; getConnectedDevice looks up the
 * stored "serial_number" string, which is null when none was saved.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import jaku.model.Device;

public class PreferenceUtils {

    private PreferenceUtils() {

    }

    public static Device getConnectedDevice(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        String connectedDeviceSerial = preferences.getString("serial_number", null);

        return null;
    }
}
