// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served): SDK start; the stand-in has nothing to start.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to start in the stand-in. */
    public static void initialize(Context context) {
    }

    /** Starts at once; the listener hears it on the next main-loop turn. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) standin.StandInAdScreen.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
