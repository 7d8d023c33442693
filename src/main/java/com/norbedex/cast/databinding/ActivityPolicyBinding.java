/*
 * Binds the activity_policy layout to typed fields with plain view binding. inflate builds the
 * tree, bind checks and collects the required children, and getRoot returns the ConstraintLayout
 * at the top. A missing child stops bind with a NullPointerException that names the view, so no
 * partly filled binding is ever created.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctPolicyAct;

  @NonNull
  public final TextView tvPolicyClose;

  @NonNull
  public final WebView webView;

  private ActivityPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctPolicyAct, @NonNull TextView tvPolicyClose,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ctPolicyAct = ctPolicyAct;
    this.tvPolicyClose = tvPolicyClose;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here, and attaching happens separately below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that view's
    // id. For example, a layout lacking webView fails only after ctPolicyAct and tvPolicyClose
    // were found.
    missingId: {
      id = R.id.ctPolicyAct;
      ConstraintLayout ctPolicyAct = ViewBindings.findChildViewById(rootView, id);
      if (ctPolicyAct == null) {
        break missingId;
      }

      id = R.id.tvPolicyClose;
      TextView tvPolicyClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyClose == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The rootView cast requires the layout's root to be a ConstraintLayout. ctPolicyAct was
      // found by searching the root's children, so it is a separate view from rootView.
      return new ActivityPolicyBinding((ConstraintLayout) rootView, ctPolicyAct, tvPolicyClose,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
