/*
 * Holds final references to the forty views of the activity_premium_discount_hlw layout, plus
 * static factories that inflate that layout or attach to an existing view. The inflate overloads
 * all reach ViewDataBinding.inflateInternal with R.layout.activity_premium_discount_hlw. The bind
 * overloads pass the same layout id to ViewDataBinding.bind and cast the result. A concrete
 * subclass must call the constructor with every view, in parameter order, and the fields are then
 * fixed for the binding's lifetime.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.norbedex.cast.R;

/**
 * Callers reach views through these fields instead of findViewById. Each field's declared type
 * must match the element in the layout for the subclass casts to succeed.
 */
public abstract class ActivityPremiumDiscountHlwBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout actPremiumCtVideo;

    @NonNull
    public final ImageView actPremiumImvDefault1;

    @NonNull
    public final ImageView actPremiumImvDefault2;

    /**
     * Typed as a LottieAnimationView from the Lottie library, so animation calls are made directly
     * on this field.
     */
    @NonNull
    public final LottieAnimationView actPremiumLatScroll;

    @NonNull
    public final NestedScrollView actPremiumScroll;

    @NonNull
    public final LinearLayout ctPremiumV2ActMonth;

    @NonNull
    public final LinearLayout ctPremiumV2ActOnetime;

    /**
     * ctPremiumV2ActWeek is a RelativeLayout, while the other ctPremiumV2Act containers are
     * LinearLayouts, so code that handles them together can rely only on their common ViewGroup
     * type.
     */
    @NonNull
    public final RelativeLayout ctPremiumV2ActWeek;

    @NonNull
    public final LinearLayout ctPremiumV2ActWeekT3;

    @NonNull
    public final CardView cvWeeklyTier1;

    @NonNull
    public final CardView cvWeeklyTier3;

    @NonNull
    public final ImageView imvPremiumV2ActExit;

    /**
     * Declared as a ConstraintLayout whatever its name suggests; the code goes by this declared
     * type.
     */
    @NonNull
    public final ConstraintLayout linearLayout24;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout llPremiumUpgrade;

    @NonNull
    public final LinearLayout llWeeklyTier1;

    @NonNull
    public final RelativeLayout rlWeekly;

    @NonNull
    public final RelativeLayout rltLoading;

    @NonNull
    public final View shine;

    @NonNull
    public final View shineTier3;

    @NonNull
    public final TextView tvDesFrame1;

    @NonNull
    public final TextView tvDesFrame2;

    @NonNull
    public final TextView tvDesFrame3;

    @NonNull
    public final TextView tvDesUpgrade;

    @NonNull
    public final TextView tvLifetime;

    @NonNull
    public final TextView tvPremiumV2ActDes2;

    @NonNull
    public final TextView tvPremiumV2ActPrivacy;

    @NonNull
    public final TextView tvPremiumV2ActTerms;

    @NonNull
    public final TextView tvPremiumV2ActYearDes;

    @NonNull
    public final TextView tvPriceLifetime;

    /**
     * Each plain price view and its Sale counterpart are separate TextViews, so setting text on
     * one leaves the other unchanged.
     */
    @NonNull
    public final TextView tvPriceLifetimeSale;

    @NonNull
    public final TextView tvPriceMonth;

    @NonNull
    public final TextView tvPriceMonthSale;

    @NonNull
    public final TextView tvPriceWeek;

    @NonNull
    public final TextView tvPriceWeeklyTier3;

    @NonNull
    public final TextView tvPriceWeeklyTier3Sale;

    @NonNull
    public final TextView tvTextMonthly;

    @NonNull
    public final TextView tvTextWeeklyTier3;

    /**
     * videoView1 and videoView2 are two independent VideoView instances, each with its own
     * playback state, so starting or stopping one does not affect the other.
     */
    @NonNull
    public final VideoView videoView1;

    @NonNull
    public final VideoView videoView2;

    /**
     * _localFieldCount goes to ViewDataBinding to size observable-field tracking. The 40 view
     * arguments must arrive in this exact order, since each is assigned to the field of the same
     * name, and swapping two parameters of the same type would compile but point both fields at
     * the wrong views.
     */
    public ActivityPremiumDiscountHlwBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout actPremiumCtVideo, ImageView actPremiumImvDefault1,
        ImageView actPremiumImvDefault2, LottieAnimationView actPremiumLatScroll,
        NestedScrollView actPremiumScroll, LinearLayout ctPremiumV2ActMonth,
        LinearLayout ctPremiumV2ActOnetime, RelativeLayout ctPremiumV2ActWeek,
        LinearLayout ctPremiumV2ActWeekT3, CardView cvWeeklyTier1, CardView cvWeeklyTier3,
        ImageView imvPremiumV2ActExit, ConstraintLayout linearLayout24, LinearLayout ll1,
        LinearLayout llPremiumUpgrade, LinearLayout llWeeklyTier1, RelativeLayout rlWeekly,
        RelativeLayout rltLoading, View shine, View shineTier3, TextView tvDesFrame1,
        TextView tvDesFrame2, TextView tvDesFrame3, TextView tvDesUpgrade, TextView tvLifetime,
        TextView tvPremiumV2ActDes2, TextView tvPremiumV2ActPrivacy, TextView tvPremiumV2ActTerms,
        TextView tvPremiumV2ActYearDes, TextView tvPriceLifetime, TextView tvPriceLifetimeSale,
        TextView tvPriceMonth, TextView tvPriceMonthSale, TextView tvPriceWeek,
        TextView tvPriceWeeklyTier3, TextView tvPriceWeeklyTier3Sale, TextView tvTextMonthly,
        TextView tvTextWeeklyTier3, VideoView videoView1, VideoView videoView2) {
        // The superclass constructor must run before the final fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.actPremiumCtVideo = actPremiumCtVideo;
        this.actPremiumImvDefault1 = actPremiumImvDefault1;
        this.actPremiumImvDefault2 = actPremiumImvDefault2;
        this.actPremiumLatScroll = actPremiumLatScroll;
        this.actPremiumScroll = actPremiumScroll;
        this.ctPremiumV2ActMonth = ctPremiumV2ActMonth;
        this.ctPremiumV2ActOnetime = ctPremiumV2ActOnetime;
        this.ctPremiumV2ActWeek = ctPremiumV2ActWeek;
        this.ctPremiumV2ActWeekT3 = ctPremiumV2ActWeekT3;
        this.cvWeeklyTier1 = cvWeeklyTier1;
        this.cvWeeklyTier3 = cvWeeklyTier3;
        this.imvPremiumV2ActExit = imvPremiumV2ActExit;
        this.linearLayout24 = linearLayout24;
        this.ll1 = ll1;
        this.llPremiumUpgrade = llPremiumUpgrade;
        this.llWeeklyTier1 = llWeeklyTier1;
        this.rlWeekly = rlWeekly;
        this.rltLoading = rltLoading;
        this.shine = shine;
        this.shineTier3 = shineTier3;
        this.tvDesFrame1 = tvDesFrame1;
        this.tvDesFrame2 = tvDesFrame2;
        this.tvDesFrame3 = tvDesFrame3;
        this.tvDesUpgrade = tvDesUpgrade;
        this.tvLifetime = tvLifetime;
        this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
        this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
        this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
        this.tvPremiumV2ActYearDes = tvPremiumV2ActYearDes;
        this.tvPriceLifetime = tvPriceLifetime;
        this.tvPriceLifetimeSale = tvPriceLifetimeSale;
        this.tvPriceMonth = tvPriceMonth;
        this.tvPriceMonthSale = tvPriceMonthSale;
        this.tvPriceWeek = tvPriceWeek;
        this.tvPriceWeeklyTier3 = tvPriceWeeklyTier3;
        this.tvPriceWeeklyTier3Sale = tvPriceWeeklyTier3Sale;
        this.tvTextMonthly = tvTextMonthly;
        this.tvTextWeeklyTier3 = tvTextWeeklyTier3;
        this.videoView1 = videoView1;
        this.videoView2 = videoView2;
    }

    @NonNull
    public static ActivityPremiumDiscountHlwBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingUtil component and delegates to the four-argument
        // overload, where the layout id is fixed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPremiumDiscountHlwBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true and a non-null root, LayoutInflater adds the inflated tree to
        // root; otherwise root only supplies layout parameters.
        return ViewDataBinding.<ActivityPremiumDiscountHlwBinding>inflateInternal(inflater, R.layout.activity_premium_discount_hlw, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPremiumDiscountHlwBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates with a null parent and without
        // attaching, so the caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPremiumDiscountHlwBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing a null root and false means the root view's layout parameters are not resolved
        // against any parent.
        return ViewDataBinding.<ActivityPremiumDiscountHlwBinding>inflateInternal(inflater, R.layout.activity_premium_discount_hlw, null, false, component);
    }

    public static ActivityPremiumDiscountHlwBinding bind(@NonNull View view) {
        // For a view already inflated from activity_premium_discount_hlw; it supplies the default
        // component and delegates.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPremiumDiscountHlwBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast narrows the general ViewDataBinding result. The layout id passed here decides
        // which binding the lookup builds for the view.
        return (ActivityPremiumDiscountHlwBinding)bind(component, view, R.layout.activity_premium_discount_hlw);
    }
}
