/*
 * Binds the activity_detail_photo layout, a RelativeLayout root holding two ImageViews, a
 * ProgressBar, a RelativeLayout, a RecyclerView and a TextView. Instances come only from bind,
 * which is reached directly or through inflate. bind finds the six children in a fixed order and
 * either passes them to the private constructor or throws for the first one that is absent. Unlike
 * the other bindings, this one nests no header binding: rlViewHeader is held as a plain
 * RelativeLayout.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

/**
 * Every field is final and non-null once constructed, because bind throws rather than build an
 * instance with a missing view.
 */
public final class ActivityDetailPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvMenu;

  @NonNull
  public final ProgressBar pgLoading;

  /**
   * A plain RelativeLayout reference rather than a nested binding, so nothing inside it is exposed
   * through this field.
   */
  @NonNull
  public final RelativeLayout rlViewHeader;

  @NonNull
  public final RecyclerView rvDetailPhotoAct;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way in. The constructor trusts that bind has already checked each
   * argument.
   */
  private ActivityDetailPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvBack,
      @NonNull ImageView imvMenu, @NonNull ProgressBar pgLoading,
      @NonNull RelativeLayout rlViewHeader, @NonNull RecyclerView rvDetailPhotoAct,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.imvMenu = imvMenu;
    this.pgLoading = pgLoading;
    this.rlViewHeader = rlViewHeader;
    this.rvDetailPhotoAct = rvDetailPhotoAct;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, layout attributes on the root cannot be turned into layout parameters for a
   * container.
   */
  @NonNull
  public static ActivityDetailPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root. The addView below does the
    // attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view. For
    // example, if imvBack and imvMenu exist but pg_loading does not, the error reports pg_loading.
    missingId: {
      id = R.id.imvBack;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imvMenu;
      ImageView imvMenu = ViewBindings.findChildViewById(rootView, id);
      if (imvMenu == null) {
        break missingId;
      }

      // The id is pg_loading while the field is pgLoading. Lookups go by the id, so renaming the
      // field alone does not change which view is found.
      id = R.id.pg_loading;
      ProgressBar pgLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgLoading == null) {
        break missingId;
      }

      id = R.id.rlViewHeader;
      RelativeLayout rlViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlViewHeader == null) {
        break missingId;
      }

      id = R.id.rvDetailPhotoAct;
      RecyclerView rvDetailPhotoAct = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailPhotoAct == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root is cast to RelativeLayout, so a root
      // of another type throws ClassCastException.
      return new ActivityDetailPhotoBinding((RelativeLayout) rootView, imvBack, imvMenu, pgLoading,
          rlViewHeader, rvDetailPhotoAct, tvTitle);
    }
    // Turns the numeric id into its resource name, so the NullPointerException message points at
    // the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
