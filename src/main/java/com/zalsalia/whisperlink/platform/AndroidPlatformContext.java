/*
 * Wraps the Android Context that platform code runs in, together with an optional listener for
 * abnormal start and stop events.
 */
package com.zalsalia.whisperlink.platform;

import android.content.Context;

public class AndroidPlatformContext implements PlatformContext {
    public Context androidContext;
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public LifecycleListener lifecycleCallback;

    public interface LifecycleListener {
        void abnormalStart();

        void abnormalStop();
    }

    public AndroidPlatformContext(Context androidContext) {
        this.androidContext = androidContext;
    }
}
