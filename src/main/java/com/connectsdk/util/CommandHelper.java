/*
 * Builds Roku ECP URLs from the IP address of the device held by TVConnectController.
 */
package com.connectsdk.util;

import android.content.Context;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;

public class CommandHelper {

    private CommandHelper() {

    }

    /**
     * The ECP base URL of the connected TV, http://ip:8060/, or an empty string when no TV is
     * connected.
     */
    public static String getDeviceURL(Context context) {
        ConnectableDevice device = TVConnectController.getInstance().getConnectableDevice();
        if (device == null || device.getIpAddress() == null) {
            return "";
        }
        return "http://" + device.getIpAddress() + ":8060/";
    }

    public static String getIconURL(Context context, String channelId) {
        return getDeviceURL(context) + "query/icon/" + channelId;
    }
}
