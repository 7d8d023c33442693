/*
 * Drives a Samsung TV remote screen: each bound button, d-pad direction or touchpad swipe is
 * turned into a key code string from ButtonKeyCode and sent through the SamsungRemoteManeger that
 * SamSungRemoteController holds. Taps go through onclick first. It starts a connection when no
 * manager exists, and it shows NotSupportTVDialog when TVType reports "Other"; only after both
 * checks does it map the tapped id. Every key send passes a Button value and a callback to
 * checkShowScrip from the base class, and that callback logs the key to FirebaseTracking and sends
 * it. setContent swaps which of three panels is visible and which tab icon is selected. initView
 * wires the d-pad view and the touchpad swipe listener.
 */
package com.norbedex.cast.ui.tablayout.remote.remotesamsung;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbedex.cast.R;
import com.norbedex.cast.callbacks.OnClickRemoteListener;
import com.norbedex.cast.helper.base.BaseRemoteFragment;
import com.norbedex.cast.ui.dialog.NotSupportTVDialog;
import com.norbedex.cast.utils.OnSwipeTouchListener;
import com.norbedex.cast.utils.RemoteView;
import com.norbedex.cast.utils.TVType;
import com.norbedex.cast.utils.remoteutils.other.ButtonKeyCode;
import com.norbedex.cast.utils.remoteutils.other.SamSungRemoteController;
import com.norbedex.cast.utils.remoteutils.other.SamsungRemoteManeger;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

public class RemoteSamsungFragment extends BaseRemoteFragment {
    /**
     * Holds the controller's manager. It is overwritten on every tap and every send rather than
     * kept, so a manager replaced in the controller is picked up on the next call. It stays null
     * until the first fetch.
     */
    SamsungRemoteManeger samsungRemote = null;
    /**
     * The three tab icons whose selected state setContent toggles; their ids are also in the
     * onclick list.
     */
    @BindView(R.id.ivSamsungRemote)
    ImageView ivSamsungRemote;
    @BindView(R.id.ivSamsungTouchPad)
    ImageView ivSamsungTouchPad;

    @BindView(R.id.ivSamsungDialKeyBoard)
    ImageView ivSamsungDialKeyBoard;

    /**
     * The three panels that setContent shows one at a time: ctControlTouchD for type 0,
     * clTouchpadSamsung for type 1 and clNumberSamsung for type 2.
     */
    @BindView(R.id.ctControlTouchD)
    ConstraintLayout ctControlTouchD;

    @BindView(R.id.clTouchpadSamsung)
    ConstraintLayout clTouchpadSamsung;

    @BindView(R.id.clNumberSamsung)
    ConstraintLayout clNumberSamsung;

    /**
     * initView registers an OnClickRemoteListener on this view, so its arrow and OK presses bypass
     * onclick and its TVType check.
     */
    @BindView(R.id.ctRemoteSamsung)
    RemoteView ctRemoteSamsung;

    /**
     * The colour-key frames are also listed in onclick, which maps them to PROG_RED, PROG_GREEN,
     * PROG_BLUE and PROG_YELLOW.
     */
    @BindView(R.id.llRedSamsung)
    FrameLayout llRedSamsung;

    @BindView(R.id.llGreenSamsung)
    FrameLayout llGreenSamsung;

    @BindView(R.id.llBlueSamsung)
    FrameLayout llBlueSamsung;

    @BindView(R.id.llYellowSamsung)
    FrameLayout llYellowSamsung;

