/*
 * Binds the item_channel_sony layout: a FrameLayout root containing a CardView, an ImageView, a
 * nested RelativeLayout and a TextView. Callers inflate through either overload or pass an
 * inflated root to bind. bind finds the four children in a fixed order and either returns a
 * binding that holds all of them or throws a NullPointerException naming the first one absent.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ItemChannelSonyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvSony;

  @NonNull
  public final ImageView iconLayout;

  /**
   * Unlike rlItem in the drag binding, this RelativeLayout is found by id under the root and is
   * not the root itself.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvName;

  private ItemChannelSonyBinding(@NonNull FrameLayout rootView, @NonNull CardView cvSony,
      @NonNull ImageView iconLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvSony = cvSony;
    this.iconLayout = iconLayout;
    this.relativeLayout = relativeLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelSonyBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelSonyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the view the parent's layout params while still
    // returning the item root for bind.
    View root = inflater.inflate(R.layout.item_channel_sony, parent, false);
    if (attachToParent) {
      // Attaching here needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelSonyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The break statements inside this block all lead to the same error path, with id set to the
    // first failed lookup.
    missingId: {
      id = R.id.cv_sony;
      CardView cvSony = ViewBindings.findChildViewById(rootView, id);
      if (cvSony == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      ImageView iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      // The result of the generic lookup is assigned as RelativeLayout. A different class under
      // this id fails the assignment and does not produce the missing-view message.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a FrameLayout throws ClassCastException.
      return new ItemChannelSonyBinding((FrameLayout) rootView, cvSony, iconLayout, relativeLayout,
          tvName);
    }
    // If cv_sony and icon_layout resolve but relativeLayout does not, id holds the relativeLayout
    // id and tv_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
