// Stand-in for Fyber FairBid's BannerOptions (not served): the size of a banner load.
package com.fyber.fairbid.ads.banner;

public final class BannerOptions {
    BannerSize size = BannerSize.SMART;
    boolean adaptive;

    public BannerOptions withSize(BannerSize size) {
        this.size = size;
        return this;
    }

    public BannerOptions setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
        return this;
    }
}
