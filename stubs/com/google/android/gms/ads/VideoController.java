// Stand-in for Google Mobile Ads' VideoController (play-services-ads is not served): the video of a native ad; the test ad has none.
package com.google.android.gms.ads;

public final class VideoController {
    private boolean muted;

    public void mute(boolean mute) {
        muted = mute;
    }

    public boolean hasVideoContent() {
        return false;
    }

}
