// Stand-in for Amazon APS' DTBAdRequest (not served): a bid request; the stand-in has no bidders, so every request fails on the next main-loop turn.
package com.amazon.device.ads;

import android.content.Context;

public final class DTBAdRequest {
    private DTBAdSize[] sizes = new DTBAdSize[0];

    public DTBAdRequest(Context context, DTBAdNetworkInfo networkInfo) {
    }

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        standin.StandInAdScreen.post(() -> callback.onFailure(new AdError("No bid")));
    }
}
