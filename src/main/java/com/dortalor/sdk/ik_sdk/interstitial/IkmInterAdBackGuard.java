/*
 * Back-press handler for the interstitial activity that finishes it only when closing is not
 * blocked.
 */
package com.dortalor.sdk.ik_sdk.interstitial;

import androidx.activity.OnBackPressedCallback;

import com.dortalor.android.sdk.activity.IkmInterAdActivity;

public final class IkmInterAdBackGuard extends OnBackPressedCallback {
    public final IkmInterAdActivity activity;

    public IkmInterAdBackGuard(IkmInterAdActivity activity) {
        // Passing true enables the guard immediately, so a back press never falls through to the
        // default action while closeBlocked is true.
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
