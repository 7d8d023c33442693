/*
 * Holds final references to the seventeen views of the activity_premium_discount layout, plus
 * static factories that inflate that layout or attach to an already inflated view. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_premium_discount. Both
 * bind overloads go through ViewDataBinding.bind with the same layout id.
 * ActivityPremiumDiscountBindingImpl extends this class and passes the views from its mapped array
 * into the constructor, and the fields then stay fixed for the binding's lifetime.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;
import com.skydoves.expandablelayout.ExpandableLayout;

public abstract class ActivityPremiumDiscountBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout actPremiumCtVideo;

    @NonNull
    public final ImageView actPremiumImvDefault1;

    @NonNull
    public final NestedScrollView actPremiumScroll;

    @NonNull
    public final CardView cdFreeTrial;

    /**
     * Typed as the skydoves ExpandableLayout, so the layout element with this id must be that
     * class or a subclass for the cast in the subclass to succeed.
     */
    @NonNull
    public final ExpandableLayout expandable;

    @NonNull
    public final ImageView imvPremiumV2ActExit;

    @NonNull
    public final LinearLayout llContainerPrice;

    @NonNull
    public final LinearLayout llFunction;

    @NonNull
    public final RelativeLayout rltLoading;

    /**
     * Declared as a plain View, so callers get only base View methods on it.
     */
    @NonNull
    public final View shine;

    @NonNull
    public final TextView tvHighQualityMediaCast;

    @NonNull
    public final TextView tvPremiumV2ActDes2;

    @NonNull
    public final TextView tvPremiumV2ActPrivacy;

    @NonNull
    public final TextView tvPremiumV2ActTerms;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnlimitedScreenMirroring;

    /**
     * _localFieldCount goes to ViewDataBinding to size its tracking of observable fields.
     * Subclasses must pass the views in exactly this parameter order, because each argument is
     * stored into the field of the same name.
     */
    public ActivityPremiumDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout actPremiumCtVideo, ImageView actPremiumImvDefault1,
        NestedScrollView actPremiumScroll, CardView cdFreeTrial, ExpandableLayout expandable,
        ImageView imvPremiumV2ActExit, LinearLayout llContainerPrice, LinearLayout llFunction,
        RelativeLayout rltLoading, View shine, TextView tvHighQualityMediaCast,
        TextView tvPremiumV2ActDes2, TextView tvPremiumV2ActPrivacy, TextView tvPremiumV2ActTerms,
        TextView tvPrice, TextView tvTitle, TextView tvUnlimitedScreenMirroring) {
        // The superclass constructor must run first, and only then are the final view fields
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.actPremiumCtVideo = actPremiumCtVideo;
        this.actPremiumImvDefault1 = actPremiumImvDefault1;
        this.actPremiumScroll = actPremiumScroll;
        this.cdFreeTrial = cdFreeTrial;
        this.expandable = expandable;
        this.imvPremiumV2ActExit = imvPremiumV2ActExit;
        this.llContainerPrice = llContainerPrice;
        this.llFunction = llFunction;
        this.rltLoading = rltLoading;
        this.shine = shine;
        this.tvHighQualityMediaCast = tvHighQualityMediaCast;
        this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
        this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
        this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
        this.tvUnlimitedScreenMirroring = tvUnlimitedScreenMirroring;
    }

    @NonNull
    public static ActivityPremiumDiscountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil, then delegates to the four-argument
        // overload, where the layout id is fixed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPremiumDiscountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Follows LayoutInflater rules: with attachToRoot true and a non-null root, the inflated
        // tree is added to root; otherwise root only supplies layout parameters.
        return ViewDataBinding.<ActivityPremiumDiscountBinding>inflateInternal(inflater, R.layout.activity_premium_discount, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPremiumDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates with a null parent and
        // attachToRoot false, leaving the caller to attach the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPremiumDiscountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityPremiumDiscountBinding>inflateInternal(inflater, R.layout.activity_premium_discount, null, false, component);
    }

    public static ActivityPremiumDiscountBinding bind(@NonNull View view) {
        // For a view already inflated from activity_premium_discount; it supplies the default
        // component and delegates.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPremiumDiscountBinding bind(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding.bind returns the general ViewDataBinding type, so the result is cast
        // down to this class. The layout id tells the lookup which binding to build for the view.
        return (ActivityPremiumDiscountBinding)bind(component, view, R.layout.activity_premium_discount);
    }
}
