/*
 * Binds the item_device_onboard layout, whose root is a LinearLayout, to four child views: an end
 * icon, a device image and two text views. The inflate overloads create the tree and delegate to
 * bind. bind checks the children in declaration order and constructs the binding only after it
 * finds all of them. The lookups use snake-case resource IDs while the fields use camel case, so
 * an error message shows the resource name rather than the field name.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ItemDeviceOnboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icEnd;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textDeviceType;

  /**
   * Only bind calls this constructor, after confirming that each argument is non-null.
   */
  private ItemDeviceOnboardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icEnd, @NonNull ImageView imgDevice,
      @NonNull TextView textDeviceName, @NonNull TextView textDeviceType) {
    this.rootView = rootView;
    this.icEnd = icEnd;
    this.imgDevice = imgDevice;
    this.textDeviceName = textDeviceName;
    this.textDeviceType = textDeviceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a parent and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_onboard, parent, false);
    // Skipped by default; when attachToParent is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceOnboardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.icEnd;
      AppCompatImageView icEnd = ViewBindings.findChildViewById(rootView, id);
      if (icEnd == null) {
        break missingId;
      }

      // If img_device is missing, id holds R.id.img_device when the block is left, so the message
      // ends with img_device even though the field is imgDevice.
      id = R.id.img_device;
      ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.text_device_type;
      TextView textDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceType == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemDeviceOnboardBinding((LinearLayout) rootView, icEnd, imgDevice, textDeviceName,
          textDeviceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