    /**
     * A case in the switch below is reached only if its id is also in this list, since ButterKnife
     * routes clicks only for the listed ids.
     */
    @OnClick({
            R.id.ivSamsungRemote,
            R.id.ivSamsungTouchPad,
            R.id.ivSamsungDialKeyBoard,
            R.id.ivSamsungPower,
            R.id.ivSamsungHome,
            R.id.ivRemoteSamsungVoice,
            R.id.ivRemoteSamsungList,
            R.id.ivRemoteSamsungKeyboard,
            R.id.ivRemoteMenu,
            R.id.tvReturn,
            R.id.viewReturn,
            R.id.tvExit,
            R.id.viewExit,
            R.id.tvTools,
            R.id.tvInfo,
            R.id.ivRemoteMute,
            R.id.ivChUp,
            R.id.ivChDown,
            R.id.ivVolumeUp,
            R.id.ivVolumeDown,
            R.id.ivRemoteEnter,

            R.id.rlt_one,
            R.id.rlt_two,
            R.id.rlt_three,
            R.id.rlt_four,
            R.id.rlt_five,
            R.id.rlt_six,
            R.id.rlt_seven,
            R.id.rlt_eight,
            R.id.rlt_nine,
            R.id.rlt_zero,


            R.id.llRedSamsung,
            R.id.llGreenSamsung,
            R.id.llBlueSamsung,
            R.id.llYellowSamsung,
    })
    @SuppressLint("NonConstantResourceId")
    public void onclick(View view) {
        // With no manager, startConnect runs and the tap is dropped, including a tab switch. So
        // even the panel tabs need a manager object before they respond.
        samsungRemote = SamSungRemoteController.getInstance(getContext()).getSamsungRemoteManeger();
        if (samsungRemote == null) {
            startConnect();
        } else {
            // When TVType is "Other", every listed button, tabs included, only shows the dialog.
            // sendKeySamsung does not repeat this check, so d-pad and swipe input skip it.
            if (TVType.getTVType().equals("Other")) {
                new NotSupportTVDialog(getContext()).show();
            } else {
                switch (view.getId()) {
                    // The three tab ids only log an event and switch panels with setContent 0, 1
                    // or 2; they send nothing to the TV.
                    case R.id.ivSamsungRemote:
                        FirebaseTracking.logRemoteAction(getContext(), "remote_samsung_click_remote");
                        setContent(0);
                        break;

                    case R.id.ivSamsungTouchPad:
                        FirebaseTracking.logRemoteAction(getContext(), "remote_samsung_click_touch");
                        setContent(1);
                        break;

                    case R.id.ivSamsungDialKeyBoard:
                        FirebaseTracking.logRemoteAction(getContext(), "remote_samsung_click_number");
                        setContent(2);
                        break;

                    // Key buttons pass Button.UNUSUAL, except channel and volume, which pass
                    // Button.USUAL. That value only goes to checkShowScrip inside sendKeySamsung
                    // and does not change the key code sent.
                    case R.id.ivSamsungPower:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.POWER.getValue());
                        break;

                    case R.id.ivSamsungHome:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.HOME.getValue());
                        break;

                    case R.id.ivRemoteSamsungVoice:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.MEDIA_RECORD.getValue());
                        break;

                    case R.id.ivRemoteSamsungList:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.APP_LIST.getValue());
                        break;

