/*
 * Gives callers typed access to the views of the dialog_feedback_use layout: a submit button, an
 * image, a LinearLayout, and several radio groups and radio buttons, instead of repeated id
 * lookups. Both inflate overloads build the view tree from the layout resource and pass its root
 * to bind. bind finds each child by id in a fixed order and then builds the instance through the
 * private constructor. Every field is final and set once, so a binding describes exactly one view
 * tree, and no binding is created when any lookup fails.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class DialogFeedbackUseBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to LinearLayout, and getRoot returns it so the caller can
   * attach or show the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView dlgFeedbackUse;

  @NonNull
  public final LinearLayout llNoPay;

  @NonNull
  public final RadioButton rbAction1;

  @NonNull
  public final RadioButton rbAction2;

  @NonNull
  public final RadioButton rbAction3;

  @NonNull
  public final RadioButton rbAction4;

  @NonNull
  public final RadioButton rbAction5;

  @NonNull
  public final RadioButton rbNoOne;

  @NonNull
  public final RadioButton rbNoThree;

  @NonNull
  public final RadioButton rbNoTwo;

  @NonNull
  public final RadioButton rbYesOne;

  @NonNull
  public final RadioButton rbYesThree;

  @NonNull
  public final RadioButton rbYesTwo;

  @NonNull
  public final RadioGroup rgNoPay;

  @NonNull
  public final RadioGroup rgOne;

  @NonNull
  public final RadioGroup rgThree;

  @NonNull
  public final RadioGroup rgTwo;

  /**
   * The constructor is private, so instances only come from bind. bind reaches it only after every
   * view argument has been found and is non-null.
   */
  private DialogFeedbackUseBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView dlgFeedbackUse, @NonNull LinearLayout llNoPay,
      @NonNull RadioButton rbAction1, @NonNull RadioButton rbAction2,
      @NonNull RadioButton rbAction3, @NonNull RadioButton rbAction4,
      @NonNull RadioButton rbAction5, @NonNull RadioButton rbNoOne,
      @NonNull RadioButton rbNoThree, @NonNull RadioButton rbNoTwo, @NonNull RadioButton rbYesOne,
      @NonNull RadioButton rbYesThree, @NonNull RadioButton rbYesTwo, @NonNull RadioGroup rgNoPay,
      @NonNull RadioGroup rgOne, @NonNull RadioGroup rgThree, @NonNull RadioGroup rgTwo) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.dlgFeedbackUse = dlgFeedbackUse;
    this.llNoPay = llNoPay;
    this.rbAction1 = rbAction1;
    this.rbAction2 = rbAction2;
    this.rbAction3 = rbAction3;
    this.rbAction4 = rbAction4;
    this.rbAction5 = rbAction5;
    this.rbNoOne = rbNoOne;
    this.rbNoThree = rbNoThree;
    this.rbNoTwo = rbNoTwo;
    this.rbYesOne = rbYesOne;
    this.rbYesThree = rbYesThree;
    this.rbYesTwo = rbYesTwo;
    this.rgNoPay = rgNoPay;
    this.rgOne = rgOne;
    this.rgThree = rgThree;
    this.rgTwo = rgTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the inflated tree detached, and its root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false here. Inflating with true would return the parent rather than
    // the layout root. The root is added by hand below, so bind still receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.dialog_feedback_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackUseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break out of the labeled block, it still
    // names the view that was not found.
    int id;
    // Each lookup leaves this block at the first miss, so any later lookups are skipped. Control
    // reaches the return only when all eighteen child views are found.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The resource entry is named dlgFeedback_use, while the field is dlgFeedbackUse. Renaming
      // the id in the layout requires this line to change with it.
      id = R.id.dlgFeedback_use;
      ImageView dlgFeedbackUse = ViewBindings.findChildViewById(rootView, id);
      if (dlgFeedbackUse == null) {
        break missingId;
      }

      id = R.id.llNoPay;
      LinearLayout llNoPay = ViewBindings.findChildViewById(rootView, id);
      if (llNoPay == null) {
        break missingId;
      }

      id = R.id.rbAction1;
      RadioButton rbAction1 = ViewBindings.findChildViewById(rootView, id);
      if (rbAction1 == null) {
        break missingId;
      }

      id = R.id.rbAction2;
      RadioButton rbAction2 = ViewBindings.findChildViewById(rootView, id);
      if (rbAction2 == null) {
        break missingId;
      }

      id = R.id.rbAction3;
      RadioButton rbAction3 = ViewBindings.findChildViewById(rootView, id);
      if (rbAction3 == null) {
        break missingId;
      }

      id = R.id.rbAction4;
      RadioButton rbAction4 = ViewBindings.findChildViewById(rootView, id);
      if (rbAction4 == null) {
        break missingId;
      }

      id = R.id.rbAction5;
      RadioButton rbAction5 = ViewBindings.findChildViewById(rootView, id);
      if (rbAction5 == null) {
        break missingId;
      }

      id = R.id.rbNoOne;
      RadioButton rbNoOne = ViewBindings.findChildViewById(rootView, id);
      if (rbNoOne == null) {
        break missingId;
      }

      id = R.id.rbNoThree;
      RadioButton rbNoThree = ViewBindings.findChildViewById(rootView, id);
      if (rbNoThree == null) {
        break missingId;
      }

      id = R.id.rbNoTwo;
      RadioButton rbNoTwo = ViewBindings.findChildViewById(rootView, id);
      if (rbNoTwo == null) {
        break missingId;
      }

      id = R.id.rbYesOne;
      RadioButton rbYesOne = ViewBindings.findChildViewById(rootView, id);
      if (rbYesOne == null) {
        break missingId;
      }

      id = R.id.rbYesThree;
      RadioButton rbYesThree = ViewBindings.findChildViewById(rootView, id);
      if (rbYesThree == null) {
        break missingId;
      }

      id = R.id.rbYesTwo;
      RadioButton rbYesTwo = ViewBindings.findChildViewById(rootView, id);
      if (rbYesTwo == null) {
        break missingId;
      }

      id = R.id.rgNoPay;
      RadioGroup rgNoPay = ViewBindings.findChildViewById(rootView, id);
      if (rgNoPay == null) {
        break missingId;
      }

      id = R.id.rgOne;
      RadioGroup rgOne = ViewBindings.findChildViewById(rootView, id);
      if (rgOne == null) {
        break missingId;
      }

      id = R.id.rgThree;
      RadioGroup rgThree = ViewBindings.findChildViewById(rootView, id);
      if (rgThree == null) {
        break missingId;
      }

      id = R.id.rgTwo;
      RadioGroup rgTwo = ViewBindings.findChildViewById(rootView, id);
      if (rgTwo == null) {
        break missingId;
      }

      // The cast requires the given view itself to be a LinearLayout. A different root type throws
      // ClassCastException here, even when every child was found.
      return new DialogFeedbackUseBinding((LinearLayout) rootView, btnSubmit, dlgFeedbackUse,
          llNoPay, rbAction1, rbAction2, rbAction3, rbAction4, rbAction5, rbNoOne, rbNoThree,
          rbNoTwo, rbYesOne, rbYesThree, rbYesTwo, rgNoPay, rgOne, rgThree, rgTwo);
    }
    // Turns the numeric id left by the failed lookup into its full resource name. For example, if
    // rbAction3 is absent, id still holds R.id.rbAction3, and the message names that entry rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
