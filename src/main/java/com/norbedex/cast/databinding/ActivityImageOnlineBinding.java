/*
 * Binds the activity_image_online layout, whose root is a RelativeLayout. It holds two included
 * layouts, a banner as LayoutAdsBinding and a header as ViewHeaderBinding, plus a search EditText,
 * a search image, a RecyclerView and a cancel text. inflate hands the root to bind, which checks
 * every ID in order. Each include is bound as soon as it is found, and the instance is built only
 * at the end. The first absent ID throws with its name.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ActivityImageOnlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included banner layout, not a view; its own fields give its children,
   * and the header field below works the same way.
   */
  @NonNull
  public final LayoutAdsBinding actImageOnlineBanner;

  @NonNull
  public final ViewHeaderBinding actImageOnlineHeader;

  @NonNull
  public final EditText edtImageOnlineActSearch;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final RecyclerView rvImageOnlineAct;

  @NonNull
  public final TextView tvCancel;

  private ActivityImageOnlineBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAdsBinding actImageOnlineBanner,
      @NonNull ViewHeaderBinding actImageOnlineHeader, @NonNull EditText edtImageOnlineActSearch,
      @NonNull ImageView imageSearch, @NonNull RecyclerView rvImageOnlineAct,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.actImageOnlineBanner = actImageOnlineBanner;
    this.actImageOnlineHeader = actImageOnlineHeader;
    this.edtImageOnlineActSearch = edtImageOnlineActSearch;
    this.imageSearch = imageSearch;
    this.rvImageOnlineAct = rvImageOnlineAct;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root; parent must be non-null
    // if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_image_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageOnlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actImageOnline_banner;
      // Typed as View because only the included layout's root is needed here;
      // LayoutAdsBinding.bind resolves the children.
      View actImageOnlineBanner = ViewBindings.findChildViewById(rootView, id);
      if (actImageOnlineBanner == null) {
        break missingId;
      }
      // Bound straight away, so anything LayoutAdsBinding.bind throws surfaces before the header
      // and later views are checked.
      LayoutAdsBinding binding_actImageOnlineBanner = LayoutAdsBinding.bind(actImageOnlineBanner);

      id = R.id.actImageOnline_header;
      View actImageOnlineHeader = ViewBindings.findChildViewById(rootView, id);
      if (actImageOnlineHeader == null) {
        break missingId;
      }
      ViewHeaderBinding binding_actImageOnlineHeader = ViewHeaderBinding.bind(actImageOnlineHeader);

      id = R.id.edtImageOnlineActSearch;
      EditText edtImageOnlineActSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtImageOnlineActSearch == null) {
        break missingId;
      }

      id = R.id.imageSearch;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.rvImageOnlineAct;
      RecyclerView rvImageOnlineAct = ViewBindings.findChildViewById(rootView, id);
      if (rvImageOnlineAct == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Cast to RelativeLayout after all lookups; changing the layout's root element type would
      // make this cast fail with ClassCastException.
      return new ActivityImageOnlineBinding((RelativeLayout) rootView, binding_actImageOnlineBanner,
          binding_actImageOnlineHeader, edtImageOnlineActSearch, imageSearch, rvImageOnlineAct,
          tvCancel);
    }
    // Reached only through a break, with id naming the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
