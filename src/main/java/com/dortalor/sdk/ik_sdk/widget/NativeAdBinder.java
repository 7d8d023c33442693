/*
 * Wraps a caller-supplied layout in a Google Mobile Ads NativeAdView and fills that layout's views
 * with one native ad's assets. Each of the three builders registers the layout's headline, body,
 * call-to-action, icon, rating, price, store, advertiser and media views with a new NativeAdView.
 * It writes the ad's text into the views that are TextViews and hides the slots whose asset is
 * absent. It then mutes any video according to the layout, lets applyMediaScaling adjust the media
 * view's image children, binds the ad with setNativeAd, and moves the layout from its old parent
 * into the new ad view. The builders differ mainly in which layout getters supply the views; a
 * null result means the ad had neither headline nor body or no application context was available.
 */
package com.dortalor.sdk.ik_sdk.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dortalor.android.sdk.data.dto.AdNetwork;
import com.dortalor.android.sdk.widgets.IkmWALF;
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout;
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * Holds only static builders and keeps no fields, so each call works purely on its arguments and
 * nothing carries over between ads.
 */
public abstract class NativeAdBinder {

    /**
     * Takes its views from the plain getters of the layout. Returns null for any null argument or
     * for an ad with neither headline nor body. An ad with only a body is still bound, with an
     * empty headline.
     */
    public static NativeAdView createAdView(Context context, NativeAd nativeAd, IkmWidgetAdLayout rootView) {

        if (context == null || rootView == null || nativeAd == null ||
                (nativeAd.getHeadline() == null && nativeAd.getBody() == null)) {
            return null;
        }

        // The ad view is created on the application context rather than on the passed context; if
        // that reference comes back null, nothing is built.
        var appContext = new WeakReference<>(context.getApplicationContext()).get();
        if (appContext == null) {
            return null;
        }

        NativeAdView adMobNativeAd = new NativeAdView(appContext);

        // setupMediaView is asked for the AD_MOB variant, and only a MediaView result is accepted.
        // Any other view type, or a layout without a media widget, registers null, so the ad view
        // has no media slot.
        IkmWidgetMediaView mediaViewWidget = rootView.getMediaView();
        View useMediaView = null;
        if (mediaViewWidget != null) {
            useMediaView = mediaViewWidget.setupMediaView(AdNetwork.AD_MOB);
        }
        MediaView mediaView2 = null;
        if (useMediaView instanceof MediaView) {
            mediaView2 = (MediaView) useMediaView;
        }
        adMobNativeAd.setMediaView(mediaView2);

        // The views are registered before any text is written because every fill step below reads
        // them back through the ad view's getters. A null from a layout getter leaves that slot
        // unregistered, and each later step then skips it.
        adMobNativeAd.setHeadlineView(rootView.getTitleView());
        adMobNativeAd.setBodyView(rootView.getBodyView());
        adMobNativeAd.setCallToActionView(rootView.getCallToActionView());
        adMobNativeAd.setIconView(rootView.getIconView());

        // Only a TextView receives the headline; a slot of another type stays registered but
        // unfilled. A null headline (the ad passed the guard on its body alone) is set as empty
        // text.
        View headlineView = adMobNativeAd.getHeadlineView();
        TextView textView2 = null;
        if (headlineView instanceof TextView) {
            textView2 = (TextView) headlineView;
        }
        if (textView2 != null) {
            textView2.setText(nativeAd.getHeadline());
        }

        // Body pattern, repeated for call-to-action, price and store: an absent asset sets the
        // slot to GONE; a present one sets VISIBLE before writing text. The explicit VISIBLE
        // restores a slot that an earlier bind of the same layout may have hidden. Visibility
        // changes even when the slot is not a TextView.
        if (nativeAd.getBody() == null) {
            View bodyView = adMobNativeAd.getBodyView();
            if (bodyView != null) bodyView.setVisibility(View.GONE);
        } else {
            View bodyView = adMobNativeAd.getBodyView();
            if (bodyView != null) bodyView.setVisibility(View.VISIBLE);
            View bodyView2 = adMobNativeAd.getBodyView();
            TextView textView3 = null;
            if (bodyView2 instanceof TextView) {
                textView3 = (TextView) bodyView2;
            }
            if (textView3 != null) {
                textView3.setText(nativeAd.getBody());
            }
        }

        // Call To Action
        if (nativeAd.getCallToAction() == null) {
            // When present, the call-to-action view is also made the click-confirming view near
            // the end of this method.
            View callToActionView = adMobNativeAd.getCallToActionView();
            if (callToActionView != null) callToActionView.setVisibility(View.GONE);
        } else {
            View callToActionView = adMobNativeAd.getCallToActionView();
            if (callToActionView != null) callToActionView.setVisibility(View.VISIBLE);
            View callToActionView2 = adMobNativeAd.getCallToActionView();
            TextView textView3 = null;
            if (callToActionView2 instanceof TextView) {
                textView3 = (TextView) callToActionView2;
            }
            if (textView3 != null) {
                textView3.setText(nativeAd.getCallToAction());
            }
        }

        // Icon
        if (nativeAd.getIcon() == null) {
            // A missing icon takes its visibility from getIconVisibilityIfNotExits, so the layout
            // decides whether the empty slot collapses or keeps its space. The Square and Por
            // builders always use GONE here.
            View iconView = adMobNativeAd.getIconView();
            if (iconView != null) iconView.setVisibility(rootView.getIconVisibilityIfNotExits());
        } else {
            // A positive getRoundIcon value selects the Glide path, which crops the icon's
            // drawable with RoundedCorners using that value as the corner radius in pixels. A
            // value of 12 gives 12-pixel corners; 0 or less takes the plain setImageDrawable
            // branch.
            if (rootView.getRoundIcon() > 0) {
                try {
                    View iconView = adMobNativeAd.getIconView();
                    ImageView imageView2 = null;
                    if (iconView instanceof ImageView) {
                        imageView2 = (ImageView) iconView;
                    }
                    if (imageView2 != null) {
                        NativeAd.Image icon = nativeAd.getIcon();
                        // skipMemoryCache(true) keeps the rounded result out of Glide's memory
                        // cache, and AT_MOST downsampling never scales the decoded image up past
                        // its source size.
                        RequestBuilder requestBuilder = Glide.with(imageView2).load(icon != null ? icon.getDrawable() : null).
                                transform(new RoundedCorners(rootView.getRoundIcon()))
                                .skipMemoryCache(true)
                                .downsample(DownsampleStrategy.AT_MOST);

                        // into() only starts the load; Glide finishes it asynchronously. The catch
                        // below therefore covers errors thrown while building or starting the
                        // request, not a load that fails later.
                        requestBuilder.into(imageView2);
                    }
                } catch (Throwable e) {
                    // Fall back to the plain drawable when the rounded load fails
                    View iconView2 = adMobNativeAd.getIconView();
                    ImageView imageView3 = null;
                    if (iconView2 instanceof ImageView) {
                        imageView3 = (ImageView) iconView2;
                    }
                    if (imageView3 != null) {
                        NativeAd.Image icon = nativeAd.getIcon();
                        imageView3.setImageDrawable(icon != null ? icon.getDrawable() : null);
                    }
                }
            } else {
                // Without rounding, the ad's drawable is set directly, with no caching or
                // resizing.
                View iconView3 = adMobNativeAd.getIconView();
                ImageView imageView4 = null;
                if (iconView3 instanceof ImageView) {
                    imageView4 = (ImageView) iconView3;
                }
                if (imageView4 != null) {
                    NativeAd.Image icon = nativeAd.getIcon();
                    imageView4.setImageDrawable(icon != null ? icon.getDrawable() : null);
                }
            }
            // The icon slot is made visible after either path, even when it is not an ImageView
            // and received nothing.
            View iconView5 = adMobNativeAd.getIconView();
            if (iconView5 != null) iconView5.setVisibility(View.VISIBLE);
        }

        // These four slots are registered only after the icon is handled. The advertiser view is
        // registered but never filled or hidden here, so it keeps whatever state the layout gave
        // it.
        adMobNativeAd.setStarRatingView(rootView.getStarRatingView());
        adMobNativeAd.setPriceView(rootView.getPriceView());
        adMobNativeAd.setStoreView(rootView.getStoreView());
        adMobNativeAd.setAdvertiserView(rootView.getAdvertiserView());

        // Price
        if (nativeAd.getPrice() == null) {
            View priceView = adMobNativeAd.getPriceView();
            if (priceView != null) priceView.setVisibility(View.GONE);
        } else {
            View priceView = adMobNativeAd.getPriceView();
            if (priceView != null) priceView.setVisibility(View.VISIBLE);
            View priceView2 = adMobNativeAd.getPriceView();
            TextView textView3 = null;
            if (priceView2 instanceof TextView) {
                textView3 = (TextView) priceView2;
            }
            if (textView3 != null) {
                textView3.setText(nativeAd.getPrice());
            }
        }

        // Store
        if (nativeAd.getStore() == null) {
            View storeView = adMobNativeAd.getStoreView();
            if (storeView != null) storeView.setVisibility(View.GONE);
        } else {
            View storeView = adMobNativeAd.getStoreView();
            if (storeView != null) storeView.setVisibility(View.VISIBLE);
            View storeView2 = adMobNativeAd.getStoreView();
            TextView textView3 = null;
            if (storeView2 instanceof TextView) {
                textView3 = (TextView) storeView2;
            }
            if (textView3 != null) {
                textView3.setText(nativeAd.getStore());
            }
        }

        // Star Rating
        if (nativeAd.getStarRating() == null) {
            View starRatingView = adMobNativeAd.getStarRatingView();
            if (starRatingView != null) starRatingView.setVisibility(View.GONE);
        } else {
            // Only a positive rating is shown, as the float's string form: 4.5 becomes "4.5" and 4
            // becomes "4.0". Zero or a negative rating hides the slot. A slot that is not a
            // TextView, such as a RatingBar, is made visible but gets no value.
            Double starRating = nativeAd.getStarRating();
            float rating = starRating != null ? (float) starRating.doubleValue() : 0.0F;
            if (rating > 0.0F) {
                View starRatingView2 = adMobNativeAd.getStarRatingView();
                TextView textView3 = null;
                if (starRatingView2 instanceof TextView) {
                    textView3 = (TextView) starRatingView2;
                }
                if (textView3 != null) {
                    textView3.setText(String.valueOf(rating));
                }
                View starRatingView3 = adMobNativeAd.getStarRatingView();
                if (starRatingView3 != null) starRatingView3.setVisibility(View.VISIBLE);
            } else {
                View starRatingView4 = adMobNativeAd.getStarRatingView();
                if (starRatingView4 != null) starRatingView4.setVisibility(View.GONE);
            }
        }

        // hasVideoContent
        MediaContent mediaContent = nativeAd.getMediaContent();
        // The video controller comes from the media content when there is any; with no media
        // content, the mute step is skipped.
        VideoController videoController = null;
        if (mediaContent != null) {
            videoController = mediaContent.getVideoController();
        }
        // Muting applies only when the ad reports video content. Any Throwable from the controller
        // is swallowed so that a failed mute never stops the ad from being bound.
        if (videoController != null && videoController.hasVideoContent()) {
            try {
                videoController.mute(rootView.isMute());
            } catch (Throwable ignored) {
            }
        }

        // The ad is bound only after every asset view is registered and filled. In this builder
        // scaling runs after binding; the other two builders scale before calling setNativeAd.
        adMobNativeAd.setNativeAd(nativeAd);

        applyMediaScaling(adMobNativeAd, rootView);

        // The click-confirming view is set only when a call-to-action view is registered, and any
        // failure is ignored because binding is already complete.
        try {
            if (adMobNativeAd.getCallToActionView() != null) {
                adMobNativeAd.setClickConfirmingView(adMobNativeAd.getCallToActionView());
            }
        } catch (Throwable ignored) {
        }

        // addView throws IllegalStateException for a child that still has a parent. Detaching
        // first lets the same layout be wrapped in a fresh ad view on a later call. If the detach
        // fails silently, the addView below still throws.
        try {
            ViewParent parent2 = rootView.getParent();
            ViewGroup viewGroup2 = null;
            if (parent2 instanceof ViewGroup) {
                viewGroup2 = (ViewGroup) parent2;
            }
            if (viewGroup2 != null) {
                viewGroup2.removeView(rootView);
            }
        } catch (Throwable ignored) {
        }

        // The returned ad view is not attached anywhere; the caller must add it to a view
        // hierarchy.
        adMobNativeAd.addView(rootView);

        return adMobNativeAd;

    }

