// Stand-in for AppLovin MAX's MaxAd (AppLovin is not served): a served ad; the stand-in's test ads earn nothing.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    double getRevenue();
}
