/*
 * Runs the app's main screen: a ViewPager2 of four pages (a remote chosen from the connected
 * device, channels, cast, settings) that only the bottom-bar tabs can switch, plus header buttons
 * for connecting, disconnecting and premium. bindView and initView set up shortcuts, ads, the
 * session counter, EventBus, back handling, the pager and scheduled reminders. EventBus "connect",
 * "disconnect" and "payment" messages then rebuild the pager, title and tab styling. typeClick and
 * screenRemote are shared state: loadPager sets screenRemote and resets typeClick, and
 * setBottomBar reads both to pick the page and the colours. Tab clicks are counted, and every
 * numberCheckShowAds-th click shows an interstitial before the tab switches.
 */
package com.norbedex.cast.ui;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.connectsdk.TVConnectController;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.dortalor.android.sdk.IKSdkController;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;
import com.norbedex.cast.helper.fcm.NotificationWorker;
import com.norbedex.cast.helper.fcm.OneTimeNotificationWorker;
import com.norbedex.cast.helper.service.RemindAlarmReceiver;
import com.norbedex.cast.model.MessageEvent;
import com.norbedex.cast.ui.connecttv.ConnectActivity;
import com.norbedex.cast.ui.dialog.DisconnectDialog;
import com.norbedex.cast.ui.dialog.ExitAppDialog;
import com.norbedex.cast.ui.dialog.UpdateAppDialog;
import com.norbedex.cast.ui.dialog.UpgradePremiumDialog;
import com.norbedex.cast.ui.dialog.rate.RateDialog;
import com.norbedex.cast.ui.iap.IapUtils;
import com.norbedex.cast.ui.iap.PremiumOfferActivity;
import com.norbedex.cast.ui.tablayout.cast.HomeCastFragment;
import com.norbedex.cast.ui.tablayout.channel.ChannelFragment;
import com.norbedex.cast.ui.tablayout.remote.androidtv.RemoteAndroidTVFragment;
import com.norbedex.cast.ui.tablayout.remote.ir.IRRemoteFragment;
import com.norbedex.cast.ui.tablayout.remote.remotefiretv.RemoteFireTVFragment;
import com.norbedex.cast.ui.tablayout.remote.remotelg.RemoteLGFragment;
import com.norbedex.cast.ui.tablayout.remote.norbedex.remotethem.NorbeDexFragment;
import com.norbedex.cast.ui.tablayout.remote.remotesamsung.RemoteSamsungFragment;
import com.norbedex.cast.ui.tablayout.remote.remotesony.RemoteSonyFragment;
import com.norbedex.cast.ui.tablayout.remote.remotetcl.RemoteTclFragment;
import com.norbedex.cast.ui.tablayout.setting.SettingFragment;
import com.norbedex.cast.utils.AnimationHelper;
import com.norbedex.cast.utils.Const;
import com.norbedex.cast.utils.SharedPrefsUtil;
import com.norbedex.cast.utils.TVType;
import com.norbedex.cast.utils.UpdateAppImmediateHelper;
import com.norbedex.cast.utils.shortcut.ShortcutUtil;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

import dagger.hilt.android.AndroidEntryPoint;

