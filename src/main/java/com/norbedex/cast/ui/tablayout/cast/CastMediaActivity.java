/*
 * Casts one chosen photo, audio, video or stream item to the connected TV and controls playback
 * from this screen. bindView finds the views, starts a local ServeHTTPD on a free port so the TV
 * can fetch local files, and calls startCast. startCast reads the item and list from
 * ManagerDataPlay and builds the photo pager or a playlist. Every cast then passes through
 * castingToTV into castMediaPlayer, which builds an http URL from the Wi‑Fi IP and port and uses
 * the device's MediaPlayer capability or raw HTTP posts. Success callbacks count casts toward a
 * reward ad or premium prompt, and a one-second Timer polls position and duration into the seek
 * bars.
 */
package com.norbedex.cast.ui.tablayout.cast;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gardelia.to.smart.tv.utils.resize.PhotoUtils;
import com.connectsdk.TVConnectController;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.connectsdk.util.CommandHelper;
import com.connectsdk.util.RokuRequestTypes;
import com.connectsdk.util.RxRequestTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.jaku.core.JakuRequest;
import com.jaku.core.KeypressKeyValues;
import com.jaku.request.KeypressRequest;
import com.norbedex.cast.R;
import com.norbedex.cast.helper.UtilApp;
import com.norbedex.cast.helper.base.BaseActivity;
import com.norbedex.cast.helper.customview.CustomViewPager;
import com.norbedex.cast.model.ImageOnlineModel;
import com.norbedex.cast.ui.connecttv.ConnectActivity;
import com.norbedex.cast.ui.dialog.CastingDialog;
import com.norbedex.cast.ui.dialog.DisconnectDialog;
import com.norbedex.cast.ui.iap.IapUtils;
import com.norbedex.cast.ui.tablayout.cast.adapters.BottomSheetPhotoOnlineAdapter;
import com.norbedex.cast.ui.tablayout.cast.adapters.DragPhotoAdapter;
import com.norbedex.cast.ui.tablayout.cast.adapters.DragVideoAdapter;
import com.norbedex.cast.ui.tablayout.cast.adapters.ImageAdapter;
import com.norbedex.cast.ui.tablayout.cast.adapters.PageImageAdapter;
import com.norbedex.cast.ui.tablayout.cast.adapters.PlaylistAdapter;
import com.norbedex.cast.ui.tablayout.cast.callbacks.CastPhotoError;
import com.norbedex.cast.ui.tablayout.cast.callbacks.CastPhotoOnlineError;
import com.norbedex.cast.ui.tablayout.cast.callbacks.CastPlay;
import com.norbedex.cast.ui.tablayout.cast.model.MediaObject;
import com.norbedex.cast.ui.tablayout.remote.remotefiretv.RemoteFireTVFragment;
import com.norbedex.cast.ui.tablayout.webcast.FileModel;
import com.norbedex.cast.ui.tablayout.webcast.FileType;
import com.norbedex.cast.ui.tablayout.webcast.StaticVariables;
import com.norbedex.cast.utils.Const;
import com.norbedex.cast.utils.ServeHTTPD;
import com.norbedex.cast.utils.SharedPrefsUtil;
import com.norbedex.cast.utils.TVType;
import com.norbedex.cast.utils.remoteutils.firetv.FireTVButtonKeyEvent;
import com.norbedex.cast.utils.tracking.FirebaseTracking;
import com.norbedex.cast.utils.user_type.UserLifeCycle;
import com.wonshinhyo.dragrecyclerview.DragRecyclerView;
import com.wonshinhyo.dragrecyclerview.SimpleDragListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements View.OnClickListener, so the single onClick switch handles every button that bindView
 * registers with this activity as listener.
 */
