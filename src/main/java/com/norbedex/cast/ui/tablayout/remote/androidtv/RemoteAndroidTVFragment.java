/*
 * Turns taps and swipes on an Android TV remote screen into key presses sent to the TV. Butter
 * Knife binds the views and routes taps on the listed ids to onclick, which runs a scale animation
 * and, in its callback, maps the id to a key code or to one of three panels. The touchpad swipe
 * listener and the RemoteView d-pad listener set up in initView feed the same clickButton path.
 * clickButton hands each press, with Button and ButtonNew values, to the base class's
 * checkShowScrip; only when that callback runs does it vibrate, log a tracking event and send the
 * key through the AndroidTVManager instance. setContent keeps one of the three panels visible and
 * its tab icon selected.
 */
package com.norbedex.cast.ui.tablayout.remote.androidtv;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.connectsdk.util.ViewUtils;
import com.norbedex.cast.R;
import com.norbedex.cast.callbacks.OnClickRemoteListener;
import com.norbedex.cast.helper.base.BaseRemoteFragment;
import com.norbedex.cast.utils.AnimationHelper;
import com.norbedex.cast.utils.OnSwipeTouchListener;
import com.norbedex.cast.utils.RemoteView;
import com.norbedex.cast.utils.remoteutils.androidtv.AndroidTVManager;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

/**
 * Remote screen for Android TV, built on BaseRemoteFragment, which supplies the layout id hook,
 * initView and checkShowScrip used here.
 */
public class RemoteAndroidTVFragment extends BaseRemoteFragment {
    /**
     * The three panels switched by setContent are the number pad, the touchpad and the d-pad
     * block. Butter Knife fills these fields when the layout is bound, so they are null before
     * that.
     */
    @BindView(R.id.ctNumberAndroidTv)ConstraintLayout ctNumberAndroidTV;
    @BindView(R.id.flTouchpadAndroidTv)FrameLayout flTouchpadAndroidTv;
    @BindView(R.id.ctControlTouchD)ConstraintLayout ctControlTouchD;
    /**
     * Custom d-pad view whose OK and direction callbacks are wired in initView.
     */
    @BindView(R.id.ctRemoteAndroidTv)RemoteView ctRemoteAndroidTv;
    /**
     * Tab icons whose selected state marks which panel setContent last showed.
     */
    @BindView(R.id.ivAndroidTvRemote)ImageView ivAndroidTvRemote;
    @BindView(R.id.ivAndroidTvDialKeyBoard)ImageView ivAndroidTvDialKeyBoard;
    @BindView(R.id.ivAndroidTvTouchPad)ImageView ivAndroidTvTouchPad;

    @Override
    public int getIdLayout() {
        return R.layout.fragment_remote_android_tv;
    }

    @Override
    public String screenName() {
        // Fixed screen label returned to the base fragment; it is separate from the tracking
        // prefix built in clickButton.
        return "remote_android_tv";
    }

