package com.norbedex.cast.utils.remoteutils.other;

import android.content.Context;

/**
 * Holds the Samsung remote session of the TV last connected; null before the first connect.
 */
public class SamSungRemoteController {
    private static SamSungRemoteController instance;
    private SamsungRemoteManeger samsungRemoteManeger;

    private SamSungRemoteController() {
    }

    public static synchronized SamSungRemoteController getInstance(Context context) {
        if (instance == null) {
            instance = new SamSungRemoteController();
        }
        return instance;
    }

    public SamsungRemoteManeger getSamsungRemoteManeger() {
        return samsungRemoteManeger;
    }

    public void connect(String ip, int port, boolean isSecure, SamsungRemoteManeger.ConnectListener listener) {
        if (samsungRemoteManeger != null) {
            samsungRemoteManeger.disconnect();
        }
        samsungRemoteManeger = new SamsungRemoteManeger(ip, port, isSecure);
        samsungRemoteManeger.connect(listener);
    }
}
