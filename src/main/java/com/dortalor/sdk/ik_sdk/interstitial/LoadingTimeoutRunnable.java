/*
 * Reschedules the loading activity's adLoader runnable on the activity's main handler to run two
 * seconds later. It first removes any pending posts of that runnable, so only the new one stays
 * queued.
 */
package com.dortalor.sdk.ik_sdk.interstitial;

import android.os.Handler;

import com.dortalor.android.sdk.activity.IkmLoadingAdActivity;

public final class LoadingTimeoutRunnable implements Runnable {
    public final IkmLoadingAdActivity activity;

    public LoadingTimeoutRunnable(IkmLoadingAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Handler mainHandler = (Handler) activity.mainHandler.getValue();
        if (mainHandler != null) {
            mainHandler.removeCallbacks(activity.adLoader);
        }
        // The handler is read again for the post; if it is null, nothing is removed or posted.
        Handler repeatHandler = (Handler) activity.mainHandler.getValue();
        if (repeatHandler != null) {
            // A run at time t leaves adLoader queued for t + 2000 ms.
            repeatHandler.postDelayed(activity.adLoader, 2000L);
        }
    }
}
