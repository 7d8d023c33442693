/*
 * Limits the platform's network interfaces to those matching "lo" and makes Robolectric's
 * ConnectivityManager report a connected Ethernet network. Tests call use() before they bind or
 * start the platform.
 */
package com.zalsalia.whisperlink.testing;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Puts the platform on a wired network whose only interface is the loopback, so the inet channel
 * and mDNS use 127.0.0.1 and nothing else.
 */
public final class LoopbackNetwork {

    public static void use() {
        System.setProperty("whisperlink.nic.pattern", "lo");
        ConnectivityManager connectivity = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reporting a connected wired network gives the platform an active connection to start on.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
    }
}
