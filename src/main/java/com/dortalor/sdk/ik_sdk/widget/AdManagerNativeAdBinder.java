/*
 * Turns an SDK widget ad layout into a filled AdMob NativeAdView. bindNativeAd checks its inputs
 * and builds the ad view on the application context. It registers the layout's slots as the ad's
 * asset views, sets each text, icon and rating from the ad or hides the slot, and then chooses
 * between the plain and the mixed media views. It calls applyMediaOptions for the chosen media
 * slot, hands the ad to the view and moves the layout inside it. The returned view has no parent,
 * so the caller must attach it.
 */
package com.dortalor.sdk.ik_sdk.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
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

/**
 * Builds an AdMob NativeAdView around an ad layout, filling each slot from the ad and hiding slots
 * whose asset is missing.
 */
public abstract class AdManagerNativeAdBinder {
    /**
     * Returns null when context, ad or layout is null, or when the ad has neither headline nor
     * body. On success the layout becomes the child of the new view.
     */
    public static NativeAdView bindNativeAd(Context context, NativeAd ad, IkmWidgetAdLayout adLayout) {
        ImageView imageView;
        ImageView imageView2;
        ImageView imageView3;
        VideoController videoController;
        IkmWidgetMediaView mediaMixViewVideo;
        Unit unit;
        Object result;
        View mediaView;
        // Only one of headline and body is needed: an ad with a headline and no body passes here,
        // and its body view is hidden below.
        if (context == null || adLayout == null || ad == null || (ad.getHeadline() == null && ad.getBody() == null)) {
            return null;
        }
        // The view is built on the application context, not the caller's, so it does not hold the
        // caller's context.
        Context context2 = (Context) new WeakReference<>(context.getApplicationContext()).get();
        // Should the reference yield null, no view is built and null is returned.
        if (context2 == null) {
            return null;
        }
        NativeAdView nativeAdView = new NativeAdView(context2);
        IkmWidgetMediaView mediaView2 = adLayout.getMediaView();
        // setupMediaView prepares the layout's media slot for AdMob. With no slot, or a null
        // result, the ad view starts with no media view.
        if (mediaView2 == null || (mediaView = mediaView2.setupMediaView(AdNetwork.AD_MOB)) == null) {
            mediaView = null;
        }
        // Only a real MediaView is registered; any other view from setupMediaView leaves the ad
        // view with no media view.
        nativeAdView.setMediaView((MediaView) (mediaView instanceof MediaView ? mediaView : null));
        // The slots are the layout's own views, registered so the ad view knows which child shows
        // which asset. The layout itself is added as a child only at the end.
        nativeAdView.setHeadlineView(adLayout.getTitleView());
        nativeAdView.setBodyView(adLayout.getBodyView());
        nativeAdView.setCallToActionView(adLayout.getCallToActionView());
        nativeAdView.setIconView(adLayout.getIconView());
        View headlineView = nativeAdView.getHeadlineView();
        // The headline's visibility is never changed here. A null headline that passed the check
        // above leaves the slot visible with its text set to null.
        TextView textView2 = headlineView instanceof TextView ? (TextView) headlineView : null;
        if (textView2 != null) {
            textView2.setText(ad.getHeadline());
        }
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. The same hide-or-fill pattern repeats
        // for call to action, price and store.
        if (ad.getBody() == null) {
            View bodyView = nativeAdView.getBodyView();
            if (bodyView != null) {
                bodyView.setVisibility(8);
            }
        } else {
            View bodyView2 = nativeAdView.getBodyView();
            if (bodyView2 != null) {
                bodyView2.setVisibility(0);
            }
            View bodyView3 = nativeAdView.getBodyView();
            TextView textView3 = bodyView3 instanceof TextView ? (TextView) bodyView3 : null;
            if (textView3 != null) {
                textView3.setText(ad.getBody());
            }
        }
        // A null call to action hides the button, so it never shows stale text from an earlier ad.
        if (ad.getCallToAction() == null) {
            View callToActionView = nativeAdView.getCallToActionView();
            if (callToActionView != null) {
                callToActionView.setVisibility(8);
            }
        } else {
            View callToActionView2 = nativeAdView.getCallToActionView();
            if (callToActionView2 != null) {
                callToActionView2.setVisibility(0);
            }
            View callToActionView3 = nativeAdView.getCallToActionView();
            TextView textView4 = callToActionView3 instanceof TextView ? (TextView) callToActionView3 : null;
            if (textView4 != null) {
                textView4.setText(ad.getCallToAction());
            }
        }
        // Set once an icon image has been shown.
        boolean iconLoaded = false;
        // With no icon asset, the icon slot takes the visibility that the layout sets for a
        // missing icon.
        if (ad.getIcon() == null) {
            View iconView2 = nativeAdView.getIconView();
            if (iconView2 != null) {
                iconView2.setVisibility(adLayout.getIconVisibilityIfNotExits());
            }
        } else {
            // A positive corner radius loads the icon through Glide with rounding. Memory cache is
            // skipped and the image is only ever scaled down.
            if (adLayout.getRoundIcon() > 0) {
                try {
                    View iconView3 = nativeAdView.getIconView();
                    if (iconView3 instanceof ImageView) {
                        imageView2 = (ImageView) iconView3;
                    } else {
                        imageView2 = null;
                    }
                    // The Glide request is tied to the icon view and loads the icon's drawable
                    // with the layout's corner radius. Any exception here is kept in result rather
                    // than thrown.
                    if (imageView2 != null) Glide.with(imageView2).load(ad.getIcon() != null ? ad.getIcon().getDrawable() : null).transform(new RoundedCorners(adLayout.getRoundIcon())).skipMemoryCache(true).downsample(DownsampleStrategy.AT_MOST).into(imageView2);
                    result = null;
                } catch (Throwable th) {
                    result = th;
                }
                // Fall back to the plain drawable when the rounded load fails.
                if (result != null) {
                    // The fallback needs a non-null drawable; without one, iconLoaded stays false.
                    if ((ad.getIcon() != null ? ad.getIcon().getDrawable() : null) != null) {
                        View iconView4 = nativeAdView.getIconView();
                        if (iconView4 instanceof ImageView) {
                            imageView = (ImageView) iconView4;
                        } else {
                            imageView = null;
                        }
                        if (imageView != null) {
                            imageView.setImageDrawable(ad.getIcon() != null ? ad.getIcon().getDrawable() : null);
                        }
                        iconLoaded = true;
                    }
                } else {
                    // On success the icon counts as loaded even when the icon view is not an
                    // ImageView and nothing was requested.
                    iconLoaded = true;
                }
            } else if ((ad.getIcon() != null ? ad.getIcon().getDrawable() : null) != null) {
                View iconView5 = nativeAdView.getIconView();
                if (iconView5 instanceof ImageView) {
                    imageView3 = (ImageView) iconView5;
                } else {
                    imageView3 = null;
                }
                if (imageView3 != null) {
                    imageView3.setImageDrawable(ad.getIcon() != null ? ad.getIcon().getDrawable() : null);
                }
                iconLoaded = true;
            }
            // Shows the icon only once an image was set; otherwise its visibility is left as it
            // was.
            if (iconLoaded) {
                View iconView6 = nativeAdView.getIconView();
                if (iconView6 != null) {
                    iconView6.setVisibility(0);
                }
            }
        }
        // These four slots are registered after the icon work. The advertiser slot is never filled
        // or hidden here, so it keeps whatever the layout gives it.
        nativeAdView.setStarRatingView(adLayout.getStarRatingView());
        nativeAdView.setPriceView(adLayout.getPriceView());
        nativeAdView.setStoreView(adLayout.getStoreView());
        nativeAdView.setAdvertiserView(adLayout.getAdvertiserView());
        if (ad.getPrice() == null) {
            View priceView = nativeAdView.getPriceView();
            if (priceView != null) {
                priceView.setVisibility(8);
            }
        } else {
            // A non-null price makes the slot visible even when it is not a TextView, in which
            // case no text is set. Store and call to action behave the same way.
            View priceView2 = nativeAdView.getPriceView();
            if (priceView2 != null) {
                priceView2.setVisibility(0);
            }
            View priceView3 = nativeAdView.getPriceView();
            TextView price;
            if (priceView3 instanceof TextView) {
                price = (TextView) priceView3;
            } else {
                price = null;
            }
            if (price != null) {
                price.setText(ad.getPrice());
            }
        }
        if (ad.getStore() == null) {
            View storeView = nativeAdView.getStoreView();
            if (storeView != null) {
                storeView.setVisibility(8);
            }
        } else {
            View storeView2 = nativeAdView.getStoreView();
            if (storeView2 != null) {
                storeView2.setVisibility(0);
            }
            View storeView3 = nativeAdView.getStoreView();
            TextView store;
            if (storeView3 instanceof TextView) {
                store = (TextView) storeView3;
            } else {
                store = null;
            }
            if (store != null) {
                store.setText(ad.getStore());
            }
        }
        if (ad.getStarRating() == null) {
            View starRatingView = nativeAdView.getStarRatingView();
            if (starRatingView != null) {
                starRatingView.setVisibility(8);
            }
        } else {
            float starRating;
            if (ad.getStarRating() != null) {
                starRating = (float) ad.getStarRating().doubleValue();
            } else {
                starRating = 0.0f;
            }
            // A rating of zero or less is treated as absent and hidden. For example, 4.5 shows as
            // "4.5".
            if (starRating > 0.0f) {
                // A positive rating shows its float text, so 4.0 reads "4.0" rather than "4".
                View starRatingView2 = nativeAdView.getStarRatingView();
                TextView starRatingText;
                if (starRatingView2 instanceof TextView) {
                    starRatingText = (TextView) starRatingView2;
                } else {
                    starRatingText = null;
                }
                if (starRatingText != null) {
                    starRatingText.setText(String.valueOf(starRating));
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
        // The video controller is read once here and reused both for muting and for picking the
        // mixed view below.
        MediaContent mediaContent = ad.getMediaContent();
        if (mediaContent != null) {
            videoController = mediaContent.getVideoController();
        } else {
            videoController = null;
        }
        // Mute state is applied only to video content; errors from the controller are swallowed so
        // binding carries on.
        if (videoController != null && videoController.hasVideoContent()) {
            try {
                videoController.mute(adLayout.isMute());
                Unit unit3 = Unit.INSTANCE;
            } catch (Throwable th2) {
            }
        }
        // Both mixed media views start hidden; at most one is shown again below.
        IkmWidgetMediaView mediaMixView = adLayout.getMediaMixView();
        if (mediaMixView != null) {
            mediaMixView.setVisibility(8);
        }
        IkmWidgetMediaView mediaMixViewVideo2 = adLayout.getMediaMixViewVideo();
        if (mediaMixViewVideo2 != null) {
            mediaMixViewVideo2.setVisibility(8);
        }
        // In mixed mode the media view takes the icon's place only when no icon was loaded. With
        // an icon, no media options are applied.
        if (adLayout.isMixIconAndMediaView()) {
            // For example, mixed mode with no icon and with video content hides the icon slot and
            // shows the video mixed view as the media view. With an icon loaded, both mixed views
            // stay hidden.
            if (!iconLoaded) {
                View iconView7 = nativeAdView.getIconView();
                if (iconView7 != null) {
                    iconView7.setVisibility(8);
                }
                // With no media content, the layout's icon falls back to its own default
                // visibility instead of staying hidden.
                if (ad.getMediaContent() == null) {
                    // This is the layout's own icon view, the same view registered as the icon
                    // slot, so this undoes the hide just above.
                    ImageView iconView8 = (ImageView) adLayout.getIconView();
                    if (iconView8 != null) {
                        iconView8.setVisibility(adLayout.getIconVisibilityIfNotExits());
                    }
                } else {
                    // Video content uses the video mixed view; anything else uses the plain mixed
                    // view.
                    if (videoController != null && videoController.hasVideoContent()) {
                        mediaMixViewVideo = adLayout.getMediaMixViewVideo();
                    } else {
                        mediaMixViewVideo = adLayout.getMediaMixView();
                    }
                    // The chosen mixed view is prepared for AdMob and replaces the media view
                    // registered at the start. A result that is not a MediaView clears it.
                    View mediaViewSetup = mediaMixViewVideo != null ? mediaMixViewVideo.setupMediaView(AdNetwork.AD_MOB) : null;
                    nativeAdView.setMediaView((MediaView) (mediaViewSetup instanceof MediaView ? mediaViewSetup : null));
                    View mediaView3 = nativeAdView.getMediaView();
                    if (mediaView3 != null) {
                        mediaView3.setVisibility(0);
                    }
                    // The mixed view itself is shown too, since it was hidden with its twin above.
                    if (mediaMixViewVideo != null) {
                        mediaMixViewVideo.setVisibility(0);
                    }
                    // Options come from the mixed view in use, not from the layout's main media
                    // view.
                    applyMediaOptions(nativeAdView, mediaMixViewVideo);
                }
            }
        } else {
            // Outside mixed mode, the main media view's options apply whether or not an icon was
            // loaded.
            applyMediaOptions(nativeAdView, adLayout.getMediaView());
        }
        // Views are registered before setNativeAd, which picks up the views set so far.
        nativeAdView.setNativeAd(ad);
        // The call-to-action slot also serves as the click-confirming view; with no such slot,
        // none is set.
        if (nativeAdView.getCallToActionView() != null) {
            nativeAdView.setClickConfirmingView(nativeAdView.getCallToActionView());
        }
        // Detaches the layout from any current parent first, since addView would fail on a view
        // that already has one. Errors are ignored.
        try {
            // Removal happens only when the parent is a ViewGroup; any other parent type is left
            // alone.
            ViewParent parent = adLayout.getParent();
            if (parent != null) {
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeView(adLayout);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
            } else {
                unit = null;
            }
        } catch (Throwable th3) {
        }
        // The layout becomes the ad view's single child, and the ad view itself is returned
        // without a parent.
        nativeAdView.addView(adLayout);
        return nativeAdView;
    }

    /**
     * Copies the media view's adjust-bounds and scale-type settings onto the AdMob media view.
     * Null settings are skipped and errors are swallowed.
     */
    public static void applyMediaOptions(NativeAdView adView, IkmWidgetMediaView mediaView) {
        Unit unit;
        // Both steps share one try, so an error while attaching the bounds listener also skips the
        // scale type.
        try {
            if (mediaView != null) {
                Boolean mediaAdjustViewBounds = mediaView.getMediaAdjustViewBounds();
                if (mediaAdjustViewBounds != null) {
                    // The listener is attached only when adjust-bounds is set; a null value leaves
                    // any earlier listener in place.
                    mediaView.setOnHierarchyChangeListener(new MediaBoundsListener(mediaView, mediaAdjustViewBounds.booleanValue()));
                }
            }
            unit = null;
            if (mediaView != null) {
                // The scale type is read from the widget but set on the ad view's registered
                // MediaView; if none was registered, nothing changes.
                ImageView.ScaleType mediaScaleType = mediaView.getMediaScaleType();
                if (mediaScaleType != null) {
                    MediaView mediaView2 = adView.getMediaView();
                    if (mediaView2 != null) {
                        mediaView2.setImageScaleType(mediaScaleType);
                        unit = Unit.INSTANCE;
                    }
                }
            }
        } catch (Throwable th) {
        }
    }
}
