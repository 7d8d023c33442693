// Stand-in for Google Mobile Ads' MediaContent (play-services-ads is not served): the media of a native ad; the test ad's is a still image.
package com.google.android.gms.ads;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class MediaContent {
    private final VideoController videoController = new VideoController();
    private final Drawable mainImage = new ColorDrawable(standin.StandInAdScreen.PLACEHOLDER_COLOR);

    public boolean hasVideoContent() {
        return false;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public float getAspectRatio() {
        // The ratio is fixed at 16:9 here, while the real value comes from the ad's media.
        return 16f / 9f;
    }

    public Drawable getMainImage() {
        return mainImage;
    }
}