    @OnClick({R.id.rlt_one,R.id.rlt_four,R.id.rlt_two,R.id.rlt_six,R.id.rlt_three,
            R.id.rlt_seven,R.id.rlt_five,R.id.rlt_nine,R.id.rlt_eight,
            R.id.ivAndroidTvRemote,R.id.ivAndroidTvDialKeyBoard,R.id.ivAndroidTvTouchPad,
            R.id.rlt_zero,
            R.id.ivChDown,R.id.ivChUp,
            R.id.ivAndroidTvMenu,R.id.ivAndroidTvPause,R.id.ivAndroidTvPre,R.id.ivAndroidTvMute,
            R.id.ivAndroidTvPower,R.id.ivAndroidTvNext, R.id.ivAndroidTvVolumeUp, R.id.ivAndroidTvVolumeDown,
            R.id.ivAndroidTvHome,R.id.ivAndroidTvVoice,R.id.ivAndroidTvSearch,
            R.id.tvGuide, R.id.tvSource, R.id.tvBack, R.id.tvExit})
    public void onclick(View view) {
        // The switch runs inside the callback given to the scale animation, with a scale of 0.9,
        // so each press is handled through the animation helper rather than directly.
        AnimationHelper.Companion.scaleAnimation(view, () -> {
            switch (view.getId()){
                case R.id.rlt_zero:
                    // Digits are sent as KEYCODE_0 to KEYCODE_9 with Button.UNUSUAL through the
                    // two-argument clickButton, which adds ButtonNew.VIP_UNUSUAL.
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_0);
                    break;
                case R.id.rlt_one:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_1);
                    break;
                case R.id.rlt_two:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_2);
                    break;
                case R.id.rlt_three:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_3);
                    break;
                case R.id.rlt_four:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_4);
                    break;
                case R.id.rlt_five:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_5);
                    break;
                case R.id.rlt_six:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_6);
                    break;
                case R.id.rlt_seven:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_7);
                    break;
                case R.id.rlt_eight:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_8);
                    break;
                case R.id.rlt_nine:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_9);
                    break;
                case R.id.ivAndroidTvRemote:
                    // The tab icons only switch panels and send nothing to the TV. The dial pad is
                    // position 2 and the touchpad is position 1.
                    setContent(0);
                    break;
                case R.id.ivAndroidTvDialKeyBoard:
                    setContent(2);
                    break;
                case R.id.ivAndroidTvTouchPad:
                    setContent(1);
                    break;
                case R.id.rlt_remote_up:
                    clickButton(Button.USUAL,KeyEvent.KEYCODE_DPAD_UP);
                    break;
                case R.id.rlt_remote_down:
                    clickButton(Button.USUAL,KeyEvent.KEYCODE_DPAD_DOWN);
                    break;
                case R.id.rlt_remote_left:
                    clickButton(Button.USUAL,KeyEvent.KEYCODE_DPAD_LEFT);
                    break;
                case R.id.rlt_remote_right:
                    clickButton(Button.USUAL,KeyEvent.KEYCODE_DPAD_RIGHT);
                    break;
                case R.id.rlt_remote_ok:
                    clickButton(Button.USUAL,KeyEvent.KEYCODE_DPAD_CENTER);
                    break;
                case R.id.ivChDown:
                    clickButton(Button.USUAL,KeyEvent.KEYCODE_CHANNEL_DOWN);
                    break;
                case R.id.ivChUp:
                    clickButton(Button.USUAL,KeyEvent.KEYCODE_CHANNEL_UP);
                    break;
                // Exit and Back both send the same KEYCODE_BACK.
                case R.id.tvExit:
                case R.id.tvBack:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_BACK);
                    break;
                case R.id.ivAndroidTvMute:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_VOLUME_MUTE);
                    break;
                case R.id.ivAndroidTvHome:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_HOME);
                    break;
                case R.id.tvGuide:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_GUIDE);
                    break;
                case R.id.tvSource:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_TV_INPUT);
                    break;
                case R.id.ivAndroidTvMenu:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_MENU);
                    break;
                case R.id.ivAndroidTvPre:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    break;
                case R.id.ivAndroidTvPause:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_MEDIA_PAUSE);
                    break;
                case R.id.ivAndroidTvNext:
                    clickButton(Button.UNUSUAL,KeyEvent.KEYCODE_MEDIA_NEXT);
                    break;
                case R.id.ivAndroidTvVolumeUp:
                    // Volume up and down pass Button.USUAL while mute passes Button.UNUSUAL, so
                    // checkShowScrip gets a different category within one group of keys.
                    clickButton(Button.USUAL,KeyEvent.KEYCODE_VOLUME_UP);
                    break;
                case R.id.ivAndroidTvVolumeDown:
                    clickButton(Button.USUAL,KeyEvent.KEYCODE_VOLUME_DOWN);
                    break;
                case R.id.ivAndroidTvPower:
                    // Power is the only tap in this switch that passes Button.VIP_UNUSUAL.
                    clickButton(Button.VIP_UNUSUAL,KeyEvent.KEYCODE_POWER);
                    break;
                case R.id.ivAndroidTvVoice:
                case R.id.ivAndroidTvSearch:
                    // Voice and search send no key and do not go through checkShowScrip. They
                    // vibrate when a context is available and show a short toast with the
                    // not_support string.
                    if (getContext() != null) {
                        ViewUtils.provideHapticFeedback(getContext(), 100);
                    }
                    Toast.makeText(getActivity(), getString(R.string.not_support), Toast.LENGTH_SHORT).show();
                    break;
            }
            // The animation callback type expects a return value, so the lambda returns null.
            return null;
        }, 0.9f);
    }

    /**
     * Positions 0, 1 and 2 show the d-pad, touchpad and number pad. Each shows its panel, hides
     * the other two and selects only the matching tab icon. Any other value leaves every view
     * unchanged.
     */
    private void setContent(int position) {
        switch (position) {
            case 0:
                ctControlTouchD.setVisibility(View.VISIBLE);
                flTouchpadAndroidTv.setVisibility(View.GONE);
                ctNumberAndroidTV.setVisibility(View.GONE);
                ivAndroidTvRemote.setSelected(true);
                ivAndroidTvTouchPad.setSelected(false);
                ivAndroidTvDialKeyBoard.setSelected(false);
                break;
            case 1:
                ctControlTouchD.setVisibility(View.GONE);
                flTouchpadAndroidTv.setVisibility(View.VISIBLE);
                ctNumberAndroidTV.setVisibility(View.GONE);
                ivAndroidTvRemote.setSelected(false);
                ivAndroidTvTouchPad.setSelected(true);
                ivAndroidTvDialKeyBoard.setSelected(false);
                break;
            case 2:
                ctControlTouchD.setVisibility(View.GONE);
                flTouchpadAndroidTv.setVisibility(View.GONE);
                ctNumberAndroidTV.setVisibility(View.VISIBLE);
                ivAndroidTvRemote.setSelected(false);
                ivAndroidTvTouchPad.setSelected(false);
                ivAndroidTvDialKeyBoard.setSelected(true);
                break;
        }
    }

    /**
     * Shortcut that pairs a Button with ButtonNew.VIP_UNUSUAL. The digit taps and most other
     * presses go through here.
     */
    private void clickButton(Button button, int keycode){
        clickButton(button, ButtonNew.VIP_UNUSUAL,keycode);
    }

    /**
     * Nothing is sent unless checkShowScrip runs the callback. The callback reads getContext() at
     * the moment it runs, so haptics are skipped when no context is available, while the tracking
     * and send calls still run with that same context value.
     */
    private void clickButton(Button button, ButtonNew buttonNew,int keycode){
        checkShowScrip(button, buttonNew, () -> {
            if (getContext() != null) {
                ViewUtils.provideHapticFeedback(getContext(), 100);
            }
            // The event name is the fixed prefix followed by the numeric key code. For example,
            // KEYCODE_DPAD_UP, which is 19, logs remote_android_tv_click19.
            FirebaseTracking.logRemoteAction(getContext(),"remote_android_tv_click"+keycode);
            AndroidTVManager.getInstance(getContext()).sendKeyPress(keycode);
        });
    }

    /**
     * The lint check is suppressed because the touch listener handles gestures itself without
     * calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View view) {
        // Touchpad gestures map to d-pad keys. Each swipe sends its direction and onClickOk sends
        // DPAD_CENTER, all with Button.VIP_USUAL. Every override first calls super, so the base
        // listener behaviour is kept.
        flTouchpadAndroidTv.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
            @Override
            public void onSwipeTop() {
                super.onSwipeTop();
                clickButton(Button.VIP_USUAL,KeyEvent.KEYCODE_DPAD_UP);
            }

            @Override
            public void onSwipeBottom() {
                super.onSwipeBottom();
                clickButton(Button.VIP_USUAL,KeyEvent.KEYCODE_DPAD_DOWN);
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                clickButton(Button.VIP_USUAL,KeyEvent.KEYCODE_DPAD_LEFT);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                clickButton(Button.VIP_USUAL,KeyEvent.KEYCODE_DPAD_RIGHT);
            }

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
                clickButton(Button.VIP_USUAL,KeyEvent.KEYCODE_DPAD_CENTER);
            }
        });

        // On the RemoteView every press passes Button.USUAL. OK falls back to
        // ButtonNew.VIP_UNUSUAL, while the four directions pass ButtonNew.NORMAL_UNUSUAL.
        ctRemoteAndroidTv.setRemoteListener(new OnClickRemoteListener() {
            @Override
            public void onClickOk() {
                clickButton(Button.USUAL,KeyEvent.KEYCODE_DPAD_CENTER);
            }

            @Override
            public void onClickUp() {
                clickButton(Button.USUAL,ButtonNew.NORMAL_UNUSUAL,KeyEvent.KEYCODE_DPAD_UP);
            }

            @Override
            public void onClickRight() {
                clickButton(Button.USUAL,ButtonNew.NORMAL_UNUSUAL,KeyEvent.KEYCODE_DPAD_RIGHT);
            }

            @Override
            public void onClickLeft() {
                clickButton(Button.USUAL,ButtonNew.NORMAL_UNUSUAL,KeyEvent.KEYCODE_DPAD_LEFT);
            }

            @Override
            public void onClickDown() {
                clickButton(Button.USUAL,ButtonNew.NORMAL_UNUSUAL,KeyEvent.KEYCODE_DPAD_DOWN);
            }

        });

        // Runs last in initView so the screen opens on the d-pad panel with the remote tab icon
        // selected.
        setContent(0);
    }
}
