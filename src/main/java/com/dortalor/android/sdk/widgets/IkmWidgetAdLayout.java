/*
 * A FrameLayout that stores references to the app's asset views and a few display settings for
 * whatever code binds an ad into it; nothing here adds, removes or draws views. Setters record the
 * views and getters hand them back, so an asset that was never set comes back null and the binding
 * code has to handle that. Media can go to mediaView or to the two mix views. Icon handling can
 * read roundIcon and iconVisibilityIfNotExits.
 */
package com.dortalor.android.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The root of a custom native ad layout: the app tells it which of its views hold the title, body,
 * call to action, icon, rating, price, store, advertiser and media, and the SDK fills them with
 * the ad. It also keeps how the icon is rounded and whether video starts muted.
 */
public class IkmWidgetAdLayout extends FrameLayout {

    /**
     * Every asset reference starts null. Setting one only remembers the view and does not attach
     * it to this layout.
     */
    private View titleView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View starRatingView;
    private View priceView;
    private View storeView;
    private View advertiserView;
    private View customAnimateView2;
    private IkmWidgetMediaView mediaView;
    /**
     * Two more media slots beside mediaView; nothing in this class chooses between them.
     */
    private IkmWidgetMediaView mediaMixView;
    private IkmWidgetMediaView mediaMixViewVideo;
    /**
     * 0 until setRoundIconValue is called. Any int is stored as given, with no range check.
     */
    private int roundIcon;
    /**
     * Starts true, so video starts muted unless setMute(false) runs before the ad is bound.
     */
    private boolean mute = true;
    private boolean mixIconAndMediaView;
    /**
     * Starts as GONE, so a missing icon gives up its space instead of leaving a blank gap as
     * INVISIBLE would.
     */
    private int iconVisibilityIfNotExits = View.GONE;

    /**
     * The constructors match FrameLayout's so the layout can be inflated from XML. None of them
     * touches the fields, so the defaults above hold until setters run.
     */
    public IkmWidgetAdLayout(Context context) {
        super(context);
    }

    public IkmWidgetAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IkmWidgetAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setStarRatingView(View starRatingView) {
        this.starRatingView = starRatingView;
    }

    public View getPriceView() {
        return priceView;
    }

    public void setPriceView(View priceView) {
        this.priceView = priceView;
    }

    public View getStoreView() {
        return storeView;
    }

    public void setStoreView(View storeView) {
        this.storeView = storeView;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(View advertiserView) {
        this.advertiserView = advertiserView;
    }

    public View getCustomAnimateView2() {
        return customAnimateView2;
    }

    public void setCustomAnimateView2(View customAnimateView2) {
        this.customAnimateView2 = customAnimateView2;
    }

    public IkmWidgetMediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(IkmWidgetMediaView mediaView) {
        this.mediaView = mediaView;
    }

    public IkmWidgetMediaView getMediaMixView() {
        return mediaMixView;
    }

    public void setMediaMixView(IkmWidgetMediaView mediaMixView) {
        this.mediaMixView = mediaMixView;
    }

    public IkmWidgetMediaView getMediaMixViewVideo() {
        return mediaMixViewVideo;
    }

    public void setMediaMixViewVideo(IkmWidgetMediaView mediaMixViewVideo) {
        this.mediaMixViewVideo = mediaMixViewVideo;
    }

    /** The corner radius (px) of the ad icon; 0 leaves it square. */
    public int getRoundIcon() {
        return roundIcon;
    }

    /**
     * Reads the same field as getRoundIcon; setRoundIconValue is its only writer.
     */
    public int getRoundIconValue() {
        return roundIcon;
    }

    public void setRoundIconValue(int roundIcon) {
        this.roundIcon = roundIcon;
    }

    /** Whether video media starts muted. */
    public boolean isMute() {
        return mute;
    }

    /**
     * Only the flag is stored; a video that is already playing is not muted or unmuted by this
     * call.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** Whether the icon and the media share one view (mediaMixView). */
    public boolean isMixIconAndMediaView() {
        return mixIconAndMediaView;
    }

    /** The visibility the icon view gets when the ad has no icon. */
    public int getIconVisibilityIfNotExits() {
        return iconVisibilityIfNotExits;
    }
}
