/*
 * Drives a connected TV from an on-screen remote with three panels: a d-pad remote, a touchpad and
 * a number pad. Each button click, and each d-pad click from the RemoteView, hands a
 * RemoteListener to the inherited checkShowScrip. When that listener's actionRemote runs, it logs
 * an analytics event and then either sends a digit key code straight away or stores a command code
 * in the type field and calls remote(). remote() then routes that code to small helpers, which
 * fetch capabilities from the device held by the TVConnectController singleton. Local toggles for
 * power, mute and 3D live in fields, while the volume level is kept on the controller itself.
 */
package com.norbedex.cast.ui.tablayout.remote.remotelg;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.connectsdk.TVConnectController;
import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.ProgramList;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.util.ViewUtils;
import com.norbedex.cast.R;
import com.norbedex.cast.callbacks.OnClickRemoteListener;
import com.norbedex.cast.callbacks.RemoteListener;
import com.norbedex.cast.helper.base.BaseRemoteFragment;
import com.norbedex.cast.ui.MainActivity;
import com.norbedex.cast.ui.dialog.KeyboardDialog;
import com.norbedex.cast.utils.RemoteView;
import com.norbedex.cast.utils.remoteutils.remotelg.TouchCustom;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

import java.util.List;

/**
 * checkShowScrip and startConnect are called without a qualifier and are not declared here, so
 * they come from BaseRemoteFragment or its ancestors. screenName, initView and getIdLayout
 * override its hooks.
 */
public class RemoteLGFragment extends BaseRemoteFragment {

