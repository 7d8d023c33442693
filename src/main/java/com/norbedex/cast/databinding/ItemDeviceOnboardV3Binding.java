/*
 * Binds item_device_onboard_v3, a LinearLayout root holding a device image and two text views. It
 * uses the same img_device, text_device_name and text_device_type IDs as ItemDeviceOnboardBinding
 * but requires no icEnd child, so a tree that lacks one can still be bound here. inflate delegates
 * to bind, which throws on the first absent child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ItemDeviceOnboardV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textDeviceType;

  /**
   * Private: instances only come from bind, so all three view fields are non-null.
   */
  private ItemDeviceOnboardV3Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgDevice,
      @NonNull TextView textDeviceName, @NonNull TextView textDeviceType) {
    this.rootView = rootView;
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
  public static ItemDeviceOnboardV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceOnboardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never lets the inflater attach. The parent only supplies layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_device_onboard_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceOnboardV3Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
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
      // This is the last lookup; once it passes, every field is resolved and the constructor call
      // below cannot receive null.
      TextView textDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceType == null) {
        break missingId;
      }

      return new ItemDeviceOnboardV3Binding((LinearLayout) rootView, imgDevice, textDeviceName,
          textDeviceType);
    }
    // Turns the last assigned id into its full resource name; a missing text_device_name, for
    // example, yields a message ending in text_device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
