/*
 * Binds the item_device_onboard_new layout, a ConstraintLayout root with two AppCompatImageView
 * children, ivDevice and ivDeviceSelected. inflate creates the tree, and bind resolves both
 * children. bind throws when either child is absent, so a returned binding always has both set.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ItemDeviceOnboardNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final AppCompatImageView ivDeviceSelected;

  /**
   * Only bind reaches this constructor, after both lookups succeeded.
   */
  private ItemDeviceOnboardNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDevice, @NonNull AppCompatImageView ivDeviceSelected) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.ivDeviceSelected = ivDeviceSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceOnboardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceOnboardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the root's layout params without attaching it. Attachment
    // happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_onboard_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceOnboardNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ivDevice;
      AppCompatImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      // Reached only when ivDevice was found; if ivDeviceSelected is absent, id is left as
      // R.id.ivDeviceSelected for the message.
      id = R.id.ivDeviceSelected;
      AppCompatImageView ivDeviceSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSelected == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; otherwise this throws ClassCastException.
      return new ItemDeviceOnboardNewBinding((ConstraintLayout) rootView, ivDevice,
          ivDeviceSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
