/*
 * Binds the add-channel screen layout to typed view references. inflate() loads
 * R.layout.activity_add_channel without attaching it, optionally adds it to the parent itself,
 * then calls bind(). bind() looks up seven required child views by id in a fixed order and fails
 * on the first one missing. The resulting object exposes those views as fields and the root
 * ConstraintLayout through getRoot().
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ActivityAddChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actWebCastImvCancel;

  @NonNull
  public final ImageView actWebCastImvConnect;

  @NonNull
  public final ImageView actWebCastImvSearch;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final WebView webView;

  private ActivityAddChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actWebCastImvCancel, @NonNull ImageView actWebCastImvConnect,
      @NonNull ImageView actWebCastImvSearch, @NonNull ImageView imvBack,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvLink, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actWebCastImvCancel = actWebCastImvCancel;
    this.actWebCastImvConnect = actWebCastImvConnect;
    this.actWebCastImvSearch = actWebCastImvSearch;
    this.imvBack = imvBack;
    this.rlHeader = rlHeader;
    this.tvLink = tvLink;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters from a container are not applied and the view is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps root as the inflated layout
    // itself, whereas attaching inside inflate() would return the parent instead. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddChannelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // still holding the id that was not found; reaching the return means all seven views exist.
    // For example, if tvLink is absent, id equals R.id.tvLink when the block is left.
    missingId: {
      id = R.id.actWebCastImvCancel;
      ImageView actWebCastImvCancel = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastImvCancel == null) {
        break missingId;
      }

      id = R.id.actWebCastImvConnect;
      ImageView actWebCastImvConnect = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastImvConnect == null) {
        break missingId;
      }

      id = R.id.actWebCastImvSearch;
      ImageView actWebCastImvSearch = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastImvSearch == null) {
        break missingId;
      }

      id = R.id.imvBack;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another type throws
      // ClassCastException even if every child is found.
      return new ActivityAddChannelBinding((ConstraintLayout) rootView, actWebCastImvCancel,
          actWebCastImvConnect, actWebCastImvSearch, imvBack, rlHeader, tvLink, webView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
