/*
 * Back-press handler for the H5 interstitial activity that closes the activity only when
 * closeBlocked is false.
 */
package com.dortalor.sdk.ik_sdk.interstitial;

import androidx.activity.OnBackPressedCallback;

import com.dortalor.android.sdk.activity.IKInterAdH5Activity;

public final class IKInterH5BackCallbackAlt extends OnBackPressedCallback {
    public final IKInterAdH5Activity activity;

    public IKInterH5BackCallbackAlt(IKInterAdH5Activity activity) {
        // Passing true enables the callback at once, so the default back action never runs while
        // it is registered, even when closing is blocked.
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
