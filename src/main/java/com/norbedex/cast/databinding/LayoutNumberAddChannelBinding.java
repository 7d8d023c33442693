/*
 * Wraps the layout_number_add_channel number pad and exposes seventeen container views as typed
 * final fields, so callers reach them without their own id lookups. Instances come only from bind:
 * either called directly on a view tree the caller already has, or called through the inflate
 * overloads after they inflate the layout. bind looks up each required id in a fixed order and
 * builds the object only when all are found. Otherwise it throws, naming the first id that was not
 * found. Fields are set once in the constructor and never reassigned.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class LayoutNumberAddChannelBinding implements ViewBinding {
  /**
   * Top view of the layout, cast to ConstraintLayout in bind and handed back unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four ConstraintLayout containers found by their own ids; linearLayout21 is typed and cast as a
   * ConstraintLayout like the other three.
   */
  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final ConstraintLayout linearLayout21;

  /**
   * Thirteen RelativeLayout keys, each bound to the rlt_ id with the same word, e.g. rltFive to
   * R.id.rlt_five and rltReset to R.id.rlt_reset.
   */
  @NonNull
  public final RelativeLayout rltDelete;

  @NonNull
  public final RelativeLayout rltDone;

  @NonNull
  public final RelativeLayout rltEight;

  @NonNull
  public final RelativeLayout rltFive;

  @NonNull
  public final RelativeLayout rltFour;

  @NonNull
  public final RelativeLayout rltNine;

  @NonNull
  public final RelativeLayout rltOne;

  @NonNull
  public final RelativeLayout rltReset;

  @NonNull
  public final RelativeLayout rltSeven;

  @NonNull
  public final RelativeLayout rltSix;

  @NonNull
  public final RelativeLayout rltThree;

  @NonNull
  public final RelativeLayout rltTwo;

  @NonNull
  public final RelativeLayout rltZero;

  /**
   * Private, so every instance passes through bind, which has already confirmed that each argument
   * is non-null; the body only stores them.
   */
  private LayoutNumberAddChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout10, @NonNull ConstraintLayout constraintLayout8,
      @NonNull ConstraintLayout constraintLayout9, @NonNull ConstraintLayout linearLayout21,
      @NonNull RelativeLayout rltDelete, @NonNull RelativeLayout rltDone,
      @NonNull RelativeLayout rltEight, @NonNull RelativeLayout rltFive,
      @NonNull RelativeLayout rltFour, @NonNull RelativeLayout rltNine,
      @NonNull RelativeLayout rltOne, @NonNull RelativeLayout rltReset,
      @NonNull RelativeLayout rltSeven, @NonNull RelativeLayout rltSix,
      @NonNull RelativeLayout rltThree, @NonNull RelativeLayout rltTwo,
      @NonNull RelativeLayout rltZero) {
    this.rootView = rootView;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.linearLayout21 = linearLayout21;
    this.rltDelete = rltDelete;
    this.rltDone = rltDone;
    this.rltEight = rltEight;
    this.rltFive = rltFive;
    this.rltFour = rltFour;
    this.rltNine = rltNine;
    this.rltOne = rltOne;
    this.rltReset = rltReset;
    this.rltSeven = rltSeven;
    this.rltSix = rltSix;
    this.rltThree = rltThree;
    this.rltTwo = rltTwo;
    this.rltZero = rltZero;
  }

  /**
   * Returns the exact root view given to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static LayoutNumberAddChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberAddChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and inflate
    // returns the layout's own root rather than the parent; attaching happens below instead.
    View root = inflater.inflate(R.layout.layout_number_add_channel, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumberAddChannelBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it identifies the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call, falling
    // through to the throw below; lookups after the first miss never run.
    missingId: {
      id = R.id.constraintLayout10;
      // findChildViewById searches the root's descendants, so an id carried only by the root
      // itself is not matched.
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.linearLayout21;
      ConstraintLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = R.id.rlt_delete;
      RelativeLayout rltDelete = ViewBindings.findChildViewById(rootView, id);
      if (rltDelete == null) {
        break missingId;
      }

      id = R.id.rlt_done;
      RelativeLayout rltDone = ViewBindings.findChildViewById(rootView, id);
      if (rltDone == null) {
        break missingId;
      }

      id = R.id.rlt_eight;
      RelativeLayout rltEight = ViewBindings.findChildViewById(rootView, id);
      if (rltEight == null) {
        break missingId;
      }

      id = R.id.rlt_five;
      RelativeLayout rltFive = ViewBindings.findChildViewById(rootView, id);
      if (rltFive == null) {
        break missingId;
      }

      id = R.id.rlt_four;
      RelativeLayout rltFour = ViewBindings.findChildViewById(rootView, id);
      if (rltFour == null) {
        break missingId;
      }

      id = R.id.rlt_nine;
      RelativeLayout rltNine = ViewBindings.findChildViewById(rootView, id);
      if (rltNine == null) {
        break missingId;
      }

      id = R.id.rlt_one;
      RelativeLayout rltOne = ViewBindings.findChildViewById(rootView, id);
      if (rltOne == null) {
        break missingId;
      }

      id = R.id.rlt_reset;
      RelativeLayout rltReset = ViewBindings.findChildViewById(rootView, id);
      if (rltReset == null) {
        break missingId;
      }

      id = R.id.rlt_seven;
      RelativeLayout rltSeven = ViewBindings.findChildViewById(rootView, id);
      if (rltSeven == null) {
        break missingId;
      }

      id = R.id.rlt_six;
      RelativeLayout rltSix = ViewBindings.findChildViewById(rootView, id);
      if (rltSix == null) {
        break missingId;
      }

      id = R.id.rlt_three;
      RelativeLayout rltThree = ViewBindings.findChildViewById(rootView, id);
      if (rltThree == null) {
        break missingId;
      }

      id = R.id.rlt_two;
      RelativeLayout rltTwo = ViewBindings.findChildViewById(rootView, id);
      if (rltTwo == null) {
        break missingId;
      }

      id = R.id.rlt_zero;
      RelativeLayout rltZero = ViewBindings.findChildViewById(rootView, id);
      if (rltZero == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; any other root type fails this cast
      // with ClassCastException.
      return new LayoutNumberAddChannelBinding((ConstraintLayout) rootView, constraintLayout10,
          constraintLayout8, constraintLayout9, linearLayout21, rltDelete, rltDone, rltEight,
          rltFive, rltFour, rltNine, rltOne, rltReset, rltSeven, rltSix, rltThree, rltTwo, rltZero);
    }
    // Example: if every lookup up to rlt_four succeeds but rlt_nine fails, id still equals
    // R.id.rlt_nine and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
