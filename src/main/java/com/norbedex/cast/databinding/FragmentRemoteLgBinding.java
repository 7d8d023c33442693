/*
 * Binds a remote-control screen's layout to typed fields so callers can reach its buttons, panels
 * and custom remote view without their own lookups. Callers get an instance from either inflate
 * overload, which inflates the layout and hands its root to bind, or call bind directly on a root
 * they already have. bind searches for each required child by id, stops at the first one it cannot
 * find, and throws with that resource's name. Otherwise it passes every found view to the private
 * constructor. The constructor only stores them, and getRoot returns the root.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;
import com.norbedex.cast.utils.RemoteView;

/**
 * Each public field is final and was checked non-null in bind, so a caller holding an instance can
 * use any field without a null check. An instance refers to one inflated hierarchy and is only
 * valid while that hierarchy is in use.
 */
public final class FragmentRemoteLgBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; bind passes the same object as ctLG, so both refer
     * to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clLgMediaTabLeft;

    @NonNull
    public final ConstraintLayout clLgMediaTabRight;

    @NonNull
    public final ConstraintLayout clMediaControl;

    @NonNull
    public final ConstraintLayout clNumberLG;

    @NonNull
    public final ConstraintLayout clRokuTab;

    @NonNull
    public final ConstraintLayout clTouchpadLG;

    @NonNull
    public final ConstraintLayout constraintLayout7;

    @NonNull
    public final ConstraintLayout ctControlTouchD;

    /**
     * Not a child lookup: bind sets this to the root view itself, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout ctLG;

    @NonNull
    public final ConstraintLayout ctLgHeader;

    /**
     * A view class from the app's utils package; bind's lookup casts to it, so a different class
     * at this id fails with a ClassCastException instead of returning null.
     */
    @NonNull
    public final RemoteView ctRemoteLG;

    @NonNull
    public final Guideline guideline;

    /**
     * Typed as FrameLayout, not Guideline; the layout must declare a FrameLayout-compatible view
     * at this id or the cast in bind fails.
     */
    @NonNull
    public final FrameLayout guideline21;

    @NonNull
    public final AppCompatImageView ivChDown;

    @NonNull
    public final AppCompatImageView ivChUp;

    @NonNull
    public final AppCompatImageView ivLgDialKeyBoard;

    @NonNull
    public final AppCompatImageView ivLgHome;

    @NonNull
    public final AppCompatImageView ivLgPower;

    @NonNull
    public final AppCompatImageView ivLgRemote;

    @NonNull
    public final AppCompatImageView ivLgTouchPad;

    @NonNull
    public final AppCompatImageView ivRemoteEnter;

    @NonNull
    public final AppCompatImageView ivRemoteLgKeyboard;

    @NonNull
    public final AppCompatImageView ivRemoteLgList;

    @NonNull
    public final AppCompatImageView ivRemoteLgVoice;

    @NonNull
    public final AppCompatImageView ivRemoteMenu;

    @NonNull
    public final AppCompatImageView ivRemoteMute;

    @NonNull
    public final AppCompatImageView ivVolumeDown;

    @NonNull
    public final AppCompatImageView ivVolumeUp;

    @NonNull
    public final ConstraintLayout linearLayout13;

    @NonNull
    public final FrameLayout llBlueLG;

    @NonNull
    public final FrameLayout llGreenLG;

    @NonNull
    public final FrameLayout llRedLG;

    @NonNull
    public final FrameLayout llYellowLG;

    @NonNull
    public final AppCompatTextView tv3dModel;

    @NonNull
    public final AppCompatTextView tvBack;

    @NonNull
    public final AppCompatTextView tvExit;

    @NonNull
    public final AppCompatTextView tvGuide;

    @NonNull
    public final AppCompatTextView viewExit;

    @NonNull
    public final AppCompatTextView viewReturn;

    /**
     * Private, so bind is the only way to build an instance. Most parameters share a type, so two
     * swapped arguments in bind's call would still compile and silently bind the wrong view; the
     * argument list there must follow this parameter order exactly.
     */
    private FragmentRemoteLgBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clLgMediaTabLeft, @NonNull ConstraintLayout clLgMediaTabRight,
            @NonNull ConstraintLayout clMediaControl, @NonNull ConstraintLayout clNumberLG,
            @NonNull ConstraintLayout clRokuTab, @NonNull ConstraintLayout clTouchpadLG,
            @NonNull ConstraintLayout constraintLayout7,
            @NonNull ConstraintLayout ctControlTouchD, @NonNull ConstraintLayout ctLG,
            @NonNull ConstraintLayout ctLgHeader, @NonNull RemoteView ctRemoteLG,
            @NonNull Guideline guideline, @NonNull FrameLayout guideline21,
            @NonNull AppCompatImageView ivChDown, @NonNull AppCompatImageView ivChUp,
            @NonNull AppCompatImageView ivLgDialKeyBoard, @NonNull AppCompatImageView ivLgHome,
            @NonNull AppCompatImageView ivLgPower, @NonNull AppCompatImageView ivLgRemote,
            @NonNull AppCompatImageView ivLgTouchPad, @NonNull AppCompatImageView ivRemoteEnter,
            @NonNull AppCompatImageView ivRemoteLgKeyboard,
            @NonNull AppCompatImageView ivRemoteLgList,
            @NonNull AppCompatImageView ivRemoteLgVoice, @NonNull AppCompatImageView ivRemoteMenu,
            @NonNull AppCompatImageView ivRemoteMute, @NonNull AppCompatImageView ivVolumeDown,
            @NonNull AppCompatImageView ivVolumeUp, @NonNull ConstraintLayout linearLayout13,
            @NonNull FrameLayout llBlueLG, @NonNull FrameLayout llGreenLG,
            @NonNull FrameLayout llRedLG, @NonNull FrameLayout llYellowLG,
            @NonNull AppCompatTextView tv3dModel, @NonNull AppCompatTextView tvBack,
            @NonNull AppCompatTextView tvExit, @NonNull AppCompatTextView tvGuide,
            @NonNull AppCompatTextView viewExit, @NonNull AppCompatTextView viewReturn) {
        // No checks here; bind has already rejected every null, which is what lets the fields
        // carry @NonNull.
        this.rootView = rootView;
        this.clLgMediaTabLeft = clLgMediaTabLeft;
        this.clLgMediaTabRight = clLgMediaTabRight;
        this.clMediaControl = clMediaControl;
        this.clNumberLG = clNumberLG;
        this.clRokuTab = clRokuTab;
        this.clTouchpadLG = clTouchpadLG;
        this.constraintLayout7 = constraintLayout7;
        this.ctControlTouchD = ctControlTouchD;
        this.ctLG = ctLG;
        this.ctLgHeader = ctLgHeader;
        this.ctRemoteLG = ctRemoteLG;
        this.guideline = guideline;
        this.guideline21 = guideline21;
        this.ivChDown = ivChDown;
        this.ivChUp = ivChUp;
        this.ivLgDialKeyBoard = ivLgDialKeyBoard;
        this.ivLgHome = ivLgHome;
        this.ivLgPower = ivLgPower;
        this.ivLgRemote = ivLgRemote;
        this.ivLgTouchPad = ivLgTouchPad;
        this.ivRemoteEnter = ivRemoteEnter;
        this.ivRemoteLgKeyboard = ivRemoteLgKeyboard;
        this.ivRemoteLgList = ivRemoteLgList;
        this.ivRemoteLgVoice = ivRemoteLgVoice;
        this.ivRemoteMenu = ivRemoteMenu;
        this.ivRemoteMute = ivRemoteMute;
        this.ivVolumeDown = ivVolumeDown;
        this.ivVolumeUp = ivVolumeUp;
        this.linearLayout13 = linearLayout13;
        this.llBlueLG = llBlueLG;
        this.llGreenLG = llGreenLG;
        this.llRedLG = llRedLG;
        this.llYellowLG = llYellowLG;
        this.tv3dModel = tv3dModel;
        this.tvBack = tvBack;
        this.tvExit = tvExit;
        this.tvGuide = tvGuide;
        this.viewExit = viewExit;
        this.viewReturn = viewReturn;
    }

    /**
     * Returns the inflated root, the same object as ctLG; callers such as a fragment returning its
     * content view use this.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so LayoutInflater does not apply the root element's layout_* attributes; use
     * the three-argument form with the intended parent when those matter.
     */
    @NonNull
    public static FragmentRemoteLgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if given, supplies LayoutParams for the root during inflation. Attaching is a
     * separate step controlled by attachToParent.
     */
    @NonNull
    public static FragmentRemoteLgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that inflate returns the layout's own root rather than the
        // parent. When attachToParent is true, bind would otherwise receive the parent and search
        // the wrong hierarchy.
        View root = inflater.inflate(R.layout.fragment_remote_lg, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must be non-null then.
            parent.addView(root);
        }
        // Any exception from bind, for a missing child or a root that is not a ConstraintLayout,
        // propagates to the inflate caller.
        return bind(root);
    }

    /**
     * Accepts a root produced from this layout, whether inflated here or elsewhere. Throws
     * ClassCastException if the root is not a ConstraintLayout, or a NullPointerException naming
     * the first required id it cannot find.
     */
    @NonNull
    public static FragmentRemoteLgBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block
        // with its id kept for the error message.
        int id;
        // The block can only end by a break or by the return at its end, so falling past it always
        // means a view was missing.
        missingId: {
            // Lookups run in source order, so if several views are missing only the first is
            // reported. For example, if ivChUp and tvExit are both absent, the break at the ivChUp
            // check leaves id equal to R.id.ivChUp and tvExit is never searched.
            id = R.id.clLgMediaTabLeft;
            // The generic return type is inferred from the variable, so the cast to
            // ConstraintLayout happens here; a view of another class at this id throws
            // ClassCastException rather than reaching the null check.
            ConstraintLayout clLgMediaTabLeft = ViewBindings.findChildViewById(rootView, id);
            if (clLgMediaTabLeft == null) {
                break missingId;
            }

            id = R.id.clLgMediaTabRight;
            ConstraintLayout clLgMediaTabRight = ViewBindings.findChildViewById(rootView, id);
            if (clLgMediaTabRight == null) {
                break missingId;
            }

            id = R.id.clMediaControl;
            ConstraintLayout clMediaControl = ViewBindings.findChildViewById(rootView, id);
            if (clMediaControl == null) {
                break missingId;
            }

            id = R.id.clNumberLG;
            ConstraintLayout clNumberLG = ViewBindings.findChildViewById(rootView, id);
            if (clNumberLG == null) {
                break missingId;
            }

            id = R.id.clRokuTab;
            ConstraintLayout clRokuTab = ViewBindings.findChildViewById(rootView, id);
            if (clRokuTab == null) {
                break missingId;
            }

            id = R.id.clTouchpadLG;
            ConstraintLayout clTouchpadLG = ViewBindings.findChildViewById(rootView, id);
            if (clTouchpadLG == null) {
                break missingId;
            }

            id = R.id.constraintLayout7;
            ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout7 == null) {
                break missingId;
            }

            id = R.id.ctControlTouchD;
            ConstraintLayout ctControlTouchD = ViewBindings.findChildViewById(rootView, id);
            if (ctControlTouchD == null) {
                break missingId;
            }

            // No id is set and no break is possible here, because the root always exists; only the
            // cast can fail, when the root is not a ConstraintLayout.
            ConstraintLayout ctLG = (ConstraintLayout) rootView;

            id = R.id.ctLgHeader;
            ConstraintLayout ctLgHeader = ViewBindings.findChildViewById(rootView, id);
            if (ctLgHeader == null) {
                break missingId;
            }

            id = R.id.ctRemoteLG;
            // Lookup of the custom remote view; it follows the same null check as the standard
            // widgets.
            RemoteView ctRemoteLG = ViewBindings.findChildViewById(rootView, id);
            if (ctRemoteLG == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline21;
            // Looked up as FrameLayout to match the field's declared type.
            FrameLayout guideline21 = ViewBindings.findChildViewById(rootView, id);
            if (guideline21 == null) {
                break missingId;
            }

            id = R.id.ivChDown;
            AppCompatImageView ivChDown = ViewBindings.findChildViewById(rootView, id);
            if (ivChDown == null) {
                break missingId;
            }

            id = R.id.ivChUp;
            AppCompatImageView ivChUp = ViewBindings.findChildViewById(rootView, id);
            if (ivChUp == null) {
                break missingId;
            }

            id = R.id.ivLgDialKeyBoard;
            AppCompatImageView ivLgDialKeyBoard = ViewBindings.findChildViewById(rootView, id);
            if (ivLgDialKeyBoard == null) {
                break missingId;
            }

            id = R.id.ivLgHome;
            AppCompatImageView ivLgHome = ViewBindings.findChildViewById(rootView, id);
            if (ivLgHome == null) {
                break missingId;
            }

            id = R.id.ivLgPower;
            AppCompatImageView ivLgPower = ViewBindings.findChildViewById(rootView, id);
            if (ivLgPower == null) {
                break missingId;
            }

            id = R.id.ivLgRemote;
            AppCompatImageView ivLgRemote = ViewBindings.findChildViewById(rootView, id);
            if (ivLgRemote == null) {
                break missingId;
            }

            id = R.id.ivLgTouchPad;
            AppCompatImageView ivLgTouchPad = ViewBindings.findChildViewById(rootView, id);
            if (ivLgTouchPad == null) {
                break missingId;
            }

            id = R.id.ivRemoteEnter;
            AppCompatImageView ivRemoteEnter = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoteEnter == null) {
                break missingId;
            }

            id = R.id.ivRemoteLgKeyboard;
            AppCompatImageView ivRemoteLgKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoteLgKeyboard == null) {
                break missingId;
            }

            id = R.id.ivRemoteLgList;
            AppCompatImageView ivRemoteLgList = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoteLgList == null) {
                break missingId;
            }

            id = R.id.ivRemoteLgVoice;
            AppCompatImageView ivRemoteLgVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoteLgVoice == null) {
                break missingId;
            }

            id = R.id.ivRemoteMenu;
            AppCompatImageView ivRemoteMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoteMenu == null) {
                break missingId;
            }

            id = R.id.ivRemoteMute;
            AppCompatImageView ivRemoteMute = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoteMute == null) {
                break missingId;
            }

            id = R.id.ivVolumeDown;
            AppCompatImageView ivVolumeDown = ViewBindings.findChildViewById(rootView, id);
            if (ivVolumeDown == null) {
                break missingId;
            }

            id = R.id.ivVolumeUp;
            AppCompatImageView ivVolumeUp = ViewBindings.findChildViewById(rootView, id);
            if (ivVolumeUp == null) {
                break missingId;
            }

            id = R.id.linearLayout13;
            ConstraintLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout13 == null) {
                break missingId;
            }

            id = R.id.llBlueLG;
            FrameLayout llBlueLG = ViewBindings.findChildViewById(rootView, id);
            if (llBlueLG == null) {
                break missingId;
            }

            id = R.id.llGreenLG;
            FrameLayout llGreenLG = ViewBindings.findChildViewById(rootView, id);
            if (llGreenLG == null) {
                break missingId;
            }

            id = R.id.llRedLG;
            FrameLayout llRedLG = ViewBindings.findChildViewById(rootView, id);
            if (llRedLG == null) {
                break missingId;
            }

            id = R.id.llYellowLG;
            FrameLayout llYellowLG = ViewBindings.findChildViewById(rootView, id);
            if (llYellowLG == null) {
                break missingId;
            }

            id = R.id.tv3dModel;
            AppCompatTextView tv3dModel = ViewBindings.findChildViewById(rootView, id);
            if (tv3dModel == null) {
                break missingId;
            }

            id = R.id.tvBack;
            AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tvExit;
            AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tvGuide;
            AppCompatTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            id = R.id.viewExit;
            AppCompatTextView viewExit = ViewBindings.findChildViewById(rootView, id);
            if (viewExit == null) {
                break missingId;
            }

            id = R.id.viewReturn;
            AppCompatTextView viewReturn = ViewBindings.findChildViewById(rootView, id);
            if (viewReturn == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The first argument and ctLG are the same
            // root object cast twice, so getRoot and ctLG agree.
            return new FragmentRemoteLgBinding((ConstraintLayout) rootView, clLgMediaTabLeft,
                    clLgMediaTabRight, clMediaControl, clNumberLG, clRokuTab, clTouchpadLG,
                    constraintLayout7, ctControlTouchD, ctLG, ctLgHeader, ctRemoteLG, guideline,
                    guideline21, ivChDown, ivChUp, ivLgDialKeyBoard, ivLgHome, ivLgPower,
                    ivLgRemote, ivLgTouchPad, ivRemoteEnter, ivRemoteLgKeyboard, ivRemoteLgList,
                    ivRemoteLgVoice, ivRemoteMenu, ivRemoteMute, ivVolumeDown, ivVolumeUp,
                    linearLayout13, llBlueLG, llGreenLG, llRedLG, llYellowLG, tv3dModel, tvBack,
                    tvExit, tvGuide, viewExit, viewReturn);
        }
        // Reached only through a break, with id holding the failed lookup's resource id.
        // getResourceName turns it into a package:type/entry string; an id unknown to these
        // Resources would throw Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown NullPointerException carries the readable resource name, for example ending
        // in id/ivChUp, so a layout that lacks or renames a required id is easy to trace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
