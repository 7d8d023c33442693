/*
 * Presents an infrared remote screen whose tabs switch between a button pad, a swipe touchpad and
 * a number pad, and sends IR patterns through the device's ConsumerIrManager. Each tap goes
 * through onclick, which ignores input unless TVConnectController is in IR mode, then through
 * clickButton, which hands a RemoteListener to the base class's checkShowScrip. When that listener
 * runs, it gives haptic feedback, logs the click and, if IRCommandsControl holds a code for the
 * command name, starts a sendCommandAsync task. The task parses the code string off the main
 * thread, transmits it and logs success or failure under the same name.
 */
package com.norbedex.cast.ui.tablayout.remote.ir;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.connectsdk.TVConnectController;
import com.connectsdk.util.ViewUtils;
import com.norbedex.cast.R;
import com.norbedex.cast.callbacks.RemoteListener;
import com.norbedex.cast.helper.base.BaseRemoteFragment;
import com.norbedex.cast.ui.connecttv.ConnectActivity;
import com.norbedex.cast.utils.OnSwipeTouchListener;
import com.norbedex.cast.utils.remoteutils.ircontrol.IRCommandsControl;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

public class IRRemoteFragment extends BaseRemoteFragment {
    @Override
    public String screenName() {
        return "remote_ir";
    }

    /**
     * Tab buttons; setContent swaps their backgrounds between off and on drawables to mark the
     * selected tab.
     */
    @BindView(R.id.llRemote)
    LinearLayout llRemote;
    @BindView(R.id.llTouchPad)
    LinearLayout llTouchPad;
    @BindView(R.id.llNumber)
    LinearLayout llNumber;

    /**
     * Panels, of which setContent shows exactly one for positions 0 to 2.
     */
    @BindView(R.id.ctRemoteAndroidTv)
    ConstraintLayout ctRemoteAndroidTv;

    @BindView(R.id.ctTouchpadAndroidTv)
    ConstraintLayout ctTouchpadAndroidTv;
    @BindView(R.id.ctNumberAndroidTv)
    ConstraintLayout ctNumberAndroidTv;

    public IRRemoteFragment() {
        // Required empty public constructor
    }

    public static IRRemoteFragment newInstance() {
        IRRemoteFragment fragment = new IRRemoteFragment();
        return fragment;
    }

    @Override
    public int getIdLayout() {
        return R.layout.fragment_remote_android_ir;
    }

