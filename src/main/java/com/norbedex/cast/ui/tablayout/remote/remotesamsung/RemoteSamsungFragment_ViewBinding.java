/*
 * Connects the views of a remote-control fragment's inflated layout to that fragment. The
 * constructor looks up each required view by id in the source hierarchy, stores some of them in
 * the fragment's fields, and attaches a debouncing click listener to every clickable one. Each
 * listener forwards to the fragment's single onclick method. The clickable views are also kept in
 * this object's own fields, so unbind can later detach their listeners and null both sets of
 * references. Construction happens once on the UI thread with the layout already inflated, and
 * unbind may be called only once after that; a second call throws.
 */
package com.norbedex.cast.ui.tablayout.remote.remotesamsung;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbedex.cast.R;
import com.norbedex.cast.utils.RemoteView;

/**
 * Holds the fragment being bound and one View reference per click target, because unbind needs
 * these to undo what the constructor attached.
 */
public class RemoteSamsungFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and so marks the binding as
   * cleared.
   */
  private RemoteSamsungFragment target;

  /**
   * Each of the View fields below keeps the exact view that received a listener. Some of these
   * views are never stored in the fragment at all, so this object is the only place that can
   * remove their listeners.
   */
  private View llRedSamsungView;

  private View llGreenSamsungView;

  private View llYellowSamsungView;

  private View llBlueSamsungView;

  private View ivSamsungRemoteView;

  private View ivSamsungTouchPadView;

  private View ivSamsungDialKeyBoardView;

  /**
   * From this field onward the views have no matching field in the fragment; they are reached only
   * through these references.
   */
  private View ivSamsungPowerView;

  private View ivVolumeUpView;

  private View ivVolumeDownView;

  private View ivChUpView;

  private View ivChDownView;

  private View ivRemoteMenuView;

  private View tvInfoView;

  private View ivSamsungHomeView;

  private View tvReturnView;

  private View ivRemoteSamsungVoiceView;

  private View ivRemoteMuteView;

  private View ivRemoteEnterView;

  private View ivRemoteSamsungKeyboardView;

  private View ivRemoteSamsungListView;

  private View tvExitView;

  private View viewReturnView;

  private View viewExitView;

  private View tvToolsView;

  private View rltZeroView;

  private View rltOneView;

  private View rltTwoView;

  private View rltThreeView;

  private View rltFourView;

  private View rltFiveView;

  private View rltSixView;

  private View rltSevenView;

  private View rltEightView;

  private View rltNineView;

  /**
   * Runs on the main thread because it touches views and sets listeners. Every id looked up here
   * must exist in source. If any is absent or has the wrong type, a ButterKnife helper throws
   * IllegalStateException partway through, and listeners attached earlier stay in place.
   */
  @UiThread
  public RemoteSamsungFragment_ViewBinding(RemoteSamsungFragment target, View source) {
    this.target = target;

    // Finds the view and casts it to the custom RemoteView type in one step. It is bound as a
    // field only and gets no listener.
    target.ctRemoteSamsung = Utils.findRequiredViewAsType(source, R.id.ctRemoteSamsung, "field 'ctRemoteSamsung'", RemoteView.class);
    // A single scratch variable is reused for every lookup below; its value matters only until the
    // next assignment.
    View view;
    // The description string goes only into the exception message when the id is missing. It names
    // both the field and the method because this view serves both.
    view = Utils.findRequiredView(source, R.id.llRedSamsung, "field 'llRedSamsung' and method 'onclick'");
    // The cast is checked here; if the layout declares this id on a non-FrameLayout, the failure
    // message names the field.
    target.llRedSamsung = Utils.castView(view, R.id.llRedSamsung, "field 'llRedSamsung'", FrameLayout.class);
    // The untyped view is kept separately from the fragment's typed field, so unbind can still
    // reach it after nulling the fragment field.
    llRedSamsungView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every listener
    // in this constructor uses it, so a tap on one key can suppress an immediately following tap
    // on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All click targets share this one method, so the fragment must tell the keys apart by the
        // id of v. The anonymous class captures target, which ties the view to the fragment until
        // the listener is removed.
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGreenSamsung, "field 'llGreenSamsung' and method 'onclick'");
    target.llGreenSamsung = Utils.castView(view, R.id.llGreenSamsung, "field 'llGreenSamsung'", FrameLayout.class);
    llGreenSamsungView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llYellowSamsung, "field 'llYellowSamsung' and method 'onclick'");
    target.llYellowSamsung = Utils.castView(view, R.id.llYellowSamsung, "field 'llYellowSamsung'", FrameLayout.class);
    llYellowSamsungView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBlueSamsung, "field 'llBlueSamsung' and method 'onclick'");
    target.llBlueSamsung = Utils.castView(view, R.id.llBlueSamsung, "field 'llBlueSamsung'", FrameLayout.class);
    llBlueSamsungView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // These three container layouts are bound as fields but get no listener, so unbind only nulls
    // them and never touches them through this object's own fields.
    target.ctControlTouchD = Utils.findRequiredViewAsType(source, R.id.ctControlTouchD, "field 'ctControlTouchD'", ConstraintLayout.class);
    target.clNumberSamsung = Utils.findRequiredViewAsType(source, R.id.clNumberSamsung, "field 'clNumberSamsung'", ConstraintLayout.class);
    target.clTouchpadSamsung = Utils.findRequiredViewAsType(source, R.id.clTouchpadSamsung, "field 'clTouchpadSamsung'", ConstraintLayout.class);
    // This view and the next two are the typed ImageView buttons that both fill a fragment field
    // and receive a click listener, like the four color keys above.
    view = Utils.findRequiredView(source, R.id.ivSamsungRemote, "field 'ivSamsungRemote' and method 'onclick'");
    target.ivSamsungRemote = Utils.castView(view, R.id.ivSamsungRemote, "field 'ivSamsungRemote'", ImageView.class);
    ivSamsungRemoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSamsungTouchPad, "field 'ivSamsungTouchPad' and method 'onclick'");
    target.ivSamsungTouchPad = Utils.castView(view, R.id.ivSamsungTouchPad, "field 'ivSamsungTouchPad'", ImageView.class);
    ivSamsungTouchPadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSamsungDialKeyBoard, "field 'ivSamsungDialKeyBoard' and method 'onclick'");
    target.ivSamsungDialKeyBoard = Utils.castView(view, R.id.ivSamsungDialKeyBoard, "field 'ivSamsungDialKeyBoard'", ImageView.class);
    ivSamsungDialKeyBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // From here on each view only gets a listener. The message therefore mentions just the method,
    // and no cast is performed, so any View subclass is accepted.
    view = Utils.findRequiredView(source, R.id.ivSamsungPower, "method 'onclick'");
    ivSamsungPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVolumeUp, "method 'onclick'");
    ivVolumeUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVolumeDown, "method 'onclick'");
    ivVolumeDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChUp, "method 'onclick'");
    ivChUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChDown, "method 'onclick'");
    ivChDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRemoteMenu, "method 'onclick'");
    ivRemoteMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInfo, "method 'onclick'");
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSamsungHome, "method 'onclick'");
    ivSamsungHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReturn, "method 'onclick'");
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRemoteSamsungVoice, "method 'onclick'");
    ivRemoteSamsungVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRemoteMute, "method 'onclick'");
    ivRemoteMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRemoteEnter, "method 'onclick'");
    ivRemoteEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRemoteSamsungKeyboard, "method 'onclick'");
    ivRemoteSamsungKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRemoteSamsungList, "method 'onclick'");
    ivRemoteSamsungListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExit, "method 'onclick'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Return and exit each have a second clickable view (this one and the next) besides the text
    // views bound earlier. Both views of a pair reach the same onclick and differ only in id.
    view = Utils.findRequiredView(source, R.id.viewReturn, "method 'onclick'");
    viewReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewExit, "method 'onclick'");
    viewExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTools, "method 'onclick'");
    tvToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The ten digit keys, zero through nine, are bound the same way. None of them is stored in the
    // fragment, and the fragment receives which digit was pressed only as the view's id.
    view = Utils.findRequiredView(source, R.id.rlt_zero, "method 'onclick'");
    rltZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_one, "method 'onclick'");
    rltOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_two, "method 'onclick'");
    rltTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_three, "method 'onclick'");
    rltThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_four, "method 'onclick'");
    rltFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_five, "method 'onclick'");
    rltFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_six, "method 'onclick'");
    rltSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_seven, "method 'onclick'");
    rltSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_eight, "method 'onclick'");
    rltEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_nine, "method 'onclick'");
    rltNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * Subclasses overriding this must call it, as CallSuper requires. Otherwise the listeners set
   * here stay attached to views that may outlive the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the guard and the clearing below both work on one snapshot
    // while the field itself is nulled.
    RemoteSamsungFragment target = this.target;
    // A second unbind finds the field already null and fails fast, instead of dereferencing the
    // View fields that the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later statement throws, the binding counts as
    // released and cannot be unbound twice.
    this.target = null;

    // Nulls every fragment field the constructor set, including the three containers that had no
    // listener. Views from a destroyed layout are then no longer held by the fragment.
    target.ctRemoteSamsung = null;
    target.llRedSamsung = null;
    target.llGreenSamsung = null;
    target.llYellowSamsung = null;
    target.llBlueSamsung = null;
    target.ctControlTouchD = null;
    target.clNumberSamsung = null;
    target.clTouchpadSamsung = null;
    target.ivSamsungRemote = null;
    target.ivSamsungTouchPad = null;
    target.ivSamsungDialKeyBoard = null;

    // Removing each listener drops the anonymous object that captured the fragment. After that, a
    // view that lives on no longer keeps the fragment reachable and can no longer call onclick on
    // it.
    llRedSamsungView.setOnClickListener(null);
    llRedSamsungView = null;
    llGreenSamsungView.setOnClickListener(null);
    llGreenSamsungView = null;
    llYellowSamsungView.setOnClickListener(null);
    llYellowSamsungView = null;
    llBlueSamsungView.setOnClickListener(null);
    llBlueSamsungView = null;
    ivSamsungRemoteView.setOnClickListener(null);
    ivSamsungRemoteView = null;
    ivSamsungTouchPadView.setOnClickListener(null);
    ivSamsungTouchPadView = null;
    ivSamsungDialKeyBoardView.setOnClickListener(null);
    ivSamsungDialKeyBoardView = null;
    // These listener-only views are reachable solely through this object's fields. Clearing them
    // here is therefore the only way their listeners get removed.
    ivSamsungPowerView.setOnClickListener(null);
    ivSamsungPowerView = null;
    ivVolumeUpView.setOnClickListener(null);
    ivVolumeUpView = null;
    ivVolumeDownView.setOnClickListener(null);
    ivVolumeDownView = null;
    ivChUpView.setOnClickListener(null);
    ivChUpView = null;
    ivChDownView.setOnClickListener(null);
    ivChDownView = null;
    ivRemoteMenuView.setOnClickListener(null);
    ivRemoteMenuView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    ivSamsungHomeView.setOnClickListener(null);
    ivSamsungHomeView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    ivRemoteSamsungVoiceView.setOnClickListener(null);
    ivRemoteSamsungVoiceView = null;
    ivRemoteMuteView.setOnClickListener(null);
    ivRemoteMuteView = null;
    ivRemoteEnterView.setOnClickListener(null);
    ivRemoteEnterView = null;
    ivRemoteSamsungKeyboardView.setOnClickListener(null);
    ivRemoteSamsungKeyboardView = null;
    ivRemoteSamsungListView.setOnClickListener(null);
    ivRemoteSamsungListView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    viewReturnView.setOnClickListener(null);
    viewReturnView = null;
    viewExitView.setOnClickListener(null);
    viewExitView = null;
    tvToolsView.setOnClickListener(null);
    tvToolsView = null;
    // The digit keys are cleared in the same order they were bound; the order has no effect, since
    // each pair touches only its own view.
    rltZeroView.setOnClickListener(null);
    rltZeroView = null;
    rltOneView.setOnClickListener(null);
    rltOneView = null;
    rltTwoView.setOnClickListener(null);
    rltTwoView = null;
    rltThreeView.setOnClickListener(null);
    rltThreeView = null;
    rltFourView.setOnClickListener(null);
    rltFourView = null;
    rltFiveView.setOnClickListener(null);
    rltFiveView = null;
    rltSixView.setOnClickListener(null);
    rltSixView = null;
    rltSevenView.setOnClickListener(null);
    rltSevenView = null;
    rltEightView.setOnClickListener(null);
    rltEightView = null;
    // After this pair, every reference this object held is null. The instance cannot be bound
    // again, and a further unbind throws at the guard above.
    rltNineView.setOnClickListener(null);
    rltNineView = null;
  }
}
