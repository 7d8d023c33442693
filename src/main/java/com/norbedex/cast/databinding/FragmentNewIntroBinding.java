/*
 * Holds typed references to the banner image, loading container, list and two text views of the
 * fragment_new_intro layout, whose root is a ScrollView. inflate creates the tree and passes it to
 * bind, which finds the five views in a fixed order and builds the instance only when all are
 * present. The first missing view stops the lookups and is reported by name in a
 * NullPointerException.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class FragmentNewIntroBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it, and getRoot returns it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView imgBanner;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private FragmentNewIntroBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView imgBanner, @NonNull LinearLayout llLoading,
      @NonNull RecyclerView rcvList, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
    this.llLoading = llLoading;
    this.rcvList = rcvList;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from the parent without
    // adding it; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_new_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // R.id.imgBanner is also used by FragmentNewIntroWelcomeBinding with a different view class;
      // each binding searches only its own tree, so the field type here must match this layout.
      id = R.id.imgBanner;
      AppCompatImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.rcvList;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached with all five views found; the cast fails with ClassCastException if the root
      // is not a ScrollView.
      return new FragmentNewIntroBinding((ScrollView) rootView, imgBanner, llLoading, rcvList,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