    @OnClick({R.id.llPause, R.id.llPre, R.id.llNext, R.id.llSource, R.id.rlt_menu, R.id.llRemote, R.id.llTouchPad, R.id.llNumber,
            R.id.rlt_remote_up, R.id.rlt_remote_left, R.id.rlt_remote_ok, R.id.rlt_remote_right, R.id.rlt_remote_down, R.id.rlt_remote_home,
            R.id.rlt_remote_volume_up, R.id.rlt_remote_volume_mute, R.id.rlt_remote_volume_down, R.id.rlt_remote_ch_up, R.id.rlt_remote_ch_down,
            R.id.rlt_one, R.id.rlt_two, R.id.rlt_three, R.id.rlt_four, R.id.rlt_five, R.id.rlt_six, R.id.rlt_seven, R.id.rlt_eight, R.id.rlt_nine, R.id.rlt_zero,


            R.id.ctPowerLG,
            R.id.ctBackLG,


            R.id.ctExitLG,
            R.id.viewExit,
            R.id.ctGuide,
            R.id.viewReturn})
    public void onclick(View view) {
        // This check runs before the switch, so outside IR mode even the tab buttons do nothing
        // and the visible panel cannot be changed.
        if (!TVConnectController.getInstance().isIRMode) return;
        switch (view.getId()) {
            case R.id.llPause:
                clickButton(Button.UNUSUAL, "pause");
                break;
            case R.id.llPre:
                clickButton(Button.UNUSUAL, "pre");
                break;
            case R.id.llNext:
                clickButton(Button.UNUSUAL, "next");
                break;
            case R.id.llSource:
                clickButton(Button.UNUSUAL, "av");
                break;
            case R.id.rlt_menu:
                clickButton(Button.UNUSUAL, "menu");
                break;
            // The three tab ids only switch panels locally and send no IR command.
            case R.id.llRemote:
                setContent(0);
                break;
            case R.id.llTouchPad:
                setContent(1);
                break;
            case R.id.llNumber:
                setContent(2);
                break;
            // Only the four arrow keys pass NORMAL_UNUSUAL as the second tier; every other button
            // in this switch gets VIP_UNUSUAL through the two-argument clickButton.
            case R.id.rlt_remote_up:
                clickButton(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, "up");
                break;
            case R.id.rlt_remote_left:
                clickButton(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, "left");
                break;
            case R.id.rlt_remote_ok:
                clickButton(Button.USUAL, "ok");
                break;
            case R.id.rlt_remote_right:
                clickButton(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, "right");
                break;
            case R.id.rlt_remote_down:
                clickButton(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, "down");
                break;
            case R.id.rlt_remote_home:
                clickButton(Button.UNUSUAL, "home");
                break;
            case R.id.rlt_remote_volume_up:
                clickButton(Button.USUAL, "volup");
                break;
            case R.id.rlt_remote_volume_down:
                clickButton(Button.USUAL, "voldown");
                break;
            case R.id.rlt_remote_ch_down:
                clickButton(Button.USUAL, "chdown");
                break;
            case R.id.rlt_remote_ch_up:
                clickButton(Button.USUAL, "chup");
                break;
            case R.id.rlt_one:
                clickButton(Button.UNUSUAL, "button1");
                break;
            case R.id.rlt_two:
                clickButton(Button.UNUSUAL, "button2");
                break;
            case R.id.rlt_three:
                clickButton(Button.UNUSUAL, "button3");
                break;
            case R.id.rlt_four:
                clickButton(Button.UNUSUAL, "button4");
                break;
            case R.id.rlt_five:
                clickButton(Button.UNUSUAL, "button5");
                break;
            case R.id.rlt_six:
                clickButton(Button.UNUSUAL, "button6");
                break;
            case R.id.rlt_seven:
                clickButton(Button.UNUSUAL, "button7");
                break;
            case R.id.rlt_eight:
                clickButton(Button.UNUSUAL, "button8");
                break;
            case R.id.rlt_nine:
                clickButton(Button.UNUSUAL, "button9");
                break;
            case R.id.rlt_zero:
                clickButton(Button.UNUSUAL, "button0");
                break;
            case R.id.rlt_remote_volume_mute:
                clickButton(Button.UNUSUAL, "mute");
                break;

            // Power is the only on-screen button here marked VIP_USUAL, the same tier the touchpad
            // swipes use.
            case R.id.ctPowerLG:
                clickButton(Button.VIP_USUAL, "power");
                break;
            // The two back controls fall through to one command, as do the two exit controls
            // below, which both send "chlist".
            case R.id.ctBackLG:
            case R.id.viewReturn:
                clickButton(Button.UNUSUAL, "back");
                break;
            case R.id.ctGuide:
                clickButton(Button.UNUSUAL, "guide");
                break;
            case R.id.ctExitLG:
            case R.id.viewExit:
                clickButton(Button.UNUSUAL, "chlist");
                break;
        }
    }

    /**
     * Hides all panels and turns all tab backgrounds off, then re-enables the one for pos; for
     * example pos 1 shows the touchpad and lights the touch tab. The remote panel is made
     * INVISIBLE rather than GONE, so it keeps its layout space while hidden. Any pos other than 0,
     * 1 or 2 leaves every panel hidden.
     */
    private void setContent(int pos) {
        ctRemoteAndroidTv.setVisibility(View.INVISIBLE);
        ctTouchpadAndroidTv.setVisibility(View.GONE);
        ctNumberAndroidTv.setVisibility(View.GONE);

        llRemote.setBackgroundResource(R.drawable.ic_tab_remote_off);
        llTouchPad.setBackgroundResource(R.drawable.ic_tab_touch_off);
        llNumber.setBackgroundResource(R.drawable.ic_tab_number_off);
        switch (pos) {
            case 0:
                ctRemoteAndroidTv.setVisibility(View.VISIBLE);
                llRemote.setBackgroundResource(R.drawable.ic_tab_remote_ss_on);
                break;
            case 1:
                ctTouchpadAndroidTv.setVisibility(View.VISIBLE);
                llTouchPad.setBackgroundResource(R.drawable.ic_tab_touch_ss_on);
                break;
            case 2:
                ctNumberAndroidTv.setVisibility(View.VISIBLE);
                llNumber.setBackgroundResource(R.drawable.ic_tab_number_ss_on);
                break;

        }
    }

