// Stand-in for Fyber FairBid's BannerView (not served): a banner slot; a load puts a solid placeholder in it.
package com.fyber.fairbid.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    private final String placementId;

    public BannerView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void load(BannerOptions options) {
        standin.StandInAdScreen.post(() -> {
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            boolean mrec = options.size == BannerSize.MREC;
            // options.adaptive is never read, so a SMART banner always fills the width at 50 dp,
            // while FairBid sizes an adaptive banner to fit the screen.
            addView(standin.StandInAdScreen.placeholder(getContext(),
                    mrec ? Math.round(300 * density) : -1, Math.round((mrec ? 250 : 50) * density)));
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
