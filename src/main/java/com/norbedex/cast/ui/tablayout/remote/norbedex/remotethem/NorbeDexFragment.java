/*
 * Shows a TV remote screen with three switchable panels (button pad, swipe touchpad, dial
 * keyboard) and turns taps, swipes and voice results into key presses, text literals or app
 * launches for the connected device. Every send path branches on isNewControlLogic: it uses either
 * RokuControlService, which initWebSocketWrapper sets up with the TV and phone addresses in
 * initView and again on each resume, or HTTP requests built from KeypressRequest or
 * LaunchAppRequest and run through RequestTask or an Rx task. Button clicks enter through onclick,
 * which first requires a device with KeyControl that is connected, and otherwise leads to the
 * connect screen or gotoPremium. Private listening binds the RemoteAudio service; while it is
 * bound and the shared isSound flag is set, the volume and mute buttons change the phone's volume
 * instead of sending keys.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.remotethem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.connectsdk.TVConnectController;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.util.CommandHelper;
import com.connectsdk.util.RequestCallback;
import com.connectsdk.util.RequestTask;
import com.connectsdk.util.RokuRequestTypes;
import com.connectsdk.util.RxRequestTask;
import com.connectsdk.util.ViewUtils;
import com.google.gson.Gson;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.jaku.core.JakuRequest;
import com.jaku.core.KeypressKeyValues;
import com.jaku.request.KeypressRequest;
import com.jaku.request.LaunchAppRequest;
import com.norbedex.cast.R;
import com.norbedex.cast.callbacks.OnClickRemoteListener;
import com.norbedex.cast.helper.UtilApp;
import com.norbedex.cast.ui.MainActivity;
import com.norbedex.cast.ui.connecttv.ConnectActivity;
import com.norbedex.cast.ui.dialog.NotSupportTVDialog;
import com.norbedex.cast.ui.dialog.PrivateListenerDialog;
import com.norbedex.cast.ui.dialog.TextInputDialog;
import com.norbedex.cast.ui.iap.IapUtils;
import com.norbedex.cast.ui.tablayout.remote.norbedex.audio.remoteaudio.IRemoteAudioInterface;
import com.norbedex.cast.ui.tablayout.remote.norbedex.audio.remoteaudio.RemoteAudio;
import com.norbedex.cast.ui.tablayout.remote.norbedex.socket.RokuControlService;
import com.norbedex.cast.ui.tablayout.remote.norbedex.socket.RokuKeyCodeKt;
import com.norbedex.cast.utils.AnimationHelper;
import com.norbedex.cast.utils.CastExtKt;
import com.norbedex.cast.utils.OnSwipeTouchListener;
import com.norbedex.cast.utils.RemoteView;
import com.norbedex.cast.utils.SharedPrefsUtil;
import com.norbedex.cast.utils.TVType;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

@AndroidEntryPoint
public class NorbeDexFragment extends Hilt_NorbeDexFragment implements View.OnTouchListener {
    private static final String TAG = "NorbeDexFragment";

    /**
     * Request code that onActivityResult matches to pick out the speech recognizer's answer;
     * results carrying any other code are left to the superclass only.
     */
    private final int REQ_CODE_SPEECH_INPUT = 68;

    @Inject
    Gson gson;

    /**
     * Set in onServiceConnected; cleared by the three failure callbacks and by the headphone
     * button when it turns private listening off, so null here means no active audio interface.
     */
    private IRemoteAudioInterface mService = null;
    /**
     * Set true only in onServiceConnected and false only by the connection failure callbacks, so
     * it stays true after an explicit unbind from the headphone button.
     */
    private Boolean isBound = false;
    /**
     * Obtained in initView only when mainActivity is non-null, so the volume and mute branches
     * null-check it before use.
     */
    private AudioManager audioManager;

    /**
     * Assigned in onAttach by casting the context, so hosting this fragment in any activity that
     * is not a MainActivity throws ClassCastException there.
     */
    private MainActivity mainActivity;

    /**
     * Tab keys for changeTab; any string other than TAB_REMOTE or TAB_TOUCH_PAD selects the dial
     * keyboard panel.
     */
    private final String TAB_REMOTE = "tab_remote";
    private final String TAB_TOUCH_PAD = "tab_touch_pad";
    private final String TAB_DIAL_KEYBOARD = "tab_dial_keyboard";

    @BindView(R.id.main_ads_native)
    IkmWidgetAdView main_ads_native;

    @BindView(R.id.ivRokuRemote)
    ImageView ivRokuRemote;

    @BindView(R.id.ivRokuTouchPad)
    ImageView ivRokuTouchPad;

    @BindView(R.id.ivRokuDialKeyBoard)
    ImageView ivRokuDialKeyBoard;

    @BindView(R.id.ivRokuHeadPhone)
    ImageView ivRokuHeadPhone;

    @BindView(R.id.ivRokuPower)
    ImageView ivRokuPower;

    @BindView(R.id.ivRokuMute)
    ImageView ivRokuMute;

    @BindView(R.id.ivRokuVoice)
    ImageView ivRokuVoice;

    @BindView(R.id.ctRokuRemote)
    RemoteView ctRokuRemote;

    @BindView(R.id.ivRokuKeyBoard)
    ImageView ivRokuKeyBoard;

    @BindView(R.id.ivRokuInfo)
    ImageView ivRokuInfo;

    @BindView(R.id.ivRokuPause)
    ImageView ivRokuPause;

    @BindView(R.id.ivRokuVolumeDown)
    ImageView ivRokuVolumeDown;

    @BindView(R.id.ivRokuVolumeUp)
    ImageView ivRokuVolumeUp;

    @BindView(R.id.ivRokuBack)
    ImageView ivRokuBack;

    @BindView(R.id.ivRokuHome)
    ImageView ivRokuHome;

    @BindView(R.id.ivRokuPre)
    ImageView ivRokuPre;

    @BindView(R.id.ivRokuForward)
    ImageView ivRokuForward;

    @BindView(R.id.ivRokuReplay)
    ImageView ivRokuReplay;

    @BindView(R.id.flRokuTouchpad)
    FrameLayout flRokuTouchpad;

    @BindView(R.id.clDialKeyboard)
    ConstraintLayout clDialKeyboard;

    @BindView(R.id.imvNetflix)
    ImageView imvNetflix;

    @BindView(R.id.imvSpotify)
    ImageView imvSpotify;

    @BindView(R.id.imvYoutube)
    ImageView imvYoutube;

    private String previousDeviceIP = "";
    /**
     * Read once when the fragment instance is created; the key, literal, launch and power paths
     * all branch on this copy, so a changed preference applies only to a newly created fragment.
     */
    private boolean isNewControlLogic = SharedPrefsUtil.getInstance().getNewControlLogic();

    public NorbeDexFragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Ads and the control service are refreshed on every resume, so a device chosen on another
        // screen while this one was paused is picked up here.
        super.onResume();
        setUpAds();
        initWebSocketWrapper();
    }

    private void bindToRemoteAudio() {
        // The service is both started and bound; a started service keeps running after unbinding,
        // which is why the headphone toggle calls stopService as well as unbindService when
        // turning off.
        final Intent remoteIntent = new Intent(mainActivity, com.norbedex.cast.ui.tablayout.remote.norbedex.audio.remoteaudio.RemoteAudio.class);
        mainActivity.startService(remoteIntent);
        mainActivity.bindService(remoteIntent, remoteAudioConnection, Context.BIND_AUTO_CREATE);
    }


    private ServiceConnection remoteAudioConnection = new ServiceConnection() {
        // Binding is itself the "turn on" step: once connected, the service gets the device URL
        // and is toggled, then the headphone icon and isSound flag are refreshed from its reported
        // state.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stub.asInterface wraps the binder in the AIDL interface, so every later call on
            // mService is an IPC call that can throw RemoteException.
            mService = IRemoteAudioInterface.Stub.asInterface(service);
            isBound = true;

            try {
                String deviceIp = CommandHelper.getDeviceURL(mainActivity);
                mService.setDevice(deviceIp);
                mService.toggleRemoteAudio();
                // Skipped if setDevice or toggleRemoteAudio throws, leaving the icon as it was
                // until the next refresh.
                updatePrivateListening();
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // All three failure callbacks reset the same state and refresh the icon, so after any
            // lost or dead binding the UI shows private listening as off and the volume buttons go
            // back to sending keys.
            isBound = false;
            mService = null;
            updatePrivateListening();
        }

        @Override
        public void onBindingDied(ComponentName name) {
            isBound = false;
            mService = null;
            updatePrivateListening();
        }

        @Override
        public void onNullBinding(ComponentName name) {
            isBound = false;
            mService = null;
            updatePrivateListening();
        }
    };


    /**
     * Mirrors the service's real audio state into both the headphone icon and
     * TVConnectController.isSound, which onclick reads to decide whether volume and mute act on
     * the phone or on the TV. With no service the state is forced off; on RemoteException both are
     * left unchanged.
     */
    public void updatePrivateListening() {
        if (mService != null) {

            try {
                if (mService.isRemoteAudioActive()) {
                    ivRokuHeadPhone.setImageResource(R.drawable.ic_headphones_on);
                    TVConnectController.getInstance().isSound = true;
                } else {
                    ivRokuHeadPhone.setImageResource(R.drawable.ic_headphones_off);
                    TVConnectController.getInstance().isSound = false;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            ivRokuHeadPhone.setImageResource(R.drawable.ic_headphones_off);
            TVConnectController.getInstance().isSound = false;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    private void gotoConnect() {
        // The "remote_roku_fr" tag marks this screen as the source of the connect flow in
        // tracking.
        FirebaseTracking.connectFrom(getContext(), "remote_roku_fr");
        Intent intent = new Intent(getActivity(), ConnectActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.imvNetflix, R.id.imvYoutube, R.id.imvSpotify,
            R.id.ivRokuPower, R.id.ivRokuHome, R.id.ctRokuSearch, 2131362411, R.id.ivRokuBack,
            R.id.ivRokuPause, R.id.ivRokuKeyBoard, R.id.ivRokuMute, R.id.ivRokuVolumeDown, R.id.ivRokuVolumeUp,
            R.id.ivRokuPre, R.id.ivRokuForward, R.id.ivRokuHeadPhone, R.id.ivRokuInfo, R.id.ivRokuReplay, R.id.ivRokuVoice,
            R.id.ivRokuKeyboardNum0, R.id.ivRokuKeyboardNum1, R.id.ivRokuKeyboardNum2, R.id.ivRokuKeyboardNum3, R.id.ivRokuKeyboardNum4, R.id.ivRokuKeyboardNum5, R.id.ivRokuKeyboardNum6,
            R.id.ivRokuKeyboardNum7, R.id.ivRokuKeyboardNum8, R.id.ivRokuKeyboardNum9, R.id.ivRokuKeyboardNumRemote, R.id.ivRokuKeyboardExit})
    public void onclick(View view) {
        // All click handling is passed as a callback to scaleAnimation with a 0.9f scale; the
        // lambda must return a value, hence the return null statements.
        AnimationHelper.Companion.scaleAnimation(view, () -> {
            // No device, or one lacking KeyControl, counts as not connected: the controller is
            // disconnected first, then isPayment() picks between the interstitial-then-connect
            // flow and gotoPremium.
            if (TVConnectController.getInstance().getConnectableDevice() == null ||
                    TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class) == null) {
                TVConnectController.getInstance().disconnect();
                if (IapUtils.isPayment()) {
                    showAdsConnect();
                } else {
                    gotoPremium();
                }
            } else {
                if (TVConnectController.getInstance().isConnected()) {
                    // A connected TV whose type is "Other" gets only the not-supported dialog and
                    // no command is sent.
                    if (TVType.getTVType().equals("Other")) {
                        new NotSupportTVDialog(mainActivity).show();
                        return null;
                    }
                    // Each branch below wraps its command in checkShowScrip (or
                    // checkShowScripWithTimeBounce) with a Button value, logs the action and then
                    // sends it.
                    int i = view.getId();
                    if (i == R.id.ivRokuHome) {
                        checkShowScrip(Button.UNUSUAL, () -> {
                            try {
                                FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_home");
                                performKeyPress(KeypressKeyValues.HOME);
                                // HOME and BACK also broadcast the UPDATE_DEVICE action after the
                                // key is sent; here any exception is swallowed silently, while the
                                // BACK branch prints it.
                                mainActivity.sendBroadcast(new Intent("wseemann.media.romote.UPDATE_DEVICE"));
                            } catch (Exception e) {
                            }
                        });
                    } else if (i == R.id.ivRokuReplay) {
                        checkShowScrip(Button.UNUSUAL, () -> {
                            FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_replay");
                            performKeyPress(KeypressKeyValues.INTANT_REPLAY);
                        });
                    } else if (i == R.id.ivRokuInfo) {
                        checkShowScrip(Button.UNUSUAL, () -> {
                            FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_info");
                            performKeyPress(KeypressKeyValues.INFO);
                        });
                    } else if (i == R.id.ivRokuPause) {
                        checkShowScrip(Button.UNUSUAL, () -> {
                            FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_pause");
                            // The pause button sends the PLAY key value; this handler has no
                            // separate pause key.
                            performKeyPress(KeypressKeyValues.PLAY);
                        });
                    } else if (i == R.id.ivRokuPre) {
                        checkShowScrip(Button.UNUSUAL, () -> {
                            FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_pre");
                            performKeyPress(KeypressKeyValues.REV);
                        });
                    } else if (i == R.id.ivRokuForward) {
                        checkShowScrip(Button.UNUSUAL, () -> {
                            FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_forward");
                            performKeyPress(KeypressKeyValues.FWD);
                        });
                    } else if (i == R.id.ivRokuBack) {
                        checkShowScrip(Button.UNUSUAL, () -> {
                            try {
                                FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_back");
                                performKeyPress(KeypressKeyValues.BACK);
                                mainActivity.sendBroadcast(new Intent("wseemann.media.romote.UPDATE_DEVICE"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } else if (i == R.id.ivRokuPower) {
                        checkShowScrip(Button.VIP_UNUSUAL, () -> {
                            FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_power");
                            // Power does not go through performKeyPress: the new logic calls
                            // pressPower, and the old one calls KeyControl.power on the connect
                            // SDK device, with the NullPointerException catch covering a device or
                            // capability that turned null. Neither path gives the haptic feedback
                            // that performKeyPress adds.
                            if (isNewControlLogic) {
                                RokuControlService.INSTANCE.pressPower(e -> Unit.INSTANCE);
                            } else {
                                try {
                                    TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).power(new ResponseListener<Object>() {
                                        @Override
                                        public void onError(ServiceCommandError error) {
                                        }

                                        @Override
                                        public void onSuccess(Object object) {
                                        }
                                    });
                                } catch (NullPointerException e) {
                                    e.toString();
                                }
                            }
                        });
                    } else if (i == R.id.ivRokuHeadPhone) {
                        checkShowScrip(Button.VIP_UNUSUAL, () -> {
                            FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_private_listener");
                            // State trace: not bound, shows PrivateListenerDialog and binds, and
                            // onServiceConnected then toggles audio on. Bound with mService set,
                            // toggles off, clears mService, stops and unbinds; unbindService does
                            // not call onServiceDisconnected, so isBound stays true. The next tap
                            // finds isBound true with mService null and rebinds without the
                            // dialog.
                            if (isBound) {
                                try {
                                    if (mService != null) {
                                        mService.toggleRemoteAudio();
                                        mService = null;
                                        Intent intent = new Intent(getActivity(), com.norbedex.cast.ui.tablayout.remote.norbedex.audio.remoteaudio.RemoteAudio.class);
                                        getActivity().stopService(intent);
                                        getContext().unbindService(remoteAudioConnection);
                                    } else {
                                        bindToRemoteAudio();
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                new PrivateListenerDialog(getActivity()).show();
                                bindToRemoteAudio();
                            }
                            // Runs right away, while binding completes asynchronously, so after a
                            // rebind the icon shows off until onServiceConnected refreshes it.
                            updatePrivateListening();
                        });
                    } else if (i == R.id.ivRokuMute) {
                        // While private listening is on (bound and isSound), mute toggles the
                        // phone's volume through AudioManager, which adjusts the most relevant
                        // stream; this path skips checkShowScrip and tracking. Otherwise the mute
                        // key goes to the TV.
                        if (isBound && TVConnectController.getInstance().isSound) {
                            if (audioManager != null) {
                                audioManager.adjustVolume(AudioManager.ADJUST_TOGGLE_MUTE, AudioManager.FLAG_PLAY_SOUND);
                            }
                        } else {
                            checkShowScrip(Button.VIP_UNUSUAL, () -> {
                                FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_mute");
                                performKeyPress(KeypressKeyValues.VOLUME_MUTE);
                            });
                        }
                    } else if (i == R.id.ivRokuVolumeDown) {
                        // Same local/TV split as mute: ADJUST_LOWER on the phone while private
                        // listening is active, else a VOLUME_DOWN key.
                        if (isBound && TVConnectController.getInstance().isSound) {
                            if (audioManager != null) {
                                audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                            }
                        } else {
                            checkShowScrip(Button.VIP_USUAL, () -> {
                                FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_down");
                                ViewUtils.provideHapticFeedback(getContext(), 20);
                                performKeyPress(KeypressKeyValues.VOLUME_DOWN);
                            });
                        }
                    } else if (i == R.id.ivRokuVolumeUp) {
                        // Same split again with ADJUST_RAISE on the phone or VOLUME_UP on the TV.
                        if (isBound && TVConnectController.getInstance().isSound) {
                            if (audioManager != null) {
                                audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
                            }
                        } else {
                            checkShowScrip(Button.VIP_USUAL, () -> {
                                FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_up");
                                ViewUtils.provideHapticFeedback(getContext(), 20);
                                performKeyPress(KeypressKeyValues.VOLUME_UP);
                            });
                        }
                    } else if (i == R.id.imvYoutube) {
                        // App shortcuts use checkShowScripWithTimeBounce rather than
                        // checkShowScrip and launch the channel by the id held in ChannelRokuID,
                        // also logging a cast start event.
                        checkShowScripWithTimeBounce(Button.VIP_UNUSUAL, () -> {
                            FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_ytb");
                            FirebaseTracking.trackingCastStart(mainActivity, "cast_youtube", FirebaseTracking.REMOTE_ROKU);
                            performLaunch(ChannelRokuID.YOUTUBE.getId());
                        });
                    } else if (i == R.id.imvNetflix) {
                        checkShowScripWithTimeBounce(Button.VIP_UNUSUAL, () -> {
                            FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_netflix");
                            FirebaseTracking.trackingCastStart(mainActivity, "cast_netflix", FirebaseTracking.REMOTE_ROKU);
                            performLaunch(ChannelRokuID.NETFLIX.getId());
                        });
                    } else if (i == R.id.imvSpotify) {
                        checkShowScripWithTimeBounce(Button.VIP_UNUSUAL, () -> {
                            FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_spotify");
                            FirebaseTracking.trackingCastStart(mainActivity, "cast_spotify", FirebaseTracking.REMOTE_ROKU);
                            performLaunch(ChannelRokuID.SPOTIFY.getId());
                        });
                    } else if (i == R.id.ivRokuKeyBoard) {
                        // Only opens TextInputDialog; any exception from creating or showing it is
                        // printed and the click does nothing else.
                        checkShowScrip(Button.VIP_UNUSUAL, () -> {
                            FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_key_board");
                            try {
                                ViewUtils.provideHapticFeedback(mainActivity, 20);
                                new TextInputDialog(mainActivity).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } else if (i == R.id.ivRokuVoice) {
                        checkShowScrip(Button.VIP_UNUSUAL, () -> {
                            FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_voice");
                            ViewUtils.provideHapticFeedback(mainActivity, 20);
                            // The recognizer's text arrives later in onActivityResult, which sends
                            // it as literals.
                            promptSpeechInput();
                        });
                    } else if (i == R.id.ctRokuSearch) {
                        checkShowScrip(Button.UNUSUAL, () -> {
                            FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_search");
                            performKeyPress(KeypressKeyValues.SEARCH);
                        });
                    } else {
                        // The dial keyboard buttons only show a "Not support" toast; any id listed
                        // in @OnClick that matches no branch does nothing.
                        if (i == R.id.ivRokuKeyboardExit || i == R.id.ivRokuKeyboardNum1 || i == R.id.ivRokuKeyboardNum2 || i == R.id.ivRokuKeyboardNum3 || i == R.id.ivRokuKeyboardNum4 || i == R.id.ivRokuKeyboardNum5 || i == R.id.ivRokuKeyboardNum6 || i == R.id.ivRokuKeyboardNum7 || i == R.id.ivRokuKeyboardNum8 || i == R.id.ivRokuKeyboardNum9 || i == R.id.ivRokuKeyboardNum0 || i == R.id.ivRokuKeyboardNumRemote) {
                            Toast.makeText(mainActivity, "Not support", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A device that has KeyControl but is not connected takes the same
                    // ad-or-premium route as a missing device, without calling disconnect.
                    if (IapUtils.isPayment()) {
                        showAdsConnect();
                    } else {
                        gotoPremium();
                    }
                }
            }
            return null;
        }, 0.9f);
    }

    /**
     * Keeps exactly one tab icon selected and one panel visible; hidden panels use INVISIBLE, not
     * GONE, so they still take their layout space.
     */
    private void changeTab(String tabResource) {
        if (tabResource.equals(TAB_REMOTE)) {
            ivRokuRemote.setSelected(true);
            ivRokuTouchPad.setSelected(false);
            ivRokuDialKeyBoard.setSelected(false);

            ctRokuRemote.setVisibility(View.VISIBLE);
            flRokuTouchpad.setVisibility(View.INVISIBLE);
            clDialKeyboard.setVisibility(View.INVISIBLE);
        } else if (tabResource.equals(TAB_TOUCH_PAD)) {
            ivRokuRemote.setSelected(false);
            ivRokuTouchPad.setSelected(true);
            ivRokuDialKeyBoard.setSelected(false);

            ctRokuRemote.setVisibility(View.INVISIBLE);
            flRokuTouchpad.setVisibility(View.VISIBLE);
            clDialKeyboard.setVisibility(View.INVISIBLE);
        } else {
            ivRokuRemote.setSelected(false);
            ivRokuTouchPad.setSelected(false);
            ivRokuDialKeyBoard.setSelected(true);

            ctRokuRemote.setVisibility(View.INVISIBLE);
            flRokuTouchpad.setVisibility(View.INVISIBLE);
            clDialKeyboard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String screenName() {
        // Screen name string reported by this fragment, the same tag used for its native ad
        // placement.
        return "remote_roku";
    }

    /**
     * Asks for free-form recognition in the device's default locale; if no activity handles the
     * intent, ActivityNotFoundException is caught and a "not supported" toast is shown instead.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(mainActivity.getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one chunk of text. On the old path the key value is LIT_'s value with the data
     * appended, for example "a" becomes LIT_'s value followed by "a", sent as a keypress through
     * RequestTask with results discarded.
     */
    private void sendStringLiteral(String data) {
        if (isNewControlLogic) {
            RokuControlService.INSTANCE.sendStringLiteral(data, e -> Unit.INSTANCE);
        } else {
            String deviceUrl = CommandHelper.getDeviceURL(mainActivity);
            KeypressRequest keypress = new KeypressRequest(deviceUrl, KeypressKeyValues.LIT_.getValue() + data);
            JakuRequest request = new JakuRequest(keypress, null);

            new RequestTask(request, new RequestCallback() {
                @Override
                public void requestResult(RokuRequestTypes type, RequestTask.Result result) {
                }

                @Override
                public void onErrorResponse(RequestTask.Result result) {
                    result.mException.toString();
                }
            }).execute(RokuRequestTypes.keypress);
        }
    }

    /**
     * Shows an interstitial tagged "goto_connect"; both dismissal and a failed show continue to
     * the connect screen, while a timeout or a shown ad alone do nothing more.
     */
    private void showAdsConnect() {
        showInterAd("goto_connect", new IKShowAdListener() {
            @Override
            public void onAdsShowed() {
            }

            @Override
            public void onAdsDismiss() {
                actionConnectRemote();
            }

            @Override
            public void onAdsShowFail(IKAdError adError) {
                actionConnectRemote();
            }

            @Override
            public void onAdsShowTimeout() {
            }
        });
    }

    /**
     * Returns Unit so it can be used where a Kotlin function type is expected.
     */
    private Unit actionConnectRemote() {
        gotoConnect();
        return Unit.INSTANCE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SPEECH_INPUT) {

            // Only a successful result with data is used, and only the first entry of
            // EXTRA_RESULTS is sent, ignoring any other hypotheses.
            if (resultCode == Activity.RESULT_OK && null != data) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (result.size() > 0) {
                    String input = result.get(0);
                    if (input != null) {
                        // Spaces are sent URL-encoded, one character per literal keypress
                        for (int i = 0; i < input.length(); i++) {
                            String c = String.valueOf(input.charAt(i));
                            if (c.equals(" ")) {
                                c = "%20";
                            }
                            sendStringLiteral(c);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs RxRequestTask as a callable on the io scheduler and handles its result on the main
     * thread, logging success when the result has no exception and failure otherwise. Nothing is
     * sent when the activity or its application context is null.
     */
    private void performRequest(JakuRequest request, RokuRequestTypes requestTypes, KeypressKeyValues keypressKeyValues) {
        if (mainActivity != null && mainActivity.getApplicationContext() != null) {
            Observable.fromCallable(new RxRequestTask(mainActivity.getApplicationContext(), request, requestTypes))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        try {
                            if (((RxRequestTask.Result) o).getException() == null) {
                                // The event name is "remote_roku_" plus the key's value
                                // lowercased, so a failed and a successful press of one key share
                                // a name and differ only in the boolean.
                                FirebaseTracking.logRemoteActionResponse(mainActivity,
                                        "remote_roku_" + keypressKeyValues.getValue().toLowerCase(), true);
                            } else {
                                FirebaseTracking.logRemoteActionResponse(mainActivity,
                                        "remote_roku_" + keypressKeyValues.getValue().toLowerCase(), false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Sends one Roku key press, over RokuControlService when the new control logic is on and
     * otherwise as an HTTP keypress, which is logged as "remote_roku_" plus the lowercased key
     * value.
     */
    private void performKeyPress(KeypressKeyValues keypressKeyValues) {
        // Feedback comes before the branch so both transports give the same 20 ms haptic pulse.
        ViewUtils.provideHapticFeedback(mainActivity, 20);
        if (isNewControlLogic) {
            performKeyPressNew(keypressKeyValues);
            return;
        }
        // The device URL is looked up on every press, so a change of device is used on the next
        // key without other resets.
        String deviceUrl = CommandHelper.getDeviceURL(mainActivity);
        KeypressRequest keypress = new KeypressRequest(deviceUrl, keypressKeyValues.getValue());
        JakuRequest request = new JakuRequest(keypress, null);

        performRequest(request, RokuRequestTypes.keypress, keypressKeyValues);
    }

    private void performKeyPressNew(KeypressKeyValues keypressKeyValues) {
        // The jaku key value is mapped to the service's key code by toRokuKeyCode; the response is
        // ignored.
        RokuControlService.INSTANCE.sendKey(RokuKeyCodeKt.toRokuKeyCode(keypressKeyValues), response -> Unit.INSTANCE);
    }

    /**
     * Launches an app by channel id, through RokuControlService or, on the old path, a
     * LaunchAppRequest run by RequestTask whose callbacks discard both success and error.
     */
    private void performLaunch(String appId) {
        ViewUtils.provideHapticFeedback(mainActivity, 20);
        if (isNewControlLogic) {
            RokuControlService.INSTANCE.launchApp(appId, response -> Unit.INSTANCE);
        } else {
            String deviceUrl = CommandHelper.getDeviceURL(mainActivity);
            LaunchAppRequest request1 = new LaunchAppRequest(deviceUrl, appId);
            final JakuRequest request = new JakuRequest(request1, null);
            new RequestTask(request, new RequestCallback() {
                @Override
                public void requestResult(RokuRequestTypes type, RequestTask.Result result) {
                }

                @Override
                public void onErrorResponse(RequestTask.Result result) {
                }
            }).execute(RokuRequestTypes.launch);
        }
    }

    private void setUpAds() {
        // Called from onResume, so it returns early when the activity is not yet attached or the
        // ad view is not yet bound.
        if (mainActivity == null || main_ads_native == null) {
            return;
        }
        // Paying users have the ad slot hidden; others get a small native ad with a shimmer
        // placeholder layout under the "remote_roku" tag.
        if (IapUtils.isPayment()) {
            main_ads_native.setVisibility(View.GONE);
        } else {
            UtilApp.handleCustomNativeAds(mainActivity, main_ads_native, R.layout.layout_native_small, R.layout.layout_custom_native_banner_shimmer, "remote_roku", null);
        }
    }

    @Override
    public int getIdLayout() {
        return R.layout.fragment_remote_roku;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View view) {
        // The screen always opens on the button pad tab.
        changeTab(TAB_REMOTE);

        // Swipes on the touchpad become direction keys, each checked with Button.VIP_USUAL before
        // sending.
        flRokuTouchpad.setOnTouchListener(new OnSwipeTouchListener(mainActivity) {
            public void onSwipeTop() {
                super.onSwipeTop();
                checkShowScrip(Button.VIP_USUAL, () -> {
                    FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_touchpad_up");
                    performKeyPress(KeypressKeyValues.UP);
                });
            }

            public void onSwipeBottom() {
                super.onSwipeBottom();
                checkShowScrip(Button.VIP_USUAL, () -> {
                    FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_touchpad_down");
                    performKeyPress(KeypressKeyValues.DOWN);
                });
            }

            public void onSwipeLeft() {
                super.onSwipeLeft();
                checkShowScrip(Button.VIP_USUAL, () -> {
                    FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_touchpad_left");
                    performKeyPress(KeypressKeyValues.LEFT);
                });
            }

            public void onSwipeRight() {
                super.onSwipeRight();
                checkShowScrip(Button.VIP_USUAL, () -> {
                    FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_touchpad_right");
                    performKeyPress(KeypressKeyValues.RIGHT);
                });
            }

            // The touchpad tap sends SELECT, as the remote's OK button does.
            public void onClickOk() {
                super.onClickOk();
                checkShowScrip(Button.VIP_USUAL, () -> {
                    FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_tab_ok");
                    performKeyPress(KeypressKeyValues.SELECT);
                });
            }
        });


        // On the button pad, OK passes only Button.USUAL to checkShowScrip, while the four
        // directions also pass ButtonNew.NORMAL_UNUSUAL.
        ctRokuRemote.setRemoteListener(new OnClickRemoteListener() {
            @Override
            public void onClickOk() {
                checkShowScrip(Button.USUAL, () -> {
                    FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_ok");
                    performKeyPress(KeypressKeyValues.SELECT);
                });
            }

            @Override
            public void onClickUp() {
                checkShowScrip(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, () -> {
                    FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_up");
                    performKeyPress(KeypressKeyValues.UP);
                });
            }

            @Override
            public void onClickRight() {
                checkShowScrip(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, () -> {
                    FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_right");
                    performKeyPress(KeypressKeyValues.RIGHT);
                });
            }

            @Override
            public void onClickLeft() {
                checkShowScrip(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, () -> {
                    FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_left");
                    performKeyPress(KeypressKeyValues.LEFT);
                });
            }

            @Override
            public void onClickDown() {
                checkShowScrip(Button.USUAL, ButtonNew.NORMAL_UNUSUAL, () -> {
                    FirebaseTracking.logRemoteAction(mainActivity, "remote_roku_down");
                    performKeyPress(KeypressKeyValues.DOWN);
                });
            }
        });

        // Tab icons only switch panels; they send nothing to the TV.
        ivRokuDialKeyBoard.setOnClickListener(v -> changeTab(TAB_DIAL_KEYBOARD));

        ivRokuTouchPad.setOnClickListener(v -> changeTab(TAB_TOUCH_PAD));

        ivRokuRemote.setOnClickListener(v -> changeTab(TAB_REMOTE));

        if (mainActivity != null) {
            audioManager = (AudioManager) mainActivity.getSystemService(Context.AUDIO_SERVICE);
        }

        // Sets up the control service as soon as the view exists; onResume repeats this for later
        // returns to the screen.
        initWebSocketWrapper();
    }

    private void initWebSocketWrapper() {
        // Without a connectable device there is no TV address, so the service is left as it was.
        if (TVConnectController.getInstance().getConnectableDevice() == null) return;
        String ip = TVConnectController.getInstance().getConnectableDevice().getIpAddress();
        String deviceIp = CastExtKt.getWiFiAddress(mainActivity);
        // Passes the TV's IP, the phone's Wi-Fi address and the Gson instance that Hilt injects
        // before the view is created.
        RokuControlService.INSTANCE.initialize(ip, deviceIp, gson);
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        // Returns false so a touch handled here is never consumed and passes on to other handlers.
        return false;
    }
}
