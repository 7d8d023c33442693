// Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not served): a native ad's assets; the test ad has a headline, body, call to action and solid icon and media.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final MediaContent mediaContent = new MediaContent();
    private final ResponseInfo responseInfo = new ResponseInfo();
    private final Image icon = new Image();
    private OnPaidEventListener onPaidEventListener;
    private boolean destroyed;

    /**
     * Assets are fixed text here, unlike the real NativeAd, whose assets come from the loaded ad.
     */
    public String getHeadline() {
        return "Test Ad";
    }

    public String getBody() {
        return "This is a test ad.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return icon;
    }

    public Double getStarRating() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /**
     * This only sets a flag; the real destroy releases the ad's resources.
     */
    public void destroy() {
        destroyed = true;
    }

    public static class Image {
        private final Drawable drawable = new ColorDrawable(standin.StandInAdScreen.PLACEHOLDER_COLOR);

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
