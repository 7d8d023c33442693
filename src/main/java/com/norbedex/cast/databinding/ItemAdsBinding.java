/*
 * Binds the item_ads layout, a ConstraintLayout root holding one ad view, adsView, of type
 * IkmWidgetAdView. bind finds that view by id and stores the root twice, as rootView and as
 * clBannerInline.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;

public final class ItemAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IkmWidgetAdView adsView;

  /**
   * Not a separate view: bind passes the root here, so clBannerInline and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout clBannerInline;

  private ItemAdsBinding(@NonNull ConstraintLayout rootView, @NonNull IkmWidgetAdView adsView,
      @NonNull ConstraintLayout clBannerInline) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.clBannerInline = clBannerInline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only id lookup, so a missing-view exception from this bind always names
      // adsView.
      id = R.id.adsView;
      IkmWidgetAdView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      // Taken only after the adsView lookup has passed. This cast and the one in the constructor
      // call act on the same view, so both fail together with ClassCastException if it is not a
      // ConstraintLayout.
      ConstraintLayout clBannerInline = (ConstraintLayout) rootView;

      return new ItemAdsBinding((ConstraintLayout) rootView, adsView, clBannerInline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
