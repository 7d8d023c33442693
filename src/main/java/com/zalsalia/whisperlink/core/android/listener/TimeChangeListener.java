/*
 * Receives the system broadcasts for a clock or time zone change and passes each one to the
 * platform manager's onTimeChange. getIntentFilter supplies the filter that this receiver should
 * be registered with.
 */
package com.zalsalia.whisperlink.core.android.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalsalia.whisperlink.platform.PlatformManager;

/**
 * Forwards system time and time zone changes to the platform manager.
 */
public class TimeChangeListener extends BroadcastReceiver {

    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both actions lead to the same call, and the intent itself is never read.
        PlatformManager.getPlatformManager().onTimeChange();
    }
}
