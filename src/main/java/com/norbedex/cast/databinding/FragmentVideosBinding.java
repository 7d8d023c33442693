/*
 * Binds the fragment_videos layout: a RelativeLayout root holding one required RecyclerView,
 * downloadsCompletedList. inflate creates the hierarchy and delegates to bind, which finds the
 * list by id and builds the binding, or throws if the list is absent.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView downloadsCompletedList;

  private FragmentVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView downloadsCompletedList) {
    this.rootView = rootView;
    this.downloadsCompletedList = downloadsCompletedList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching happens through
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure here always reports downloadsCompletedList. The root must
      // be a RelativeLayout, or the cast in the constructor call throws ClassCastException.
      id = R.id.downloadsCompletedList;
      RecyclerView downloadsCompletedList = ViewBindings.findChildViewById(rootView, id);
      if (downloadsCompletedList == null) {
        break missingId;
      }

      return new FragmentVideosBinding((RelativeLayout) rootView, downloadsCompletedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
