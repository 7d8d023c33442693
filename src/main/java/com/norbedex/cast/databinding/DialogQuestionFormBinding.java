/*
 * Gives typed access to a question-form dialog whose root is a FrameLayout and which holds sixteen
 * required children: layouts, yes and no images, an input field and several text views. The
 * inflate overloads build the view tree and pass its root to bind. bind checks each id in a fixed
 * order and stops at the first one that is absent. The binding object is created only when every
 * child exists, so callers can use each public field without a null check.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class DialogQuestionFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView dialogQuestionFormSelect;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final ImageView imgNo;

  @NonNull
  public final ImageView imgYes;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout llNo;

  @NonNull
  public final LinearLayout llYes;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFeedbackOk;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSupportDevice;

  @NonNull
  public final TextView tvYes;

  /**
   * Private, so an instance only comes from bind, after every lookup has succeeded; each argument
   * is stored unchanged in the field of the same name.
   */
  private DialogQuestionFormBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull TextView dialogQuestionFormSelect,
      @NonNull EditText edtInput, @NonNull ImageView imgNo, @NonNull ImageView imgYes,
      @NonNull LinearLayout linear, @NonNull LinearLayout llNo, @NonNull LinearLayout llYes,
      @NonNull TextView text, @NonNull TextView title, @NonNull TextView tvCancel,
      @NonNull TextView tvFeedbackOk, @NonNull TextView tvNo, @NonNull TextView tvSubmit,
      @NonNull TextView tvSupportDevice, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.dialogQuestionFormSelect = dialogQuestionFormSelect;
    this.edtInput = edtInput;
    this.imgNo = imgNo;
    this.imgYes = imgYes;
    this.linear = linear;
    this.llNo = llNo;
    this.llYes = llYes;
    this.text = text;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvFeedbackOk = tvFeedbackOk;
    this.tvNo = tvNo;
    this.tvSubmit = tvSubmit;
    this.tvSupportDevice = tvSupportDevice;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and the returned binding's getRoot must be added
    // to a container or set as dialog content by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply to the root, while attachment stays
    // under the control of attachToParent; a true value with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.dialog_question_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing child can be reported.
    int id;
    // The lookups run in the order listed, so when several views are absent only the first one in
    // this order is reported.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      // The id keeps its layout spelling with an underscore, while the field name drops it; a
      // rename in the layout changes both the R.id name and this field.
      id = R.id.dialogQuestionForm_select;
      TextView dialogQuestionFormSelect = ViewBindings.findChildViewById(rootView, id);
      if (dialogQuestionFormSelect == null) {
        break missingId;
      }

      id = R.id.edt_input;
      // The lookup's generic type is inferred from the local variable, so a view of another class
      // under this id fails with ClassCastException rather than the missing-view error.
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.img_no;
      ImageView imgNo = ViewBindings.findChildViewById(rootView, id);
      if (imgNo == null) {
        break missingId;
      }

      id = R.id.img_yes;
      ImageView imgYes = ViewBindings.findChildViewById(rootView, id);
      if (imgYes == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.ll_no;
      LinearLayout llNo = ViewBindings.findChildViewById(rootView, id);
      if (llNo == null) {
        break missingId;
      }

      id = R.id.ll_yes;
      LinearLayout llYes = ViewBindings.findChildViewById(rootView, id);
      if (llYes == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvFeedbackOk;
      TextView tvFeedbackOk = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackOk == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_support_device;
      TextView tvSupportDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportDevice == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Several share the
      // TextView type, so swapping two of them still compiles but binds the wrong views.
      return new DialogQuestionFormBinding((FrameLayout) rootView, constraint,
          dialogQuestionFormSelect, edtInput, imgNo, imgYes, linear, llNo, llYes, text, title,
          tvCancel, tvFeedbackOk, tvNo, tvSubmit, tvSupportDevice, tvYes);
    }
    // Example: if the first nine views exist but title does not, id holds R.id.title here, and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
