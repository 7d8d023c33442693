/*
 * Drives a Sony TV remote screen in which tab buttons switch between a button panel, a number pad
 * and a swipe touchpad. Each key, tap or swipe becomes a Sony key code sent through
 * RemoteSonyManager. Every press goes through sonyButtonPress, which hands the work to
 * checkShowScrip from the base fragment, so the key is sent, haptic feedback given and analytics
 * logged only when that method calls back actionRemote. initView starts PIN-based access control
 * with the connected device and wires the touchpad gestures. Speech results arriving in
 * onActivityResult are typed into the device one character at a time through a separate keypress
 * request path.
 */
package com.norbedex.cast.ui.tablayout.remote.remotesony;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.connectsdk.TVConnectController;
import com.connectsdk.util.CommandHelper;
import com.connectsdk.util.RequestCallback;
import com.connectsdk.util.RequestTask;
import com.connectsdk.util.RokuRequestTypes;
import com.connectsdk.util.ViewUtils;
import com.jaku.core.JakuRequest;
import com.jaku.core.KeypressKeyValues;
import com.jaku.request.KeypressRequest;
import com.norbedex.cast.R;
import com.norbedex.cast.callbacks.RemoteListener;
import com.norbedex.cast.helper.base.BaseRemoteFragment;
import com.norbedex.cast.utils.OnSwipeTouchListener;
import com.norbedex.cast.utils.remoteutils.sony.PinCodeSonyDialog;
import com.norbedex.cast.utils.remoteutils.sony.RemoteSonyManager;
import com.norbedex.cast.utils.remoteutils.sony.SonyButtonKeyCode;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class RemoteSonyFragment extends BaseRemoteFragment {
    private static final String TAG = "NorbeDexFragment";

    /**
     * The three panels share one area, and setContent keeps exactly one of them shown; the three
     * tab views bound below select among them.
     */
    @BindView(R.id.ctRemoteSony)
    ConstraintLayout ctRemoteSony;

    @BindView(R.id.ctNumberSony)
    ConstraintLayout ctNumberSony;

    @BindView(R.id.ctTouchpadSony)
    ConstraintLayout ctTouchpadSony;

    @BindView(R.id.llRemote)
    LinearLayout llRemote;

    @BindView(R.id.llNumber)
    LinearLayout llNumber;

    @BindView(R.id.llTouchPad)
    LinearLayout llTouchPad;


    /**
     * Matched in onActivityResult to pick out speech recognition results; results with any other
     * request code are passed to super and otherwise ignored.
     */
    private final int REQ_CODE_SPEECH_INPUT = 68;
    /**
     * Play state tracked only from presses of the play/pause button here, not from the TV; it
     * starts true, so the first press sends Pause and the next sends Play.
     */
    private boolean isPlayingSony = true;


    @Override
    public int getIdLayout() {
        return R.layout.fragment_remote_sony;
    }

    @Override
    public String screenName() {
        return "remote_sony";
    }



    /**
     * Only ids listed in this annotation reach the switch, so a new button needs both an id here
     * and a matching case below.
     */
    @OnClick({R.id.rlt_zero, R.id.rlt_one, R.id.rlt_two, R.id.rlt_three,
            R.id.rlt_four, R.id.rlt_five, R.id.rlt_six, R.id.rlt_seven,
            R.id.rlt_eight, R.id.rlt_nine, R.id.ll_remoteSonyLeft, R.id.ll_remoteSonyUp,
            R.id.ll_remoteSonyRight, R.id.ll_remoteSonyBottom,
            R.id.ll_remoteSonyReturn, R.id.ll_remoteSonyHome,
            R.id.ll_remoteSonyCC, R.id.ll_remoteSonyMute, R.id.ll_remoteSonyChannelUp,
            R.id.ll_remoteSonyChannelDown, R.id.ll_remoteSonySource, R.id.ll_remoteSonyAudio,
            R.id.ll_remoteSonyVolumeUp, R.id.ll_remoteSonyPre, R.id.ll_remoteSonyVolumeDown,
            R.id.ll_remoteSonyNext, R.id.ll_remoteSonyPlayPause, R.id.ll_remoteSonyStop,
            R.id.ll_remoteSonyOk, R.id.ll_remoteSonyRed, R.id.ll_remoteSonyGreen, R.id.ll_remoteSonyYellow, R.id.ll_remoteSonyBlue, R.id.ll_remoteSonyMenu, R.id.ll_remoteSonyOptions, R.id.ll_remoteSonyBlueHelp,
            R.id.llRemote, R.id.llNumber, R.id.llTouchPad})
    public void onclick(View v) {
        switch (v.getId()) {
            // Tab indices do not follow the order of the cases here: remote is 0, touchpad 1 and
            // number pad 2, matching the cases in setContent.
            case R.id.llRemote:
                FirebaseTracking.logRemoteAction(getActivity(), "remote_sony_click_remote");
                setContent(0);
                break;
            case R.id.llNumber:
                FirebaseTracking.logRemoteAction(getActivity(), "remote_sony_click_number");
                setContent(2);
                break;
            case R.id.llTouchPad:
                FirebaseTracking.logRemoteAction(getActivity(), "remote_sony_click_touch");
                setContent(1);
                break;
            case R.id.rlt_zero:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Num0.getValue());
                break;
            case R.id.rlt_one:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Num1.getValue());
                break;
            case R.id.rlt_two:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Num2.getValue());
                break;
            case R.id.rlt_three:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Num3.getValue());
                break;
            case R.id.rlt_four:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Num4.getValue());
                break;
            case R.id.rlt_five:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Num5.getValue());
                break;
            case R.id.rlt_six:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Num6.getValue());
                break;
            case R.id.rlt_seven:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Num7.getValue());
                break;
            case R.id.rlt_eight:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Num8.getValue());
                break;
            case R.id.rlt_nine:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Num9.getValue());
                break;
            // The four arrow buttons are the only ones that pass ButtonNew.NORMAL_UNUSUAL; every
            // other button, and every touchpad gesture, uses the two-argument form, which supplies
            // ButtonNew.VIP_UNUSUAL.
            case R.id.ll_remoteSonyLeft:
                sonyButtonPress(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, SonyButtonKeyCode.Left.getValue());
                break;
            case R.id.ll_remoteSonyUp:
                sonyButtonPress(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, SonyButtonKeyCode.Up.getValue());
                break;
            case R.id.ll_remoteSonyRight:
                sonyButtonPress(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, SonyButtonKeyCode.Right.getValue());
                break;
            case R.id.ll_remoteSonyBottom:
                sonyButtonPress(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, SonyButtonKeyCode.Down.getValue());
                break;
            case R.id.ll_remoteSonyHome:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Home.getValue());
                break;
            case R.id.ll_remoteSonySource:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Input.getValue());
                break;
            case R.id.ll_remoteSonyChannelUp:
                sonyButtonPress(Button.USUAL, SonyButtonKeyCode.ChannelUp.getValue());
                break;
            case R.id.ll_remoteSonyChannelDown:
                sonyButtonPress(Button.USUAL, SonyButtonKeyCode.ChannelDown.getValue());
                break;
            case R.id.ll_remoteSonyRed:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Red.getValue());
                break;
            case R.id.ll_remoteSonyGreen:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Green.getValue());
                break;
            case R.id.ll_remoteSonyYellow:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Yellow.getValue());
                break;
            case R.id.ll_remoteSonyBlue:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Blue.getValue());
                break;
            // The CC button sends the Dot key code, Menu sends SyncMenu and BlueHelp sends Help,
            // so button ids and key names do not line up one to one.
            case R.id.ll_remoteSonyCC:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Dot.getValue());
                break;
            case R.id.ll_remoteSonyBlueHelp:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Help.getValue());
                break;
            case R.id.ll_remoteSonyPre:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Prev.getValue());
                break;
            case R.id.ll_remoteSonyNext:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Next.getValue());
                break;
            case R.id.ll_remoteSonyPlayPause:
                // Reads the flag and then flips it, so consecutive presses alternate Pause, Play,
                // Pause; a pause made with the TV's own remote leaves this flag out of step.
                if (isPlayingSony) {
                    sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Pause.getValue());
                    isPlayingSony = false;
                } else {
                    sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Play.getValue());
                    isPlayingSony = true;
                }
                break;
            case R.id.ll_remoteSonyStop:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Stop.getValue());
                break;
            case R.id.ll_remoteSonyReturn:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Back.getValue());
                break;
            case R.id.ll_remoteSonyAudio:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Audio.getValue());
                break;
            case R.id.ll_remoteSonyOk:
                sonyButtonPress(Button.USUAL, SonyButtonKeyCode.Confirm.getValue());
                break;
            case R.id.ll_remoteSonyVolumeUp:
                sonyButtonPress(Button.USUAL, SonyButtonKeyCode.VolumeUp.getValue());
                break;
            case R.id.ll_remoteSonyVolumeDown:
                sonyButtonPress(Button.USUAL, SonyButtonKeyCode.VolumeDown.getValue());
                break;
            case R.id.ll_remoteSonyMute:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Mute.getValue());
                break;
            case R.id.ll_remoteSonyMenu:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.SyncMenu.getValue());
                break;
            case R.id.ll_remoteSonyOptions:
                sonyButtonPress(Button.UNUSUAL, SonyButtonKeyCode.Options.getValue());
                break;
        }
    }

    /**
     * Shorthand that fills in ButtonNew.VIP_UNUSUAL for callers that pass only a Button.
     */
    private void sonyButtonPress(Button button, String keyCode) {
        sonyButtonPress(button, ButtonNew.VIP_UNUSUAL, keyCode);
    }

    /**
     * Nothing is sent directly: the send, haptic feedback and logging all live in actionRemote, so
     * a key reaches the TV only if checkShowScrip invokes that callback.
     */
    private void sonyButtonPress(Button button, ButtonNew buttonNew, String keyCode) {
        checkShowScrip(button, buttonNew, new RemoteListener() {
            @Override
            public void actionRemote() {
                // The null check guards only the haptic call; the logging and the send below still
                // run and receive the same getActivity() value.
                if (getActivity() != null) {
                    ViewUtils.provideHapticFeedback(getActivity(), 100);
                }
                // The event name is the key code appended to a fixed prefix; the same name is
                // reused for the response log below, together with a success flag.
                FirebaseTracking.logRemoteAction(getActivity(), "remote_sony_click_" + keyCode);
                RemoteSonyManager.getInstance().remoteButton(getActivity(), keyCode, new RemoteSonyManager.CommandListener() {
                    @Override
                    public void onCommandSucceeded() {
                        FirebaseTracking.logRemoteActionResponse(
                            getActivity(), "remote_sony_click_" + keyCode, true);
                    }

                    // Unauthorized and other errors are both logged as a failed response; neither
                    // one shows anything to the user here.
                    @Override
                    public void onUnauthorizedError() {
                        FirebaseTracking.logRemoteActionResponse(
                            getActivity(), "remote_sony_click_" + keyCode, false);
                    }

                    @Override
                    public void onOtherErrors() {
                        FirebaseTracking.logRemoteActionResponse(
                            getActivity(), "remote_sony_click_" + keyCode, false);
                    }
                });
            }
        });
    }

    /**
     * Resets every panel and tab to the off state first, then turns one on, so exactly one panel
     * is visible after a valid index.
     */
    private void setContent(int i) {
        // The remote panel is made INVISIBLE, so it keeps its layout space while hidden, whereas
        // the other two panels are GONE and take none.
        ctRemoteSony.setVisibility(View.INVISIBLE);
        ctTouchpadSony.setVisibility(View.GONE);
        ctNumberSony.setVisibility(View.GONE);

        llTouchPad.setBackgroundResource(R.drawable.ic_tab_touch_off);
        llRemote.setBackgroundResource(R.drawable.ic_tab_remote_off);
        llNumber.setBackgroundResource(R.drawable.ic_tab_number_off);

        // Any index other than 0, 1 or 2 leaves every panel hidden and every tab in its off state.
        switch (i) {
            case 0:
                ctRemoteSony.setVisibility(View.VISIBLE);
                llRemote.setBackgroundResource(R.drawable.ic_tab_remote_sony_on);
                break;
            case 1:
                ctTouchpadSony.setVisibility(View.VISIBLE);
                llTouchPad.setBackgroundResource(R.drawable.ic_tab_touch_sony_on);
                break;
            case 2:
                ctNumberSony.setVisibility(View.VISIBLE);
                llNumber.setBackgroundResource(R.drawable.ic_tab_number_sony_on);
                break;
        }
    }

    /**
     * Sends one literal keypress as a Jaku KeypressRequest to the URL from
     * CommandHelper.getDeviceURL, with KeypressKeyValues.LIT_ prefixed to cmd; this path bypasses
     * RemoteSonyManager and checkShowScrip.
     */
    private void sendStringLiteral(String cmd) {
        final String url = CommandHelper.getDeviceURL(getActivity());
        String strCmd = KeypressKeyValues.LIT_.getValue() + cmd;
        KeypressRequest keypressRequest = new KeypressRequest(url, strCmd);
        JakuRequest request = new JakuRequest(keypressRequest, null);
        // The request runs in a RequestTask for the keypress request type; no result is passed
        // back to the caller of sendStringLiteral.
        new RequestTask(request, new RequestCallback() {
            @Override
            public void requestResult(RokuRequestTypes requestType, RequestTask.Result requestTaskResult) {
            }

            @Override
            public void onErrorResponse(RequestTask.Result result) {
                result.mException.toString();
            }
        }).execute(new RokuRequestTypes[]{RokuRequestTypes.keypress});
        new ArrayDeque<JakuRequest>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Needs both RESULT_OK and non-null data; a cancelled recognizer leaves nothing to
                // send.
                if (resultCode == Activity.RESULT_OK && null != data) {

                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (result != null && result.size() > 0) {
                        // Only the first hypothesis is typed; a null first entry is skipped.
                        String kq = result.get(0);
                        if (kq != null) {
                            // Each character becomes its own request, and a space is sent as %20;
                            // for example, "tv on" issues five requests, for t, v, %20, o and n,
                            // in that order.
                            for (int i = 0; i < kq.length(); i++) {
                                String temp = String.valueOf(kq.charAt(i));
                                if (temp.equals(" ")) {
                                    temp = "%20";
                                }
                                this.sendStringLiteral(temp);
                            }
                        }
                    }
                }
                break;
            }

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View view) {
        // PIN access control starts only when a device is connected and has an IP address; the
        // touchpad gestures below are wired either way.
        if( TVConnectController.getInstance().getConnectableDevice()!=null
                && TVConnectController.getInstance().getConnectableDevice().getIpAddress()!=null){
            RemoteSonyManager.getInstance().accessControlWithPIN(getActivity(),
                    null, RemoteSonyManager.TEST_IP, TVConnectController.getInstance().getConnectableDevice().getIpAddress(),new RemoteSonyManager.NetworkListener(){

                        // A generated PIN opens PinCodeSonyDialog so the user can enter the code
                        // shown on the TV; completed registration needs no action here.
                        @Override
                        public void onDevicePincodeGenerated(boolean generated) {
                            new PinCodeSonyDialog(getActivity()).show();
                        }

                        @Override
                        public void onDeviceRegistrationCompleted(boolean registered) {

                        }

                        @Override
                        public void onFailedToConnect() {
                            // getString throws IllegalStateException if the fragment is no longer
                            // attached when the failure arrives, and the catch absorbs that.
                            try {
                                Toast.makeText(RemoteSonyFragment.this.getContext(), getString(R.string.fail_connect_sony),Toast.LENGTH_SHORT).show();

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
        }
        // Swipes map to the arrow keys and a tap to Confirm, all with Button.VIP_USUAL and the
        // default ButtonNew, so touchpad input passes the same checkShowScrip gate as the buttons.
        ctTouchpadSony.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            public void onClickOk() {
                // Each override calls super first so the base listener's own handling still runs
                // before the key is sent.
                super.onClickOk();
                sonyButtonPress(Button.VIP_USUAL, SonyButtonKeyCode.Confirm.getValue());
            }

            public void onSwipeRight() {
                super.onSwipeRight();
                sonyButtonPress(Button.VIP_USUAL, SonyButtonKeyCode.Right.getValue());
            }

            public void onSwipeLeft() {
                super.onSwipeLeft();
                sonyButtonPress(Button.VIP_USUAL, SonyButtonKeyCode.Left.getValue());
            }

            public void onSwipeBottom() {
                super.onSwipeBottom();
                sonyButtonPress(Button.VIP_USUAL, SonyButtonKeyCode.Down.getValue());
            }

            public void onSwipeTop() {
                super.onSwipeTop();
                sonyButtonPress(Button.VIP_USUAL, SonyButtonKeyCode.Up.getValue());
            }
        });
    }
}