                    case R.id.ivRemoteSamsungKeyboard:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.KEY_SOURCE.getValue());
                        break;

                    case R.id.ivRemoteMenu:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.KEY_MENU.getValue());
                        break;

                    // The label and its surrounding view map to the same key, so either hit area
                    // sends BACK; EXIT below is paired the same way.
                    case R.id.tvReturn:
                    case R.id.viewReturn:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.BACK.getValue());
                        break;

                    case R.id.tvTools:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.KEY_SETTINGS.getValue());
                        break;

                    case R.id.tvInfo:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.KEY_INFO.getValue());
                        break;

                    case R.id.ivRemoteMute:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.VOLUME_MUTE.getValue());
                        break;

                    case R.id.ivChUp:
                        sendKeySamsung(Button.USUAL, ButtonKeyCode.CHANNEL_UP.getValue());
                        break;

                    case R.id.ivChDown:
                        sendKeySamsung(Button.USUAL, ButtonKeyCode.CHANNEL_DOWN.getValue());
                        break;

                    case R.id.ivVolumeUp:
                        sendKeySamsung(Button.USUAL, ButtonKeyCode.VOLUME_UP.getValue());
                        break;

                    case R.id.ivVolumeDown:
                        sendKeySamsung(Button.USUAL, ButtonKeyCode.VOLUME_DOWN.getValue());
                        break;
                    case R.id.tvExit:
                    case R.id.viewExit:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.EXIT.getValue());
                        break;

                    case R.id.ivRemoteEnter:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.ENTER.getValue());
                        break;

                    // Digit tiles map one to one onto KEYCODE_0 to KEYCODE_9. The logged event
                    // name is "remote_samsung_click_" followed by the code's own value string.
                    case R.id.rlt_one:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.KEYCODE_1.getValue());
                        break;
                    case R.id.rlt_two:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.KEYCODE_2.getValue());
                        break;
                    case R.id.rlt_three:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.KEYCODE_3.getValue());
                        break;
                    case R.id.rlt_four:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.KEYCODE_4.getValue());
                        break;
                    case R.id.rlt_five:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.KEYCODE_5.getValue());
                        break;
                    case R.id.rlt_six:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.KEYCODE_6.getValue());
                        break;
                    case R.id.rlt_seven:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.KEYCODE_7.getValue());
                        break;
                    case R.id.rlt_eight:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.KEYCODE_8.getValue());
                        break;
                    case R.id.rlt_nine:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.KEYCODE_9.getValue());
                        break;

                    case R.id.rlt_zero:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.KEYCODE_0.getValue());
                        break;
                    case R.id.llRedSamsung:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.PROG_RED.getValue());
                        break;

                    case R.id.llGreenSamsung:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.PROG_GREEN.getValue());
                        break;
                    case R.id.llBlueSamsung:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.PROG_BLUE.getValue());
                        break;
                    case R.id.llYellowSamsung:
                        sendKeySamsung(Button.UNUSUAL, ButtonKeyCode.PROG_YELLOW.getValue());
                        break;

                }
            }
        }
    }

    /**
     * Expects 0, 1 or 2; any other value matches no case and leaves panels and selection
     * unchanged. Each case sets all six views, so exactly one panel is VISIBLE, the rest are GONE
     * and one tab icon is selected, whatever the prior state. Example: setContent(1) hides
     * ctControlTouchD and clNumberSamsung, shows clTouchpadSamsung and selects only
     * ivSamsungTouchPad.
     */
    private void setContent(int type) {
        switch (type) {
            case 0:
                ctControlTouchD.setVisibility(View.VISIBLE);
                clTouchpadSamsung.setVisibility(View.GONE);
                clNumberSamsung.setVisibility(View.GONE);
                ivSamsungRemote.setSelected(true);
                ivSamsungTouchPad.setSelected(false);
                ivSamsungDialKeyBoard.setSelected(false);
                break;

            case 1:
                ctControlTouchD.setVisibility(View.GONE);
                clTouchpadSamsung.setVisibility(View.VISIBLE);
                clNumberSamsung.setVisibility(View.GONE);
                ivSamsungRemote.setSelected(false);
                ivSamsungTouchPad.setSelected(true);
                ivSamsungDialKeyBoard.setSelected(false);
                break;

            case 2:
                ctControlTouchD.setVisibility(View.GONE);
                clTouchpadSamsung.setVisibility(View.GONE);
                clNumberSamsung.setVisibility(View.VISIBLE);
                ivSamsungRemote.setSelected(false);
                ivSamsungTouchPad.setSelected(false);
                ivSamsungDialKeyBoard.setSelected(true);
                break;
        }

    }

    /**
     * The manager is fetched again here because the d-pad and swipe paths call this directly,
     * without going through onclick, and may run before onclick ever ran. If it is null or
     * not connected, the key is dropped and a connection is started. The key is not queued for
     * resending.
     */
    private void sendKeySamsung(Button type, String keyCode) {
        samsungRemote = SamSungRemoteController.getInstance(getContext()).getSamsungRemoteManeger();
        if (samsungRemote != null && samsungRemote.isConnected()) {
            // Logging and sending both sit inside the callback, so a key whose callback
            // checkShowScrip does not run is neither logged nor sent. The lambda reads the
            // samsungRemote field when it runs, not when it is created.
            checkShowScrip(type, () -> {
                FirebaseTracking.logRemoteAction(getContext(), "remote_samsung_click_" + keyCode);
                samsungRemote.sendKeyEvent(keyCode);
            });
        } else {
            // A null manager and a manager that exists but reports not connected are handled alike
            // here.
            startConnect();
        }
    }

    @Override
    public String screenName() {
        // Screen identifier string handed to the base class.
        return "remote_ss";
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View mView) {
        // Starts on panel 0, so the d-pad view is the one visible and its tab icon is selected
        // before any tap.
        setContent(0);
        ctRemoteSamsung.setRemoteListener(new OnClickRemoteListener() {
            @Override
            public void onClickOk() {
                // OK and the arrows reach the TV through checkShowScrip twice: once here with the
                // arguments shown, and again inside sendKeySamsung with Button.USUAL.
                checkShowScrip(Button.USUAL, () -> sendKeySamsung(Button.USUAL, ButtonKeyCode.ENTER.getValue()));
            }

            @Override
            public void onClickUp() {
                // The arrows use the three-argument checkShowScrip with ButtonNew.NORMAL_UNUSUAL,
                // while OK uses the two-argument form.
                checkShowScrip(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, () -> sendKeySamsung(Button.USUAL, ButtonKeyCode.DPAD_UP.getValue()));

            }

            @Override
            public void onClickRight() {
                checkShowScrip(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, () -> sendKeySamsung(Button.USUAL, ButtonKeyCode.DPAD_RIGHT.getValue()));

            }

            @Override
            public void onClickLeft() {
                checkShowScrip(Button.UNUSUAL, ButtonNew.NORMAL_UNUSUAL, () -> sendKeySamsung(Button.USUAL, ButtonKeyCode.DPAD_LEFT.getValue()));

            }

            @Override
            public void onClickDown() {
                checkShowScrip(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, () -> sendKeySamsung(Button.USUAL, ButtonKeyCode.DPAD_DOWN.getValue()));

            }
        });

        // Swipes on the touchpad panel send the same DPAD and ENTER codes as the d-pad. They call
        // sendKeySamsung directly with Button.VIP_USUAL, so only the checkShowScrip call inside
        // sendKeySamsung applies to them.
        clTouchpadSamsung.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            public void onSwipeTop() {
                // Each override calls super first, so whatever OnSwipeTouchListener does for the
                // gesture runs before the key is sent.
                super.onSwipeTop();
                sendKeySamsung(Button.VIP_USUAL, ButtonKeyCode.DPAD_UP.getValue());
            }

            public void onSwipeRight() {
                super.onSwipeRight();
                sendKeySamsung(Button.VIP_USUAL, ButtonKeyCode.DPAD_RIGHT.getValue());
            }

            public void onSwipeLeft() {
                super.onSwipeLeft();
                sendKeySamsung(Button.VIP_USUAL, ButtonKeyCode.DPAD_LEFT.getValue());
            }

            public void onSwipeBottom() {
                super.onSwipeBottom();
                sendKeySamsung(Button.VIP_USUAL, ButtonKeyCode.DPAD_DOWN.getValue());
            }

            // A tap on the touchpad, rather than a swipe, sends ENTER, matching the d-pad's OK.
            public void onClickOk() {
                super.onClickOk();
                sendKeySamsung(Button.VIP_USUAL, ButtonKeyCode.ENTER.getValue());
            }
        });
    }

    @Override
    public int getIdLayout() {
        // Every @BindView id above must exist in this layout, because ButterKnife fails the
        // binding when a required view is missing.
        return R.layout.fragment_remote_samsung;
    }
}
