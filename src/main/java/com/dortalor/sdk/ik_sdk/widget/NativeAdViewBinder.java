/*
 * Builds an AdMob NativeAdView around an IkmWidgetAdLayout and fills the layout's views from a
 * NativeAd. createNativeAdView registers the layout's asset views on the ad view. It then writes
 * the headline, body, call-to-action, icon, price, store and rating, and hides views whose asset
 * is missing. Next it picks the media view, with a mode that shows media in place of a missing
 * icon, and calls bindMediaView to apply the layout's scale and bounds settings to that media.
 * Finally it registers the ad, moves the layout into the new ad view and returns it.
 */
package com.dortalor.sdk.ik_sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dortalor.android.sdk.data.dto.AdNetwork;
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout;
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public abstract class NativeAdViewBinder {
    /**
     * Applies the media widget's optional settings. A non-null mediaAdjustViewBounds installs a
     * MediaBoundsListener as the widget's hierarchy-change listener, and a non-null mediaScaleType
     * is set on the ad view's MediaView. A null widget does nothing. Any Throwable is swallowed,
     * so a failure keeps whatever was applied before it.
     */
    public static void bindMediaView(NativeAdView nativeAdView, IkmWidgetMediaView ikmWidgetMediaView) {
        try {
            if (ikmWidgetMediaView != null) {
                Boolean mediaAdjustViewBounds = ikmWidgetMediaView.getMediaAdjustViewBounds();
                if (mediaAdjustViewBounds != null) {
                    boolean adjustViewBounds = mediaAdjustViewBounds.booleanValue();
                    ikmWidgetMediaView.setOnHierarchyChangeListener(new MediaBoundsListener(ikmWidgetMediaView, adjustViewBounds));
                }
            }
            Unit unit = null;
            if (ikmWidgetMediaView != null) {
                ImageView.ScaleType mediaScaleType = ikmWidgetMediaView.getMediaScaleType();
                if (mediaScaleType != null) {
                    // Uses the MediaView registered on the ad view at call time, so the media view
                    // must be set before this call; with none registered, the scale type is
                    // dropped.
                    MediaView mediaView = nativeAdView.getMediaView();
                    if (mediaView != null) {
                        mediaView.setImageScaleType(mediaScaleType);
                        unit = Unit.INSTANCE;
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    public static NativeAdView createNativeAdView(Context context, NativeAd nativeAd, IkmWidgetAdLayout ikmWidgetAdLayout) {
        VideoController videoController;
        // Returns null without building anything when the context, layout or ad is null, or when
        // the ad has neither headline nor body; an ad with only a body still passes.
        if (context == null || ikmWidgetAdLayout == null || nativeAd == null || (nativeAd.getHeadline() == null && nativeAd.getBody() == null)) {
            return null;
        }
        // The ad view is created on the application context, not on the caller's context; a null
        // application context returns null.
        Context context2 = (Context) new WeakReference(context.getApplicationContext()).get();
        if (context2 == null) {
            return null;
        }
        NativeAdView nativeAdView = new NativeAdView(context2);
        IkmWidgetMediaView mediaView = ikmWidgetAdLayout.getMediaView();
        // The layout's media widget creates the view for the AD_MOB network; anything that is not
        // a MediaView leaves the ad view with no media view.
        View setupMediaView = mediaView != null ? mediaView.setupMediaView(AdNetwork.AD_MOB) : null;
        nativeAdView.setMediaView(setupMediaView instanceof MediaView ? (MediaView) setupMediaView : null);
        // Asset views come straight from the layout and may be null; each fill below checks for
        // null and for TextView or ImageView before writing.
        nativeAdView.setHeadlineView(ikmWidgetAdLayout.getTitleView());
        nativeAdView.setBodyView(ikmWidgetAdLayout.getBodyView());
        nativeAdView.setCallToActionView(ikmWidgetAdLayout.getCallToActionView());
        nativeAdView.setIconView(ikmWidgetAdLayout.getIconView());
        TextView textView;
        // The headline view is only written, never hidden, even when the headline is null.
        View headlineView = nativeAdView.getHeadlineView();
        if (headlineView instanceof TextView) {
            textView = (TextView) headlineView;
        } else {
            textView = null;
        }
        if (textView != null) {
            textView.setText(nativeAd.getHeadline());
        }
        // A missing asset hides its view with GONE (8); a present one forces VISIBLE (0) before
        // its text is set, so a view the layout starts hidden is shown.
        if (nativeAd.getBody() == null) {
            View bodyView = nativeAdView.getBodyView();
            if (bodyView != null) {
                bodyView.setVisibility(8);
            }
        } else {
            View bodyView2 = nativeAdView.getBodyView();
            if (bodyView2 != null) {
                bodyView2.setVisibility(0);
            }
            TextView textView2;
            View bodyView3 = nativeAdView.getBodyView();
            if (bodyView3 instanceof TextView) {
                textView2 = (TextView) bodyView3;
            } else {
                textView2 = null;
            }
            if (textView2 != null) {
                textView2.setText(nativeAd.getBody());
            }
        }
        // The call-to-action follows the same rule: GONE without text, VISIBLE and filled with
        // text otherwise.
        if (nativeAd.getCallToAction() == null) {
            View callToActionView = nativeAdView.getCallToActionView();
            if (callToActionView != null) {
                callToActionView.setVisibility(8);
            }
        } else {
            View callToActionView2 = nativeAdView.getCallToActionView();
            if (callToActionView2 != null) {
                callToActionView2.setVisibility(0);
            }
            TextView textView3;
            View callToActionView3 = nativeAdView.getCallToActionView();
            if (callToActionView3 instanceof TextView) {
                textView3 = (TextView) callToActionView3;
            } else {
                textView3 = null;
            }
            if (textView3 != null) {
                textView3.setText(nativeAd.getCallToAction());
            }
        }
        // Records whether an icon drawable was placed; it drives both the final VISIBLE step and
        // the icon-or-media choice in mix mode.
        boolean iconShown;
        if (nativeAd.getIcon() == null) {
            View iconView = nativeAdView.getIconView();
            if (iconView != null) {
                // With no icon, the layout chooses the icon view's visibility itself instead of
                // always hiding it.
                iconView.setVisibility(ikmWidgetAdLayout.getIconVisibilityIfNotExits());
            }
            iconShown = false;
        } else {
            // A positive roundIcon is the corner radius in pixels for Glide's RoundedCorners, so
            // 12 rounds each corner by 12 px; 0 or less skips Glide and sets the drawable
            // directly.
            if (ikmWidgetAdLayout.getRoundIcon() > 0) {
                Object iconResult;
                try {
                    View iconView2 = nativeAdView.getIconView();
                    ImageView imageView;
                    if (iconView2 instanceof ImageView) {
                        imageView = (ImageView) iconView2;
                    } else {
                        imageView = null;
                    }
                    ViewTarget<ImageView, Drawable> target;
                    if (imageView != null) {
                        NativeAd.Image icon = nativeAd.getIcon();
                        // Only a throw while building or starting this request reaches the catch;
                        // the image loads later, so a load that fails afterward still counts as
                        // shown.
                        RequestBuilder<Drawable> requestBuilderSkipMemoryCache = Glide.with(imageView).load(icon != null ? icon.getDrawable() : null).transform(new RoundedCorners(ikmWidgetAdLayout.getRoundIcon())).skipMemoryCache(true);
                        target = requestBuilderSkipMemoryCache.downsample(DownsampleStrategy.AT_MOST).into(imageView);
                    } else {
                        target = null;
                    }
                    iconResult = null;
                } catch (Throwable th) {
                    iconResult = th;
                }
                // If Glide failed, fall back to setting the raw drawable
                if (iconResult != null) {
                    NativeAd.Image icon = nativeAd.getIcon();
                    if ((icon != null ? icon.getDrawable() : null) == null) {
                        iconShown = false;
                    } else {
                        View iconView3 = nativeAdView.getIconView();
                        ImageView imageView2 = iconView3 instanceof ImageView ? (ImageView) iconView3 : null;
                        if (imageView2 != null) {
                            NativeAd.Image icon2 = nativeAd.getIcon();
                            imageView2.setImageDrawable(icon2 != null ? icon2.getDrawable() : null);
                        }
                        iconShown = true;
                    }
                } else {
                    // Glide started without throwing, so the icon counts as shown even though the
                    // image arrives later, and even when the icon view is not an ImageView.
                    iconShown = true;
                }
            } else {
                // An icon whose drawable is null counts as not shown and leaves the icon view's
                // visibility unchanged.
                NativeAd.Image icon = nativeAd.getIcon();
                if ((icon != null ? icon.getDrawable() : null) == null) {
                    iconShown = false;
                } else {
                    View iconView4 = nativeAdView.getIconView();
                    ImageView imageView3 = iconView4 instanceof ImageView ? (ImageView) iconView4 : null;
                    if (imageView3 != null) {
                        NativeAd.Image icon2 = nativeAd.getIcon();
                        imageView3.setImageDrawable(icon2 != null ? icon2.getDrawable() : null);
                    }
                    iconShown = true;
                }
            }
            // This step only shows the icon view; an icon that was not shown keeps its earlier
            // visibility rather than being hidden.
            if (iconShown) {
                View iconView = nativeAdView.getIconView();
                if (iconView != null) {
                    iconView.setVisibility(0);
                }
            }
        }
        // These views are registered after the icon step; price, store and rating are then filled
        // with the same hide-or-show rule.
        nativeAdView.setStarRatingView(ikmWidgetAdLayout.getStarRatingView());
        nativeAdView.setPriceView(ikmWidgetAdLayout.getPriceView());
        nativeAdView.setStoreView(ikmWidgetAdLayout.getStoreView());
        nativeAdView.setAdvertiserView(ikmWidgetAdLayout.getAdvertiserView());
        if (nativeAd.getPrice() == null) {
            View priceView = nativeAdView.getPriceView();
            if (priceView != null) {
                priceView.setVisibility(8);
            }
        } else {
            View priceView2 = nativeAdView.getPriceView();
            if (priceView2 != null) {
                priceView2.setVisibility(0);
            }
            TextView textView4;
            View priceView3 = nativeAdView.getPriceView();
            if (priceView3 instanceof TextView) {
                textView4 = (TextView) priceView3;
            } else {
                textView4 = null;
            }
            if (textView4 != null) {
                textView4.setText(nativeAd.getPrice());
            }
        }
        if (nativeAd.getStore() == null) {
            View storeView = nativeAdView.getStoreView();
            if (storeView != null) {
                storeView.setVisibility(8);
            }
        } else {
            View storeView2 = nativeAdView.getStoreView();
            if (storeView2 != null) {
                storeView2.setVisibility(0);
            }
            TextView textView5;
            View storeView3 = nativeAdView.getStoreView();
            if (storeView3 instanceof TextView) {
                textView5 = (TextView) storeView3;
            } else {
                textView5 = null;
            }
            if (textView5 != null) {
                textView5.setText(nativeAd.getStore());
            }
        }
        if (nativeAd.getStarRating() == null) {
            View starRatingView = nativeAdView.getStarRatingView();
            if (starRatingView != null) {
                starRatingView.setVisibility(8);
            }
        } else {
            Double starRating = nativeAd.getStarRating();
            // The rating is narrowed to float and shown only when above 0: 4.5 shows "4.5", while
            // 0.0 hides the view. The text is set before the view is made visible.
            float starRatingValue = starRating != null ? (float) starRating.doubleValue() : 0.0f;
            if (starRatingValue > 0.0f) {
                TextView textView6;
                View starRatingView2 = nativeAdView.getStarRatingView();
                if (starRatingView2 instanceof TextView) {
                    textView6 = (TextView) starRatingView2;
                } else {
                    textView6 = null;
                }
                if (textView6 != null) {
                    textView6.setText(String.valueOf(starRatingValue));
                }
                View starRatingView3 = nativeAdView.getStarRatingView();
                if (starRatingView3 != null) {
                    starRatingView3.setVisibility(0);
                }
            } else {
                View starRatingView4 = nativeAdView.getStarRatingView();
                if (starRatingView4 != null) {
                    starRatingView4.setVisibility(8);
                }
            }
        }
        // The video controller, if any, is reused below to choose between the video and still mix
        // views.
        MediaContent mediaContent = nativeAd.getMediaContent();
        if (mediaContent != null) {
            videoController = mediaContent.getVideoController();
        } else {
            videoController = null;
        }
        // The mute state follows the layout only for ads with video; a failing mute call is
        // ignored.
        if (videoController != null && videoController.hasVideoContent()) {
            try {
                videoController.mute(ikmWidgetAdLayout.isMute());
            } catch (Throwable th2) {
            }
        }
        // Both mix views start GONE, so the mix branch shows at most one of them again.
        View mediaMixView = ikmWidgetAdLayout.getMediaMixView();
        if (mediaMixView != null) {
            mediaMixView.setVisibility(8);
        }
        View mediaMixViewVideo = ikmWidgetAdLayout.getMediaMixViewVideo();
        if (mediaMixViewVideo != null) {
            mediaMixViewVideo.setVisibility(8);
        }
        // In mix mode, a shown icon leaves the media untouched and skips bindMediaView; outside
        // mix mode, the layout's regular media view is bound.
        if (ikmWidgetAdLayout.isMixIconAndMediaView()) {
            // With no icon shown, the media content takes the icon's place
            if (!iconShown) {
                View iconView5 = nativeAdView.getIconView();
                if (iconView5 != null) {
                    iconView5.setVisibility(8);
                }
                // When there is media content, the video mix view (for video ads) or the still mix
                // view replaces the media view set earlier.
                if (nativeAd.getMediaContent() != null) {
                    IkmWidgetMediaView mediaMixView3;
                    if (videoController != null && videoController.hasVideoContent()) {
                        mediaMixView3 = ikmWidgetAdLayout.getMediaMixViewVideo();
                    } else {
                        mediaMixView3 = ikmWidgetAdLayout.getMediaMixView();
                    }
                    // Calling setMediaView again overrides the earlier media view, so the ad
                    // registers the mix view as its media.
                    View setupMixMediaView = mediaMixView3 != null ? mediaMixView3.setupMediaView(AdNetwork.AD_MOB) : null;
                    nativeAdView.setMediaView(setupMixMediaView instanceof MediaView ? (MediaView) setupMixMediaView : null);
                    MediaView mediaView3 = nativeAdView.getMediaView();
                    if (mediaView3 != null) {
                        mediaView3.setVisibility(0);
                    }
                    if (mediaMixView3 != null) {
                        mediaMixView3.setVisibility(0);
                    }
                    // Bound after setMediaView so the scale type lands on the mix MediaView just
                    // registered.
                    bindMediaView(nativeAdView, mediaMixView3);
                } else {
                    // With no media and no icon, the icon view gets the layout's missing-icon
                    // visibility again after being hidden above; the cast needs the icon view to
                    // be an ImageView or null.
                    ImageView imageView4 = (ImageView) ikmWidgetAdLayout.getIconView();
                    if (imageView4 != null) {
                        imageView4.setVisibility(ikmWidgetAdLayout.getIconVisibilityIfNotExits());
                    }
                }
            }
        } else {
            bindMediaView(nativeAdView, ikmWidgetAdLayout.getMediaView());
        }
        // Registered after every asset view is assigned, so the ad view binds to the final set of
        // views.
        nativeAdView.setNativeAd(nativeAd);
        // The call-to-action view, when present, is also set as the click-confirming view.
        if (nativeAdView.getCallToActionView() != null) {
            nativeAdView.setClickConfirmingView(nativeAdView.getCallToActionView());
        }
        try {
            Unit unit = null;
            // A View may have only one parent, so the layout leaves any current ViewGroup first;
            // otherwise addView below would throw IllegalStateException. Failures during removal
            // are ignored.
            ViewParent parent = ikmWidgetAdLayout.getParent();
            if (parent != null) {
                ViewGroup viewGroup;
                if (parent instanceof ViewGroup) {
                    viewGroup = (ViewGroup) parent;
                } else {
                    viewGroup = null;
                }
                if (viewGroup != null) {
                    viewGroup.removeView(ikmWidgetAdLayout);
                    unit = Unit.INSTANCE;
                }
            }
        } catch (Throwable th3) {
        }
        // The layout is off screen from here until the caller attaches the returned ad view.
        nativeAdView.addView(ikmWidgetAdLayout);
        return nativeAdView;
    }
}
