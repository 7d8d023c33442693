/*
 * Binds the item_device layout and keeps its root and three children, an image view and two text
 * views, as fields. inflate builds the tree and passes it to bind, which finds each child under
 * the root. bind constructs the object only after finding all three and throws otherwise, so a
 * returned binding always has every view set.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final AppCompatTextView tvDeviceType;

  @NonNull
  public final AppCompatTextView tvNameDevice;

  private ItemDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivDevice,
      @NonNull AppCompatTextView tvDeviceType, @NonNull AppCompatTextView tvNameDevice) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.tvDeviceType = tvDeviceType;
    this.tvNameDevice = tvNameDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only supplies layout params, and
    // the optional addView below does the attaching, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ivDevice;
      // The lookup's result is cast to the declared AppCompatImageView, so a view with this ID of
      // another class raises ClassCastException.
      AppCompatImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      AppCompatTextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvNameDevice;
      AppCompatTextView tvNameDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDevice == null) {
        break missingId;
      }

      return new ItemDeviceBinding((ConstraintLayout) rootView, ivDevice, tvDeviceType,
          tvNameDevice);
    }
    // getResourceName turns the failed ID into its full package:type/entry name for the message.
    // The order of the checks above decides which ID is reported when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
