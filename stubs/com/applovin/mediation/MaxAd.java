// Stand-in for AppLovin MAX's MaxAd (AppLovin is not served): a served ad; the stand-in's test ads earn nothing.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    double getRevenue();

    /** The native assets of a native ad; the stand-in's ads carry none. */
    default com.applovin.mediation.nativeAds.MaxNativeAd getNativeAd() {
        return null;
    }
}