    @BindView(R.id.ivLgRemote)
    ImageView ivLgRemote;
    @BindView(R.id.ivLgTouchPad)
    ImageView ivLgTouchPad;
    @BindView(R.id.ivLgDialKeyBoard)
    ImageView ivLgDialKeyBoard;
    /**
     * Container for the d-pad remote panel. setContent makes exactly one of this, clTouchpadLG and
     * ctNumberLG visible.
     */
    @BindView(R.id.ctControlTouchD)
    ConstraintLayout ctControlTouchD;
    /**
     * Touchpad panel. initView attaches a TouchCustom touch listener to it, so touches on this
     * layout are handled by that class.
     */
    @BindView(R.id.clTouchpadLG)
    ConstraintLayout clTouchpadLG;
    /**
     * Number-pad panel holding the rlt_ digit buttons, which send KeyControl NUM_ key codes
     * directly.
     */
    @BindView(R.id.clNumberLG)
    ConstraintLayout ctNumberLG;
    /**
     * Custom d-pad view. initView registers an OnClickRemoteListener whose OK, up, down, left and
     * right callbacks feed command codes 6, 4, 8, 5 and 7 into remote().
     */
    @BindView(R.id.ctRemoteLG)
    RemoteView ctRemoteLG;
    /**
     * Set in onAttach and used as the context for analytics calls and as the owner of
     * KeyboardDialog. It stays null until the fragment is attached.
     */
    private MainActivity mainActivity;
    /**
     * One listener is shared by every command sent from this screen. Only the outcome is recorded
     * through FirebaseTracking, and the user sees nothing.
     */
    ResponseListener<Object> responseListener = new ResponseListener<Object>() {
        @Override
        public void onSuccess(Object response) {
            // The response is joined into the event name with string concatenation, so a null
            // response logs "remote_lg_click_null".
            FirebaseTracking.logRemoteActionResponse(getContext(), "remote_lg_click_" + response, true);
        }

        @Override
        public void onError(ServiceCommandError error) {
            // Without a key code the failure is logged under the bare event name. Otherwise the
            // code is appended, in the same way as the success path.
            if (error.getKeycode() == null) {
                FirebaseTracking.logRemoteActionResponse(getContext(), "remote_lg_click", false);
            } else {
                FirebaseTracking.logRemoteActionResponse(getContext(), "remote_lg_click_" + error.getKeycode(), false);
            }
        }
    };
    /**
     * Command code read by remote(). Each click handler sets it right before calling remote(), so
     * the two steps must stay together. 1 power, 2/3 volume up/down, 4-8 up/left/ok/right/down,
     * 10/11 channel up/down, 12 mute, 13 back, 14 home, 15 enter, 16 3D, 17 keyboard, 18 channel
     * list, 20 program list, 21-24 colour keys, 25 settings, 26 exit, 27 guide. Codes 9, 19 and 25
     * are never set by any handler here.
     */
    private int type = 0;
    /**
     * Assumed TV power state, never read back from the device. While it is true, the next power
     * press sends powerOff. It flips as soon as a command is sent, not when the TV confirms it.
     */
    private boolean power = true;
    /**
     * Assumed mute state, starting unmuted. controlMetuBackHomeEnter flips it just before sending,
     * so a failed setMute still leaves it flipped.
     */
    private boolean isMute = false;
    /**
     * Assumed 3D state, flipped in remote() just before set3DEnabled is sent with the new value.
     */
    private boolean is3DMode = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a MainActivity, so this
        // fragment can only live inside that activity.
        mainActivity = (MainActivity) context;
    }

    @OnClick({R.id.ivChDown, R.id.ivChUp, R.id.ivLgDialKeyBoard, R.id.ivLgHome, R.id.ivLgPower, R.id.ivLgRemote,
            R.id.ivLgTouchPad, R.id.ivRemoteEnter, R.id.ivRemoteLgKeyboard, R.id.tv3dModel, R.id.tvBack, R.id.tvExit,
            R.id.tvGuide, R.id.ivRemoteLgList, R.id.ivRemoteMute, R.id.ivVolumeDown, R.id.viewReturn, R.id.ivVolumeUp, R.id.viewExit,
            R.id.llRedLG, R.id.llGreenLG, R.id.llYellowLG, R.id.llBlueLG
            , R.id.rlt_one, R.id.rlt_two, R.id.rlt_three, R.id.rlt_four, R.id.rlt_five, R.id.rlt_six, R.id.rlt_seven
            , R.id.rlt_eight, R.id.rlt_nine, R.id.rlt_zero
    })
    public void onclick(View view) {
        // Guard run on every click, before any panel switch or command. If there is no device, or
        // it lacks KeyControl, the connection is dropped and the connect flow starts, so the click
        // does nothing else. An exception thrown by the check itself is only printed, and the
        // switch still runs.
        try {
            if (TVConnectController.getInstance().getConnectableDevice() == null
                    || TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class) == null) {
                TVConnectController.getInstance().disconnect();
                connectActivity();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Panel tabs (remote, touchpad, number pad) call setContent directly. Every other button
        // goes through checkShowScrip, and only its actionRemote callback sends the command.
        switch (view.getId()) {
            case R.id.ivLgHome:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_home");
                        type = 14;
                        remote();
                    }
                });
                break;
            // Switching panels only logs and changes visibility; nothing is sent to the TV.
            case R.id.ivLgTouchPad:
                FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_touch");
                setContent(1);
                break;
            // Volume and channel up/down pass Button.USUAL, while most other buttons pass
            // Button.UNUSUAL. That argument is all checkShowScrip is told about the button kind.
            case R.id.ivVolumeUp:
                checkShowScrip(Button.USUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_volume_up");
                        type = 2;
                        remote();
                    }
                });

                break;
            case R.id.ivChUp:
                checkShowScrip(Button.USUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_ch_up");
                        type = 10;
                        remote();
                    }
                });
                break;
            case R.id.ivRemoteMute:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_mute");
                        type = 12;
                        remote();
                    }
                });
                break;
            case R.id.ivRemoteEnter:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_enter");
                        type = 15;
                        remote();
                    }
                });
                break;
            case R.id.viewExit:
            // Two views share the exit action, so both end in controlMetuBackHomeEnter(6) and
            // keyControl.exit_lg.
            case R.id.tvExit:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_exit");
                        type = 26;
                        remote();
                    }
                });
                break;
            case R.id.llRedLG:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_red");
                        type = 21;
                        remote();
                    }
                });
                break;
            case R.id.llGreenLG:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_green");
                        type = 22;
                        remote();
                    }
                });
                break;
            case R.id.llYellowLG:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_yellow");
                        type = 23;
                        remote();
                    }
                });
                break;
            case R.id.llBlueLG:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_blue");
                        type = 24;
                        remote();
                    }
                });
                break;
            case R.id.ivChDown:
                checkShowScrip(Button.USUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_ch_down");
                        type = 11;
                        remote();
                    }
                });
                break;
            case R.id.ivVolumeDown:
                checkShowScrip(Button.USUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_volume_down");
                        type = 3;
                        remote();
                    }
                });
                break;
            case R.id.ivLgDialKeyBoard:
                FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_number");
                setContent(2);
                break;
            case R.id.ivLgPower:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_power");
                        type = 1;
                        remote();
                    }
                });
                break;
            case R.id.ivLgRemote:
                FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_remote");
                setContent(0);
                break;
            // Code 16 makes remote() flip is3DMode and send it through TVControl.set3DEnabled.
            case R.id.tv3dModel:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_3d_mode");
                        type = 16;
                        remote();
                    }
                });
                break;
            // Code 17 makes remote() call keyboard(), which opens KeyboardDialog when connected.
            case R.id.ivRemoteLgKeyboard:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_keyboard");
                        type = 17;
                        remote();
                    }
                });
                break;
            case R.id.tvGuide:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_guide");
                        type = 27;
                        remote();
                    }
                });
                break;
            // The list button sets code 20, so remote() requests the program list and not the
            // channel list, which is handled under code 18.
            case R.id.ivRemoteLgList:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_list");
                        type = 20;
                        remote();
                    }
                });
                break;
            // Return and Back set code 13, so both send keyControl.back.
            case R.id.viewReturn:
            case R.id.tvBack:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_return");
                        type = 13;
                        remote();
                    }
                });
                break;

            // Digit buttons skip the type field and remote(). They call sendKeyCode directly, so
            // they get no haptic feedback and no isConnected check beyond the guard at the top of
            // onclick.
            case R.id.rlt_one:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_one");
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_1, responseListener);
                    }
                });
                break;
            case R.id.rlt_two:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_two");
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_2, responseListener);
                    }
                });
                break;
            case R.id.rlt_three:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_three");
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_3, responseListener);
                    }
                });
                break;
            case R.id.rlt_four:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_four");
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_4, responseListener);
                    }
                });
                break;
            case R.id.rlt_five:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_five");
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_5, responseListener);
                    }
                });
                break;
            case R.id.rlt_six:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_six");
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_6, responseListener);
                    }
                });
                break;
            case R.id.rlt_seven:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_seven");
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_7, responseListener);
                    }
                });
                break;
            case R.id.rlt_eight:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_eight");
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_8, responseListener);
                    }
                });
                break;
            case R.id.rlt_nine:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_nine");
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_9, responseListener);
                    }
                });
                break;
            case R.id.rlt_zero:
                checkShowScrip(Button.UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_zero");
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.KeyCode.NUM_0, responseListener);
                    }

                });
                break;
        }
    }

    /**
     * Maps 0 to the remote panel, 1 to the touchpad and 2 to the number pad. It shows only that
     * panel, marks only its tab image as selected and hides the other two. Any other value leaves
     * the views unchanged.
     */
    private void setContent(int value) {
        switch (value) {
            case 0:
                ctControlTouchD.setVisibility(View.VISIBLE);
                clTouchpadLG.setVisibility(View.GONE);
                ctNumberLG.setVisibility(View.GONE);
                ivLgRemote.setSelected(true);
                ivLgTouchPad.setSelected(false);
                ivLgDialKeyBoard.setSelected(false);
                break;

            case 1:
                ctControlTouchD.setVisibility(View.GONE);
                clTouchpadLG.setVisibility(View.VISIBLE);
                ctNumberLG.setVisibility(View.GONE);
                ivLgRemote.setSelected(false);
                ivLgTouchPad.setSelected(true);
                ivLgDialKeyBoard.setSelected(false);
                break;
            case 2:
                ctControlTouchD.setVisibility(View.GONE);
                clTouchpadLG.setVisibility(View.GONE);
                ctNumberLG.setVisibility(View.VISIBLE);
                ivLgRemote.setSelected(false);
                ivLgTouchPad.setSelected(false);
                ivLgDialKeyBoard.setSelected(true);
                break;
        }
    }

    /**
     * Toggles power using only the local power flag. When the controller is not connected it does
     * nothing and, unlike the other helpers, does not start the connect flow. A missing
     * PowerControl capability throws here, and remote() catches the exception.
     */
    private void power() {
        if (TVConnectController.getInstance().isConnected()) {
            PowerControl powerControl = TVConnectController.getInstance().getConnectableDevice().getCapability(PowerControl.class);
            if (power) {
                powerControl.powerOff(responseListener);
            } else {
                powerControl.powerOn(responseListener);
            }
            // Flipped only after a command has been issued. For example, starting from true, the
            // first press sends powerOff and the second sends powerOn.
            power = !power;
        }
    }

    /**
     * Steps the volume by 0.01 and clamps the result to the range 0 to 1. The level is taken from
     * TVConnectController.volume rather than read from the TV. For example, 0.995 up gives
     * min(1.005, 1) = 1.0, and 0.005 down gives max(-0.005, 0) = 0.
     */
    private void setupVolume(boolean isVolumeUp) {
        VolumeControl mVolume = TVConnectController.getInstance().getConnectableDevice().getCapability(VolumeControl.class);
        // Without a VolumeControl capability nothing is sent, and the stored volume is left
        // unchanged.
        if (mVolume != null) {
            float volume;
            if (isVolumeUp)
                volume = Math.min(TVConnectController.getInstance().volume + 0.01f, 1);
            else
                volume = Math.max(TVConnectController.getInstance().volume - 0.01f, 0);
            // The new level is written back to the singleton first, so repeated presses build on
            // it even if setVolume later fails.
            TVConnectController.getInstance().volume = volume;
            mVolume.setVolume(TVConnectController.getInstance().volume, responseListener);
        }
    }

    private void connectActivity() {
        startConnect();
    }

    /**
     * Uses its own numbering, separate from the type field: 1 up, 2 left, 3 enter, 4 right, 5
     * down, 6-9 red, green, yellow and blue. remote() maps type 4-8 to 1-5 and type 21-24 to 6-9.
     * For example, the up button sets type 4, which becomes controlUpDownLeftRight(1) and then
     * keyControl.up.
     */
    private void controlUpDownLeftRight(int type) {
        if (TVConnectController.getInstance().isConnected()) {
            KeyControl keyControl = TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class);
            //up
            if (type == 1) {
                keyControl.up(responseListener);
            } else if (type == 2) {
                keyControl.left(responseListener);
            } else if (type == 3) {
                // The d-pad OK (type 6, mapped here to 3) sends the ENTER key code rather than a
                // separate OK call.
                keyControl.sendKeyCode(KeyControl.KeyCode.ENTER, responseListener);
            } else if (type == 4) {
                keyControl.right(responseListener);
            } else if (type == 5) {
                keyControl.down(responseListener);
            } else if (type == 6) { // red
                keyControl.red(responseListener);
            } else if (type == 7) {// green
                keyControl.green(responseListener);
            } else if (type == 8) {// yellow
                keyControl.yellow(responseListener);
            } else if (type == 9) {// blue
                keyControl.blue(responseListener);
            }
        } else {
            connectActivity();
        }
    }

    /**
     * Uses its own numbering: 1 mute, 2 back, 3 home, 4 enter, 5 settings, 6 exit, 7 guide.
     * remote() maps types 12-15 to 1-4 and types 25-27 to 5-7. When not connected, it starts the
     * connect flow instead.
     */
    private void controlMetuBackHomeEnter(int type) {
        if (TVConnectController.getInstance().isConnected()) {
            KeyControl keyControl = TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class);
            if (type == 1) {
                VolumeControl control = TVConnectController.getInstance().getConnectableDevice().getCapability(VolumeControl.class);
                // The assignment inside the argument flips isMute and passes the new value. From
                // the initial false, the first press sends setMute(true).
                control.setMute(isMute = !isMute, responseListener);
            } else if (type == 2) {
                keyControl.back(responseListener);
            } else if (type == 3) {
                keyControl.home(responseListener);
            } else if (type == 4) {
                keyControl.sendKeyCode(KeyControl.KeyCode.ENTER, responseListener);
            } else if (type == 5) {
                keyControl.setting_lg(responseListener);
            } else if (type == 6) {
                keyControl.exit_lg(responseListener);
            } else if (type == 7) {
                keyControl.guide_lg(responseListener);
            }

        } else {
            connectActivity();
        }
    }

    /**
     * Acts only if the device reports the matching capability string; otherwise the press is
     * silently ignored. A null listener is passed, so channel changes are not logged through
     * responseListener.
     */
    private void channel(boolean next) {
        if (TVConnectController.getInstance().isConnected()) {
            if (next) {
                if (TVConnectController.getInstance().getConnectableDevice().hasCapability("TVControl.Channel.Up"))
                    getTVControl().channelUp(null);
            } else {
                if (TVConnectController.getInstance().getConnectableDevice().hasCapability("TVControl.Channel.Down"))
                    getTVControl().channelDown(null);
            }

        } else {
            connectActivity();
        }
    }

    /**
     * Looks up TVControl again on each call. The result is null if the device lacks it, and
     * channel() only calls this after checking the capability string.
     */
    private TVControl getTVControl() {
        return TVConnectController.getInstance().getConnectableDevice().getCapability(TVControl.class);
    }

    /**
     * Single dispatcher for the command code in type. It gives haptic feedback, returns to the
     * connect flow when disconnected, and then runs the branch for that code. The surrounding
     * catch prints any exception from the helpers, such as a missing capability, so a failed press
     * never reaches the click handler.
     */
    private void remote() {
        try {
            if (getContext() != null) {
                // Feedback is given before the connection check, so the user feels the press even
                // when it only leads to reconnecting.
                ViewUtils.provideHapticFeedback(getContext(), 100);
            }
            if (!TVConnectController.getInstance().isConnected()) {
                connectActivity();
                return;
            }
            if (type == 1) {
                power();

            } else if (type == 2) {
                // The outer check at the start of remote() already returned when disconnected, so
                // this repeated check passes whenever it is reached.
                if (TVConnectController.getInstance().isConnected()) {
                    setupVolume(true);
                } else {
                    connectActivity();
                }

            } else if (type == 3) {
                if (TVConnectController.getInstance().isConnected()) {
                    setupVolume(false);
                } else {
                    connectActivity();
                }


            } else if (type == 4) {
                controlUpDownLeftRight(1);
            } else if (type == 5) {
                controlUpDownLeftRight(2);
            } else if (type == 6) {
                controlUpDownLeftRight(3);
            } else if (type == 7) {
                controlUpDownLeftRight(4);
            } else if (type == 8) {
                controlUpDownLeftRight(5);
            } else if (type == 9) {
            } else if (type == 10) {//ch up
                channel(true);
            } else if (type == 11) {//ch down
                channel(false);
            } else if (type == 12) {//mute
                controlMetuBackHomeEnter(1);
            } else if (type == 13) {//back
                controlMetuBackHomeEnter(2);
            } else if (type == 14) {//home
                controlMetuBackHomeEnter(3);
            } else if (type == 15) {//enter
                controlMetuBackHomeEnter(4);
            } else if (type == 16) {//3d ON/OFF
                if (TVConnectController.getInstance().isConnected()) {
                    is3DMode = !is3DMode;
                    TVConnectController.getInstance().getConnectableDevice().getCapability(TVControl.class)
                            .set3DEnabled(is3DMode, responseListener);
                } else {
                    connectActivity();
                }
            } else if (type == 17) {
                keyboard();
            } else if (type == 18) {
                if (TVConnectController.getInstance().isConnected()) {
                    // Whether the channel list comes back or fails, only a toast is shown; the
                    // list itself is not used. The getContext check prevents a toast once the
                    // fragment has been detached.
                    TVConnectController.getInstance().getConnectableDevice().getCapability(TVControl.class).getChannelList(new TVControl.ChannelListListener() {
                        @Override
                        public void onSuccess(List<ChannelInfo> list) {
                            try {
                                if (getContext() != null)
                                    Toast.makeText(getContext(), R.string.not_support, Toast.LENGTH_SHORT).show();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                            try {
                                if (getContext() != null)
                                    Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    connectActivity();
                }
            } else if (type == 19) {
            } else if (type == 20) {// LIST
                if (TVConnectController.getInstance().isConnected()) {
                    // Same pattern as the channel list: success shows the not_support string,
                    // failure shows "error", and the returned ProgramList is not read.
                    TVConnectController.getInstance().getConnectableDevice().getCapability(TVControl.class).getProgramList(new TVControl.ProgramListListener() {
                        @Override
                        public void onSuccess(ProgramList object) {
                            try {
                                if (getContext() != null)
                                    Toast.makeText(getContext(), R.string.not_support, Toast.LENGTH_SHORT).show();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                            try {
                                if (getContext() != null)
                                    Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    connectActivity();
                }
            } else if (type == 21) { // red
                controlUpDownLeftRight(6);
            } else if (type == 22) {
                controlUpDownLeftRight(7);
            } else if (type == 23) {
                controlUpDownLeftRight(8);
            } else if (type == 24) {
                controlUpDownLeftRight(9);
            } else if (type == 25) {// settings
                controlMetuBackHomeEnter(5);
            } else if (type == 26) {// exit
                controlMetuBackHomeEnter(6);
            } else if (type == 27) {
                controlMetuBackHomeEnter(7);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the text-input dialog over mainActivity when connected; otherwise it starts the
     * connect flow. If mainActivity is null it shows an "error" toast instead. Any exception is
     * printed and swallowed.
     */
    private void keyboard() {
        try {
            if (!TVConnectController.getInstance().isConnected()) {
                connectActivity();
                return;
            }
            if (mainActivity != null)
                new KeyboardDialog(mainActivity).show();
            else
                Toast.makeText(getContext(), "error", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String screenName() {
        return "remote_lg";
    }

    @Override
    public void initView(View view) {

        // TouchCustom is given the connectable device current when initView runs.
        TouchCustom touchCustomT = new TouchCustom(TVConnectController.getInstance().getConnectableDevice());
        clTouchpadLG.setOnTouchListener(touchCustomT);
        // Both movement callbacks are empty, so the fragment does nothing extra when a touch moves
        // down or is cancelled.
        touchCustomT.setListener(new TouchCustom.IMoveLG() {
            @Override
            public void moveDown() {

            }

            @Override
            public void moveCancel() {

            }
        });

        // D-pad clicks follow the same path as the buttons. Each hands an actionRemote to
        // checkShowScrip, which sets type and calls remote(). Up, right and down pass Button.USUAL
        // with ButtonNew.NORMAL_UNUSUAL, left passes Button.UNUSUAL with it, and OK passes only
        // Button.USUAL.
        ctRemoteLG.setRemoteListener(new OnClickRemoteListener() {
            @Override
            public void onClickOk() {
                checkShowScrip(Button.USUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_ok");
                        type = 6;
                        remote();
                    }
                });
            }

            @Override
            public void onClickUp() {
                checkShowScrip(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_up");
                        type = 4;
                        remote();
                    }
                });

            }

            @Override
            public void onClickRight() {
                checkShowScrip(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_right");
                        type = 7;
                        remote();
                    }
                });
            }

            @Override
            public void onClickLeft() {
                checkShowScrip(Button.UNUSUAL, ButtonNew.NORMAL_UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_left");
                        type = 5;
                        remote();
                    }
                });
            }

            @Override
            public void onClickDown() {
                checkShowScrip(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, new RemoteListener() {
                    @Override
                    public void actionRemote() {
                        FirebaseTracking.logRemoteAction(mainActivity, "remote_lg_click_down");
                        type = 8;
                        remote();
                    }
                });
            }
        });
        // Starting on panel 0 makes the remote panel visible with its tab selected, and hides the
        // touchpad and number pad.
        setContent(0);
    }

    @Override
    public int getIdLayout() {
        return R.layout.fragment_remote_lg;
    }
}