import io.github.hyuwah.draggableviewlib.DraggableImageView;
import io.github.hyuwah.draggableviewlib.DraggableListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initData, bindView and getIdLayout are overrides that the base class calls. onMessageEvent
 * receives events only after bindView has registered this instance with EventBus, and onDestroy
 * unregisters it.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements View.OnClickListener {
    /**
     * Hidden once payment is detected. It stays null until initView runs, so onResume and
     * onMessageEvent null-check it before hiding it.
     */
    private IkmWidgetAdView main_ads_native;
    private LinearLayoutCompat llRemote, llChannel, llSettings, llCast;
    private ImageView imvRemote, imvChannel, imvSettings, imvCast, imvConnect;
    private TextView tvRemote, tvChannel, tvSettings, tvCast;
    private ViewPager2 vpHome;
    private TextView tvTitle;
    /**
     * Static, so it outlives this activity instance. initLoadAds overwrites it on each successful
     * "back_app" load and leaves it untouched when a load fails, so it can stay null.
     */
    public static IkmDisplayWidgetAdView nativeExit = null;
    private DraggableImageView icFloating;
    private Group groupFloating;
    private LinearLayoutCompat imvPremium;
    private ImageView icClose;
    /**
     * Pager pages in the order remote, channel, cast, setting. The indices match the TYPE_* values
     * that setBottomBar passes to setCurrentItem. Null until the first loadPager call.
     */
    ArrayList<Fragment> fragments;
    UpdateAppImmediateHelper updateApp;
    UpdateAppDialog updateAppDialog;

    /**
     * The TYPE_* values equal the pager indices and the case labels 0 to 3 in setBottomBar.
     * COUNT_SHOW_DIALOG is the session count at which the rate dialog starts to appear.
     */
    public final int TYPE_REMOTE = 0, TYPE_CHANNEL = 1, TYPE_CAST = 2, TYPE_SETTING = 3,
            COUNT_SHOW_DIALOG = 2;

    @Override
    public void initData() {
        // Compares against the stored session counter that bindView increments. The dialog keeps
        // appearing at this threshold and above until getRateDialogShowed returns true.
        if (SharedPrefsUtil.getInstance().getUserSession() >= COUNT_SHOW_DIALOG) {
            if (!SharedPrefsUtil.getInstance().getRateDialogShowed()) {
                new RateDialog(this, "remote_activity").show();
            }
        }
    }

    /**
     * Index of the selected tab. trackingTab and setBottomBar read it, and loadPager and
     * setPosRemote reset it to 0 (remote).
     */
    public int typeClick = 0;
    /**
     * Number of tab clicks before an interstitial is shown. It defaults to 5, and initView
     * replaces it with the stored value unless that value is 0.
     */
    private long numberCheckShowAds = 5L;
    /**
     * Tab clicks counted by checkShowAds. Only dismissAds resets it to 0.
     */
    private int numberClick = 0;
    /**
     * Tracking screen name for the remote tab, set by loadPager. setBottomBar also switches on it
     * to pick the tab colour theme.
     */
    private String screenRemote = "remote_screen";
    /**
     * False during the first onResume's tracking call and true from then on, so only later resumes
     * report as resumed.
     */
    private boolean isResumed = false;

    @Override
    public void bindView() {
        initShortcut();
        initLoadAds();
        loadInterAd("inapp");

        // Adds one to the session counter each time bindView runs. initData compares this counter
        // with COUNT_SHOW_DIALOG.
        SharedPrefsUtil.getInstance().setUserSession(SharedPrefsUtil.getInstance().getUserSession() + 1);

        FirebaseTracking.trackOnCreate(this, "screen_main", false);

        // Must happen before any connect, disconnect or payment message is posted, or that message
        // is missed. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // View fields assigned in initView stay null until it runs, which is why onResume checks
        // vpHome and fragments before calling setBottomBar.
        Util.runOnUI(this::initView);

        // On API 33 and above this asks for the runtime notification permission each time bindView
        // runs while notifications are disabled.
        checkShowNotifyPermission();


        // Replaces the default back behaviour. Back never finishes the activity directly; it
        // always opens ExitAppDialog.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ExitAppDialog dialog = new ExitAppDialog(MainActivity.this);
                dialog.setListener(new ExitAppDialog.ExitAppDialogListener() {
                    @Override
                    public void exitApp() {
                        // Disconnects the TV before finishAffinity closes the task and
                        // System.exit(0) ends the process, because no later lifecycle step is
                        // guaranteed after the exit.
                        TVConnectController.getInstance().disconnect();
                        finishAffinity();
                        System.exit(0);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
            }
        });

    }

    private void initLoadAds() {
        // Preloads the native ad for the "back_app" placement. Only a successful load stores the
        // view, in the static nativeExit.
        IKSdkController.INSTANCE.loadNativeDisplayAd("back_app", new IKLoadDisplayAdViewListener() {
            @Override
            public void onAdLoaded(IkmDisplayWidgetAdView ad) {
                MainActivity.nativeExit = ad;
            }

            @Override
            public void onAdLoadFail(@NonNull IKAdError error) {

            }
        });
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Delivered on the main thread because it touches views. A null event or a null message falls
     * through all branches. "connect" rebuilds the pager without the reload guard. "disconnect"
     * passes isReload true, so an existing NorbeDexFragment first page is kept, and then opens
     * ConnectActivity. "payment" hides the premium button and the native ad only if IapUtils
     * confirms the payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null && event.getMessage() != null && event.getMessage().equals("connect")) {
            loadTitle();
            // When loadPager does rebuild, it resets typeClick to 0, so the following setBottomBar
            // shows the remote tab.
            loadPager(false, false);
            setBottomBar();
        } else if (event != null && event.getMessage() != null && event.getMessage().equals("disconnect")) {
            loadTitle();
            loadPager(false, true);
            // Opens the connect screen after the pager and title are updated, with
            // "from_disconnect" as the tracking source.
            goToConnectTv("from_disconnect");
            FirebaseTracking.logDisconnectedEvent("home");
            setBottomBar();
        } else if (event != null && event.getMessage() != null && event.getMessage().equals("payment")) {
            if (IapUtils.isPayment()) {
                imvPremium.setVisibility(View.GONE);
                if (main_ads_native != null) {
                    main_ads_native.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // trackingTab runs before isResumed is set to true, so the first resume of this instance
        // is tracked as not resumed.
        super.onResume();
        trackingTab();
        isResumed = true;
        // For paid users the native ad and the premium button are hidden together, but only when
        // the ad view already exists.
        if (IapUtils.isPayment()) {
            if (main_ads_native != null) {
                main_ads_native.setVisibility(View.GONE);
                imvPremium.setVisibility(View.GONE);
            }
        }

        // Lets the update helper resume an update already in progress. Its callback dismisses the
        // update dialog unless the activity is finishing.
        if (updateApp != null)
            updateApp.checkUpdateInProgress(findViewById(R.id.clContainer), () -> {
                if (updateAppDialog != null && !isFinishing()) {
                    updateAppDialog.dismiss();
                }
                return null;
            });
        // Both the pager and the page list must exist, because setBottomBar calls setCurrentItem
        // on vpHome.
        if (vpHome != null && fragments != null) {
            setBottomBar();
        }
    }

    /**
     * Maps typeClick to a tracking screen name. The remote tab uses screenRemote, so it reports
     * the device-specific remote screen. A value outside 0 to 3 tracks nothing.
     */
    private void trackingTab() {
        switch (typeClick) {
            case TYPE_REMOTE:
                FirebaseTracking.trackOnCreate(this, screenRemote, isResumed);
                break;
            case TYPE_CHANNEL:
                FirebaseTracking.trackOnCreate(this, "screen_channel", isResumed);
                break;
            case TYPE_CAST:
                FirebaseTracking.trackOnCreate(this, "home_cast_fragment", isResumed);
                break;
            case TYPE_SETTING:
                FirebaseTracking.trackOnCreate(this, "screen_setting", isResumed);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        // Runs before super.onStop. Each stop enqueues a separate one-time request; none replaces
        // an earlier one.
        scheduleNotification();
        super.onStop();
    }

    private void scheduleNotification() {
        Data inputData = getInputData();
        // Null means no reminder applies: the user has paid, or isFirstNotification is true.
        if (inputData == null) return;
        // The reminder worker runs no earlier than 15 minutes after the activity stops. It gets
        // the connection-dependent data built by getInputData.
        OneTimeWorkRequest notificationWorker = new OneTimeWorkRequest.Builder(OneTimeNotificationWorker.class)
                .setInitialDelay(15, TimeUnit.MINUTES)
                .setInputData(inputData)
                .build();

        WorkManager.getInstance(this).enqueue(notificationWorker);
    }

    /**
     * Returns null for paid users or when isFirstNotification is true. Otherwise a connected TV
     * yields only KEY_IS_SALE true. A disconnected one yields the loaded-device flag and a device
     * name, which can be null when no devices are loaded.
     */
    private @Nullable Data getInputData() {
        if (!IapUtils.isPayment()) {
            if (!SharedPrefsUtil.getInstance().isFirstNotification()) {
                boolean isConnected = TVConnectController.getInstance().isConnected();
                Data.Builder builder = new Data.Builder();
                if (isConnected) {
                    builder.putBoolean("KEY_IS_SALE", true);
                } else {
                    builder.putBoolean("KEY_IS_LOADED_DEVICE", TVConnectController.getInstance().isLoadedDevice);
                    builder.putString("KEY_DEVICE_NAME", getDeviceName());
                }

                return builder.build();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity reaches
     * STARTED, as the Activity Result API requires. The result is ignored, so a denial has no
     * effect here.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {

            });

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Earlier versions
     * skip the request.
     */
    private void checkShowNotifyPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check if notifications are enabled for the app
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                // Request permission to show notifications
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Returns the friendly name of the first loaded device whose getTVTypeConnect string matches
     * the one checked below, or else the first loaded device's name. For example, with devices [A,
     * B] where only B matches, it returns B's name. A null or empty list returns null.
     */
    private String getDeviceName() {
        List<ConnectableDevice> loadedDevices = TVConnectController.getInstance().getListLoadedDevice();

        if (loadedDevices == null || loadedDevices.isEmpty())
            return null;
        for (ConnectableDevice device : loadedDevices) {

            // The first match in list order wins, so a later device of the same type is never
            // chosen.
            if (TVType.getTVTypeConnect(device).equals("Roku")) {
                return device.getFriendlyName();
            }
        }
        if (loadedDevices.isEmpty()) {
            return null;
        }
        return loadedDevices.get(0).getFriendlyName();
    }

    /**
     * The views must be looked up before loadPager, loadTitle and setBottomBar run, because those
     * methods dereference the fields assigned here.
     */
    private void initView() {
        main_ads_native = findViewById(R.id.main_ads_native);
        llRemote = findViewById(R.id.llRemote);
        tvRemote = findViewById(R.id.tvRemote);
        imvRemote = findViewById(R.id.imvRemote);

        llChannel = findViewById(R.id.llChannel);
        tvChannel = findViewById(R.id.tvChannel);
        imvChannel = findViewById(R.id.imvChannel);

        llSettings = findViewById(R.id.llSettings);
        tvSettings = findViewById(R.id.tvSettings);
        imvSettings = findViewById(R.id.imvSettings);

        llCast = findViewById(R.id.llCast);
        tvCast = findViewById(R.id.tvCast);
        imvCast = findViewById(R.id.imvCast);

        groupFloating = findViewById(R.id.groupFloating);
        // Copies the stored preference into the controller's flag. setBottomBar reads that flag,
        // and the icClose click turns it off for the current run only.
        TVConnectController.getInstance().isShowFloatingButton = SharedPrefsUtil.getInstance().getShowFloatingButton();

        ImageView imvBack = findViewById(R.id.imvBack);
        imvPremium = findViewById(R.id.imvPremium);

        ImageView imvPower = findViewById(R.id.imvPower);
        imvConnect = findViewById(R.id.imvConnect);

        vpHome = findViewById(R.id.vpHome);
        tvTitle = findViewById(R.id.tvTitle);

        icFloating = findViewById(R.id.icFloating);
        icClose = findViewById(R.id.icClose);

        imvConnect.setVisibility(View.VISIBLE);

        imvBack.setOnClickListener(this);
        imvPremium.setOnClickListener(this);
        imvPower.setOnClickListener(this);
        vpHome.setOnClickListener(this);
        imvConnect.setOnClickListener(this);
        llRemote.setOnClickListener(this);
        llSettings.setOnClickListener(this);
        llChannel.setOnClickListener(this);
        llCast.setOnClickListener(this);
        icClose.setOnClickListener(this);
        icFloating.setOnClickListener(this);

        // Keeps the close button on the top-right corner of the floating icon as it is dragged.
        // For example, an icon at x=100 with width 60, a close button 20 wide and a radius of 10
        // px puts the close button at x = 100 + 60 - 10 - 10 = 140, and at y = iconY - 10 - 10.
        icFloating.setListener(new DraggableListener() {
            @Override
            public void onPositionChanged(@NonNull View view) {
                float imgCloseRad = getResources().getDimension(R.dimen._15sdp);
                icClose.setX(view.getX() + view.getWidth() - (icClose.getWidth() / 2f) - imgCloseRad);
                icClose.setY(view.getY() - (icClose.getHeight() / 2f) - imgCloseRad);
            }

            @Override
            public void onLongPress(@NonNull View view) {

            }
        });

        if (IapUtils.isPayment()) {
            imvPremium.setVisibility(View.GONE);
        }

        if (TVConnectController.getInstance().isConnected()) {
            imvConnect.setImageResource(R.drawable.ic_connect_on);
        } else {
            imvConnect.setImageResource(R.drawable.ic_connect_off);
        }
        // isCheckConnected true makes loadPager ignore the stored theme position whenever no
        // device is connected.
        loadPager(true, false);
        loadTitle();
        setBottomBar();
        setAlarm();
        setupAlarmPremium();
        // A stored value of 0 falls back to 5 clicks between interstitials.
        numberCheckShowAds = SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_ADS_TAB, Long.class);
        if (numberCheckShowAds == 0) {
            numberCheckShowAds = 5;
        }
        initUpdateApp();
        showDialogSuggestUpgrade();
        // Cleared after showDialogSuggestUpgrade has read it, so the upgrade dialog still sees the
        // value from before this launch.
        SharedPrefsUtil.getInstance().setFirstToApp(false);
    }

    /**
     * Builds the four pages, choosing the remote page from IR mode, the stored theme position or
     * the connected device's type. isCheckConnected forces theme 0 when no device is connected.
     * isReload, or the type check below, skips the rebuild when the first page is a
     * NorbeDexFragment. Each rebuild sets screenRemote to match the chosen remote.
     */
    private void loadPager(boolean isCheckConnected, boolean isReload) {
        int posRemoteTheme = SharedPrefsUtil.getInstance().get(Const.KEY_POS_THEME, Integer.class);
        if (isCheckConnected) {
            if (TVConnectController.getInstance().getConnectableDevice() == null || !TVConnectController.getInstance().isConnected()) {
                posRemoteTheme = 0;
            }
        }

        // Once the first page is a NorbeDexFragment, a reload caused by a disconnect keeps the
        // current pager. This avoids swapping out the remote the user is on just because the TV
        // went away.
        if (fragments != null && fragments.get(0) instanceof NorbeDexFragment) {
            if (isReload) {
                return;
            }
        }

        // Skips any rebuild, not only a reload, while the current first page is a NorbeDexFragment
        // and TVType.getTVType() returns this string. typeClick then keeps its value.
        if (fragments != null && fragments.get(0) instanceof NorbeDexFragment) {
            if (TVType.getTVType().equals("Roku")) {
                return;
            }
        }

        fragments = new ArrayList<>();
        // Resets the tab selection, so the next setBottomBar call shows the remote page.
        typeClick = 0;
        // IR mode takes priority over any connected device and over the stored theme.
        if (TVConnectController.getInstance().isIRMode) {
            screenRemote = "remote_screen";
            fragments.add(IRRemoteFragment.newInstance());
        } else {
            if (TVConnectController.getInstance().getConnectableDevice() == null) {
                // Without a device, theme position 4 selects RemoteSamsungFragment. Every other
                // position, including 0, selects NorbeDexFragment.
                if (posRemoteTheme == 0) {
                    screenRemote = "remote_screen";
                    fragments.add(new NorbeDexFragment());
                } else if (posRemoteTheme == 4) {
                    screenRemote = "screen_remote_samsung";
                    fragments.add(new RemoteSamsungFragment());
                } else {
                    screenRemote = "remote_screen";
                    fragments.add(new NorbeDexFragment());
                }
            } else {
                // The device checks run in this order and the first match wins. Only isAndroidTV
                // takes no device argument.
                if (TVType.isLGTV(TVConnectController.getInstance().getConnectableDevice())) {
                    screenRemote = "screen_remote_lg";
                    fragments.add(new RemoteLGFragment());
                } else if (TVType.isSamsungTV(TVConnectController.getInstance().getConnectableDevice())) {
                    screenRemote = "screen_remote_samsung";
                    fragments.add(new RemoteSamsungFragment());
                } else if (TVType.isSonyTV(TVConnectController.getInstance().getConnectableDevice())) {
                    screenRemote = "screen_remote_sony";
                    fragments.add(new RemoteSonyFragment());
                } else if (TVType.isFireTV(TVConnectController.getInstance().getConnectableDevice())) {
                    screenRemote = "screen_remote_fire_tv";
                    fragments.add(new RemoteFireTVFragment());
                } else if (TVType.isAndroidTV()) {
                    screenRemote = "screen_remote_android_tv";
                    fragments.add(new RemoteAndroidTVFragment());
                } else if (TVType.isTclTV(TVConnectController.getInstance().getConnectableDevice())) {
                    screenRemote = "screen_remote_tcl";
                    fragments.add(new RemoteTclFragment());
                } else if (TVType.getTVType().equals("Other")) {
                    screenRemote = "remote_screen";
                    fragments.add(new NorbeDexFragment());
                } else {
                    if (posRemoteTheme == 0) {
                        screenRemote = "remote_screen";
                        fragments.add(new NorbeDexFragment());
                    } else {
                        screenRemote = "remote_screen";
                        fragments.add(new NorbeDexFragment());
                    }
                }
            }
        }

        fragments.add(new ChannelFragment());
        fragments.add(new HomeCastFragment());
        fragments.add(new SettingFragment());
        // A new adapter replaces all pages, so fragments from the previous list are discarded
        // along with their state.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, fragments);
        vpHome.setAdapter(viewPagerAdapter);
        // -1 is ViewPager2's default offscreen limit. Disabling user input means only tab clicks,
        // through setCurrentItem, change the page.
        vpHome.setOffscreenPageLimit(-1);
        vpHome.setUserInputEnabled(false);
    }

    /**
     * Schedules a daily reminder worker whose first run lands on the next occurrence of the Const
     * time of day. For example, with a target of 09:00 and a current time of 14:30, today's target
     * has passed, so it moves to tomorrow and the delay is about 18.5 hours.
     */
    public void setAlarm() {
        long delay;
        WorkManager workManager = WorkManager.getInstance(this);

        int numberLoadNoti = SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_LOAD_NOTIFY, Integer.class);

        Calendar calendar11h = Calendar.getInstance();
        calendar11h.set(Calendar.HOUR_OF_DAY, Const.DAILY_NOTI_HOUR);
        calendar11h.set(Calendar.MINUTE, Const.DAILY_NOTI_MINUTE);
        calendar11h.set(Calendar.SECOND, Const.DAILY_NOTI_SECOND);
        calendar11h.set(Calendar.MILLISECOND, 0);

        Calendar currentCalendar = Calendar.getInstance();
        if (currentCalendar.after(calendar11h)) {
            calendar11h.add(Calendar.DAY_OF_MONTH, 1); // Move to the next day
        }

        // Counts how many times this method has run. The counter is stored but not otherwise used
        // in this method.
        SharedPrefsUtil.getInstance().put(Const.KEY_NUMBER_LOAD_NOTIFY, numberLoadNoti + 1);

        delay = calendar11h.getTimeInMillis() - System.currentTimeMillis();

        PeriodicWorkRequest build = new PeriodicWorkRequest.Builder(NotificationWorker.class,
                1, TimeUnit.DAYS).setInitialDelay(delay, TimeUnit.MILLISECONDS).build();

        // This runs from initView on every activity creation. The request is enqueued as unique
        // work, so an existing daily request is kept instead of adding another.
        workManager.enqueueUniquePeriodicWork("daily_notification", ExistingPeriodicWorkPolicy.KEEP, build);
    }

    /**
     * Shows the connected device's name, or the default remote title when not connected, and keeps
     * the connect icon in step with the connection state.
     */
    private void loadTitle() {
        if (TVConnectController.getInstance().isConnected()) {
            tvTitle.setText(TVConnectController.getInstance().getDeviveName());
            imvConnect.setImageResource(R.drawable.ic_connect_on);
        } else {
            tvTitle.setText(getString(R.string.title_remote));
            imvConnect.setImageResource(R.drawable.ic_connect_off);
        }
    }

    /**
     * Shows the "goto_connect" interstitial. ConnectActivity opens only from the dismiss or
     * show-failure callbacks; the showed and timeout callbacks do nothing.
     */
    public void clickShowAdsConnect() {
        showInterAd("goto_connect", new IKShowAdListener() {
            @Override
            public void onAdsDismiss() {
                actionCommonConnect();
            }

            @Override
            public void onAdsShowFail(@NonNull IKAdError error) {
                actionCommonConnect();
            }

            @Override
            public void onAdsShowed() {

            }

            @Override
            public void onAdsShowTimeout() {

            }
        });
    }

    /**
     * Applies only to users who have not paid. Both branches cancel the alarm and then set it
     * again with the same PendingIntent, so each call restarts the schedule from now.
     * setInexactRepeating lets the system shift delivery times.
     */
    private void setupAlarmPremium() {
        if (!IapUtils.isPayment()) {
            if (SharedPrefsUtil.getInstance().getEnableSaleD1()) {
                // First reminder after one day, then every 6h
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent sendIntent = new Intent(this, RemindAlarmReceiver.class);
                sendIntent.setAction("com.norbedex.cast.NOTIFY_ACTION");
                // The explicit receiver, the action and the fixed request code identify the alarm,
                // so this cancel and set affect the same alarm as in the other branch.
                PendingIntent mAlarmSenderLoop = getBroadcastIntent(this, sendIntent);
                try {
                    alarmManager.cancel(mAlarmSenderLoop);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY,
                        AlarmManager.INTERVAL_HOUR * 6, mAlarmSenderLoop);
            } else {
                // First reminder after 2h, then every 6h
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent sendIntent = new Intent(this, RemindAlarmReceiver.class);
                sendIntent.setAction("com.norbedex.cast.NOTIFY_ACTION");
                PendingIntent mAlarmSenderLoop = getBroadcastIntent(this, sendIntent);
                try {
                    alarmManager.cancel(mAlarmSenderLoop);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR * 2,
                        AlarmManager.INTERVAL_HOUR * 6, mAlarmSenderLoop);
            }
        }
    }

    /**
     * FLAG_IMMUTABLE is required from API 31. FLAG_UPDATE_CURRENT reuses an existing matching
     * PendingIntent, so cancel and set in setupAlarmPremium refer to the same alarm.
     */
    private PendingIntent getBroadcastIntent(Context context, Intent sendIntent) {
        return PendingIntent.getBroadcast(context, 8686, sendIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Tab clicks record the tracking screen and the new typeClick, then checkShowAds decides
     * whether the switch happens at once or after an interstitial. vpHome is registered as a
     * listener but has no case, so clicking it does nothing here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icClose:
                groupFloating.setVisibility(View.GONE);
                // Clears only the in-memory flag. initView reloads it from preferences the next
                // time it runs.
                TVConnectController.getInstance().isShowFloatingButton = false;
                break;
            case R.id.icFloating:
                goToPremiumSale("ic_floating");
                break;
            case R.id.llRemote:
                FirebaseTracking.trackOnCreate(this, screenRemote, false);
                typeClick = TYPE_REMOTE;
                checkShowAds();
                break;
            case R.id.llChannel:
                FirebaseTracking.trackOnCreate(this, "screen_channel", false);
                typeClick = TYPE_CHANNEL;
                checkShowAds();
                break;
            case R.id.llSettings:
                FirebaseTracking.trackOnCreate(this, "screen_setting", false);
                typeClick = TYPE_SETTING;
                checkShowAds();
                break;
            case R.id.llCast:
                FirebaseTracking.trackOnCreate(this, "home_cast_fragment", false);
                typeClick = TYPE_CAST;
                checkShowAds();
                break;
            case R.id.imvBack:
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.imvPremium:
                // The premium screen opens from the animation's end callback, after the 0.9 scale
                // animation.
                AnimationHelper.Companion.scaleAnimation(imvPremium, () -> {
                    FirebaseTracking.trackPurchaseFrom(this, "main", "premium_header");
                    gotoPremium("premium_header");
                    return null;
                }, 0.9f);
                break;
            case R.id.imvConnect:
                // When connected, this button offers a disconnect dialog. Otherwise it goes
                // through an interstitial to the connect screen.
                if (TVConnectController.getInstance().isConnected()) {
                    DisconnectDialog dialog = getDisconnectDialog();
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }

                } else {
                    clickShowAdsConnect();
                }
                break;
        }
    }

    /**
     * Creates a new dialog on every call. Its disconnect callback only resets the header title and
     * icon; the pager and tab styling change only when a "disconnect" message arrives.
     */
    @NonNull
    private DisconnectDialog getDisconnectDialog() {
        DisconnectDialog dialog = new DisconnectDialog(this, TVConnectController.getInstance().getDeviveName());
        dialog.setDisconnectDialogListener(new DisconnectDialog.DisconnectDialogListener() {
            @Override
            public void disconnect() {
                tvTitle.setText(getString(R.string.title_remote));
                imvConnect.setImageResource(R.drawable.ic_connect_off);
            }

            @Override
            public void cancel() {

            }
        });
        return dialog;
    }

    /**
     * from is used only as the tracking source. The intent carries no extras.
     */
    private void goToConnectTv(String from) {
        FirebaseTracking.connectFrom(this, from);
        Intent intent = new Intent(this, ConnectActivity.class);
        startActivity(intent);
    }

    /**
     * With getCheckTier3 true, every click is counted, even for paid users. Otherwise paid users
     * switch tabs at once and are never counted. For example, with a threshold of 5, clicks 1 to 4
     * switch at once and click 5 shows the "main" interstitial. The tab changes only in
     * dismissAds, which also resets the count. Exceptions are swallowed, leaving the tab
     * unchanged.
     */
    private void checkShowAds() {
        try {
            if (SharedPrefsUtil.getInstance().getCheckTier3()) {
                numberClick++;
                if (numberClick >= numberCheckShowAds) {
                    showInterAd("main", new IKShowAdListener() {
                        // onAdsShowed and onAdsShowTimeout do nothing, so the count is reset and
                        // the tab switched only through dismissAds.
                        @Override
                        public void onAdsDismiss() {
                            dismissAds();
                        }

                        @Override
                        public void onAdsShowFail(@NonNull IKAdError error) {
                            dismissAds();
                        }

                        @Override
                        public void onAdsShowed() {

                        }

                        @Override
                        public void onAdsShowTimeout() {

                        }
                    });
                } else {
                    setBottomBar();
                }
            } else {
                if (!IapUtils.isPayment()) {
                    numberClick++;
                    if (numberClick >= numberCheckShowAds) {
                        showInterAd("main", new IKShowAdListener() {
                            @Override
                            public void onAdsDismiss() {
                                dismissAds();
                            }

                            @Override
                            public void onAdsShowFail(@NonNull IKAdError error) {
                                dismissAds();
                            }

                            @Override
                            public void onAdsShowed() {

                            }

                            @Override
                            public void onAdsShowTimeout() {

                            }
                        });
                    } else {
                        setBottomBar();
                    }
                } else {
                    setBottomBar();
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Resets the click counter before switching, so the next interstitial needs numberCheckShowAds
     * further clicks.
     */
    private void dismissAds() {
        try {
            numberClick = 0;
            setBottomBar();
        } catch (Exception ignored) {

        }
    }

    private void actionCommonConnect() {
        goToConnectTv("from_main_icon");
    }

    /**
     * Returns to the remote tab and restyles the bar without counting a click or showing an ad.
     */
    public void setPosRemote() {
        typeClick = 0;
        setBottomBar();
    }

    /**
     * Resets all four tabs to grey and unselected with off icons, then picks a theme from
     * screenRemote. The same background goes on every tab, and the tab at typeClick is highlighted
     * and its page selected. A typeClick outside 0 to 3 leaves every tab unselected and the page
     * unchanged.
     */
    public void setBottomBar() {
        imvRemote.setImageResource(R.drawable.ic_remote_off);
        imvChannel.setImageResource(R.drawable.ic_channel_off);
        imvSettings.setImageResource(R.drawable.ic_tab_setting_off);
        imvCast.setImageResource(R.drawable.ic_bottom_cast_off);

        tvRemote.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
        tvChannel.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
        tvSettings.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
        tvCast.setTextColor(ContextCompat.getColor(this, R.color.color_gray));

        llRemote.setSelected(false);
        llChannel.setSelected(false);
        llSettings.setSelected(false);
        llCast.setSelected(false);
        int color = 0;

        int linear = 0;

        int remoteOn = 0;
        int channelOn = 0;
        int castOn = 0;
        int settingOn = 0;

        if (TVConnectController.getInstance().isConnected()) {
            imvConnect.setImageResource(R.drawable.ic_connect_on);
        } else {
            imvConnect.setImageResource(R.drawable.ic_connect_off);
        }

        // Tab colours and icons follow the brand of the current remote
        switch (screenRemote) {
            case "screen_remote_lg":
            case "screen_remote_tcl":
                color = R.color.color_main_lg_tv;
                linear = R.drawable.bg_tab_bottom_lg_tv;
                remoteOn = R.drawable.ic_remote_on_lg_tv;
                channelOn = R.drawable.ic_channel_on_lg_tv;
                castOn = R.drawable.ic_bottom_cast_lg_tv;
                settingOn = R.drawable.ic_setting_lg_tv;
                break;
            case "screen_remote_android_tv":
            case "screen_remote_samsung":
                color = R.color.color_main_android_tv;
                linear = R.drawable.bg_tab_bottom_samsung_tv;
                remoteOn = R.drawable.ic_remote_on_android_tv;
                channelOn = R.drawable.ic_channel_on_android_tv;
                castOn = R.drawable.ic_bottom_cast_android_tv;
                settingOn = R.drawable.ic_setting_android_tv;
                break;
            default:
                color = R.color.color_main_roku;
                linear = R.drawable.bg_tab_bottom_roku;
                remoteOn = R.drawable.ic_remote_on;
                channelOn = R.drawable.ic_channel_on;
                castOn = R.drawable.ic_bottom_cast;
                settingOn = R.drawable.ic_setting;
                break;
        }

        llRemote.setBackground(ContextCompat.getDrawable(this, linear));
        llChannel.setBackground(ContextCompat.getDrawable(this, linear));
        llSettings.setBackground(ContextCompat.getDrawable(this, linear));
        llCast.setBackground(ContextCompat.getDrawable(this, linear));

        switch (typeClick) {
            // The remote, channel and cast tabs show the device name when connected and their own
            // title otherwise. The settings tab always shows the settings title.
            case 0:
                if (TVConnectController.getInstance().isConnected()) {
                    tvTitle.setText(TVConnectController.getInstance().getDeviveName());
                } else {
                    tvTitle.setText(getString(R.string.title_remote));
                }
                vpHome.setCurrentItem(0);
                llRemote.setSelected(true);
                imvRemote.setImageResource(remoteOn);
                tvRemote.setTextColor(ContextCompat.getColor(this, color));

                // The floating button needs all four conditions: the stored flag enabled, the
                // controller's show flag, isShowedIapNoelDefault, and an unpaid user. Its
                // visibility is set only on the remote tab; other tabs leave it as it was.
                boolean isShowFloat = SharedPrefsUtil.getInstance().getIsNoelEnable() && TVConnectController.getInstance().isShowFloatingButton &&
                        TVConnectController.getInstance().isShowedIapNoelDefault && !IapUtils.isPayment();
                groupFloating.setVisibility(isShowFloat ? View.VISIBLE : View.GONE);
                break;
            case 1:
                if (TVConnectController.getInstance().isConnected()) {
                    tvTitle.setText(TVConnectController.getInstance().getDeviveName());
                } else {
                    tvTitle.setText(getString(R.string.channels));
                }
                vpHome.setCurrentItem(1);
                llChannel.setSelected(true);
                imvChannel.setImageResource(channelOn);
                tvChannel.setTextColor(ContextCompat.getColor(this, color));
                break;
            case 2:
                if (TVConnectController.getInstance().isConnected()) {
                    tvTitle.setText(TVConnectController.getInstance().getDeviveName());
                } else {
                    tvTitle.setText(getString(R.string.cast_media));
                }
                vpHome.setCurrentItem(2);
                llCast.setSelected(true);
                imvCast.setImageResource(castOn);
                tvCast.setTextColor(ContextCompat.getColor(this, color));
                break;
            case 3:
                tvTitle.setText(getString(R.string.title_setting));
                vpHome.setCurrentItem(3);
                llSettings.setSelected(true);
                imvSettings.setImageResource(settingOn);
                tvSettings.setTextColor(ContextCompat.getColor(this, color));
                break;
        }
    }

    /**
     * Offers an upgrade only to paid users with a non-empty weekly subscription list, and only
     * until setShowedUpgradePremium(true). That flag is set only in onContinue, so closing the
     * dialog lets it appear again the next time initView runs. The ss2 branch also skips the first
     * launch, and the other branch needs two more stored flags.
     */
    private void showDialogSuggestUpgrade() {
        if (!SharedPrefsUtil.getInstance().getShowedUpgradePremium()) {
            if (SharedPrefsUtil.getInstance().getUpgradePremiumSs2()) {
                if (IapUtils.isPayment() && !SharedPrefsUtil.getInstance().getFirstToApp()) {
                    if (!IapUtils.INSTANCE.getSubscribedWeekly().isEmpty()) {
                        FirebaseTracking.logEvent(this, "upgrade_premium");
                        UpgradePremiumDialog dialog = new UpgradePremiumDialog(this, "dialog_upgrade_premium_ss2", new UpgradePremiumDialog.SubSaleListener() {
                            @Override
                            public void onContinue() {
                                FirebaseTracking.trackPurchaseFrom(MainActivity.this, "dialog_upgrade_premium_ss2", "premium_upgrade");
                                PremiumOfferActivity.Companion.startPremiumActivity(MainActivity.this);
                                SharedPrefsUtil.getInstance().setShowedUpgradePremium(true);
                            }

                            @Override
                            public void closeDialog() {

                            }
                        });
                        dialog.show();
                    }
                }
            } else {
                if (SharedPrefsUtil.getInstance().getUpgradePremium() && SharedPrefsUtil.getInstance().getShowUpgrade()) {
                    if (IapUtils.isPayment()) {
                        // Logged for every paid user who reaches this branch, before the
                        // weekly-subscription check.
                        FirebaseTracking.logEvent(this, "pre_upgrade_premium_3_5");
                        if (!IapUtils.INSTANCE.getSubscribedWeekly().isEmpty()) {
                            FirebaseTracking.logEvent(this, "upgrade_premium");

                            UpgradePremiumDialog dialog = new UpgradePremiumDialog(this, "dialog_upgrade_premium_3_5", new UpgradePremiumDialog.SubSaleListener() {
                                @Override
                                public void onContinue() {
                                    FirebaseTracking.trackPurchaseFrom(MainActivity.this, "dialog_upgrade_premium_3_5", "premium_upgrade");
                                    PremiumOfferActivity.Companion.startPremiumActivity(MainActivity.this);
                                    SharedPrefsUtil.getInstance().setShowedUpgradePremium(true);
                                }

                                @Override
                                public void closeDialog() {

                                }
                            });

                            dialog.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * All dynamic shortcuts are skipped when pinned shortcuts are not supported. Otherwise the
     * gift shortcut is added for unpaid users and removed for paid ones, and the other three are
     * always added.
     */
    private void initShortcut() {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            return;
        }
        if (!IapUtils.isPayment()) {
            ShortcutUtil.INSTANCE.createDynamicShortcutGift(this);
        } else {
            ShortcutUtil.INSTANCE.removeDynamicShortcutGift(this);
        }
        ShortcutUtil.INSTANCE.createDynamicFaqs(this);
        ShortcutUtil.INSTANCE.createDynamicShortcutMirror(this);
        ShortcutUtil.INSTANCE.createDynamicShortcutWeb(this);
    }

    /**
     * Checks for an update and, when one is available, shows a single reused dialog whose action
     * starts the update through the helper. onResume's checkUpdateInProgress dismisses this
     * dialog.
     */
    private void initUpdateApp() {
        updateApp = new UpdateAppImmediateHelper(this);
        updateApp.checkAvailable(available -> {
            if (available) {
                if (updateAppDialog == null) {
                    updateAppDialog = new UpdateAppDialog(this);
                }
                // The dialog is not shown while the activity is finishing, because the callback
                // may arrive after the user has left.
                if (!this.isFinishing()) {
                    updateAppDialog.setListener(() -> {
                        updateApp.updateApp(false);
                    });
                    updateAppDialog.show();
                }
            }
            return null;
        });
    }
}
