/*
 * A FrameLayout placeholder whose content is rebuilt for each ad: setupMediaView clears it and
 * adds one full-size child chosen by network. The scale type and adjust-bounds settings are only
 * stored here for other code to read; this class never applies them to the child.
 */
package com.dortalor.android.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.dortalor.android.sdk.data.dto.AdNetwork;
import com.google.android.gms.ads.nativead.MediaView;

/**
 * Where a native ad layout puts the ad's media: setupMediaView fills it with the media view of the
 * ad's network. It keeps how that media should be scaled and whether it adjusts its bounds.
 */
public class IkmWidgetMediaView extends FrameLayout {

    /**
     * Null until set, which keeps "no preference" apart from false.
     */
    private Boolean mediaAdjustViewBounds;
    private ImageView.ScaleType mediaScaleType;

    public IkmWidgetMediaView(Context context) {
        super(context);
    }

    public IkmWidgetMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IkmWidgetMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the content with a media view for the network (AdMob's MediaView, else a frame). */
    public View setupMediaView(AdNetwork adNetwork) {
        // Clearing first means repeated calls never stack media views; the previous child is
        // discarded.
        removeAllViews();
        // Only AD_MOB gets a Google Mobile Ads MediaView. Every other network, and a null one,
        // gets an empty FrameLayout.
        View media = adNetwork == AdNetwork.AD_MOB ? new MediaView(getContext()) : new FrameLayout(getContext());
        // LayoutParams here is FrameLayout.LayoutParams, so the child fills this view in both
        // directions.
        addView(media, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return media;
    }

    public Boolean getMediaAdjustViewBounds() {
        return mediaAdjustViewBounds;
    }

    public void setMediaAdjustViewBounds(Boolean adjustViewBounds) {
        mediaAdjustViewBounds = adjustViewBounds;
    }

    public ImageView.ScaleType getMediaScaleType() {
        return mediaScaleType;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        mediaScaleType = scaleType;
    }
}
