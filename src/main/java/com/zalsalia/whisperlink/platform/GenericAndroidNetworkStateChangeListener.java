/*
 * Adapts the shared network state listener to the generic Android platform by choosing which
 * broadcast actions it matches and keeping a reference to the platform that owns it.
 */
package com.zalsalia.whisperlink.platform;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.zalsalia.whisperlink.port.android.listener.NetworkStateChangeListener;

public class GenericAndroidNetworkStateChangeListener extends NetworkStateChangeListener {
    public static final String TAG = "GenericAndroidNetworkStateChangeListener";
    public GenericAndroidPlatform platform;

    public GenericAndroidNetworkStateChangeListener(Context context, Handler networkManagerHandler, GenericAndroidPlatform platform) {
        super(context, networkManagerHandler);
        this.platform = platform;
    }

    @Override
    public IntentFilter getIntentFilter() {
        // The filter matches either of two actions, a custom mobile intent or the system
        // connectivity-change broadcast.
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction("com.amazon.whisperplay.intent.mobile");
        ifilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        return ifilter;
    }
}
