/*
 * Holds typed references to the views of the dialog_bottom_sheet_payment layout, so callers can
 * reach each view without doing their own lookups. Both inflate overloads turn the layout resource
 * into a view tree and hand its root to bind. bind looks up each required child by id in a fixed
 * order. It either builds the binding or throws, naming the first id it did not find. The
 * constructor is private, so bind is the only way to get an instance, and every public field is
 * final and set once.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class DialogBottomSheetPaymentBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. bind fills it by casting the view it
   * receives, so that view must itself be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and comes from one lookup in bind, so a caller can use it
   * directly without a null check.
   */
  @NonNull
  public final ConstraintLayout clPrice3Day;

  @NonNull
  public final ConstraintLayout clPriceLifeTime;

  @NonNull
  public final ConstraintLayout clPriceMonthly;

  @NonNull
  public final AppCompatTextView desPrice3Day;

  @NonNull
  public final AppCompatTextView desPriceLifeTime;

  @NonNull
  public final AppCompatTextView desPriceMonthly;

  @NonNull
  public final AppCompatImageView imgAward;

  @NonNull
  public final AppCompatImageView imgCheck3Day;

  @NonNull
  public final AppCompatImageView imgCheckLifeTime;

  @NonNull
  public final AppCompatImageView imgCheckMonthly;

  @NonNull
  public final LinearLayoutCompat llContainerPrice;

  @NonNull
  public final LinearLayout llTerm;

  @NonNull
  public final RelativeLayout rlFreeTrial;

  /**
   * Typed as plain View, so the binding exposes only View methods for it; a caller that needs a
   * narrower type must cast it.
   */
  @NonNull
  public final View shine;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView titlePrice3Day;

  @NonNull
  public final AppCompatTextView titlePriceLifeTime;

  @NonNull
  public final AppCompatTextView titlePriceMonthly;

  @NonNull
  public final TextView tvPremiumV2ActPrivacy;

  @NonNull
  public final TextView tvPremiumV2ActTerms;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final AppCompatTextView txtNoPayment;

  @NonNull
  public final TextView txtStartNow;

  @NonNull
  public final View view3;

  /**
   * Stores the arguments unchanged. Several parameters share a type, such as the nine
   * AppCompatTextView ones, so a swapped argument in bind would still compile but bind the wrong
   * view.
   */
  private DialogBottomSheetPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPrice3Day, @NonNull ConstraintLayout clPriceLifeTime,
      @NonNull ConstraintLayout clPriceMonthly, @NonNull AppCompatTextView desPrice3Day,
      @NonNull AppCompatTextView desPriceLifeTime, @NonNull AppCompatTextView desPriceMonthly,
      @NonNull AppCompatImageView imgAward, @NonNull AppCompatImageView imgCheck3Day,
      @NonNull AppCompatImageView imgCheckLifeTime, @NonNull AppCompatImageView imgCheckMonthly,
      @NonNull LinearLayoutCompat llContainerPrice, @NonNull LinearLayout llTerm,
      @NonNull RelativeLayout rlFreeTrial, @NonNull View shine, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView titlePrice3Day, @NonNull AppCompatTextView titlePriceLifeTime,
      @NonNull AppCompatTextView titlePriceMonthly, @NonNull TextView tvPremiumV2ActPrivacy,
      @NonNull TextView tvPremiumV2ActTerms, @NonNull TextView tvRestore,
      @NonNull AppCompatTextView txtNoPayment, @NonNull TextView txtStartNow, @NonNull View view3) {
    this.rootView = rootView;
    this.clPrice3Day = clPrice3Day;
    this.clPriceLifeTime = clPriceLifeTime;
    this.clPriceMonthly = clPriceMonthly;
    this.desPrice3Day = desPrice3Day;
    this.desPriceLifeTime = desPriceLifeTime;
    this.desPriceMonthly = desPriceMonthly;
    this.imgAward = imgAward;
    this.imgCheck3Day = imgCheck3Day;
    this.imgCheckLifeTime = imgCheckLifeTime;
    this.imgCheckMonthly = imgCheckMonthly;
    this.llContainerPrice = llContainerPrice;
    this.llTerm = llTerm;
    this.rlFreeTrial = rlFreeTrial;
    this.shine = shine;
    this.title = title;
    this.titlePrice3Day = titlePrice3Day;
    this.titlePriceLifeTime = titlePriceLifeTime;
    this.titlePriceMonthly = titlePriceMonthly;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvRestore = tvRestore;
    this.txtNoPayment = txtNoPayment;
    this.txtStartNow = txtStartNow;
    this.view3 = view3;
  }

  /**
   * Meets the ViewBinding contract with the narrower ConstraintLayout return type. It returns the
   * same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so there is no parent to build layout params for the root, and the
   * root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static DialogBottomSheetPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built for that parent, but passes false so the
    // inflater does not attach it. Attaching is handled just below, so both cases then go through
    // the same bind call.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_payment, parent, false);
    // With attachToParent set to true, parent must not be null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere. The lookups search below rootView, and the final
   * cast needs rootView itself to be a ConstraintLayout, otherwise it throws ClassCastException.
   */
  @NonNull
  public static DialogBottomSheetPaymentBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    // The labelled block is left with break at the first null lookup, which skips the return.
    // Control reaches the constructor call only when all 24 lookups succeed.
    missingId: {
      id = R.id.clPrice3Day;
      // findChildViewById returns the view or null, and the type comes from the assignment target.
      // So a view with this id but a different class fails here with ClassCastException rather
      // than returning null.
      ConstraintLayout clPrice3Day = ViewBindings.findChildViewById(rootView, id);
      if (clPrice3Day == null) {
        break missingId;
      }

      id = R.id.clPriceLifeTime;
      ConstraintLayout clPriceLifeTime = ViewBindings.findChildViewById(rootView, id);
      if (clPriceLifeTime == null) {
        break missingId;
      }

      id = R.id.clPriceMonthly;
      ConstraintLayout clPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (clPriceMonthly == null) {
        break missingId;
      }

      id = R.id.desPrice3Day;
      AppCompatTextView desPrice3Day = ViewBindings.findChildViewById(rootView, id);
      if (desPrice3Day == null) {
        break missingId;
      }

      id = R.id.desPriceLifeTime;
      AppCompatTextView desPriceLifeTime = ViewBindings.findChildViewById(rootView, id);
      if (desPriceLifeTime == null) {
        break missingId;
      }

      id = R.id.desPriceMonthly;
      AppCompatTextView desPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (desPriceMonthly == null) {
        break missingId;
      }

      id = R.id.imgAward;
      AppCompatImageView imgAward = ViewBindings.findChildViewById(rootView, id);
      if (imgAward == null) {
        break missingId;
      }

      id = R.id.imgCheck3Day;
      AppCompatImageView imgCheck3Day = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck3Day == null) {
        break missingId;
      }

      id = R.id.imgCheckLifeTime;
      AppCompatImageView imgCheckLifeTime = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckLifeTime == null) {
        break missingId;
      }

      id = R.id.imgCheckMonthly;
      AppCompatImageView imgCheckMonthly = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckMonthly == null) {
        break missingId;
      }

      id = R.id.llContainerPrice;
      LinearLayoutCompat llContainerPrice = ViewBindings.findChildViewById(rootView, id);
      if (llContainerPrice == null) {
        break missingId;
      }

      id = R.id.llTerm;
      LinearLayout llTerm = ViewBindings.findChildViewById(rootView, id);
      if (llTerm == null) {
        break missingId;
      }

      id = R.id.rlFreeTrial;
      RelativeLayout rlFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (rlFreeTrial == null) {
        break missingId;
      }

      id = R.id.shine;
      View shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlePrice3Day;
      AppCompatTextView titlePrice3Day = ViewBindings.findChildViewById(rootView, id);
      if (titlePrice3Day == null) {
        break missingId;
      }

      id = R.id.titlePriceLifeTime;
      AppCompatTextView titlePriceLifeTime = ViewBindings.findChildViewById(rootView, id);
      if (titlePriceLifeTime == null) {
        break missingId;
      }

      id = R.id.titlePriceMonthly;
      AppCompatTextView titlePriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (titlePriceMonthly == null) {
        break missingId;
      }

      id = R.id.tvPremiumV2ActPrivacy;
      TextView tvPremiumV2ActPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumV2ActPrivacy == null) {
        break missingId;
      }

      id = R.id.tvPremiumV2ActTerms;
      TextView tvPremiumV2ActTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumV2ActTerms == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.txtNoPayment;
      AppCompatTextView txtNoPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtNoPayment == null) {
        break missingId;
      }

      id = R.id.txtStartNow;
      TextView txtStartNow = ViewBindings.findChildViewById(rootView, id);
      if (txtStartNow == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The lookups above run in the same order as the constructor's parameters, so the locals
      // pass straight through in that order.
      return new DialogBottomSheetPaymentBinding((ConstraintLayout) rootView, clPrice3Day,
          clPriceLifeTime, clPriceMonthly, desPrice3Day, desPriceLifeTime, desPriceMonthly, imgAward,
          imgCheck3Day, imgCheckLifeTime, imgCheckMonthly, llContainerPrice, llTerm, rlFreeTrial,
          shine, title, titlePrice3Day, titlePriceLifeTime, titlePriceMonthly, tvPremiumV2ActPrivacy,
          tvPremiumV2ActTerms, tvRestore, txtNoPayment, txtStartNow, view3);
    }
    // Reached only after a break, with id holding the first missing id. Example: if clPrice3Day is
    // found but clPriceLifeTime is not, id is R.id.clPriceLifeTime and getResourceName yields a
    // name of the form package:id/clPriceLifeTime.
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the resource name, so the message shows which layout id is absent instead of a bare
    // number. Later lookups are never attempted, so only one missing id is reported per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
