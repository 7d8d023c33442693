/*
 * Back-press handler for the open ad activity that finishes it only when its closeBlocked flag is
 * false.
 */
package com.dortalor.sdk.ik_sdk.interstitial;

import androidx.activity.OnBackPressedCallback;

import com.dortalor.android.sdk.activity.IkmOpenAdActivity;

public final class IkmOpenAdBackCallbackAlt extends OnBackPressedCallback {

    public final IkmOpenAdActivity activity;

    public IkmOpenAdBackCallbackAlt(IkmOpenAdActivity activity) {
        // Passing true enables the callback immediately, so a blocked back press is consumed
        // rather than passed on to the default handling.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (!activity.closeBlocked) {
            activity.finish();
        }
    }
}
