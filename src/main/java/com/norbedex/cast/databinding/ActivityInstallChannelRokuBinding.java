/*
 * Declares the data binding class for the activity_install_channel_roku layout, with final
 * references to its buttons, layouts, tabs, text views, a pager and a nested
 * LayoutNumberAddChannelBinding. It is abstract and extends ViewDataBinding, so the static inflate
 * and bind methods delegate to ViewDataBinding with this layout's ID and return the result as this
 * type. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * overloads that take one are marked deprecated.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.norbedex.cast.R;
import com.norbedex.cast.helper.customview.CustomViewPager;
import com.norbedex.cast.helper.customview.loadingtext.DotsTextView;

public abstract class ActivityInstallChannelRokuBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout llContentAdd;

  @NonNull
  public final LinearLayout llKeyBoard;

  /**
   * Holds a nested binding object, not a view; its children are reached through that binding's own
   * fields.
   */
  @NonNull
  public final LayoutNumberAddChannelBinding llKeyBoardNumber;

  @NonNull
  public final ConstraintLayout llNumber;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final DotsTextView tvDot;

  @NonNull
  public final AppCompatTextView tvEnterCode;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * The first three arguments go to ViewDataBinding's constructor unchanged; the remaining ones
   * only fill the final fields.
   */
  public ActivityInstallChannelRokuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, ConstraintLayout clTitle, Guideline guideline, LinearLayout llContentAdd,
      LinearLayout llKeyBoard, LayoutNumberAddChannelBinding llKeyBoardNumber,
      ConstraintLayout llNumber, TabLayout tabLayout, TextView tvDescription, DotsTextView tvDot,
      AppCompatTextView tvEnterCode, TextView tvInputTitle, TextView tvLater, TextView tvTitle,
      CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.clTitle = clTitle;
    this.guideline = guideline;
    this.llContentAdd = llContentAdd;
    this.llKeyBoard = llKeyBoard;
    this.llKeyBoardNumber = llKeyBoardNumber;
    this.llNumber = llNumber;
    this.tabLayout = tabLayout;
    this.tvDescription = tvDescription;
    this.tvDot = tvDot;
    this.tvEnterCode = tvEnterCode;
    this.tvInputTitle = tvInputTitle;
    this.tvLater = tvLater;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityInstallChannelRokuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component, passing root and
    // attachToRoot on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstallChannelRokuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    // Passes this layout's ID to ViewDataBinding.inflateInternal, which inflates it and returns
    // the binding typed as this class.
    return ViewDataBinding.<ActivityInstallChannelRokuBinding>inflateInternal(inflater, R.layout.activity_install_channel_roku, root, attachToRoot, dataBindingComponent);
  }

  @NonNull
  public static ActivityInstallChannelRokuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstallChannelRokuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // Inflates with no parent and no attaching, so the root gets no parent LayoutParams; suits a
    // view later set as the screen content.
    return ViewDataBinding.<ActivityInstallChannelRokuBinding>inflateInternal(inflater, R.layout.activity_install_channel_roku, null, false, dataBindingComponent);
  }

  public static ActivityInstallChannelRokuBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInstallChannelRokuBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    // Calls ViewDataBinding's static bind with this layout's ID and casts the returned
    // ViewDataBinding to this type.
    return (ActivityInstallChannelRokuBinding)bind(dataBindingComponent, view, R.layout.activity_install_channel_roku);
  }
}
