/*
 * Gives typed access to the in-app purchase price layout: a monthly row and a lifetime row, each
 * with a regular price text and a sale price text. Inflation goes through bind, which looks up the
 * six views under the root LinearLayout in a fixed order. It returns a binding only when all six
 * are present, so the public fields are never null.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class LayoutContentIapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLifeTime;

  @NonNull
  public final LinearLayout llMonthly;

  @NonNull
  public final TextView tvPriceLifeTime;

  @NonNull
  public final TextView tvPriceMonthly;

  @NonNull
  public final TextView tvPriceSaleLifeTime;

  @NonNull
  public final TextView tvPriceSaleMonthly;

  private LayoutContentIapBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLifeTime,
      @NonNull LinearLayout llMonthly, @NonNull TextView tvPriceLifeTime,
      @NonNull TextView tvPriceMonthly, @NonNull TextView tvPriceSaleLifeTime,
      @NonNull TextView tvPriceSaleMonthly) {
    this.rootView = rootView;
    this.llLifeTime = llLifeTime;
    this.llMonthly = llMonthly;
    this.tvPriceLifeTime = tvPriceLifeTime;
    this.tvPriceMonthly = tvPriceMonthly;
    this.tvPriceSaleLifeTime = tvPriceSaleLifeTime;
    this.tvPriceSaleMonthly = tvPriceSaleMonthly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentIapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout parameters be resolved. Attaching is done manually
    // afterwards, so attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_content_iap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentIapBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first missing view breaks out with id still holding
    // its ID. For example, if tvPriceMonthly is absent, the error names it, and the two sale price
    // views after it are never searched.
    missingId: {
      id = R.id.llLifeTime;
      LinearLayout llLifeTime = ViewBindings.findChildViewById(rootView, id);
      if (llLifeTime == null) {
        break missingId;
      }

      id = R.id.llMonthly;
      LinearLayout llMonthly = ViewBindings.findChildViewById(rootView, id);
      if (llMonthly == null) {
        break missingId;
      }

      id = R.id.tvPriceLifeTime;
      TextView tvPriceLifeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLifeTime == null) {
        break missingId;
      }

      id = R.id.tvPriceMonthly;
      TextView tvPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonthly == null) {
        break missingId;
      }

      id = R.id.tvPriceSaleLifeTime;
      TextView tvPriceSaleLifeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSaleLifeTime == null) {
        break missingId;
      }

      id = R.id.tvPriceSaleMonthly;
      TextView tvPriceSaleMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSaleMonthly == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException rather than the missing view error.
      return new LayoutContentIapBinding((LinearLayout) rootView, llLifeTime, llMonthly,
          tvPriceLifeTime, tvPriceMonthly, tvPriceSaleLifeTime, tvPriceSaleMonthly);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
