/*
 * Holds typed references to the settings screen's views, whose root is a NestedScrollView. The two
 * inflate overloads build the view tree and pass it to bind, and a caller with a ready-made tree
 * can call bind directly. Bind finds each of the twenty child views by id in a fixed order and
 * builds the object only when all are present. Otherwise it throws, naming the first absent id, so
 * the public fields are never null on a live instance.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The scrolling root. Bind casts the given view to NestedScrollView as its final step, so a root
   * of any other type fails with ClassCastException after all lookups have passed.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llMemberVip;

  @NonNull
  public final LinearLayout llSettingFAQ;

  @NonNull
  public final LinearLayout llSettingFeedback;

  @NonNull
  public final LinearLayout llSettingFindRemote;

  @NonNull
  public final LinearLayout llSettingFrPolicy;

  @NonNull
  public final LinearLayout llSettingFrRate;

  @NonNull
  public final LinearLayout llSettingHapticFeedBack;

  @NonNull
  public final LinearLayout llSettingLanguage;

  @NonNull
  public final LinearLayout llSettingLlRestore;

  @NonNull
  public final LinearLayout llSettingLlUpgrade;

  @NonNull
  public final LinearLayout llSettingShare;

  @NonNull
  public final LinearLayout llSettingVersion;

  /**
   * Declared as LinearLayoutCompat while its siblings are plain LinearLayout; the lookup's generic
   * result is cast to the declared type, so the view in the XML must match it or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llUnlockPremium;

  @NonNull
  public final RelativeLayout rlSettingFrWifi;

  @NonNull
  public final RelativeLayout rlSettingSelectRemote;

  /**
   * The haptic feedback switch, which must also be a SwitchCompat in the layout for the cast in
   * bind to succeed.
   */
  @NonNull
  public final SwitchCompat switchVibrate;

  @NonNull
  public final TextView tvSettingFrLanguage;

  @NonNull
  public final TextView tvSettingFrWifi;

  @NonNull
  public final TextView txtVersion;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Reachable only from bind, which passes every reference after checking it for null.
   */
  private ActivitySettingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llMemberVip, @NonNull LinearLayout llSettingFAQ,
      @NonNull LinearLayout llSettingFeedback, @NonNull LinearLayout llSettingFindRemote,
      @NonNull LinearLayout llSettingFrPolicy, @NonNull LinearLayout llSettingFrRate,
      @NonNull LinearLayout llSettingHapticFeedBack, @NonNull LinearLayout llSettingLanguage,
      @NonNull LinearLayout llSettingLlRestore, @NonNull LinearLayout llSettingLlUpgrade,
      @NonNull LinearLayout llSettingShare, @NonNull LinearLayout llSettingVersion,
      @NonNull LinearLayoutCompat llUnlockPremium, @NonNull RelativeLayout rlSettingFrWifi,
      @NonNull RelativeLayout rlSettingSelectRemote, @NonNull SwitchCompat switchVibrate,
      @NonNull TextView tvSettingFrLanguage, @NonNull TextView tvSettingFrWifi,
      @NonNull TextView txtVersion, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llMemberVip = llMemberVip;
    this.llSettingFAQ = llSettingFAQ;
    this.llSettingFeedback = llSettingFeedback;
    this.llSettingFindRemote = llSettingFindRemote;
    this.llSettingFrPolicy = llSettingFrPolicy;
    this.llSettingFrRate = llSettingFrRate;
    this.llSettingHapticFeedBack = llSettingHapticFeedBack;
    this.llSettingLanguage = llSettingLanguage;
    this.llSettingLlRestore = llSettingLlRestore;
    this.llSettingLlUpgrade = llSettingLlUpgrade;
    this.llSettingShare = llSettingShare;
    this.llSettingVersion = llSettingVersion;
    this.llUnlockPremium = llUnlockPremium;
    this.rlSettingFrWifi = rlSettingFrWifi;
    this.rlSettingSelectRemote = rlSettingSelectRemote;
    this.switchVibrate = switchVibrate;
    this.tvSettingFrLanguage = tvSettingFrLanguage;
    this.tvSettingFrWifi = tvSettingFrWifi;
    this.txtVersion = txtVersion;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so that the optional attachment below
    // happens once and after inflation.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups follow field order, so when several views are absent only the earliest one in this
    // order is reported.
    missingId: {
      id = R.id.llMemberVip;
      LinearLayout llMemberVip = ViewBindings.findChildViewById(rootView, id);
      if (llMemberVip == null) {
        break missingId;
      }

      id = R.id.llSettingFAQ;
      LinearLayout llSettingFAQ = ViewBindings.findChildViewById(rootView, id);
      if (llSettingFAQ == null) {
        break missingId;
      }

      id = R.id.llSettingFeedback;
      LinearLayout llSettingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llSettingFeedback == null) {
        break missingId;
      }

      id = R.id.llSettingFindRemote;
      LinearLayout llSettingFindRemote = ViewBindings.findChildViewById(rootView, id);
      if (llSettingFindRemote == null) {
        break missingId;
      }

      id = R.id.llSettingFrPolicy;
      LinearLayout llSettingFrPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llSettingFrPolicy == null) {
        break missingId;
      }

      id = R.id.llSettingFrRate;
      LinearLayout llSettingFrRate = ViewBindings.findChildViewById(rootView, id);
      if (llSettingFrRate == null) {
        break missingId;
      }

      id = R.id.llSettingHapticFeedBack;
      LinearLayout llSettingHapticFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (llSettingHapticFeedBack == null) {
        break missingId;
      }

      id = R.id.llSettingLanguage;
      LinearLayout llSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llSettingLanguage == null) {
        break missingId;
      }

      id = R.id.llSettingLlRestore;
      LinearLayout llSettingLlRestore = ViewBindings.findChildViewById(rootView, id);
      if (llSettingLlRestore == null) {
        break missingId;
      }

      id = R.id.llSettingLlUpgrade;
      LinearLayout llSettingLlUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llSettingLlUpgrade == null) {
        break missingId;
      }

      id = R.id.llSettingShare;
      LinearLayout llSettingShare = ViewBindings.findChildViewById(rootView, id);
      if (llSettingShare == null) {
        break missingId;
      }

      id = R.id.llSettingVersion;
      LinearLayout llSettingVersion = ViewBindings.findChildViewById(rootView, id);
      if (llSettingVersion == null) {
        break missingId;
      }

      // Example: a layout whose llUnlockPremium is declared as a plain LinearLayout passes the
      // null check but fails the cast to LinearLayoutCompat with ClassCastException instead of the
      // missing-view error.
      id = R.id.llUnlockPremium;
      LinearLayoutCompat llUnlockPremium = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockPremium == null) {
        break missingId;
      }

      id = R.id.rlSettingFrWifi;
      RelativeLayout rlSettingFrWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingFrWifi == null) {
        break missingId;
      }

      id = R.id.rlSettingSelectRemote;
      RelativeLayout rlSettingSelectRemote = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingSelectRemote == null) {
        break missingId;
      }

      id = R.id.switchVibrate;
      SwitchCompat switchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrate == null) {
        break missingId;
      }

      id = R.id.tvSettingFrLanguage;
      TextView tvSettingFrLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFrLanguage == null) {
        break missingId;
      }

      id = R.id.tvSettingFrWifi;
      TextView tvSettingFrWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFrWifi == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // This is the last lookup, so the id that reaches the error can be any of the twenty but
      // never one that was found.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which makes the root cast the last thing
      // that can fail.
      return new ActivitySettingBinding((NestedScrollView) rootView, llMemberVip, llSettingFAQ,
          llSettingFeedback, llSettingFindRemote, llSettingFrPolicy, llSettingFrRate,
          llSettingHapticFeedBack, llSettingLanguage, llSettingLlRestore, llSettingLlUpgrade,
          llSettingShare, llSettingVersion, llUnlockPremium, rlSettingFrWifi, rlSettingSelectRemote,
          switchVibrate, tvSettingFrLanguage, tvSettingFrWifi, txtVersion, viewLine);
    }
    // The id left by the failing step is resolved to its full resource name, such as
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is thrown instead of returning null, so callers never need a null
    // check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