    /**
     * Skips navigation when the fragment has no activity or it is finishing, and logs the source
     * as "from_remote_ir" before opening ConnectActivity.
     */
    private void connectActivity() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        FirebaseTracking.connectFrom(getContext(), "from_remote_ir");
        startActivity(new Intent(getContext(), ConnectActivity.class));
    }

    /**
     * Defaults the second tier to VIP_UNUSUAL for callers that do not give one.
     */
    private void clickButton(Button idButton, String name) {
        clickButton(idButton, ButtonNew.VIP_UNUSUAL, name);
    }

    /**
     * Nothing is sent directly: the listener's actionRemote does the work, and it runs only if
     * checkShowScrip calls it.
     */
    private void clickButton(Button idButton, ButtonNew idNew, String name) {
        checkShowScrip(idButton, idNew, new RemoteListener() {
            @Override
            public void actionRemote() {
                if (getContext() != null)
                    ViewUtils.provideHapticFeedback(getContext(), 100);
                FirebaseTracking.logRemoteAction(getContext(), "remote_ir_click_" + name);
                // The click is logged even when no code exists for name, but a task is started
                // only for names present in the commands map; the task receives the code first and
                // the name second.
                if (IRCommandsControl.getInstance(getContext()).commands.containsKey(name))
                    new sendCommandAsync().execute(IRCommandsControl.getInstance(getContext()).commands.get(name), name);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View view) {
        // Swipes on the touchpad panel map to the arrow commands and a tap maps to "ok", all
        // marked VIP_USUAL, whereas the on-screen arrows use USUAL.
        ctTouchpadAndroidTv.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
            @Override
            public void onSwipeTop() {
                super.onSwipeTop();
                clickButton(Button.VIP_USUAL, "up");
            }

            @Override
            public void onSwipeBottom() {
                super.onSwipeBottom();
                clickButton(Button.VIP_USUAL, "down");
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                clickButton(Button.VIP_USUAL, "left");
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                clickButton(Button.VIP_USUAL, "right");
            }

            // These two callbacks only defer to the base listener and send nothing.
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onDownS() {
                super.onDownS();
            }

            @Override
            public void onClickOk() {
                super.onClickOk();
                clickButton(Button.VIP_USUAL, "ok");
            }
        });
    }


    /**
     * Sends one IR command per execute call, expecting the parameters as the code string followed
     * by the command name.
     */
    public class sendCommandAsync extends AsyncTask<String, Void, Void> {
        private sendCommandAsync() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... strings) {
            // A missing name leaves the "code" default, since the index error is caught and only
            // printed.
            String irCode = strings[0];
            String name = "code";
            try {
                name = strings[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // getContext() returns null once the fragment is detached; the resulting exception
                // falls to the outer catch and is logged as a failed response.
                ConsumerIrManager irM = (ConsumerIrManager) getContext().getSystemService(Context.CONSUMER_IR_SERVICE);
                if (irM != null && irM.hasIrEmitter() && irCode != null) {
                    // First value is the carrier frequency, the rest is the on/off pattern
                    String[] parts = irCode.split(",");
                    // For a code such as "38000,9000,4500,560", the frequency is 38000 and pattern
                    // becomes [9000, 4500, 560]; a code with no comma gives an empty pattern.
                    int[] pattern = new int[parts.length - 1];
                    for (int i = 0; i < pattern.length; i++) {
                        // A non-numeric pattern value throws here, outside the inner try, so it is
                        // logged as failure by the outer catch.
                        pattern[i] = Integer.parseInt(parts[i + 1]);
                    }
                    // Success is logged before transmitting, so a transmit rejected with
                    // IllegalArgumentException, including a non-numeric frequency, produces a true
                    // event followed by a false one.
                    try {
                        FirebaseTracking.logRemoteActionResponse(getContext(), "remote_ir_click_" + name, true);
                        irM.transmit(Integer.parseInt(parts[0]), pattern);
                    } catch (IllegalArgumentException e) {
                        FirebaseTracking.logRemoteActionResponse(getContext(), "remote_ir_click_" + name, false);
                        e.printStackTrace();
                    }
                } else {
                    FirebaseTracking.logRemoteActionResponse(getContext(), "remote_ir_click_" + name, false);
                }
            } catch (Exception e) {
                FirebaseTracking.logRemoteActionResponse(getContext(), "remote_ir_click_" + name, false);
            }
            return null;
        }

        /**
         * Nothing runs back on the main thread after sending; the result is reported only through
         * the tracking calls.
         */
        @Override
        public void onPostExecute(Void aVoid) {
        }
    }

}