    /**
     * Same flow as createAdView, but its views come from the Square getters of the layout. The
     * context, ad and layout are dereferenced without a null check, so a null argument throws
     * NullPointerException instead of returning null.
     */
    public static NativeAdView createSquareAdView(Context context, NativeAd nativeAd, IkmWALF rootView) {

        if (nativeAd.getHeadline() == null && nativeAd.getBody() == null) {
            return null;
        }
        // Same application-context step as createAdView; a null reference ends the call with null.
        var appContext  = new WeakReference<>(context.getApplicationContext()).get();
        if (appContext == null) {
            return null;
        }
        NativeAdView adMobNativeAd = new NativeAdView(appContext);
        // The media widget comes from getMediaViewSquare; a non-MediaView result registers no
        // media view.
        IkmWidgetMediaView mediaViewWidget = rootView.getMediaViewSquare();
        View useMediaView = null;
        if (mediaViewWidget != null) {
            useMediaView = mediaViewWidget.setupMediaView(AdNetwork.AD_MOB);
        }

        MediaView mediaView = null;
        if (useMediaView instanceof MediaView) {
            mediaView = (MediaView) useMediaView;
        }
        adMobNativeAd.setMediaView(mediaView);

        // The four core slots are registered before filling because each step below reads them
        // back from the ad view.
        adMobNativeAd.setHeadlineView(rootView.getTitleViewSquare());
        adMobNativeAd.setBodyView(rootView.getBodyViewSquare());
        adMobNativeAd.setCallToActionView(rootView.getCallToActionViewSquare());
        adMobNativeAd.setIconView(rootView.getIconViewSquare());

        // A null headline (only a body present) leaves the headline TextView empty.
        TextView textView = null;
        View headlineView = adMobNativeAd.getHeadlineView();
        if (headlineView instanceof TextView) {
            textView = (TextView) headlineView;
        }
        if (textView != null) {
            textView.setText(nativeAd.getHeadline());
        }

        // An absent body is hidden; a present one is made visible again before its text is set,
        // which undoes an earlier bind's GONE.
        if (nativeAd.getBody() == null) {
            View bodyView = adMobNativeAd.getBodyView();
            if (bodyView != null) {
                bodyView.setVisibility(View.GONE);
            }
        } else {
            View bodyView = adMobNativeAd.getBodyView();
            if (bodyView != null) {
                bodyView.setVisibility(View.VISIBLE);
            }
            View bodyView2 = adMobNativeAd.getBodyView();
            TextView textView2 = null;
            if (bodyView2 instanceof TextView) {
                textView2 = (TextView) bodyView2;
            }
            if (textView2 != null) {
                textView2.setText(nativeAd.getBody());
            }
        }

        // Call To Action
        if (nativeAd.getCallToAction() == null) {
            // Same rule for the call-to-action: GONE when absent, otherwise VISIBLE and filled if
            // it is a TextView.
            View callToActionView = adMobNativeAd.getCallToActionView();
            if (callToActionView != null) {
                callToActionView.setVisibility(View.GONE);
            }
        } else {
            View callToActionView = adMobNativeAd.getCallToActionView();
            if (callToActionView != null) {
                callToActionView.setVisibility(View.VISIBLE);
            }
            View callToActionView2 = adMobNativeAd.getCallToActionView();
            TextView textView2 = null;
            if (callToActionView2 instanceof TextView) {
                textView2 = (TextView) callToActionView2;
            }
            if (textView2 != null) {
                textView2.setText(nativeAd.getCallToAction());
            }
        }


        // Icon
        if (nativeAd.getIcon() == null) {
            // Unlike createAdView, a missing icon here is always GONE and does not consult the
            // layout.
            View iconView = adMobNativeAd.getIconView();
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
        } else {
            // A positive getRoundIcon value gives a rounded Glide load with that many pixels of
            // corner radius; otherwise the drawable is set as is.
            if (rootView.getRoundIcon() > 0) {
                View iconView3;
                try {
                    iconView3 = adMobNativeAd.getIconView();
                    ImageView imageView3 = null;
                    if (iconView3 instanceof ImageView) {
                        imageView3 = (ImageView) iconView3;
                    }
                    if (imageView3 != null) {
                        NativeAd.Image icon = nativeAd.getIcon();
                        RequestBuilder requestBuilder = Glide.with(imageView3).load(icon != null ? icon.getDrawable() : null).
                                transform(new RoundedCorners(rootView.getRoundIcon()))
                                .skipMemoryCache(true)
                                .downsample(DownsampleStrategy.AT_MOST);

                        // Only errors raised while starting the Glide request fall through to the
                        // plain-drawable fallback below.
                        requestBuilder.into(imageView3);
                    }
                } catch (Throwable e) {
                    // Fall back to the plain drawable when the rounded load fails
                    iconView3 = adMobNativeAd.getIconView();
                    ImageView imageView4 = null;
                    if (iconView3 instanceof ImageView) {
                        imageView4 = (ImageView) iconView3;
                    }
                    if (imageView4 != null) {
                        NativeAd.Image icon = nativeAd.getIcon();
                        imageView4.setImageDrawable(icon != null ? icon.getDrawable() : null);
                    }
                }
            } else {
                // Plain path: the ad's icon drawable goes straight into the ImageView.
                View iconView4 = adMobNativeAd.getIconView();
                ImageView imageView5 = null;
                if (iconView4 instanceof ImageView) {
                    imageView5 = (ImageView) iconView4;
                }
                if (imageView5 != null) {
                    NativeAd.Image icon = nativeAd.getIcon();
                    imageView5.setImageDrawable(icon != null ? icon.getDrawable() : null);
                }
            }
            // The icon slot ends up visible on every branch that had an icon, whatever its view
            // type.
            View iconView5 = adMobNativeAd.getIconView();
            if (iconView5 != null) {
                iconView5.setVisibility(View.VISIBLE);
            }
        }

        // Secondary slots come from the Square getters; the advertiser slot is registered but left
        // untouched.
        adMobNativeAd.setStarRatingView(rootView.getStarRatingViewSquare());
        adMobNativeAd.setPriceView(rootView.getPriceViewSquare());
        adMobNativeAd.setStoreView(rootView.getStoreViewSquare());
        adMobNativeAd.setAdvertiserView(rootView.getAdvertiserViewSquare());

        // Price
        if (nativeAd.getPrice() == null) {
            // Price and store follow the same GONE or VISIBLE-then-text pattern as the body.
            View priceView = adMobNativeAd.getPriceView();
            if (priceView != null) {
                priceView.setVisibility(View.GONE);
            }
        } else {
            View priceView = adMobNativeAd.getPriceView();
            if (priceView != null) {
                priceView.setVisibility(View.VISIBLE);
            }
            View priceView2 = adMobNativeAd.getPriceView();
            TextView textView2 = null;
            if (priceView2 instanceof TextView) {
                textView2 = (TextView) priceView2;
            }
            if (textView2 != null) {
                textView2.setText(nativeAd.getPrice());
            }
        }

        // Store
        if (nativeAd.getStore() == null) {
            // An absent store hides its slot; a present one is shown and written only if the slot
            // is a TextView.
            View storeView = adMobNativeAd.getStoreView();
            if (storeView != null) {
                storeView.setVisibility(View.GONE);
            }
        } else {
            View storeView = adMobNativeAd.getStoreView();
            if (storeView != null) {
                storeView.setVisibility(View.VISIBLE);
            }
            View storeView2 = adMobNativeAd.getStoreView();
            TextView textView2 = null;
            if (storeView2 instanceof TextView) {
                textView2 = (TextView) storeView2;
            }
            if (textView2 != null) {
                textView2.setText(nativeAd.getStore());
            }
        }

        // Star Rating
        if (nativeAd.getStarRating() == null) {
            View starRatingView = adMobNativeAd.getStarRatingView();
            if (starRatingView != null) {
                starRatingView.setVisibility(View.GONE);
            }
        } else {
            // A rating of 3.5 shows "3.5"; a rating of 0 hides the slot. A non-TextView slot is
            // shown unfilled.
            Double starRating = nativeAd.getStarRating();
            float rating = starRating != null ? (float) starRating.doubleValue() : 0.0F;
            if (rating > 0.0F) {
                View starRatingView2 = adMobNativeAd.getStarRatingView();
                TextView textView2 = null;
                if (starRatingView2 instanceof TextView) {
                    textView2 = (TextView) starRatingView2;
                }
                if (textView2 != null) {
                    textView2.setText(String.valueOf(rating));
                }
                View starRatingView3 = adMobNativeAd.getStarRatingView();
                if (starRatingView3 != null) {
                    starRatingView3.setVisibility(View.VISIBLE);
                }
            } else {
                View starRatingView4 = adMobNativeAd.getStarRatingView();
                if (starRatingView4 != null) {
                    starRatingView4.setVisibility(View.GONE);
                }
            }
        }

        // hasVideoContent
        MediaContent mediaContent = nativeAd.getMediaContent();
        // The video controller is read only when media content exists. Muting follows isMute, and
        // controller errors are swallowed.
        VideoController videoController = null;
        if (mediaContent != null) {
            videoController = mediaContent.getVideoController();
        }
        if (videoController != null && videoController.hasVideoContent()) {
            try {
                videoController.mute(rootView.isMute());
            } catch (Throwable ignored) {
            }
        }

        // Scaling runs before setNativeAd in this builder.
        applyMediaScaling(adMobNativeAd, rootView);

        // Binding follows the registration and filling of every asset slot.
        adMobNativeAd.setNativeAd(nativeAd);

        // The call-to-action becomes the click-confirming view only when one is registered; errors
        // are ignored.
        try {
            if (adMobNativeAd.getCallToActionView() != null) {
                adMobNativeAd.setClickConfirmingView(adMobNativeAd.getCallToActionView());
            }
        } catch (Throwable ignored) {
        }
        // The layout is detached from any old parent so that the addView below does not throw
        // IllegalStateException.
        try {
            ViewParent parent2 = rootView.getParent();
            ViewGroup viewGroup2 = null;
            if (parent2 instanceof ViewGroup) {
                viewGroup2 = (ViewGroup) parent2;
            }
            if (viewGroup2 != null) {
                viewGroup2.removeView(rootView);
            }
        } catch (Throwable ignored) {
        }

        // The layout becomes a child of the new, still unattached ad view.
        adMobNativeAd.addView(rootView);
        return adMobNativeAd;
    }

