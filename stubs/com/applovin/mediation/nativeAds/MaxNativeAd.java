// Stand-in for AppLovin MAX's MaxNativeAd (AppLovin is not served): the assets of a native ad that the widget binders read.
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;

public class MaxNativeAd {
    private final Drawable icon;
    private final float mediaContentAspectRatio;

    public MaxNativeAd(Drawable icon, float mediaContentAspectRatio) {
        this.icon = icon;
        this.mediaContentAspectRatio = mediaContentAspectRatio;
    }

    /**
     * Gives a Drawable here; MAX gives a MaxNativeAdImage.
     */
    public Drawable getIcon() {
        return icon;
    }

    public float getMediaContentAspectRatio() {
        return mediaContentAspectRatio;
    }
}
