/*
 * Inflates or wraps the welcome screen layout and exposes its button, banner image, rating
 * container, rating image and three text views as typed fields. Both inflate overloads end in
 * bind, which resolves each required child by id in a fixed order and only then calls the private
 * constructor. Every public field is therefore non-null once an instance exists. The root is kept
 * private and handed out through getRoot, typed as ConstraintLayout.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ConstraintLayout clContainerRate;

  @NonNull
  public final AppCompatImageView imgBanner;

  @NonNull
  public final AppCompatImageView ivRateNum;

  @NonNull
  public final AppCompatTextView tvRateDescription;

  @NonNull
  public final AppCompatTextView tvRateTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ConstraintLayout clContainerRate,
      @NonNull AppCompatImageView imgBanner, @NonNull AppCompatImageView ivRateNum,
      @NonNull AppCompatTextView tvRateDescription, @NonNull AppCompatTextView tvRateTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clContainerRate = clContainerRate;
    this.imgBanner = imgBanner;
    this.ivRateNum = ivRateNum;
    this.tvRateDescription = tvRateDescription;
    this.tvRateTitle = tvRateTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into layout parameters, so
    // whoever adds this view to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, yet the parent is still given
    // so the root's layout attributes become parameters of the parent's type. With attachToParent
    // true the parent must be non-null, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNext;
      // findChildViewById is generic and casts to the assigned type, so a view of a different
      // class under this id fails with ClassCastException rather than returning null.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clContainerRate;
      ConstraintLayout clContainerRate = ViewBindings.findChildViewById(rootView, id);
      if (clContainerRate == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      AppCompatImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.ivRateNum;
      AppCompatImageView ivRateNum = ViewBindings.findChildViewById(rootView, id);
      if (ivRateNum == null) {
        break missingId;
      }

      id = R.id.tvRateDescription;
      AppCompatTextView tvRateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRateDescription == null) {
        break missingId;
      }

      id = R.id.tvRateTitle;
      AppCompatTextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, btnNext, clContainerRate,
          imgBanner, ivRateNum, tvRateDescription, tvRateTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
