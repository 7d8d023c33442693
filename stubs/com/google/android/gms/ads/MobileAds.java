// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served): SDK start; the stand-in has nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
