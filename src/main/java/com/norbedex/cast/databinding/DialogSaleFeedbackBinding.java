/*
 * Declares the data-binding type for a sale dialog: a card, two constraint layouts, five
 * guidelines, close and decoration images, price and label texts, and two plain views named shine
 * and viewTryNow. The constructor stores the views that a concrete subclass maps out of the
 * layout. The static inflate and bind methods pass R.layout.dialog_sale_feedback to the
 * ViewDataBinding helpers and return the result typed as this class. The overloads without a
 * component use DataBindingUtil's default component, while those that take one are deprecated.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

public abstract class DialogSaleFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout ct1;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActContinue;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imv1;

  @NonNull
  public final LinearLayout linearLayout6;

  /**
   * Typed only as View, so callers get nothing beyond the base View methods and must cast to use
   * anything more specific.
   */
  @NonNull
  public final View shine;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvPriceHighSupperSale;

  @NonNull
  public final TextView tvPriceSupperSale;

  @NonNull
  public final View viewTryNow;

  /**
   * Subclasses must pass the views in exactly this parameter order. Fields of the same type, such
   * as the five guidelines or the four text views, would silently swap if two arguments were
   * exchanged.
   */
  public DialogSaleFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView2, ConstraintLayout ct1, ConstraintLayout ctPremiumV2ActContinue,
      Guideline guideline13, Guideline guideline14, Guideline guideline15, Guideline guideline16,
      Guideline guideline17, ImageView imgClose, ImageView imv1, LinearLayout linearLayout6,
      View shine, TextView textView5, TextView textView6, TextView tvPriceHighSupperSale,
      TextView tvPriceSupperSale, View viewTryNow) {
    // The first three arguments go to ViewDataBinding, which keeps the component and root and
    // sizes its tracking of observable fields by _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView2 = cardView2;
    this.ct1 = ct1;
    this.ctPremiumV2ActContinue = ctPremiumV2ActContinue;
    this.guideline13 = guideline13;
    this.guideline14 = guideline14;
    this.guideline15 = guideline15;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.imgClose = imgClose;
    this.imv1 = imv1;
    this.linearLayout6 = linearLayout6;
    this.shine = shine;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.tvPriceHighSupperSale = tvPriceHighSupperSale;
    this.tvPriceSupperSale = tvPriceSupperSale;
    this.viewTryNow = viewTryNow;
  }

  @NonNull
  public static DialogSaleFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form, supplying the default component, so both
    // paths inflate the same layout through inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSaleFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, which then must not be null; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<DialogSaleFeedbackBinding>inflateInternal(inflater, R.layout.dialog_sale_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSaleFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSaleFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false returns a detached tree, such as one used directly as dialog
    // content.
    return ViewDataBinding.<DialogSaleFeedbackBinding>inflateInternal(inflater, R.layout.dialog_sale_feedback, null, false, component);
  }

  public static DialogSaleFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSaleFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from the dialog_sale_feedback layout; the base bind
    // returns a general ViewDataBinding that is narrowed here.
    return (DialogSaleFeedbackBinding)bind(component, view, R.layout.dialog_sale_feedback);
  }
}
