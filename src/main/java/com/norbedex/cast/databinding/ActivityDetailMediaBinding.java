/*
 * Binds the activity_detail_media layout: a ConstraintLayout root holding an included header
 * wrapped in ViewHeaderBinding, an IkmWidgetAdView, a RecyclerView and a RelativeLayout. Both
 * inflate overloads create the layout and delegate to bind. bind looks up the four children by id
 * in order and either builds the binding or throws, naming the first one it could not find.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;

public final class ActivityDetailMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included header rather than a view, so the header's children are
   * reached through its fields.
   */
  @NonNull
  public final ViewHeaderBinding include3;

  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  @NonNull
  public final RecyclerView rcvListMedia;

  @NonNull
  public final RelativeLayout rltNativeBanner;

  private ActivityDetailMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderBinding include3, @NonNull IkmWidgetAdView mainAdsNative,
      @NonNull RecyclerView rcvListMedia, @NonNull RelativeLayout rltNativeBanner) {
    this.rootView = rootView;
    this.include3 = include3;
    this.mainAdsNative = mainAdsNative;
    this.rcvListMedia = rcvListMedia;
    this.rltNativeBanner = rltNativeBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the new root. The manual addView
    // below performs any attach, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_detail_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a layout missing a child is still added to the parent before the
    // exception.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so at a break it holds the id of the missing view.
    // With include3 present but main_ads_native absent, the error names main_ads_native.
    missingId: {
      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      // Wrapped straight after its lookup, so the stored field is the header's binding. An
      // exception from this call escapes before the later lookups run.
      ViewHeaderBinding binding_include3 = ViewHeaderBinding.bind(include3);

      id = R.id.main_ads_native;
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      id = R.id.rcv_list_media;
      RecyclerView rcvListMedia = ViewBindings.findChildViewById(rootView, id);
      if (rcvListMedia == null) {
        break missingId;
      }

      id = R.id.rlt_native_banner;
      RelativeLayout rltNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (rltNativeBanner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Binding a view whose top is another layout type
      // fails here with ClassCastException.
      return new ActivityDetailMediaBinding((ConstraintLayout) rootView, binding_include3,
          mainAdsNative, rcvListMedia, rltNativeBanner);
    }
    // Converts the failing numeric id to its resource name so the message can name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