public class CastMediaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One second, 1000 ms, is the period at which startUpdating's Timer polls the TV for position
     * and, while it is still unknown, for duration.
     */
    public final int REFRESH_INTERVAL_MS = (int) TimeUnit.SECONDS.toMillis(1);
    private LinearLayout llPlayList;
    private ConstraintLayout ctCastVideoVolumeMute, ctLayoutPhoto, ctLayoutVideo;
    private TextView tvCastPhotoTitle, tvCastPhotoTime, tvCastVideoTime, tvTitle, tvCastVideoTitle, tvCastVideoMaxTime, tvCastAudioTime;
    private RecyclerView rcvPhoto, rcvPlaylist;
    private LinearLayout llAudioTimeContainer; // Container showing just the audio time seekbar

    /**
     * The local HTTP server is rooted at the app's storage roots. castMediaPlayer turns local file
     * paths into URLs on this server and port, so it has to be started before the first cast.
     * onDestroy stops it.
     */
    private ServeHTTPD serveHTTPD;

    private ImageView imvCastPhotoList, ivCastPhotoStop, imvCastPhotoPre, imvCastPhotoPause, imvCastPhotoNext, imvCastPhotoRotate, imvCastVideoPause,
            imvCastVideoQuicklyList, imvCastVideoStop, imvMenu, imvConnect;
    private LinearLayoutCompat imvPremium;

    private SeekBar sbCastVideoTime, sbCastAudioTime; // seekbar for video and audio controls

    private ConstraintLayout ctCastVideoVolumeDown, ctCastVideoVolumeUp, ctLayoutVideoAudio;
    private ImageView imvCastVideoPlay, imvCastVideoPre, imvCastVideoNext, imvCastVideoRewind, imvCastVideoForward,
            imvCastVideoImg, imvBack;
    private LinearLayout linearControl, ctLayoutAudio;
    /**
     * The progress dialog is shown in bindView before the first cast. Each success and error
     * handler dismisses it through runOnUiThread, because some of them run on worker threads.
     */
    private CastingDialog castingDialog;
    /**
     * These strings are the keys held in ManagerDataPlay.typeCast. castingToTV maps each one to
     * the numeric mode stored in value. Some checks use equals and others equalsIgnoreCase, so a
     * stored type should match its constant exactly.
     */
    public static String VIDEO_OFFLINE = "VIDEO_OFFLINE";
    public static String IPTV = "IPTV";
    public static String VIDEO_WEB = "VIDEO_WEB";
    public static String AUDIO_OFFLINE = "AUDIO_OFFLINE";
    public static String AUDIO_WEB = "AUDIO_WEB";
    public static String IMAGE_DRIVER = "IMAGE_DRIVER";
    public static String PHOTO_OFFLINE = "PHOTO_OFFLINE";
    public static String PHOTO_ONLINE = "PHOTO_ONLINE";
    public static String YOUTUBE_ONLINE = "YOUTUBE_ONLINE";
    public static String PHOTO_WEB = "PHOTO_WEB";
    /**
     * The current cast type string is read from ManagerDataPlay in bindView and again in
     * startCast. castMediaPlayer has an int parameter of the same name that shadows it, so that
     * method reads the string as this.typeMedia.
     */
    private String typeMedia;
    private IkmWidgetAdView main_ads_native;
    /**
     * Holds the media control returned by the last successful playMedia launch and is set in
     * controlDuration. Photo casts and the raw-post paths never set it, so seek, pause and play
     * callers either check it for null or run inside a try block.
     */
    private MediaControl mMediaControl;

    /**
     * The polling Timer is owned by startUpdating and stopUpdating. At most one exists at a time,
     * because startUpdating cancels the previous one before scheduling a new one.
     */
    private Timer refreshTimer;
    /**
     * Last duration reported by durationListener, in ms. While it is -1 or 0, each poll tick asks
     * the TV for the duration again. Nothing resets it after it has been set.
     */
    public long totalTimeDuration = -1;
    private ArrayList<ImageOnlineModel> listImageOnline;
    private ArrayList<FileModel> listPhotoWeb;
    /**
     * Pixel height and width of the last offline photo, read in castMediaPlayer with
     * inJustDecodeBounds so no pixels are loaded. Both are set to 0 for URLs.
     */
    int imageHeight = 0;
    int imageWidth = 0;
    /**
     * Outcome label sent to tracking. It is "cast_start" until the first result, then "success" or
     * "fail". trackingStopCast reports its current value.
     */
    String cast_status = "cast_start";

    /**
     * Session from the last successful displayImage or video playMedia. It is closed before the
     * next photo or video cast and in onDestroy when the TV type is "TCL".
     */
    LaunchSession launchSession = null;

    /**
     * Starts at a fixed port; bindView picks another with nextFreePort when this one is taken.
     */
    private int port = 8093;

    /**
     * Working list of items for the current type. Offline photo, audio and video copy
     * ManagerDataPlay's list. Web and online photos are built here and written back with
     * setListMedia. Either way, index i refers to the same item in both lists.
     */
    private ArrayList<MediaObject> list;
    private CustomViewPager vpImage;
    private ImageAdapter listPhotoAdapter;
    /**
     * Index of the item being cast, shared by the pager, the inline playlist, the bottom sheets
     * and the next and back buttons. nextCast and backCast wrap it around both ends of the list.
     */
    private int currentPos = 0;
    /**
     * Tracks whether the TV is taken to be playing. Launch success and the Roku posts set it, and
     * the pause button flips it. enableMedia reads it to choose between subscribing to play state
     * and polling.
     */
    private boolean isPlaying = false;
    private float rotateDegrees = 0F;
    private boolean isSliding = false; // flag to know if in auto slide mode
    /**
     * Counts successful casts since the last ad or premium prompt. The photo handler compares it
     * with number_cast_photo and the audio/video handler with number_cast_video.
     */
    private int countSuccess = 0;
    /**
     * Numeric mode of the last cast, set in castingToTV: 0 for photo, 1 for audio, 2 for video, 3
     * for IPTV. It starts at 0. While it is 0, seek, forward, rewind and play/pause show
     * not_support instead of acting.
     */
    private int value;
    /**
     * Set once a cast limit has been reached. onBackPressed then shows an interstitial before
     * finishing.
     */
    private boolean isShowedPremium = false;
    private boolean isTier3 = false;
    /**
     * Default cast limits, replaced in initData by the stored preference when that is non-zero.
     * With the default photo limit of 5, the fifth successful photo cast triggers the ad or
     * premium step.
     */
    private long number_cast_photo = 5;
    private long number_cast_video = 3;
    /**
     * Title of the current item when a bottom sheet opens. getCurrentPos searches for it again
     * after a drag or swipe to recover currentPos.
     */
    private String titleCurrent = "";
    /**
     * Adapter of the draggable video sheet. Once it exists, getListVideo copies its possibly
     * reordered data into list, so next and back follow the user's order.
     */
    private DragVideoAdapter allVideoAdapter;
    /**
     * Layout manager of the inline playlist. nextCast and backCast scroll it so the new current
     * item sits at the top.
     */
    LinearLayoutManager managerVideo;
    PlaylistAdapter playlistAdapter;

    @Override
    public int getIdLayout() {
        return R.layout.activity_cast_media;
    }

    @Override
    public void initData() {
        // Clears a reward-ad lock that may remain from an earlier screen. While the flag is set,
        // checkShowAds blocks controls for tier-3 and non-paying users.
        TVConnectController.getInstance().isRewardCast = false;

        isTier3 = SharedPrefsUtil.getInstance().getCheckTier3();

        // A stored value of 0 is treated as unset, so the field default stays. The preference is
        // read twice, once for the test and once for the value.
        if (SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_CAST_PHOTO, Long.class) != 0) {
            number_cast_photo = SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_CAST_PHOTO, Long.class);
        }
        if (SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_CAST_VIDEO, Long.class) != 0) {
            number_cast_video = SharedPrefsUtil.getInstance().get(Const.KEY_NUMBER_CAST_VIDEO, Long.class);
        }
    }

    /**
     * Finds every view, chooses between ads and the premium button, wires the seek bar and click
     * listeners, starts the local server and then starts the first cast. The steps depend on each
     * other: typeMedia must be set before the seek bars are configured, and the server must be
     * running before startCast builds URLs.
     */
    @Override
    public void bindView() {
        llPlayList = findViewById(R.id.llPlayList);
        ctCastVideoVolumeMute = findViewById(R.id.ctCastVideoVolumeMute);
        ctLayoutPhoto = findViewById(R.id.ctLayoutPhoto);
        ctLayoutVideo = findViewById(R.id.ctLayoutVideo);
        tvCastPhotoTitle = findViewById(R.id.tvCastPhotoTitle);
        tvCastPhotoTime = findViewById(R.id.tvCastPhotoTime);
        imvCastPhotoList = findViewById(R.id.imvCastPhotoList);
        ivCastPhotoStop = findViewById(R.id.ivCastPhotoStop);
        imvCastPhotoPre = findViewById(R.id.imvCastPhotoPre);
        imvCastPhotoPause = findViewById(R.id.imvCastPhotoPause);
        imvCastPhotoNext = findViewById(R.id.imvCastPhotoNext);
        imvCastPhotoRotate = findViewById(R.id.imvCastPhotoRotate);
        vpImage = findViewById(R.id.vpImage);
        tvCastVideoTime = findViewById(R.id.tvCastVideoTime);
        tvCastVideoTitle = findViewById(R.id.tvCastVideoTitle);
        imvCastVideoQuicklyList = findViewById(R.id.imvCastVideoQuicklyList);
        imvCastVideoStop = findViewById(R.id.imvCastVideoStop);
        ctCastVideoVolumeDown = findViewById(R.id.ctCastVideoVolumeDown);
        ctCastVideoVolumeUp = findViewById(R.id.ctCastVideoVolumeUp);
        sbCastVideoTime = findViewById(R.id.sbCastVideoTime);
        tvCastVideoMaxTime = findViewById(R.id.tvCastVideoMaxTime);
        imvCastVideoPlay = findViewById(R.id.imvCastVideoPlay);
        imvCastVideoPause = findViewById(R.id.imvCastVideoPause);
        imvCastVideoPre = findViewById(R.id.imvCastVideoPre);
        imvCastVideoNext = findViewById(R.id.imvCastVideoNext);
        imvCastVideoRewind = findViewById(R.id.imvCastVideoRewind);
        imvCastVideoForward = findViewById(R.id.imvCastVideoForward);
        imvCastVideoImg = findViewById(R.id.imvCastVideoImg);
        ctLayoutVideoAudio = findViewById(R.id.ctLayoutVideoAudio);
        ctLayoutAudio = findViewById(R.id.ctLayoutAudio);
        main_ads_native = findViewById(R.id.main_ads_native);
        rcvPhoto = findViewById(R.id.rcvPhoto);
        rcvPlaylist = findViewById(R.id.rcvPlaylist);
        llAudioTimeContainer = findViewById(R.id.llAudioTimeContainer);
        sbCastAudioTime = findViewById(R.id.sbCastAudioTime);
        tvCastAudioTime = findViewById(R.id.tvCastAudioTime);

        linearControl = findViewById(R.id.linear_control);
        imvBack = findViewById(R.id.imvBack);
        imvMenu = findViewById(R.id.imvMenu);
        imvConnect = findViewById(R.id.imvConnect);
        imvMenu.setVisibility(View.GONE);
        imvBack.setVisibility(View.VISIBLE);
        tvTitle = findViewById(R.id.tvTitle);
        imvPremium = findViewById(R.id.imvPremium);
        // Paying users get neither the native ad nor the premium button. Everyone else gets the
        // native ad loaded.
        if (IapUtils.isPayment()) {
            main_ads_native.setVisibility(View.GONE);
            imvPremium.setVisibility(View.GONE);
        } else {
            setUpAds();
        }

        // typeMedia is needed right below to decide which seek bar is active. startCast reads it
        // again before casting.
        typeMedia = ManagerDataPlay.getInstance().typeCast;

        // Only enable seek on the active seekbar
        if (TVConnectController.getInstance().getConnectableDevice() != null) {
            // Seeking is enabled only when the device reports the "MediaControl.Seek" capability.
            // Without a connected device, the bars keep the enabled state from their layout.
            if (typeMedia.equals(AUDIO_OFFLINE)) {
                sbCastAudioTime.setEnabled(TVConnectController.getInstance().getConnectableDevice()
                                .hasCapability("MediaControl.Seek"));
            } else {
                sbCastVideoTime.setEnabled(TVConnectController.getInstance().getConnectableDevice()
                                .hasCapability("MediaControl.Seek"));
            }
        }

        // Attach the listener to the active seekbar
        if (typeMedia.equals(AUDIO_OFFLINE)) {
            // Seeks only when the finger is lifted, using the bar's progress in ms as the target.
            // For example, releasing at 90000 seeks to 1:30. In photo mode (value 0) a not_support
            // toast is shown instead. Any exception from the call is printed and ignored.
            sbCastAudioTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                        if (value == 0) {
                            Toast.makeText(CastMediaActivity.this, R.string.not_support, Toast.LENGTH_SHORT).show();
                        } else {
                            if (TVConnectController.getInstance().isConnected()) {
                                mMediaControl.seek(seekBar.getProgress(), null);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

            });
        } else {
            // Same release-to-seek logic as the audio bar, applied to the video bar for every type
            // other than offline audio.
            sbCastVideoTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                        if (value == 0) {
                            Toast.makeText(CastMediaActivity.this, R.string.not_support, Toast.LENGTH_SHORT).show();
                        } else {
                            if (TVConnectController.getInstance().isConnected()) {
                                mMediaControl.seek(seekBar.getProgress(), null);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

            });
        }


        // The dialog stays visible until one of the success or error handlers dismisses it.
        try {
            castingDialog = new CastingDialog(this);
            castingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ctCastVideoVolumeMute.setOnClickListener(this);
        imvCastPhotoList.setOnClickListener(this);
        ivCastPhotoStop.setOnClickListener(this);
        imvCastPhotoPre.setOnClickListener(this);
        imvCastPhotoPause.setOnClickListener(this);
        imvCastPhotoNext.setOnClickListener(this);
        imvCastPhotoRotate.setOnClickListener(this);
        imvCastVideoQuicklyList.setOnClickListener(this);
        imvCastVideoStop.setOnClickListener(this);
        ctCastVideoVolumeDown.setOnClickListener(this);
        ctCastVideoVolumeUp.setOnClickListener(this);
        imvCastVideoPlay.setOnClickListener(this);
        imvCastVideoPause.setOnClickListener(this);
        imvCastVideoNext.setOnClickListener(this);
        imvCastVideoPre.setOnClickListener(this);
        imvCastVideoRewind.setOnClickListener(this);
        imvCastVideoForward.setOnClickListener(this);
        imvConnect.setOnClickListener(this);
        imvBack.setOnClickListener(this);
        imvPremium.setOnClickListener(this);

        // The connect icon shows the connection state at the time the screen opens. It is not
        // updated here afterwards.
        if (TVConnectController.getInstance().isConnected()) {
            imvConnect.setImageResource(R.drawable.ic_connect_on);
        } else {
            imvConnect.setImageResource(R.drawable.ic_connect_off);
        }
        // The "Roku" TV type hides the video position and time views. Its video casts go through
        // raw posts that never set mMediaControl, so no position would be polled for them.
        if (TVType.getTVType().equals("Roku")) {
            sbCastVideoTime.setVisibility(View.GONE);
            tvCastVideoTime.setVisibility(View.GONE);
            tvCastVideoMaxTime.setVisibility(View.GONE);
        }

        // The fixed port above is kept while it is free; otherwise a free one is picked.
        if (port == 0 || !isLocalPortFree(port)) {
            port = nextFreePort(8000, 8998);
        }
        // A server left from an earlier bind is stopped before a new one claims the port.
        if (serveHTTPD != null) {
            serveHTTPD.stop();
        }
        serveHTTPD = new ServeHTTPD(port, ServeHTTPD.storageRoots(this));
        // A start failure is only printed. The screen then continues straight to startCast.
        try {
            serveHTTPD.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Must come after the server start, because startCast casts at once and local paths are
        // turned into URLs on this port.
        startCast();
        // The "Fire TV" type hides the linearControl row. All other types show it.
        if (TVType.getTVType().equals("Fire TV")) {
            linearControl.setVisibility(View.GONE);
        } else {
            linearControl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every cast goes through here. Without a connection, ConnectActivity opens and nothing is
     * cast. Otherwise, on the UI thread, the type string is mapped to the mode stored in value and
     * passed to castMediaPlayer. Video types first load the thumbnail into imvCastVideoImg with
     * Glide. A type that matches no branch does nothing, and any exception is printed.
     */
    private void castingToTV(final String typeMedia, final String title, final String path, final String thumb) {
        if (!checkConnect()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                        value = 0;
                        castMediaPlayer(0, path, title, true);
                    } else if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                        // Offline video thumbnails skip both the disk and memory caches, so a
                        // different file at the same path reloads. The placeholder covers the time
                        // the load takes.
                        Glide.with(CastMediaActivity.this)
                                .load(thumb)
                                .placeholder(R.drawable.ic_defautl_video)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(imvCastVideoImg);
                        value = 2;
                        // Highlights the playing title in the video sheet, but only if that sheet
                        // has been opened at least once.
                        if (allVideoAdapter != null) {
                            allVideoAdapter.setTitleSelected(title);
                        }
                        castMediaPlayer(2, path, title, true);
                    } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
                        value = 1;
                        tvTitle.setText(title);
                        castMediaPlayer(1, path, title, true);
                    } else if (typeMedia.equalsIgnoreCase(AUDIO_WEB)) {
                        value = 1;
                        tvTitle.setText(title);
                        castMediaPlayer(1, path, title, true);
                    } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE)) {
                        Glide.with(CastMediaActivity.this)
                                .load(thumb)
                                .skipMemoryCache(true)
                                .centerCrop()
                                .into(imvCastVideoImg);

                        value = 2;
                        castMediaPlayer(2, path, title, true);
                    } else if (typeMedia.equalsIgnoreCase(VIDEO_WEB)) {
                        Glide.with(CastMediaActivity.this)
                                .load(thumb)
                                .skipMemoryCache(true)
                                .centerCrop()
                                .into(imvCastVideoImg);

                        value = 2;
                        castMediaPlayer(2, path, title, true);
                    } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                        value = 0;
                        castMediaPlayer(0, path, title, true);
                    } else if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
                        value = 0;
                        castMediaPlayer(0, path, title, true);
                    } else if (typeMedia.equalsIgnoreCase(IMAGE_DRIVER)) {
                        value = 0;
                        castMediaPlayer(0, path, title, true);
                    } else if (typeMedia.equalsIgnoreCase(IPTV)) {
                        value = 3;
                        castMediaPlayer(3, path, title, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the custom native banner layout, with its shimmer layout shown while loading, under
     * the "cast_media" key.
     */
    private void setUpAds() {
        UtilApp.handleCustomNativeAds(this, this.main_ads_native,
                R.layout.layout_custom_native_banner, R.layout.layout_custom_native_banner_shimmer, "cast_media", null);
    }

    /**
     * Reads the item and list chosen on the previous screen from ManagerDataPlay and sets up the
     * views for its type, then casts that item. Photo types build the pager. Offline audio and
     * offline video build the inline playlist. IMAGE_DRIVER sets up no views and only casts.
     */
    private void startCast() {
        typeMedia = ManagerDataPlay.getInstance().typeCast;
        String title = ManagerDataPlay.getInstance().titleCast;
        String path = ManagerDataPlay.getInstance().pathCast;
        String thumb = ManagerDataPlay.getInstance().thumbCast;
        currentPos = ManagerDataPlay.getInstance().currentPosCast;
        if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
            setImageOff();
        } else if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
            setImageWeb();
        } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
            setImageOnline();
        } else if (typeMedia.equalsIgnoreCase(IMAGE_DRIVER)) {

        } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
            // Audio shows the audio block and its time bar. The video block is made INVISIBLE
            // rather than GONE, so it keeps its space in the shared layout.
            tvTitle.setText(getString(R.string.cast_audio));
            ctLayoutPhoto.setVisibility(View.GONE);
            ctLayoutVideoAudio.setVisibility(View.VISIBLE);
            ctLayoutVideo.setVisibility(View.INVISIBLE);
            ctLayoutAudio.setVisibility(View.VISIBLE);
            llAudioTimeContainer.setVisibility(View.VISIBLE);
            list = new ArrayList<>();
            list.addAll(ManagerDataPlay.getInstance().getListMedia());
            initPlaylist();
        } else if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE) || typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE) || typeMedia.equalsIgnoreCase(VIDEO_WEB)) {
            tvTitle.setText(R.string.cast_video);
            ctLayoutPhoto.setVisibility(View.GONE);
            ctLayoutVideoAudio.setVisibility(View.VISIBLE);
            ctLayoutVideo.setVisibility(View.VISIBLE);
            ctLayoutAudio.setVisibility(View.GONE);
            llAudioTimeContainer.setVisibility(View.GONE);

            // Web and YouTube video have a single item, so the playlist area is hidden. Only
            // offline video builds a playlist.
            if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE) || typeMedia.equalsIgnoreCase(VIDEO_WEB)) {
                llPlayList.setVisibility(View.GONE);
            }
            if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                list = new ArrayList<>();
                list.addAll(ManagerDataPlay.getInstance().getListMedia());
                initPlaylist();
            }
        }
        castingToTV(typeMedia, title, path, thumb);
    }

    /**
     * Builds the photo pager from the downloadable IMAGE resources held in StaticVariables. Each
     * file's title is passed twice and its URL once to MediaObject. The result is stored in
     * ManagerDataPlay, so the page listener, nextCast and backCast all index the same items.
     */
    private void setImageWeb() {
        tvTitle.setText(R.string.cast_photo_web);
        ctLayoutPhoto.setVisibility(View.VISIBLE);
        ctLayoutVideo.setVisibility(View.GONE);

        listPhotoWeb = StaticVariables.getDownloadableResourceModelByType(FileType.IMAGE);

        list = new ArrayList<>();
        for (int i = 0; i < listPhotoWeb.size(); i++) {
            list.add(new MediaObject(listPhotoWeb.get(i).getTitle(), listPhotoWeb.get(i).getTitle(), listPhotoWeb.get(i).getURL()));
        }
        ManagerDataPlay.getInstance().setListMedia(list);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        listPhotoAdapter = new ImageAdapter(this, list);
        // Tapping a thumbnail only moves the pager; the page listener does the cast. Positions
        // past the end are ignored, and a pending reward ad reopens instead of moving.
        listPhotoAdapter.setOnclick(new ImageAdapter.IItemClick() {
            @Override
            public void clickItem(int pos) {
                if (list.size() > pos) {
                    if (!checkShowAds()) return;
                    vpImage.setCurrentItem(pos, true);
                }
            }
        });

        rcvPhoto.setLayoutManager(linearLayoutManager);
        rcvPhoto.setAdapter(listPhotoAdapter);

        final PageImageAdapter adapter = new PageImageAdapter(list);
        vpImage.setAdapter(adapter);
        // The start position is set before the page listener is added, so opening the screen does
        // not fire a second cast. startCast casts the first item itself.
        vpImage.setCurrentItem(currentPos, true);
        listPhotoAdapter.setSelectedPosition(currentPos);
        linearLayoutManager.scrollToPosition(currentPos);

        vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int pos) {
                listPhotoAdapter.setSelectedPosition(pos);
                linearLayoutManager.scrollToPosition(pos);
                currentPos = pos;


                String title1 = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getTitle();
                String path = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                String thumb = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                tvTitle.setText(title1);
                castingToTV(typeMedia, title1, path, thumb);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Same pager setup as setImageWeb, but over a copy of ManagerDataPlay's list as given, without
     * rebuilding it.
     */
    private void setImageOff() {
        tvTitle.setText(R.string.cast_photo);
        ctLayoutPhoto.setVisibility(View.VISIBLE);
        ctLayoutVideo.setVisibility(View.GONE);

        list = new ArrayList<>();
        list.addAll(ManagerDataPlay.getInstance().getListMedia());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        listPhotoAdapter = new ImageAdapter(this, list);
        listPhotoAdapter.setOnclick(new ImageAdapter.IItemClick() {
            @Override
            public void clickItem(int pos) {
                if (list.size() > pos) {
                    if (!checkShowAds()) return;
                    vpImage.setCurrentItem(pos, true);
                }
            }
        });

        rcvPhoto.setLayoutManager(linearLayoutManager);
        rcvPhoto.setAdapter(listPhotoAdapter);

        final PageImageAdapter adapter = new PageImageAdapter(list);
        vpImage.setAdapter(adapter);
        vpImage.setCurrentItem(currentPos, true);
        listPhotoAdapter.setSelectedPosition(currentPos);
        linearLayoutManager.scrollToPosition(currentPos);

        vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int pos) {
                listPhotoAdapter.setSelectedPosition(pos);
                linearLayoutManager.scrollToPosition(pos);
                currentPos = pos;

                String title = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getTitle();
                String path = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                String thumb = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                tvTitle.setText(title);
                castingToTV(typeMedia, title, path, thumb);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Builds the inline vertical playlist over ManagerDataPlay's list. playMode is 1 for offline
     * audio and 0 for everything else, and is passed to PlaylistAdapter. Tapping a row casts it
     * directly after the reward-ad check and moves the highlight.
     */
    private void initPlaylist() {
        int playMode = 0;
        if (typeMedia.equalsIgnoreCase(CastMediaActivity.AUDIO_OFFLINE)) {
            playMode = 1;
        }
        playlistAdapter = new PlaylistAdapter(this, ManagerDataPlay.getInstance().getListMedia(), playMode);
        playlistAdapter.setOnclick(new PlaylistAdapter.IItemClick() {
            @Override
            public void clickItem(int position) {
                if (!checkShowAds()) return;
                currentPos = position;
                playlistAdapter.setSelectedPosition(position);
                String title = ManagerDataPlay.getInstance().getListMedia().get(position).getTitle();
                String path = ManagerDataPlay.getInstance().getListMedia().get(position).getMediaPath();
                String thumb = ManagerDataPlay.getInstance().getListMedia().get(position).getMediaPath();
                castingToTV(typeMedia, title, path, thumb);
            }
        });
        playlistAdapter.setSelectedPosition(currentPos);
        managerVideo = new LinearLayoutManager(this);
        managerVideo.setOrientation(RecyclerView.VERTICAL);
        // Places the current item at the top of the list before the adapter is attached.
        managerVideo.scrollToPositionWithOffset(currentPos, 0);
        rcvPlaylist.setLayoutManager(managerVideo);
        rcvPlaylist.setAdapter(playlistAdapter);
    }

    /**
     * Maps each online image to a MediaObject, using its name and its image URL for both path
     * fields, and writes the list back to ManagerDataPlay. listImageOnline keeps the source
     * models. Rotate, the bottom sheet, next and back read from it, so its indices must match
     * list.
     */
    private void setImageOnline() {
        tvTitle.setText(R.string.cast_photo_online);
        ctLayoutPhoto.setVisibility(View.VISIBLE);
        ctLayoutVideo.setVisibility(View.GONE);

        listImageOnline = ManagerDataPlay.getInstance().getListPhotoOnl();
        list = new ArrayList<>();
        for (int i = 0; i < listImageOnline.size(); i++) {
            list.add(new MediaObject(listImageOnline.get(i).getImageName(), listImageOnline.get(i).getImageURL(), listImageOnline.get(i).getImageURL()));
        }

        ManagerDataPlay.getInstance().setListMedia(list);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        listPhotoAdapter = new ImageAdapter(this, list);
        listPhotoAdapter.setOnclick(new ImageAdapter.IItemClick() {
            @Override
            public void clickItem(int pos) {
                if (list.size() > pos) {
                    if (!checkShowAds()) return;
                    vpImage.setCurrentItem(pos, true);
                }
            }
        });

        rcvPhoto.setLayoutManager(linearLayoutManager);
        rcvPhoto.setAdapter(listPhotoAdapter);

        final PageImageAdapter adapter = new PageImageAdapter(list);

        vpImage.setAdapter(adapter);
        vpImage.setCurrentItem(currentPos, true);
        listPhotoAdapter.setSelectedPosition(currentPos);
        linearLayoutManager.scrollToPosition(currentPos);

        vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                listPhotoAdapter.setSelectedPosition(pos);
                linearLayoutManager.scrollToPosition(pos);
                currentPos = pos;

                String title = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getTitle();
                String path = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                String thumb = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                tvTitle.setText(title);
                castingToTV(typeMedia, title, path, thumb);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void castMediaPlayer(int typeMedia, String path, String title, boolean isTrack) {
        String host = path;
        // WifiInfo's int address is turned into dotted text. This is the address the TV uses to
        // reach ServeHTTPD on this phone.
        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int wifiIpAddress = wifiInfo.getIpAddress();
        String eventServer = Formatter.formatIpAddress(wifiIpAddress);
        String mime = "";

        if (typeMedia == 0) {
            tvCastPhotoTitle.setText(title);
            // A path containing "s220" is rewritten to contain "s800". When the device is detected
            // by TVType.isRokuTV, that URL goes to PhotoUtils.castPhotoOnline, which calls back
            // with a path to cast again, and this attempt returns without casting.
            if (path.contains("s220")) {
                host = path.replace("s220", "s800");

                if (TVType.isRokuTV(TVConnectController.getInstance().getConnectableDevice())) {
                    DownloadManager downloadManager;
                    downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                    PhotoUtils.Companion.castPhotoOnline(host, this, downloadManager, new CastPhotoOnlineError() {
                        @Override
                        public void playAgainOnline(@NonNull String path) {
                            castMediaPlayer(0, path, title, true);
                        }
                    });
                    return;
                }

            }

            if (host.contains("http")) {
                // A URL is no local file, so its bounds cannot be read here; they stay unknown.
                imageHeight = 0;
                imageWidth = 0;
            } else if (!host.contains(" ")) {
                if (this.typeMedia.equals(PHOTO_OFFLINE)) {

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(new File(host).getAbsolutePath(), options);
                    imageHeight = options.outHeight;
                    imageWidth = options.outWidth;
                }

                host = "http://" + eventServer + ":" + port + host;
            }
            // Every photo is sent as image/jpeg, whatever its file extension.
            mime = "image/jpeg";
        } else if (typeMedia == 1) {
            // Audio paths that are not already http get the server prefix. All audio is labeled
            // audio/mp3.
            if (!path.contains("http")) {
                host = "http://" + eventServer + ":" + port + path;
            }
            mime = "audio/mp3";

        } else if (typeMedia == 2) {
            tvCastVideoTitle.setText(title);
            // The video title is set and then hidden, so the video layout shows only the
            // thumbnail.
            tvCastVideoTitle.setVisibility(View.GONE);
            if (!path.contains("http")) {
                host = "http://" + eventServer + ":" + port + path;
            }
            mime = "video/mp4";

        } else if (typeMedia == 3) {
            // IPTV paths are used exactly as given, labeled as an HLS playlist.
            mime = "application/x-mpegurl";
        }

        // The device is checked only after the URL has been built. With no device, a toast shows
        // and nothing is cast.
        if (TVConnectController.getInstance().getConnectableDevice() == null) {
            Toast.makeText(this, "not connect smart", Toast.LENGTH_SHORT).show();
            return;
        }

        // The final URL also serves as the media description.
        MediaInfo mediaInfo = new MediaInfo.Builder(host, mime)
                .setTitle(title).setDescription(host).build();
        if (typeMedia == 0) {
            try {
                // A host containing a space goes to saveImageError. Its callback casts the
                // returned path through castingToTV, using the current item's media name as title.
                // The code below still runs afterwards with the unchanged host.
                if (host.contains(" ")) {
                    PhotoUtils.Companion.saveImageError(CastMediaActivity.this, host, new CastPhotoError() {
                        @Override
                        public void playAgain(@NonNull String path) {
                            String title = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaName();
                            String thumb = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                            castingToTV(CastMediaActivity.this.typeMedia, title, path, thumb);
                        }
                    });
                }
                if (this.typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                    // On the "TCL" type, the previous session is closed before the next photo is
                    // shown.
                    if (launchSession != null && TVType.getTVType().equals("TCL")) {
                        launchSession.close(null);
                    }

                    FirebaseTracking.logeCastEvent(this, "cast_photos", isTrack, TVType.getTVType(),
                            "internal", this.typeMedia);

                    // Offline photos on "Roku" are resized first. A local resized path gets the
                    // same server prefix as other local files before castImageRoku posts it.
                    if (TVType.getTVType().equals("Roku")) {

                        PhotoUtils.Companion.resizeImage(path, CastMediaActivity.this, resizedPath -> {
                            String objectPath;
                            if (!resizedPath.contains("http")) {
                                objectPath = "http://" + eventServer + ":" + port + resizedPath;
                            } else {
                                objectPath = resizedPath;
                            }

                            castImageRoku(objectPath);
                        });

                    } else {

                        // displayImage is called only when the device has a MediaPlayer
                        // capability. Success reports the event and updates the cast count, and an
                        // error goes to onErrorPhoto.
                        if (TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class) != null) {

                            TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class).displayImage(mediaInfo, new MediaPlayer.LaunchListener() {
                                @Override
                                public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                                    FirebaseTracking.logEvent(CastMediaActivity.this, "cast_photo_success");
                                    onSuccessPhoto();
                                    // The session is kept so that the next "TCL" cast or onDestroy
                                    // can close it.
                                    launchSession = object.launchSession;
                                }

                                @Override
                                public void onError(ServiceCommandError error) {

                                    onErrorPhoto(error.toString());
                                }
                            });
                        }
                    }
                } else if (this.typeMedia.equalsIgnoreCase(PHOTO_ONLINE) || this.typeMedia.equalsIgnoreCase(IMAGE_DRIVER)
                        || this.typeMedia.equalsIgnoreCase(PHOTO_WEB)) {

                    if (this.typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                        FirebaseTracking.logeCastEvent(this, "cast_image_online", isTrack, TVType.getTVType(),
                                "search", this.typeMedia);
                    } else if (this.typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
                        FirebaseTracking.logeCastEvent(this, "cast_web_photo", isTrack, TVType.getTVType(),
                                "web", this.typeMedia);
                    }

                    // Online, drive and web photos on "Roku" go through the raw post in
                    // castImageOnlineRoku. Other types use displayImage without keeping the
                    // session.
                    if (TVType.getTVType().equals("Roku")) {
                        castImageOnlineRoku(host, title);
                    } else {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class).displayImage(mediaInfo,
                                new MediaPlayer.LaunchListener() {
                                    @Override
                                    public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                                        onSuccessPhoto();
                                    }

                                    @Override
                                    public void onError(ServiceCommandError error) {

                                        onErrorPhoto(error.toString());
                                    }
                                });
                    }
                }
            } catch (Exception e) {
                // Any exception while casting a photo counts as a failure, so the dialog still
                // closes and tracking records "fail".
                e.printStackTrace();
                onErrorPhoto(e.toString());
            }
        } else if (typeMedia != 2) {
            // Audio and IPTV streams
            try {
                // Handles modes 1 and 3. Only the two audio types are tracked here; IPTV casts log
                // no start event.
                if (this.typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
                    FirebaseTracking.logeCastEvent(this, "cast_audios", isTrack, TVType.getTVType(),
                            "internal", this.typeMedia);

                } else if (this.typeMedia.equalsIgnoreCase(AUDIO_WEB)) {
                    FirebaseTracking.logeCastEvent(this, "cast_web_audio", isTrack, TVType.getTVType(),
                            "web", this.typeMedia);
                }

                // Only audio on "Roku" uses a raw post. IPTV on "Roku" still goes through
                // MediaPlayer.playMedia.
                if (typeMedia == 1 && TVType.getTVType().equals("Roku")) {
                    castAudioOffline(host, title);
                } else {
                    // playMedia is called with looping on. On success the returned media control
                    // is stored and progress tracking starts through controlDuration.
                    TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class).playMedia(mediaInfo,
                            true, new MediaPlayer.LaunchListener() {
                                @Override
                                public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                                    onSuccessAudioVideo();
                                    // isPlaying is set before controlDuration, so enableMedia
                                    // skips the play-state subscription and starts polling
                                    // directly.
                                    isPlaying = true;
                                    controlDuration(object);
                                }

                                @Override
                                public void onError(ServiceCommandError error) {
                                    onErrorAudioVideo(error.toString());
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
                onErrorAudioVideo(e.toString());
            }
        } else {
            try {
                // A previous "TCL" session is closed before a new video starts, the same as for
                // photos.
                if (launchSession != null && TVType.getTVType().equals("TCL")) {
                    launchSession.close(null);
                }
                if (this.typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE)) {
                    FirebaseTracking.logeCastEvent(this, "cast_youtube", isTrack, TVType.getTVType(),
                            "youtube", this.typeMedia);
                } else if (this.typeMedia.equalsIgnoreCase(VIDEO_WEB)) {
                    FirebaseTracking.logeCastEvent(this, "cast_web_video", isTrack, TVType.getTVType(),
                            "web", this.typeMedia);
                } else if (this.typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                    FirebaseTracking.logeCastEvent(this, "cast_videos", isTrack, TVType.getTVType(),
                            "web", this.typeMedia);
                }

                // YouTube and web video on "Roku" are posted after a short delay. Offline video is
                // posted at once through castVideoOffRoku.
                if (TVType.getTVType().equals("Roku")) {
                    if (this.typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE) || this.typeMedia.equalsIgnoreCase(VIDEO_WEB)) {

                        String finalHost = host;
                        // The Handler uses the looper of the calling thread, here the UI thread
                        // from castingToTV, and posts after 1500 ms. host is copied to a final
                        // local for the lambda.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                castVideoOnlineRoku(finalHost, title);
                            }
                        }, 1500);
                    } else {
                        FirebaseTracking.logeCastEvent(this, "cast_youtube", isTrack, TVType.getTVType(),
                                null, this.typeMedia);
                        castVideoOffRoku(host);
                    }
                } else {

                    // Same launch as for audio, but also keeps the session for "TCL" closing.
                    TVConnectController.getInstance().getConnectableDevice().getCapability(MediaPlayer.class).playMedia(mediaInfo,
                            true, new MediaPlayer.LaunchListener() {
                                @Override
                                public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                                    onSuccessAudioVideo();
                                    isPlaying = true;
                                    controlDuration(object);
                                    launchSession = object.launchSession;
                                }

                                @Override
                                public void onError(ServiceCommandError error) {

                                    onErrorAudioVideo(error.toString());
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
                onErrorAudioVideo(e.toString());
            }
        }
    }

    /**
     * Draws random ports from "from" to "to" inclusive until isLocalPortFree accepts one. For 8000
     * and 8998, nextInt(999) returns 0 to 998, which gives ports 8000 to 8998.
     */
    public int nextFreePort(int from, int to) {
        Random rand = new Random();
        int port = rand.nextInt(to - from + 1) + from;
        while (true) {
            if (isLocalPortFree(port)) {
                return port;
            } else {
                port = rand.nextInt(to - from + 1) + from;
            }
        }

    }

    /**
     * Returns true when a ServerSocket can bind the port at this moment. bindView uses it to keep
     * the fixed port, and nextFreePort uses it for each random draw.
     */
    private boolean isLocalPortFree(int port) {
        try {
            new ServerSocket(port).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Stores the launch's media control here and in TVConnectController, cancels any running poll,
     * then lets enableMedia choose between a play-state subscription and polling.
     */
    private void controlDuration(MediaPlayer.MediaLaunchObject object) {
        mMediaControl = object.mediaControl;
        TVConnectController.getInstance().setMediaControl(mMediaControl);

        stopUpdating();

        enableMedia();
    }

    /**
     * Subscribes to play state only when the device supports it and isPlaying is false. In every
     * other case, including having no device, it requests the duration once and starts the
     * one-second poll. Both launch paths set isPlaying first, so a launch ends up polling.
     */
    private void enableMedia() {
        try {
            if (TVConnectController.getInstance().getConnectableDevice() != null) {
                boolean subscribeEnabled = TVConnectController.getInstance().getConnectableDevice()
                        .hasCapability("MediaControl.PlayState.Subscribe");
                if (subscribeEnabled && !isPlaying) {
                    mMediaControl.subscribePlayState(playStateListener);
                } else {
                    if (mMediaControl != null) {
                        mMediaControl.getDuration(durationListener);
                    }
                    startUpdating();
                }
            } else {
                if (mMediaControl != null) {
                    mMediaControl.getDuration(durationListener);
                }
                startUpdating();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Playing, starts the poll, asks for the duration when supported, and returns. Every other
     * state stops polling. Finished also resets the time labels to --:-- and the active seek bar
     * to 0.
     */
    public MediaControl.PlayStateListener playStateListener = new MediaControl.PlayStateListener() {
        @Override
        public void onSuccess(MediaControl.PlayStateStatus playerState) {
            Objects.toString(playerState);
            switch (playerState) {
                case Playing: {
                    startUpdating();
                    if (mMediaControl != null && TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.Duration")) {
                        mMediaControl.getDuration(durationListener);
                    }
                    return;
                }

                case Finished:
                    tvCastVideoTime.setText("--:--");
                    tvCastVideoMaxTime.setText("--:--");
                    if (typeMedia.equals(AUDIO_OFFLINE)) {
                        sbCastAudioTime.setProgress(0);
                    } else {
                        sbCastVideoTime.setProgress(0);
                    }
                    break;

                default:
                    break;
            }
            stopUpdating();
        }

        @Override
        public void onError(ServiceCommandError error) {
            Objects.toString(error);
        }
    };

    /**
     * Replaces any running Timer with one that fires at once and then every REFRESH_INTERVAL_MS on
     * the Timer's own thread. Each tick requests the position when supported, and requests the
     * duration only while totalTimeDuration is not positive, so it stops asking once the duration
     * is known.
     */
    private void startUpdating() {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mMediaControl != null && TVConnectController.getInstance().getConnectableDevice() != null &&
                            TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.Position")) {
                        mMediaControl.getPosition(positionListener);
                    }
                    if (mMediaControl != null && TVConnectController.getInstance().getConnectableDevice() != null &&
                            TVConnectController.getInstance().getConnectableDevice().hasCapability("MediaControl.Duration")) {
                        if (totalTimeDuration <= 0) {
                            mMediaControl.getDuration(durationListener);
                        }
                    }
                }
            }, 0, REFRESH_INTERVAL_MS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the position in ms to the active bar and its label; for example, 83000 ms shows
     * "1:23". The bar's max comes from durationListener, and progress is scaled against it.
     */
    private MediaControl.PositionListener positionListener = new MediaControl.PositionListener() {
        @Override
        public void onSuccess(Long object) {
            if (typeMedia.equals(AUDIO_OFFLINE)) {
                tvCastAudioTime.setText(formatTime(object.intValue()));
                sbCastAudioTime.setProgress(object.intValue());
            } else {
                tvCastVideoTime.setText(formatTime(object.intValue()));
                sbCastVideoTime.setProgress(object.intValue());
            }
        }

        @Override
        public void onError(ServiceCommandError error) {

        }
    };

    /**
     * Stores the duration and sets it as the max of the video bar and its label. For offline audio
     * it also sets the audio bar's max and writes the duration to the audio time label. The bars
     * work in ms, so a two-hour video of 7200000 ms fits the int cast.
     */
    private MediaControl.DurationListener durationListener = new MediaControl.DurationListener() {
        @Override
        public void onSuccess(Long object) {
            totalTimeDuration = object;
            tvCastVideoMaxTime.setText(formatTime(object.intValue()));
            sbCastVideoTime.setMax((int) object.longValue());

            if (typeMedia.equals(AUDIO_OFFLINE)) {
                tvCastAudioTime.setText(formatTime(object.intValue()));
                sbCastAudioTime.setMax((int) object.longValue());
            } else {
                tvCastVideoMaxTime.setText(formatTime(object.intValue()));
                sbCastVideoTime.setMax((int) object.longValue());
            }
        }

        @Override
        public void onError(ServiceCommandError error) {
        }
    };

    /**
     * Shows h:mm:ss when there is at least one hour, otherwise m:ss. For example, 3725000 ms gives
     * 3725 s, which is 1 h, 2 min, 5 s, so "1:02:05"; 65000 ms gives "1:05". Partial seconds are
     * dropped, so 999 ms shows "0:00".
     */
    private String formatTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000);
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Safe to call when no timer is running. The null check makes repeated calls harmless.
     */
    private void stopUpdating() {
        if (refreshTimer == null) {
            return;
        }
        refreshTimer.cancel();
        refreshTimer = null;
    }

    /**
     * Cycles through 0, 90, 180 and 270 degrees and back to 0. At 270 it resets instead of adding,
     * so the value never reaches 360.
     */
    private void rotateDegreesS() {
        if (rotateDegrees == 270) {
            rotateDegrees = 0;
            return;
        }
        rotateDegrees += 90;
    }

    /**
     * Slideshow timer created by the pause button in photo mode. It is cancelled when a reward ad
     * opens, when the slideshow stops, and in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Marks the cast as failed, reports it under the event for the current photo type, and closes
     * the casting dialog. It is called from SDK callbacks and from the worker threads of the raw
     * posts, which is why the dialog is touched only through runOnUiThread.
     */
    private void onErrorPhoto(String error) {
        cast_status = "fail";
        try {
            if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.trackingCastStatus(this, "cast_photos", CastMediaActivity.this.cast_status, TVType.getTVType());
                }
            }
            if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                FirebaseTracking.trackingCastStatus(this, "cast_image_online", CastMediaActivity.this.cast_status, TVType.getTVType());
            }
            if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
                FirebaseTracking.trackingCastStatus(this, "cast_web_photo", CastMediaActivity.this.cast_status, TVType.getTVType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (castingDialog.isShowing()) {
                            castingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guard in front of most controls. It returns false, and reopens the reward ad, only for
     * tier-3 or non-paying users while a reward ad is still pending. For everyone else it always
     * returns true.
     */
    private Boolean checkShowAds() {
        if (isTier3 || UserLifeCycle.isUserNoPay()) {
            if (TVConnectController.getInstance().isRewardCast) {
                showRewardAdsCast();
                return false;
            }
        }
        return true;
    }

    /**
     * Stops the slideshow timer, shows the play icon and locks paging until the reward ad
     * completes. The completion callback resets the success count, restores the pause icon and
     * resumes the countdown while the slideshow is on, and clears the pending flag.
     */
    private void showRewardAdsCast() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The flag is raised before the ad opens. Any control tapped in the meantime goes through
        // checkShowAds, which reopens the ad instead of acting.
        TVConnectController.getInstance().isRewardCast = true;

        imvCastPhotoPause.setImageResource(R.drawable.ic_cast_play);
        vpImage.setPagingEnabled(false);

        showRewardAds("inapp", () -> {
            countSuccess = 0;
            // The pause icon and the countdown come back only if the slideshow was running. Paging
            // is re-enabled in both cases.
            if (isSliding) {
                imvCastPhotoPause.setImageResource(R.drawable.ic_pause);
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }
            vpImage.setPagingEnabled(true);
            TVConnectController.getInstance().isRewardCast = false;
        });
    }

    /**
     * For non-paying users, counts the success. When the count reaches number_cast_photo (5 by
     * default), it shows the reward ad for tier-3 or non-paying users, or otherwise opens premium
     * and resets the count; on the ad path the ad callback resets it. It then tracks the success
     * and closes the dialog.
     */
    private void onSuccessPhoto() {
        if (!IapUtils.isPayment()) {
            countSuccess++;
            if (countSuccess >= number_cast_photo) {
                isShowedPremium = true;
                if (isTier3 || UserLifeCycle.isUserNoPay()) {
                    showRewardAdsCast();
                } else {
                    countSuccess = 0;
                    gotoPremium("play_cast");
                }
            }
        }

        cast_status = "success";
        try {
            if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                FirebaseTracking.trackingCastStatus(this, "cast_photos", CastMediaActivity.this.cast_status, TVType.getTVType());
            } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                FirebaseTracking.trackingCastStatus(this, "cast_image_online", CastMediaActivity.this.cast_status, TVType.getTVType());
            } else if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
                FirebaseTracking.trackingCastStatus(this, "cast_web_photo", CastMediaActivity.this.cast_status, TVType.getTVType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (castingDialog.isShowing()) {
                            castingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the cast as failed, reports it under the event for the current audio or video type,
     * and closes the dialog on the UI thread. IPTV failures report no event.
     */
    private void onErrorAudioVideo(String error) {
        cast_status = "fail";
        try {
            if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.trackingCastStatus(this, "cast_videos", CastMediaActivity.this.cast_status, TVType.getTVType());
                }
            } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE)) {
                FirebaseTracking.trackingCastStatus(this, "cast_youtube", CastMediaActivity.this.cast_status, TVType.getTVType());
            } else if (typeMedia.equalsIgnoreCase(VIDEO_WEB)) {
                FirebaseTracking.trackingCastStatus(this, "cast_web_video", CastMediaActivity.this.cast_status, TVType.getTVType());
            } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.trackingCastStatus(this, "cast_audios", CastMediaActivity.this.cast_status, TVType.getTVType());
                }
            } else if (typeMedia.equalsIgnoreCase(AUDIO_WEB)) {
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.trackingCastStatus(this, "cast_web_audio", CastMediaActivity.this.cast_status, TVType.getTVType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (castingDialog.isShowing()) {
                            castingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The count is reset here as soon as it reaches number_cast_video (3 by default), on both
     * branches. For example, the third successful video cast triggers the prompt, and the fourth
     * starts a new count at 1.
     */
    private void onSuccessAudioVideo() {
        if (!IapUtils.isPayment()) {
            countSuccess++;
            if (countSuccess >= number_cast_video) {
                isShowedPremium = true;
                if (isTier3 || UserLifeCycle.isUserNoPay()) {
                    showRewardAdsCast();
                } else {
                    gotoPremium("play_cast");
                }
                countSuccess = 0;
            }
        }
        cast_status = "success";
        try {
            if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.trackingCastStatus(this, "cast_videos", CastMediaActivity.this.cast_status, TVType.getTVType());
                }
            } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE)) {
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.trackingCastStatus(this, "cast_youtube", CastMediaActivity.this.cast_status, TVType.getTVType());
                }
            } else if (typeMedia.equalsIgnoreCase(VIDEO_WEB)) {
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.trackingCastStatus(this, "cast_web", CastMediaActivity.this.cast_status, TVType.getTVType());
                }
            } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.trackingCastStatus(this, "cast_audios", CastMediaActivity.this.cast_status, TVType.getTVType());
                }
            } else if (typeMedia.equalsIgnoreCase(AUDIO_WEB)) {
                if (TVConnectController.getInstance() != null) {
                    FirebaseTracking.trackingCastStatus(this, "cast_web_audio", CastMediaActivity.this.cast_status, TVType.getTVType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (castingDialog.isShowing()) {
                            castingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when connected. Otherwise it reports the screen as the source and opens
     * ConnectActivity, and callers then skip their action.
     */
    private boolean checkConnect() {
        if (TVConnectController.getInstance().isConnected()) {
            return true;
        } else {
            FirebaseTracking.connectFrom(this, "cast_media_activity");
            startActivity(new Intent(this, ConnectActivity.class));
            return false;
        }
    }

    /**
     * One handler for all buttons registered in bindView. Most actions check the connection first,
     * then checkShowAds, and then branch by TV type: "Roku" sends keypresses to the device URL,
     * "Fire TV" sends remote key events, and other types use mMediaControl or VolumeControl.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imvPremium:
                FirebaseTracking.trackPurchaseFrom(this, "cast_media", "premium_sale");
                gotoPremium("screen_cast_media");
                break;

            case R.id.imvBack:
                onBackPressed();
                break;

            case R.id.imvConnect:
                // When connected, asks whether to disconnect through DisconnectDialog. Otherwise
                // it opens ConnectActivity.
                if (TVConnectController.getInstance().isConnected()) {
                    String deviceName = TVConnectController.getInstance().getDeviveName();
                    Dialog disconnectDialog = new DisconnectDialog(this, deviceName);
                    if (!disconnectDialog.isShowing()) {
                        disconnectDialog.show();
                    }
                } else {
                    FirebaseTracking.connectFrom(this, "cast_media_activity");
                    startActivity(new Intent(this, ConnectActivity.class));
                }
                break;

            case R.id.ivCastPhotoStop:
                // Reports the stop with the current cast status. It sends HOME on "Roku" and "Fire
                // TV" or stop elsewhere, and leaves the screen even if the command throws.
                trackingStopCast();

                try {
                    if (TVType.getTVType().equals("Roku")) {

                        performKeypress(KeypressKeyValues.HOME);
                    } else if (TVType.getTVType().equals("Fire TV")) {

                        RemoteFireTVFragment.Companion.remoteFireTV(FireTVButtonKeyEvent.HOME, false);
                    } else {
                        mMediaControl.stop(null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                onBackPressed();
                break;

            case R.id.imvCastVideoStop:
                // Sends a command only when playing and connected: PLAY on "Roku", HOME on "Fire
                // TV", pause elsewhere. The screen is left in every case.
                if (isPlaying && TVConnectController.getInstance().isConnected()) {
                    if (TVType.getTVType().equals("Roku")) {

                        performKeyPress(KeypressKeyValues.PLAY);
                    } else if (TVType.getTVType().equals("Fire TV")) {

                        RemoteFireTVFragment.Companion.remoteFireTV(FireTVButtonKeyEvent.HOME, false);
                    } else {
                        mMediaControl.pause(null);
                    }
                }
                onBackPressed();
                break;

            case R.id.imvCastPhotoNext:
            case R.id.imvCastVideoNext:
                // Photo and video next share one path. nextCast picks the item by type.
                if (!checkConnect()) {
                    break;
                }

                if (checkShowAds()) {
                    nextCast();
                }
                break;

            case R.id.ctCastVideoVolumeDown:
                if (!checkConnect()) {
                    break;
                }

                if (checkShowAds()) {
                    if (TVConnectController.getInstance().isConnected()) {
                        setupVolume(false);
                    }
                }
                break;

            case R.id.ctCastVideoVolumeMute:
                if (!checkConnect()) {
                    break;
                }

                if (checkShowAds()) {
                    // Mute is sent as a keypress for every TV type. performKeypress checks only
                    // that a device is connected.
                    performKeypress(KeypressKeyValues.VOLUME_MUTE);
                }
                break;

            case R.id.ctCastVideoVolumeUp:
                if (!checkConnect()) {
                    break;
                }

                if (checkShowAds()) {
                    if (TVConnectController.getInstance().isConnected()) {
                        setupVolume(true);
                    }
                }
                break;

            case R.id.imvCastVideoForward:
                if (!checkConnect()) {
                    break;
                }

                if (checkShowAds()) {
                    // On "Roku", presses FWD and then SELECT 3 s later on the main looper. On
                    // "Fire TV", sends a fast-forward key. Other devices seek 10 s ahead through
                    // setupPrevNext.
                    if (value == 0) {
                        Toast.makeText(this, R.string.not_support, Toast.LENGTH_SHORT).show();
                    } else if (TVConnectController.getInstance().isConnected()) {
                        if (TVType.getTVType().equals("Roku")) {

                            performKeyPress(KeypressKeyValues.FWD);
                            new Handler().postDelayed(() -> {
                                performKeyPress(KeypressKeyValues.SELECT);
                            }, 3000);
                        } else if (TVType.getTVType().equals("Fire TV")) {
                            RemoteFireTVFragment.Companion.remoteFireTV(FireTVButtonKeyEvent.FASTFORWARD, true);
                        } else {
                            setupPrevNext(true);
                        }
                    }
                }
                break;

            case R.id.imvCastVideoRewind:
                if (!checkConnect()) {
                    break;
                }

                if (checkShowAds()) {
                    // Rewind mirrors forward: REV then SELECT on "Roku", a rewind key on "Fire
                    // TV", and a 10 s seek back elsewhere.
                    if (value == 0) {
                        Toast.makeText(this, R.string.not_support, Toast.LENGTH_SHORT).show();
                    } else if (TVConnectController.getInstance().isConnected()) {
                        if (TVType.getTVType().equals("Roku")) {

                            performKeyPress(KeypressKeyValues.REV);
                            new Handler().postDelayed(() -> {
                                performKeyPress(KeypressKeyValues.SELECT);
                            }, 3000);
                        } else if (TVType.getTVType().equals("Fire TV")) {
                            RemoteFireTVFragment.Companion.remoteFireTV(FireTVButtonKeyEvent.REWIND, true);
                        } else {
                            setupPrevNext(false);
                        }
                    }
                }
                break;

            case R.id.imvCastVideoPre:
            case R.id.imvCastPhotoPre:
                if (!checkConnect()) {
                    break;
                }

                if (checkShowAds()) {
                    // backCast picks the previous item by type and wraps at the start.
                    backCast();
                }
                break;

            case R.id.imvCastPhotoPause:
            case R.id.imvCastVideoPause:
                if (!checkConnect()) {
                    break;
                }

                if (checkShowAds()) {
                    // For photo types the button toggles the 8-second slideshow. For audio and
                    // video it toggles play and pause.
                    if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE) ||
                            typeMedia.equalsIgnoreCase(PHOTO_OFFLINE) ||
                            typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
                        try {
                            if (!isSliding) {
                                isSliding = true;
                                tvCastPhotoTime.setVisibility(View.VISIBLE);
                                imvCastPhotoPause.setImageResource(R.drawable.ic_pause); // change icon because of auto slide

                                // start countdown slide show mode
                                countDownTimer = new CountDownTimer(8000, 1000) {
                                    public void onTick(long millisUntilFinished) {
                                        // Shows the whole seconds left; for example, 6999 ms
                                        // remaining shows "6".
                                        tvCastPhotoTime.setText(millisUntilFinished / 1000 + "");
                                    }

                                    public void onFinish() {
                                        // Moving the pager makes its page listener cast the next
                                        // photo. start() reruns the same timer, so a new slide
                                        // comes every 8 s until the slideshow is stopped.
                                        vpImage.setCurrentItem(currentPos + 1, true);
                                        start();
                                    }
                                }.start();
                            } else {
                                tvCastPhotoTime.setVisibility(View.GONE);
                                imvCastPhotoPause.setImageResource(R.drawable.ic_cast_play); // change icon because of auto slide
                                isSliding = false;

                                // cancel countdown slide show mode
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (value == 0) {
                                Toast.makeText(this, R.string.not_support, Toast.LENGTH_SHORT).show();
                            } else {
                                if (TVType.getTVType().equals("Roku")) {
                                    performKeypress(KeypressKeyValues.PLAY);
                                } else if (TVType.getTVType().equals("Fire TV")) {
                                    RemoteFireTVFragment.Companion.remoteFireTV(FireTVButtonKeyEvent.PLAYPAUSE, true);
                                } else {
                                    if (isPlaying) {
                                        mMediaControl.pause(null);
                                    } else {
                                        mMediaControl.play(null);
                                    }
                                }
                                // The icons are chosen from the old isPlaying before it is
                                // flipped. If it was playing, both buttons now show play.
                                if (isPlaying) {
                                    imvCastPhotoPause.setImageResource(R.drawable.ic_cast_play);
                                    imvCastVideoPause.setImageResource(R.drawable.ic_cast_play);
                                } else {
                                    imvCastPhotoPause.setImageResource(R.drawable.ic_pause);
                                    imvCastVideoPause.setImageResource(R.drawable.ic_pause);
                                }
                                isPlaying = !isPlaying;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case R.id.imvCastPhotoRotate:
                if (!checkConnect()) {
                    break;
                }

                if (checkShowAds()) {

                    // Each tap turns the image a further 90 degrees. PhotoUtils.roteImage renders
                    // a rotated copy of the current item's source and calls back with its path,
                    // which is then cast. Offline titles get the angle appended; for example
                    // "img.jpg" plus 90.0 gives "img.jpg90.0".
                    rotateDegreesS();
                    String path = "";
                    if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                        path = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                    } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                        path = listImageOnline.get(currentPos).getImageURL();
                    } else if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
                        path = list.get(currentPos).getMediaPath();
                    } else if (typeMedia.equalsIgnoreCase(IMAGE_DRIVER)) {
                        path = "";
                    }
                    PhotoUtils.Companion.roteImage(path, rotateDegrees, CastMediaActivity.this, new CastPlay() {
                        @Override
                        public void startCast(@NonNull String path) {
                            String title = "";
                            String originalPath = "";
                            if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                                title = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaName() + rotateDegrees;
                                originalPath = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                            } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
                                title = listImageOnline.get(currentPos).getImageName();
                                originalPath = listImageOnline.get(currentPos).getImageURL();
                            } else if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
                                title = list.get(currentPos).getTitle();
                                originalPath = list.get(currentPos).getMediaPath();

                            } else if (typeMedia.equalsIgnoreCase(IMAGE_DRIVER)) {

                            }
                            castingToTV(typeMedia, title, path, originalPath);
                        }
                    });
                }
                break;

            case R.id.imvCastVideoQuicklyList:
                if (!checkConnect()) {
                    break;
                }
                // Offline video opens the draggable queue, offline audio opens the playlist sheet,
                // and other types simply leave the screen.
                if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
                    showButtonSheet();
                } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
                    showQuickPlayList();
                } else {
                    onBackPressed();
                }
                break;

            case R.id.imvCastPhotoList:
                if (!checkConnect()) {
                    break;
                }
                if (!checkShowAds()) {
                    break;
                }
                // Offline photos open the grid sheet and web photos open nothing. Every other type
                // opens the online grid, which needs listImageOnline.
                if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
                    showPhotoBottomSheet();
                } else if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {

                } else {
                    showPhotoOnlineBottomSheet();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Maps the type to its tracking event name. The three web types all map to "cast_web_photo",
     * and IPTV and IMAGE_DRIVER map to an empty name.
     */
    public void trackingStopCast() {
        String eventName = typeMedia.equalsIgnoreCase(PHOTO_OFFLINE) ? "cast_photos" :
                typeMedia.equalsIgnoreCase(VIDEO_OFFLINE) ? "cast_videos" :
                        typeMedia.equalsIgnoreCase(AUDIO_OFFLINE) ? "cast_audios" :
                                typeMedia.equalsIgnoreCase(PHOTO_ONLINE) ? "cast_image_online" :
                                        typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE) ? "cast_youtube" :
                                                (typeMedia.equalsIgnoreCase(VIDEO_WEB) || typeMedia.equalsIgnoreCase(AUDIO_WEB) || typeMedia.equalsIgnoreCase(PHOTO_WEB))
                                                        ? "cast_web_photo" : "";

        FirebaseTracking.trackingStopCast(eventName, cast_status, typeMedia.toLowerCase());
    }

    /**
     * Stops the slideshow and the local server so the port is freed, and closes a TCL launch
     * session. The poll Timer is cancelled here as well.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopUpdating();

        if (serveHTTPD != null) {
            serveHTTPD.stop();
        }

        if (launchSession != null && TVType.getTVType().equals("TCL")) {
            launchSession.close(null);
        }

        super.onDestroy();
    }

    /**
     * Seeks 10000 ms from the active bar's progress, clamped at 0. For example, at 4000 ms a
     * rewind goes to 0 and a forward to 14000. Without a media control it does nothing.
     */
    public void setupPrevNext(boolean next) {
        int seekPos = 0;
        if (mMediaControl == null) return;
        if (next) {
            if (typeMedia.equals(AUDIO_OFFLINE)) {
                seekPos = Math.max(sbCastAudioTime.getProgress() + 10000, 0);
            } else {
                seekPos = Math.max(sbCastVideoTime.getProgress() + 10000, 0);
            }
        } else {
            if (typeMedia.equals(AUDIO_OFFLINE)) {
                seekPos = Math.max(sbCastAudioTime.getProgress() - 10000, 0);
            } else {
                seekPos = Math.max(sbCastVideoTime.getProgress() - 10000, 0);
            }
        }
        mMediaControl.seek(seekPos, null);
    }

    /**
     * Advances currentPos and wraps to 0 past the end. Photo types only move the pager and return,
     * because the page listener casts. Offline video first refreshes list from the sheet adapter
     * so a reordered queue is followed. Web and YouTube video show a toast. Offline audio and
     * video cast directly at the end.
     */
    private void nextCast() {
        currentPos++;
        String title = "";
        String path = "";
        String thumb = "";
        if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
            if (ManagerDataPlay.getInstance().getListMedia() != null && ManagerDataPlay.getInstance().getListMedia().size() > 0) {
                try {
                    if (currentPos >= ManagerDataPlay.getInstance().getListMedia().size()) {
                        currentPos = 0;
                    }
                    listPhotoAdapter.setSelectedPosition(currentPos);
                    vpImage.setCurrentItem(currentPos, true);

                    title = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getTitle();
                    path = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                    thumb = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The page change listener casts the newly selected photo
                return;
            }
        } else if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
            try {
                getListVideo();
                if (list != null && list.size() > 0) {
                    if (currentPos >= list.size()) {
                        currentPos = 0;
                    }

                    title = list.get(currentPos).getTitle();
                    path = list.get(currentPos).getMediaPath();
                    thumb = list.get(currentPos).getMediaPath();
                }

                // Moves the inline playlist's highlight and scroll to the new position.
                playlistAdapter.setSelectedPosition(currentPos);
                managerVideo.scrollToPositionWithOffset(currentPos, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
            // Online photos move the pager; its page listener casts the newly selected image.
            if (listImageOnline != null && listImageOnline.size() > 0) {
                if (currentPos >= listImageOnline.size()) {
                    // Wraps to the first image; for example, with 5 images, next from index 4 goes
                    // to index 0.
                    currentPos = 0;
                }
                listPhotoAdapter.setSelectedPosition(currentPos);
                vpImage.setCurrentItem(currentPos, true);

                title = listImageOnline.get(currentPos).getImageName();
                path = listImageOnline.get(currentPos).getImageURL();
                thumb = listImageOnline.get(currentPos).getThumbURL();
            }
            return;
        } else if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
            if (listPhotoWeb != null && listPhotoWeb.size() > 0) {
                if (currentPos >= listPhotoWeb.size()) {
                    currentPos = 0;
                }
                listPhotoAdapter.setSelectedPosition(currentPos);
                vpImage.setCurrentItem(currentPos, true);
                title = listPhotoWeb.get(currentPos).getTitle();
                path = listPhotoWeb.get(currentPos).getURL();
                thumb = listPhotoWeb.get(currentPos).getURL();
            }
            return;
        } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE) || typeMedia.equalsIgnoreCase(VIDEO_WEB)) {
            Toast.makeText(this, "Not support", Toast.LENGTH_SHORT).show();
            return;
        } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
            if (list != null && list.size() > 0) {
                if (currentPos >= list.size()) {
                    currentPos = 0;
                }

                title = list.get(currentPos).getTitle();
                path = list.get(currentPos).getMediaPath();
                thumb = "";
            }
        }
        castingToTV(typeMedia, title, path, thumb);
    }

    /**
     * Shows the video queue as a draggable, swipeable sheet over list, first refreshed from any
     * previous sheet's adapter. titleCurrent records the playing title, so after a drop or swipe
     * getCurrentPos can find its new index. Tapping an item casts it and closes the sheet. list
     * must not be empty, because the current title is read by index.
     */
    @SuppressLint("StringFormatInvalid")
    public void showButtonSheet() {
        getListVideo();
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(CastMediaActivity.this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);

        DragRecyclerView rcvQuicklyList = bottomSheetDialog.findViewById(R.id.rcv_quickly_list);

        TextView tvPlaylistSize = bottomSheetDialog.findViewById(R.id.tvQuicklyListSize);
        tvPlaylistSize.setText(String.format(getString(R.string.playlist_size), list.size()));

        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Clears the default sheet background once the dialog is shown, because the
                // sheet's view exists only then.
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        });

        titleCurrent = list.get(currentPos).getTitle();
        allVideoAdapter = new DragVideoAdapter(this, list, titleCurrent);
        rcvQuicklyList.setLayoutManager(new LinearLayoutManager(this));
        rcvQuicklyList.setAdapter(allVideoAdapter);

        if (list != null && list.size() > currentPos) {
            rcvQuicklyList.scrollToPosition(currentPos);
        }

        allVideoAdapter.setHandleDragEnabled(true);
        allVideoAdapter.setLongPressDragEnabled(true);
        allVideoAdapter.setSwipeEnabled(true);

        allVideoAdapter.setListener(new DragVideoAdapter.IClickItem() {
            @Override
            public void onClickItem(MediaObject mediaObject, int position) {
                if (!checkShowAds()) return;
                currentPos = position;
                String title = mediaObject.getTitle();
                String path = mediaObject.getMediaPath();
                String thumb = mediaObject.getMediaPath();

                castingToTV(typeMedia, title, path, thumb);
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onDeleteItem(MediaObject object, int position) {
                // Removes the row through the adapter's swipe handling, then finds currentPos
                // again by title, since rows after the removed one move down by one index.
                try {
                    if (list.size() > position) {
                        allVideoAdapter.onSwiped(position);
                        allVideoAdapter.notifyItemRemoved(position);
                        getCurrentPos();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        allVideoAdapter.setOnItemDragListener(new SimpleDragListener() {
            @Override
            public void onDrop(int from, int to) {
                // After a drop or swipe the order has changed, so currentPos is recovered from the
                // playing title rather than kept as an index.
                super.onDrop(from, to);
                getCurrentPos();
            }

            @Override
            public void onSwiped(int position) {
                super.onSwiped(position);
                allVideoAdapter.notifyDataSetChanged();
                getCurrentPos();
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Audio version of the queue: a new PlaylistAdapter over ManagerDataPlay's list in the sheet's
     * rvAudio view. Choosing an item casts it and closes the sheet. The local adapter and layout
     * manager shadow the fields, so the inline playlist is not updated from here.
     */
    private void showQuickPlayList() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);

        RecyclerView rvAudio = bottomSheetDialog.findViewById(R.id.rvAudio);

        TextView tvQuicklyListSize = bottomSheetDialog.findViewById(R.id.tvQuicklyListSize);
        tvQuicklyListSize.setText(getString(R.string.playlist));

        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    bottomSheet.setBackgroundResource(android.R.color.transparent);
                }
            }
        });

        int playMode = 0;
        if (typeMedia.equalsIgnoreCase(CastMediaActivity.AUDIO_OFFLINE)) {
            playMode = 1;
        }
        PlaylistAdapter playlistAdapter = new PlaylistAdapter(this, ManagerDataPlay.getInstance().getListMedia(), playMode);
        playlistAdapter.setOnclick(new PlaylistAdapter.IItemClick() {
            @Override
            public void clickItem(int position) {
                if (!checkShowAds()) return;
                currentPos = position;
                playlistAdapter.setSelectedPosition(position);
                String title = ManagerDataPlay.getInstance().getListMedia().get(position).getTitle();
                String path = ManagerDataPlay.getInstance().getListMedia().get(position).getMediaPath();
                String thumb = ManagerDataPlay.getInstance().getListMedia().get(position).getMediaPath();
                castingToTV(typeMedia, title, path, thumb);
                bottomSheetDialog.dismiss();
            }
        });
        playlistAdapter.setSelectedPosition(currentPos);
        LinearLayoutManager managerVideo = new LinearLayoutManager(this);
        managerVideo.setOrientation(RecyclerView.VERTICAL);
        managerVideo.scrollToPositionWithOffset(currentPos, 0);
        if (rvAudio != null) {
            rvAudio.setVisibility(View.VISIBLE);
            rvAudio.setLayoutManager(managerVideo);
            rvAudio.setAdapter(playlistAdapter);
        }

        bottomSheetDialog.show();
    }

    /**
     * After a cast limit has been hit, shows an interstitial first and finishes when it is
     * dismissed or fails to show. Otherwise it sets isShowAds and finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (isShowedPremium) {
            showInterAd("back_play_cast", new IKShowAdListener() {
                @Override
                public void onAdsShowed() {

                }

                @Override
                public void onAdsDismiss() {
                    TVConnectController.getInstance().isShowAds = false;
                    onFinish();
                }

                @Override
                public void onAdsShowFail(IKAdError ikAdError) {
                    onFinish();
                }

                @Override
                public void onAdsShowTimeout() {

                }
            });
        } else {
            TVConnectController.getInstance().isShowAds = true;
            onFinish();
        }
    }

    /**
     * Shows offline photos in a three-column grid with drag and swipe turned off. Tapping one
     * casts it directly through castingToTV, not through the pager, and closes the sheet.
     */
    public void showPhotoBottomSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(CastMediaActivity.this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);

        DragRecyclerView rcvQuicklyList = bottomSheetDialog.findViewById(R.id.rcv_quickly_list);

        TextView tvPlaylistSize = bottomSheetDialog.findViewById(R.id.tvQuicklyListSize);
        tvPlaylistSize.setText(String.format(getString(R.string.image_size), list.size()));

        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            // Probes a port by opening a ServerSocket and closing it at once. The port can still
            // be taken by another process before ServeHTTPD binds it.
            @Override
            public void onShow(DialogInterface dialog) {
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        });

        titleCurrent = list.get(currentPos).getTitle();
        DragPhotoAdapter allVideoAdapter = new DragPhotoAdapter(this, list, titleCurrent);
        rcvQuicklyList.setLayoutManager(new GridLayoutManager(this, 3));
        rcvQuicklyList.setAdapter(allVideoAdapter);

        allVideoAdapter.setHandleDragEnabled(false);
        allVideoAdapter.setLongPressDragEnabled(false);
        allVideoAdapter.setSwipeEnabled(false);

        allVideoAdapter.setListener(new DragPhotoAdapter.IClickItem() {
            @Override
            public void onClickItem(MediaObject mediaObject, int position) {
                if (!checkShowAds()) return;
                currentPos = position;
                String title = list.get(position).getTitle();
                String path = list.get(position).getMediaPath();
                String thumb = list.get(position).getMediaPath();
                castingToTV(typeMedia, title, path, thumb);
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onDeleteItem(MediaObject object, int position) {

            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Same grid over the online models in listImageOnline. Tapping casts the image URL directly
     * and closes the sheet.
     */
    public void showPhotoOnlineBottomSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(CastMediaActivity.this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);

        DragRecyclerView rcvQuicklyList = bottomSheetDialog.findViewById(R.id.rcv_quickly_list);

        TextView tvPlaylistSize = bottomSheetDialog.findViewById(R.id.tvQuicklyListSize);
        tvPlaylistSize.setText(String.format(getString(R.string.image_size), listImageOnline.size()));

        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        });

        titleCurrent = listImageOnline.get(currentPos).getImageName();
        BottomSheetPhotoOnlineAdapter allVideoAdapter = new BottomSheetPhotoOnlineAdapter(this, listImageOnline, titleCurrent);
        rcvQuicklyList.setLayoutManager(new GridLayoutManager(this, 3));
        rcvQuicklyList.setAdapter(allVideoAdapter);

        allVideoAdapter.setHandleDragEnabled(false);
        allVideoAdapter.setLongPressDragEnabled(false);
        allVideoAdapter.setSwipeEnabled(false);

        allVideoAdapter.setListener(new BottomSheetPhotoOnlineAdapter.IClickItem() {
            @Override
            public void onClickItem(ImageOnlineModel mediaObject, int position) {
                if (!checkShowAds()) return;
                currentPos = position;
                String title = mediaObject.getImageName();
                String path = mediaObject.getImageURL();
                String thumb = mediaObject.getImageURL();
                castingToTV(typeMedia, title, path, thumb);
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onDeleteItem(ImageOnlineModel object, int position) {

            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Mirror of nextCast: moves back one and wraps below 0 to the last index; for example, from 0
     * with 7 items it goes to 6. Photo types only move the pager and return.
     */
    private void backCast() {
        currentPos--;
        String path = "";
        String title = "";
        String thumb = "";
        if (typeMedia.equalsIgnoreCase(PHOTO_OFFLINE)) {
            if (ManagerDataPlay.getInstance().getListMedia() != null && ManagerDataPlay.getInstance().getListMedia().size() > 0) {
                if (currentPos < 0) {
                    currentPos = ManagerDataPlay.getInstance().getListMedia().size() - 1;
                }
                vpImage.setCurrentItem(currentPos, true);
                listPhotoAdapter.setSelectedPosition(currentPos);
                title = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaName();
                path = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                thumb = ManagerDataPlay.getInstance().getListMedia().get(currentPos).getMediaPath();
                // The page change listener casts the newly selected photo
                return;
            }
        } else if (typeMedia.equalsIgnoreCase(VIDEO_OFFLINE)) {
            try {
                getListVideo();
                if (list != null && list.size() > 0) {
                    if (currentPos < 0) {
                        currentPos = list.size() - 1;
                    }
                    title = list.get(currentPos).getTitle();
                    path = list.get(currentPos).getMediaPath();
                    thumb = list.get(currentPos).getMediaPath();
                }

                playlistAdapter.setSelectedPosition(currentPos);
                managerVideo.scrollToPositionWithOffset(currentPos, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (typeMedia.equalsIgnoreCase(PHOTO_ONLINE)) {
            // Online and web photos move the pager; its page listener casts the selected image.
            if (listImageOnline != null && listImageOnline.size() > 0) {
                if (currentPos < 0) {
                    currentPos = listImageOnline.size() - 1;
                }
                vpImage.setCurrentItem(currentPos, true);
                listPhotoAdapter.setSelectedPosition(currentPos);

                title = listImageOnline.get(currentPos).getImageName();
                path = listImageOnline.get(currentPos).getImageURL();
                thumb = listImageOnline.get(currentPos).getThumbURL();
                return;
            }
        } else if (typeMedia.equalsIgnoreCase(PHOTO_WEB)) {
            if (listPhotoWeb != null && listPhotoWeb.size() > 0) {
                if (currentPos < 0) {
                    currentPos = listPhotoWeb.size() - 1;
                }
                vpImage.setCurrentItem(currentPos, true);
                listPhotoAdapter.setSelectedPosition(currentPos);
                title = listPhotoWeb.get(currentPos).getTitle();
                path = listPhotoWeb.get(currentPos).getURL();
                thumb = listPhotoWeb.get(currentPos).getURL();
                return;
            }
        } else if (typeMedia.equalsIgnoreCase(YOUTUBE_ONLINE) || typeMedia.equalsIgnoreCase(VIDEO_WEB)) {
            Toast.makeText(this, "Not support", Toast.LENGTH_SHORT).show();
            return;
        } else if (typeMedia.equalsIgnoreCase(AUDIO_OFFLINE)) {
            if (list != null && list.size() > 0) {
                if (currentPos < 0) {
                    currentPos = list.size() - 1;
                }

                title = list.get(currentPos).getTitle();
                path = list.get(currentPos).getMediaPath();
            }
        }
        castingToTV(typeMedia, title, path, thumb);
    }

    /**
     * When a video sheet exists, copies its adapter's data into a new list, so list follows drags
     * and swipes. Without a sheet, list is left as it is.
     */
    private void getListVideo() {
        if (allVideoAdapter != null) {
            if (allVideoAdapter.getData() != null) {
                int size = allVideoAdapter.getData().size();
                list = new ArrayList<>();
                list.addAll(allVideoAdapter.getData());
            }
        }
    }

    /**
     * Form-encodes a query value as UTF-8, so spaces become + and slashes %2F; for example "/a b"
     * becomes "%2Fa+b".
     */
    private String encodeParameter(String urlCa) {
        String urlDecode = null;
        try {
            urlDecode = URLEncoder.encode(urlCa, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return urlDecode;
    }

    /**
     * On a new thread, posts an empty-body request to an input URL on the device's IP, carrying
     * the encoded media URL. HTTP 200 counts as success; any other code or an exception counts as
     * failure. Both handlers close the dialog on the UI thread.
     */
    private void castVideoOffRoku(String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String requestUrl = "http://" + TVConnectController.getInstance().getConnectableDevice().getIpAddress() + ":8060/input/15985?t=v&h=a&k=a&u=" + encodeParameter(path);
                    OkHttpClient client = new OkHttpClient().newBuilder().build();

                    MediaType mediaType = MediaType.parse("text/plain");
                    RequestBody body = RequestBody.create(mediaType, "");
                    Request request = new Request.Builder()
                            .url(requestUrl)
                            .method("POST", body)
                            .addHeader("Content-Length", "0")
                            .addHeader("Connection", "keep-alive")
                            .addHeader("Accept", "*/*")
                            .addHeader("User-Agent", "CastApp/3 CFNetwork/1331.0.7 Darwin/21.4.0")
                            .addHeader("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8")
                            .addHeader("Cache-Control", "no-cache")
                            .build();


                    try {
                        Response response = client.newCall(request).execute();
                        if (response.code() == 200) {
                            isPlaying = true;
                            onSuccessAudioVideo();
                        } else {
                            isPlaying = false;
                            onErrorAudioVideo("" + response.code());
                        }
                    } catch (IOException e) {
                        onErrorAudioVideo("" + e.toString());
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    onErrorAudioVideo("" + e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same post as castVideoOffRoku, but for audio. The title is sent as both song name and artist
     * name, and the format is fixed to mp3.
     */
    private void castAudioOffline(String audioUrl, String title) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String requestUrl = "http://" + TVConnectController.getInstance().getConnectableDevice().getIpAddress() + ":8060/input/15985?t=a&h=a&u=" + encodeParameter(audioUrl) + "&k=(null)&songname=" + encodeParameter(title) + "&artistname=" + encodeParameter(title) + "&songformat=mp3&albumarturl=(null)";
                    OkHttpClient client = new OkHttpClient().newBuilder().build();

                    MediaType mediaType = MediaType.parse("text/plain");
                    RequestBody body = RequestBody.create(mediaType, "");
                    Request request = new Request.Builder()
                            .url(requestUrl)
                            .method("POST", body)
                            .addHeader("Content-Length", "0")
                            .addHeader("Connection", "keep-alive")
                            .addHeader("Accept", "*/*")
                            .addHeader("User-Agent", "CastApp/3 CFNetwork/1331.0.7 Darwin/21.4.0")
                            .addHeader("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8")
                            .addHeader("Cache-Control", "no-cache")
                            .build();


                    try {
                        Response response = client.newCall(request).execute();
                        if (response.code() == 200) {
                            isPlaying = true;
                            onSuccessAudioVideo();
                        } else {
                            isPlaying = false;
                            onErrorAudioVideo("" + response.code());
                        }
                    } catch (IOException e) {
                        onErrorAudioVideo("" + e.toString());
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    onErrorAudioVideo("" + e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Posts the media URL and title to a different input id on the device, with typecast=video.
     * isPlaying is set after the success handler has run.
     */
    private void castVideoOnlineRoku(String mediaUrl, String title) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String requestUrl = "http://" + TVConnectController.getInstance().getConnectableDevice().getIpAddress() + ":8060/input/714008?uri=" + encodeParameter(mediaUrl) + "&typeapi=start&title=" + encodeParameter(title) + "&typecast=video";
                    OkHttpClient client = new OkHttpClient().newBuilder().build();

                    MediaType mediaType = MediaType.parse("text/plain");
                    RequestBody body = RequestBody.create(mediaType, "");
                    Request request = new Request.Builder()
                            .url(requestUrl)
                            .method("POST", body)
                            .addHeader("Content-Length", "0")
                            .addHeader("Connection", "keep-alive")
                            .addHeader("Accept", "*/*")
                            .addHeader("User-Agent", "CastApp/3 CFNetwork/1331.0.7 Darwin/21.4.0")
                            .addHeader("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8")
                            .addHeader("Cache-Control", "no-cache")
                            .addHeader("Accept-Encoding", "gzip, deflate, br")
                            .build();

                    try {
                        Response response = client.newCall(request).execute();
                        if (response.code() == 200) {
                            onSuccessAudioVideo();
                            isPlaying = true;
                        } else {
                            isPlaying = false;
                            onErrorAudioVideo("" + response.code());
                        }
                    } catch (IOException e) {
                        onErrorAudioVideo("" + e.toString());
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    onErrorAudioVideo("" + e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same post as castVideoOnlineRoku, but with typecast=image and a fixed 1280 by 720 size.
     * Results go to the photo handlers, so the photo cast count applies.
     */
    private void castImageOnlineRoku(String mediaUrl, String title) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String requestUrl = "http://" + TVConnectController.getInstance().getConnectableDevice().getIpAddress() + ":8060/input/714008?uri=" + encodeParameter(mediaUrl) + "&typeapi=start&title=" + encodeParameter(title) + "&typecast=image" + "&height=720&width=1280";
                    OkHttpClient client = new OkHttpClient().newBuilder().build();

                    MediaType mediaType = MediaType.parse("text/plain");
                    RequestBody body = RequestBody.create(mediaType, "");
                    Request request = new Request.Builder()
                            .url(requestUrl)
                            .method("POST", body)
                            .addHeader("Content-Length", "0")
                            .addHeader("Connection", "keep-alive")
                            .addHeader("Accept", "*/*")
                            .addHeader("User-Agent", "CastApp/3 CFNetwork/1331.0.7 Darwin/21.4.0")
                            .addHeader("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8")
                            .addHeader("Cache-Control", "no-cache")
                            .addHeader("Accept-Encoding", "gzip, deflate, br")
                            .build();

                    try {
                        Response response = client.newCall(request).execute();
                        if (response.code() == 200) {

                            onSuccessPhoto();
                        } else {

                            onErrorPhoto("" + response.code());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        onErrorPhoto("" + e.toString());
                    }
                } catch (Exception e) {
                    onErrorPhoto("" + e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Posts the already resized, server-hosted photo URL to the device's input URL. Results go to
     * the photo handlers.
     */
    private void castImageRoku(String mediaUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String requestUrl = "http://" + TVConnectController.getInstance().getConnectableDevice().getIpAddress() + ":8060/input/15985?t=p&h=a&u=" + encodeParameter(mediaUrl);
                    OkHttpClient client = new OkHttpClient().newBuilder().build();

                    MediaType mediaType = MediaType.parse("text/plain");
                    RequestBody body = RequestBody.create(mediaType, "");
                    Request request = new Request.Builder()
                            .url(requestUrl)
                            .method("POST", body)
                            .addHeader("Content-Length", "0")
                            .addHeader("Connection", "keep-alive")
                            .addHeader("Accept", "*/*")
                            .addHeader("User-Agent", "CastApp/3 CFNetwork/1331.0.7 Darwin/21.4.0")
                            .addHeader("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8")
                            .addHeader("Cache-Control", "no-cache")
                            .build();

                    try {
                        Response response = client.newCall(request).execute();
                        if (response.code() == 200) {

                            onSuccessPhoto();
                        } else {

                            onErrorPhoto("" + response.code());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        onErrorPhoto("" + e.toString());
                    }
                } catch (Exception e) {
                    onErrorPhoto("" + e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Roku TVs change volume with keypresses. The others change it by 0.01 steps clamped
     * to [0, 1], for example 0.995 + 0.01 = 1. The shared volume value is updated before it is
     * sent, whether or not the TV accepts it.
     */
    public void setupVolume(boolean increase) {
        try {
            if (TVType.getTVType().equalsIgnoreCase(TVType.RokuTV)) {
                if (increase) {
                    performKeypress(KeypressKeyValues.VOLUME_UP);
                } else {
                    performKeypress(KeypressKeyValues.VOLUME_DOWN);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for every type other than "Roku", and also when reading the TV type throws.
        VolumeControl volumeControl = TVConnectController.getInstance().getConnectableDevice().getCapability(VolumeControl.class);
        if (volumeControl != null) {
            float newVolume;
            if (increase) {
                newVolume = Math.min(TVConnectController.getInstance().volume + 0.01F, 1);
            } else {
                newVolume = Math.max(TVConnectController.getInstance().volume - 0.01F, 0);
            }
            TVConnectController.getInstance().volume = newVolume;
            volumeControl.setVolume(TVConnectController.getInstance().volume, null);
        }
    }

    /**
     * Builds a keypress request for the device URL and sends it, but only while connected.
     */
    private void performKeypress(KeypressKeyValues keypressValue) {
        if (TVConnectController.getInstance().isConnected()) {
            String requestURL = CommandHelper.getDeviceURL(this);
            KeypressRequest request = new KeypressRequest(requestURL, keypressValue.getValue());
            JakuRequest jakuRequest = new JakuRequest(request, null);
            performRequest(jakuRequest, RokuRequestTypes.keypress);
        }
    }

    /**
     * Runs the request task on the RxJava io scheduler and observes on the main thread. The result
     * is ignored.
     */
    private void performRequest(JakuRequest jakuRequest, RokuRequestTypes requestType) {
        if (getApplicationContext() != null) {
            RxRequestTask task = new RxRequestTask(getApplicationContext(), jakuRequest, requestType);
            Observable.fromCallable(task)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                    });
        }
    }

    /**
     * Same lookup as getCurrentPos: refreshes list and finds titleCurrent in it.
     */
    private void getCurrentPosPhotoOnline() {
        getListVideo();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTitle().equalsIgnoreCase(titleCurrent)) {
                currentPos = i;
                return;
            }
        }
    }

    /**
     * Refreshes list from the sheet adapter and sets currentPos to the first item whose title
     * matches titleCurrent, ignoring case. With duplicate titles the first wins; with no match
     * currentPos stays unchanged.
     */
    private void getCurrentPos() {
        getListVideo();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTitle().equalsIgnoreCase(titleCurrent)) {
                currentPos = i;
                return;
            }
        }
    }

    /**
     * False until the first onResume, so tracking can tell the first showing apart from later
     * returns.
     */
    private boolean isResumed = false;

    @Override
    public void onResume() {
        super.onResume();
        FirebaseTracking.trackOnCreate(this, "cast_media_activity", isResumed);
        isResumed = true;
    }

    /**
     * Same as performKeypress but without the connection check. Its callers in onClick check the
     * connection themselves.
     */
    private void performKeyPress(KeypressKeyValues keypressValue) {
        String requestURL = CommandHelper.getDeviceURL(this);
        KeypressRequest request = new KeypressRequest(requestURL, keypressValue.getValue());
        JakuRequest jakuRequest = new JakuRequest(request, null);
        performRequest(jakuRequest, RokuRequestTypes.keypress);
    }

}