    /**
     * Applies the media widget's adjustViewBounds and scale type to every ImageView child of the
     * registered MediaView. Settings always come from rootView.getMediaView(), whichever builder
     * calls this. A missing MediaView, a missing widget or a null setting leaves the children
     * unchanged, and any Throwable is swallowed so scaling never stops binding.
     */
    public static void applyMediaScaling(final NativeAdView adView, final IkmWidgetAdLayout rootView) {
        try {
            final MediaView adMobMediaView = adView.getMediaView();
            if (adMobMediaView != null) {
                // getChildren yields only direct children, so an ImageView nested deeper inside
                // the MediaView is not adjusted.
                Sequence<View> sequence = ViewGroupKt.getChildren(adMobMediaView);
                Iterator<View> iterator = sequence.iterator();
                while (iterator.hasNext()) {
                    final View imageView;
                    imageView = iterator.next();
                    // Children that are not ImageViews, such as video surfaces, are skipped.
                    if (imageView instanceof ImageView) {
                        final IkmWidgetMediaView mediaView = rootView.getMediaView();
                        if (mediaView != null) {
                            // A null Boolean means the widget sets no preference, so
                            // adjustViewBounds is left as it is; only a non-null value is unboxed
                            // and applied.
                            final Boolean adjustViewBounds = mediaView.getMediaAdjustViewBounds();
                            if (adjustViewBounds != null) {
                                final boolean b = adjustViewBounds;
                                ImageView p2 = null;
                                if (imageView != null) {
                                    p2 = (ImageView) imageView;
                                }
                                if (p2 != null) {
                                    p2.setAdjustViewBounds(b);
                                }
                            }
                        }
                        final IkmWidgetMediaView mediaView2 = rootView.getMediaView();
                        if (mediaView2 != null) {
                            // A null scale type likewise leaves the child's current scale type in
                            // place.
                            final ImageView.ScaleType mediaScaleType = mediaView2.getMediaScaleType();
                            if (mediaScaleType != null) {
                                ImageView p3 = null;
                                if (imageView != null) {
                                    p3 = (ImageView) imageView;
                                }
                                if (p3 != null) {
                                    p3.setScaleType(mediaScaleType);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same flow as the Square builder, but most views come from the Por2 getters, while price and
     * advertiser come from getPriceViewPor and getAdvertiserViewPor. Here the rating and store
     * slots are registered up front with the core four. Arguments are dereferenced without a null
     * check, and an ad with neither headline nor body yields null.
     */
    public static NativeAdView createPorAdView(Context context, NativeAd nativeAd, IkmWALF rootView) {

        if (nativeAd.getHeadline() == null && nativeAd.getBody() == null) {
            return null;
        }
        // The application context is wrapped in a WeakReference and read back at once; a null
        // result ends the call with null.
        WeakReference<Context> weakReference = new WeakReference<>(context.getApplicationContext());
        var appContext = weakReference.get();
        if (appContext == null) {
            return null;
        }
        NativeAdView adMobNativeAd = new NativeAdView(appContext);

        // The media widget comes from getMediaViewPor; only a MediaView result is registered.
        IkmWidgetMediaView mediaViewWidget = rootView.getMediaViewPor();
        View useMediaView = null;
        if (mediaViewWidget != null) {
            useMediaView = mediaViewWidget.setupMediaView(AdNetwork.AD_MOB);
        }

        MediaView mediaView = null;
        if (useMediaView instanceof MediaView) {
            mediaView = (MediaView) useMediaView;
        }
        adMobNativeAd.setMediaView(mediaView);
        // These locals start null and are assigned only inside their own branch when the slot is a
        // TextView or ImageView; otherwise the null check leaves that slot unfilled.
        TextView textView = null;
        TextView textView2 = null;
        ImageView imageView = null;
        TextView textView3 = null;
        TextView textView4 = null;

        // The video controller is read before the slots are filled and used only in the mute step
        // near the end.
        MediaContent mediaContent = nativeAd.getMediaContent();
        VideoController videoController;
        if (mediaContent != null) {
            videoController = mediaContent.getVideoController();
        } else {
            videoController = null;
        }

        // Six slots are registered before filling; price and advertiser are registered after the
        // icon step.
        adMobNativeAd.setHeadlineView(rootView.getTitleViewPor2());
        adMobNativeAd.setBodyView(rootView.getBodyViewPor2());
        adMobNativeAd.setCallToActionView(rootView.getCallToActionViewPor2());
        adMobNativeAd.setIconView(rootView.getIconViewPor2());
        adMobNativeAd.setStarRatingView(rootView.getStarRatingViewPor2());
        adMobNativeAd.setStoreView(rootView.getStoreViewPor2());

        View headlineView = adMobNativeAd.getHeadlineView();
        if (headlineView instanceof TextView) {
            textView = (TextView) headlineView;
        }
        if (textView != null) {
            textView.setText(nativeAd.getHeadline());
        }

        // An absent body is hidden; a present one is shown and written if it is a TextView.
        if (nativeAd.getBody() == null) {
            View bodyView = adMobNativeAd.getBodyView();
            if (bodyView != null) {
                bodyView.setVisibility(View.GONE);
            }
        } else {
            View bodyView = adMobNativeAd.getBodyView();
            if (bodyView != null) {
                bodyView.setVisibility(View.VISIBLE);
            }
            View bodyView2 = adMobNativeAd.getBodyView();
            if (bodyView2 instanceof TextView) {
                textView2 = (TextView) bodyView2;
            }
            if (textView2 != null) {
                textView2.setText(nativeAd.getBody());
            }
        }

        // Call To Action
        if (nativeAd.getCallToAction() == null) {
            // The call-to-action follows the same GONE or VISIBLE-then-text rule.
            View callToActionView = adMobNativeAd.getCallToActionView();
            if (callToActionView != null) {
                callToActionView.setVisibility(View.GONE);
            }
        } else {
            View callToActionView = adMobNativeAd.getCallToActionView();
            if (callToActionView != null) {
                callToActionView.setVisibility(View.VISIBLE);
            }
            View callToActionView2 = adMobNativeAd.getCallToActionView();
            TextView textView5 = null;
            if (callToActionView2 instanceof TextView) {
                textView5 = (TextView) callToActionView2;
            }
            if (textView5 != null) {
                textView5.setText(nativeAd.getCallToAction());
            }
        }

        // Icon
        if (nativeAd.getIcon() == null) {
            // A missing icon is always GONE in this builder.
            View iconView = adMobNativeAd.getIconView();
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
        } else {
            // A positive getRoundIcon value gives a Glide load rounded by that many pixels;
            // otherwise the drawable is set directly. The shared imageView local is set only when
            // the slot is an ImageView.
            if (rootView.getRoundIcon() > 0) {
                try {
                    View iconView3 = adMobNativeAd.getIconView();
                    if (iconView3 instanceof ImageView) {
                        imageView = (ImageView) iconView3;
                    }
                    if (imageView != null) {
                        NativeAd.Image icon = nativeAd.getIcon();
                        RequestBuilder requestBuilder = Glide.with(imageView).load(icon != null ? icon.getDrawable() : null).
                                transform(new RoundedCorners(rootView.getRoundIcon()))
                                .skipMemoryCache(true)
                                .downsample(DownsampleStrategy.AT_MOST);

                        requestBuilder.into(imageView);
                    }
                } catch (Throwable th) {
                    // Fall back to the plain drawable when the rounded load fails
                    View iconView4 = adMobNativeAd.getIconView();
                    ImageView imageView2 = null;
                    if (iconView4 instanceof ImageView) {
                        imageView2 = (ImageView) iconView4;
                    }
                    if (imageView2 != null) {
                        NativeAd.Image icon = nativeAd.getIcon();
                        imageView2.setImageDrawable(icon != null ? icon.getDrawable() : null);
                    }
                }
            } else {
                View iconView5 = adMobNativeAd.getIconView();
                ImageView imageView3 = null;
                if (iconView5 instanceof ImageView) {
                    imageView3 = (ImageView) iconView5;
                }
                if (imageView3 != null) {
                    NativeAd.Image icon = nativeAd.getIcon();
                    imageView3.setImageDrawable(icon != null ? icon.getDrawable() : null);
                }
            }
            // The icon slot is made visible after either path.
            View iconView6 = adMobNativeAd.getIconView();
            if (iconView6 != null) {
                iconView6.setVisibility(View.VISIBLE);
            }
        }

        // The advertiser slot is registered here but never filled or hidden.
        adMobNativeAd.setPriceView(rootView.getPriceViewPor());
        adMobNativeAd.setAdvertiserView(rootView.getAdvertiserViewPor());

        // Price
        if (nativeAd.getPrice() == null) {
            // An absent price hides its slot; a present one is shown and written through
            // textView3.
            View priceView = adMobNativeAd.getPriceView();
            if (priceView != null) {
                priceView.setVisibility(View.GONE);
            }
        } else {
            View priceView = adMobNativeAd.getPriceView();
            if (priceView != null) {
                priceView.setVisibility(View.VISIBLE);
            }
            View priceView2 = adMobNativeAd.getPriceView();
            if (priceView2 instanceof TextView) {
                textView3 = (TextView) priceView2;
            }
            if (textView3 != null) {
                textView3.setText(nativeAd.getPrice());
            }
        }

        // Store
        if (nativeAd.getStore() == null) {
            // An absent store hides its slot; a present one is shown and written through
            // textView4.
            View storeView = adMobNativeAd.getStoreView();
            if (storeView != null) {
                storeView.setVisibility(View.GONE);
            }
        } else {
            View storeView = adMobNativeAd.getStoreView();
            if (storeView != null) {
                storeView.setVisibility(View.VISIBLE);
            }
            View storeView2 = adMobNativeAd.getStoreView();
            if (storeView2 instanceof TextView) {
                textView4 = (TextView) storeView2;
            }
            if (textView4 != null) {
                textView4.setText(nativeAd.getStore());
            }
        }

        // Star Rating
        if (nativeAd.getStarRating() == null) {
            View starRatingView = adMobNativeAd.getStarRatingView();
            if (starRatingView != null) {
                starRatingView.setVisibility(View.GONE);
            }
        } else {
            // A rating of 4.2 shows "4.2"; 0 hides the slot.
            Double starRating = nativeAd.getStarRating();
            float rating = starRating != null ? (float) starRating.doubleValue() : 0.0F;
            if (rating > 0.0F) {
                View starRatingView2 = adMobNativeAd.getStarRatingView();
                TextView textView5 = null;
                if (starRatingView2 instanceof TextView) {
                    textView5 = (TextView) starRatingView2;
                }
                if (textView5 != null) {
                    textView5.setText(String.valueOf(rating));
                }
                View starRatingView3 = adMobNativeAd.getStarRatingView();
                if (starRatingView3 != null) {
                    starRatingView3.setVisibility(View.VISIBLE);
                }
            } else {
                View starRatingView4 = adMobNativeAd.getStarRatingView();
                if (starRatingView4 != null) {
                    starRatingView4.setVisibility(View.GONE);
                }
            }
        }

        // hasVideoContent
        if (videoController != null && videoController.hasVideoContent()) {
            try {
                videoController.mute(rootView.isMute());
            } catch (Throwable ignored) {
            }
        }

        // The extra getCustomAnimateView2 view is only ever made visible here, never hidden, and
        // only when the layout supplies one.
        View customAnimateView2 = rootView.getCustomAnimateView2();
        if (customAnimateView2 != null) {
            customAnimateView2.setVisibility(View.VISIBLE);
        }

        // Scaling runs before binding, then the ad is bound to the filled slots.
        applyMediaScaling(adMobNativeAd, rootView);
        adMobNativeAd.setNativeAd(nativeAd);

        // The call-to-action becomes the click-confirming view when registered; errors are
        // ignored.
        try {
            if (adMobNativeAd.getCallToActionView() != null) {
                adMobNativeAd.setClickConfirmingView(adMobNativeAd.getCallToActionView());
            }
        } catch (Throwable ignored) {
        }
        // Detaching from any old parent keeps the addView below from throwing
        // IllegalStateException.
        try {
            ViewParent parent2 = rootView.getParent();
            ViewGroup viewGroup2 = null;
            if (parent2 instanceof ViewGroup) {
                viewGroup2 = (ViewGroup) parent2;
            }
            if (viewGroup2 != null) {
                viewGroup2.removeView(rootView);
            }
        } catch (Throwable ignored) {
        }

        // The layout is added to the new ad view, which the caller must still attach.
        adMobNativeAd.addView(rootView);
        return adMobNativeAd;
    }
}
