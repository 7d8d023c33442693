// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
package com.connectsdk.core;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

public final class Util {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Util() {
    }

    /** Runs the runnable later on the main thread, also when called from it. */
    public static void runOnUI(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** The SSID of the Wi-Fi the phone is on, without the quotes Android adds. */
    public static String getNameWifi(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getSSID();
        return ssid == null ? "" : ssid.replace("\"", "");
    }
}
