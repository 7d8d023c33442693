// Stand-in for Fyber FairBid's BannerSize (not served): banner sizes.
package com.fyber.fairbid.ads.banner;

public enum BannerSize {
    SMART,
    MREC,
}
