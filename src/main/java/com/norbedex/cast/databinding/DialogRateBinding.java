/*
 * Binds a rating dialog laid out in a ConstraintLayout: a rate button, a star-rating bar, a
 * decline text, a guideline and an inner linear layout. The inflate overloads create the tree and
 * call bind. bind fills dlgRateCtBG from the root itself, without a lookup, and finds the other
 * children by id. It throws with the first missing id's resource name, so a returned binding
 * always has every field set.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rate.ScaleRatingBar;
import com.norbedex.cast.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRate;

  @NonNull
  public final ConstraintLayout dlgRateCtBG;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final ScaleRatingBar srbRateDl;

  @NonNull
  public final TextView tvNoThank;

  private DialogRateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRate,
      @NonNull ConstraintLayout dlgRateCtBG, @NonNull Guideline guideline6,
      @NonNull LinearLayout linear1, @NonNull ScaleRatingBar srbRateDl,
      @NonNull TextView tvNoThank) {
    this.rootView = rootView;
    this.btnRate = btnRate;
    this.dlgRateCtBG = dlgRateCtBG;
    this.guideline6 = guideline6;
    this.linear1 = linear1;
    this.srbRateDl = srbRateDl;
    this.tvNoThank = tvNoThank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing child can be reported.
    int id;
    missingId: {
      id = R.id.btnRate;
      Button btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      // dlgRateCtBG is the root view itself rather than a child, so it can never be reported
      // missing. It is the same object that getRoot returns, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout dlgRateCtBG = (ConstraintLayout) rootView;

      id = R.id.guideline6;
      // A Guideline is still a view in the tree, so it is required like the visible children;
      // removing it from the layout makes bind throw.
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.srbRateDl;
      // The result is typed by the local variable, so the layout must place a ScaleRatingBar, or a
      // subclass of it, under this id.
      ScaleRatingBar srbRateDl = ViewBindings.findChildViewById(rootView, id);
      if (srbRateDl == null) {
        break missingId;
      }

      id = R.id.tvNoThank;
      TextView tvNoThank = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThank == null) {
        break missingId;
      }

      // rootView and dlgRateCtBG receive the same instance, one cast twice.
      return new DialogRateBinding((ConstraintLayout) rootView, btnRate, dlgRateCtBG, guideline6,
          linear1, srbRateDl, tvNoThank);
    }
    // Example: a layout that has btnRate and guideline6 but lacks linear1 reaches this point with
    // id equal to R.id.linear1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
