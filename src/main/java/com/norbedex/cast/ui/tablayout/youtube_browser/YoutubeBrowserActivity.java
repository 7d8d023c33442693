/*
 * Hosts an in-app mobile YouTube browser in a WebView. Whenever the page moves to a watch URL, it
 * pulls that video's streams in the background with the NewPipe extractor and offers them for
 * casting to a connected TV. A custom WebViewClient blocks ad requests, refuses intent links, and
 * spots page changes in onLoadResource, where it cancels any earlier extraction and refills
 * youtubeDtoArrayList. updateList prunes that list and shows it in a bottom sheet; a pick stores
 * its index in currentPos and goes through openActivityMediaPlayer, which picks a paid,
 * ad-supported or premium path before gotoPlay hands the stream over through ManagerDataPlay.
 */
package com.norbedex.cast.ui.tablayout.youtube_browser;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.airbnb.lottie.LottieAnimationView;
import com.connectsdk.TVConnectController;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;
import com.monstertechno.adblocker.AdBlockerWebView;
import com.monstertechno.adblocker.util.AdBlocker;
import com.norbedex.cast.R;
import com.norbedex.cast.helper.base.BaseActivity;
import com.norbedex.cast.model.MessageEvent;
import com.norbedex.cast.ui.connecttv.ConnectActivity;
import com.norbedex.cast.ui.dialog.DialogNoResourcesFound;
import com.norbedex.cast.ui.dialog.DisconnectDialog;
import com.norbedex.cast.ui.iap.IapUtils;
import com.norbedex.cast.ui.tablayout.cast.CastMediaActivity;
import com.norbedex.cast.ui.tablayout.cast.ManagerDataPlay;
import com.norbedex.cast.utils.SharedPrefsUtil;
import com.norbedex.cast.utils.tracking.FirebaseTracking;
import com.norbedex.cast.utils.user_type.UserLifeCycle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.ServiceList;
import org.schabi.newpipe.extractor.stream.StreamExtractor;

/**
 * Views are looked up and the WebView is configured in bindView, so every view field stays null
 * until the base activity calls it.
 */
public class YoutubeBrowserActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imv_youtubeBack;
    private ImageView imv_youtubeBrowserConnect;
    private LinearLayoutCompat imv_youtubeBrowserPremium;
    private TextView tv_youtubeBrowserTitle;
    private WebView page;
    private ImageView imvCastYoutubeOff;
    private LottieAnimationView imvCastYoutubeOn;
    private RelativeLayout rlCastYoutube;
    private LinearProgressIndicator linearProgressIndicator;
    /**
     * Home page for the first load; it matches url_default, which the home button reloads.
     */
    private final String URL_YOUTUBE = "https://www.youtube.com/";
    /**
     * Prefix that marks a page as a video page; onLoadResource strips it from the page URL to get
     * the id handed to the extractor.
     */
    private final String URL_VIDEO_YOUTUBE = "https://m.youtube.com/watch?v=";
    /**
     * Static handle filled only by getInstance, which builds the object with new rather than
     * through the framework.
     */
    public static YoutubeBrowserActivity INSTANCE;
    /**
     * Stream list shared by the extraction callback, the bottom sheet, the cast button and
     * gotoPlay; it is cleared at each detected page change.
     */
    ArrayList<YoutubeDto> youtubeDtoArrayList = new ArrayList<>();
    DialogBSFYoutube dialogBSFYoutube;
    /**
     * Index of the item last chosen in the bottom sheet; gotoPlay reads it and checks it against
     * the list size.
     */
    private int currentPos = 0;
    private String url_default = "https://www.youtube.com/";
    /**
     * Holds the running extraction so a page change or onDestroy can cancel it before its result
     * reaches the list.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    // layout new
    private LinearLayout actWebCastLlBack, actWebCastLlNext, actWebCastLlHome, actWebCastLlReload;
    /**
     * Static flag set by the no-resources dialog so the next onLoadResource runs extraction again
     * even though the URL has not changed.
     */
    public static Boolean pageReload = false;
    private ImageView actWebCastImvBack, actWebCastImvNext;

    /**
     * With isCreate true this always replaces INSTANCE with a fresh object; otherwise it creates
     * one only when none is held yet.
     */
    public static YoutubeBrowserActivity getInstance(boolean isCreate) {
        if (isCreate) {
            INSTANCE = new YoutubeBrowserActivity();
            return INSTANCE;
        } else {
            if (INSTANCE == null) {
                INSTANCE = new YoutubeBrowserActivity();
            }
            return INSTANCE;
        }
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_youtube;
    }

    @Override
    public void initData() {

    }

    private boolean isResumed = false;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is false on the first resume and true afterwards, so tracking can tell the
        // first showing from a return to the screen.
        FirebaseTracking.trackOnCreate(this, "youtube_act", isResumed);
        isResumed = true;

        // page is null until bindView runs, so this guard and the one in onPause skip the WebView
        // before setup.
        if (page != null) {
            page.onResume();
        }
    }

    //handle pause
    @Override
    public void onPause() {
        super.onPause();

        if (page != null) {
            page.onPause();
        }

        try {
            // Calls WebView.onPause a second time through reflection, ignoring any lookup, access
            // or invocation exception.
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(page, (Object[]) null);

        } catch (ClassNotFoundException cnfe) {

        } catch (NoSuchMethodException nsme) {

        } catch (InvocationTargetException nsme) {

        } catch (IllegalAccessException nsme) {

        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // JavaScript and DOM storage are turned on so the mobile YouTube site can run and keep its
        // state.
        page.getSettings().setJavaScriptEnabled(true);
        page.getSettings().setDomStorageEnabled(true);
        page.getSettings().setAllowUniversalAccessFromFileURLs(true);
        page.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Forced dark rendering is applied only when the installed WebView reports the feature, so
        // older WebViews keep their default look.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // FORCE_DARK_ON/FORCE_DARK_OFF/FORCE_DARK_AUTO
            WebSettingsCompat.setForceDark(page.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
        }
        page.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown again on every progress report and hidden once progress reaches
                // 100, the top of the WebView's 0 to 100 scale that setMax(100) matches.
                linearProgressIndicator.setVisibility(View.VISIBLE);
                linearProgressIndicator.setProgress(newProgress);
                if (newProgress == 100) {
                    linearProgressIndicator.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The ad-blocker library is set up before the client below is installed, since
        // shouldInterceptRequest relies on its blockAds check.
        new AdBlockerWebView.init(this).initializeWebView(page);
        page.setWebViewClient(new WebViewClient() {
            // Last page URL for which extraction was started; onLoadResource compares against it
            // to run only once per page change.
            public String currentPage = page.getUrl();

            @Override
            public WebResourceResponse shouldInterceptRequest(@NonNull WebView view, String url) {
                // A request matched by the ad blocker gets an empty response, so the ad resource
                // never loads.
                if (AdBlockerWebView.blockAds(view, url)) {
                    return AdBlocker.createEmptyResource();
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for URLs starting with "intent" cancels them, so app-launch links
                // stay in the browser; all other URLs follow the default handling. The overload
                // below applies the same rule to request-based callbacks.
                if (!url.startsWith("intent")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    return true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (!request.getUrl().toString().startsWith("intent")) {
                    return super.shouldOverrideUrlLoading(view, request);
                } else {
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @SuppressLint("StaticFieldLeak")
            @Override
            public void onLoadResource(WebView view, String url) {
                // onLoadResource fires for every sub-resource, so the page URL, not the resource
                // URL, decides whether a new page has been reached.
                String url1 = view.getUrl();
                // The same page or a URL containing "#searching" is skipped unless pageReload was
                // set, which lets a manual refresh run extraction again on an unchanged URL.
                if (url1.equals(currentPage) || url1.contains("#searching") == true) {
                    if (pageReload == true) {

                    } else {
                        return;
                    }
                }
                // pageReload is cleared at once so only one later callback bypasses the duplicate
                // check.
                pageReload = false;
                currentPage = url1;

                // show dialog nếu url trong page đó là của youtube
                compositeDisposable.clear();
                youtubeDtoArrayList.clear();
                // Called here because the history changes with each new page, so the back and
                // forward icons must be refreshed.
                updateUIBackForward();
                if (currentPage.contains(URL_VIDEO_YOUTUBE)) {
                    String id = url1.replace(URL_VIDEO_YOUTUBE, "");

                    // The network fetch runs on a new thread and the result is delivered on the
                    // main thread, where the list and UI are updated.
                    Disposable disposable = Observable.fromCallable(() -> {
                                NewPipe.init(
                                        DownloaderImpl.init(null)
                                );

                                StreamExtractor extractor = ServiceList.YouTube
                                        .getStreamExtractor("http://youtube.com/watch?v=" + id);

                                extractor.fetchPage();
                                return extractor;
                            }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    s -> {
                                        List<Image> images = s.getThumbnails();
                                        // The last thumbnail in the extractor's list is used, and
                                        // null if it has none.
                                        String thumbnail = images != null && !images.isEmpty()
                                                ? images.get(images.size() - 1).getUrl() : null;

                                        String name = s.getName();
                                        long duration = s.getLength();

                                        // Each video stream becomes one entry sharing the title,
                                        // thumbnail and length, with its own content and
                                        // resolution and a fixed "mp4" format.
                                        s.getVideoStreams().forEach(it -> {
                                            YoutubeDto youtubeDto = new YoutubeDto(
                                                    name,
                                                    thumbnail,
                                                    it.getContent(),
                                                    it.getResolution(),
                                                    "mp4",
                                                    duration,
                                                    0
                                            );

                                            youtubeDtoArrayList.add(youtubeDto);

                                        });

                                        // updateList runs only when at least one stream was found,
                                        // so a video without streams opens no sheet.
                                        if (!youtubeDtoArrayList.isEmpty()) {
                                            updateList();
                                        }
                                    },
                                    e -> e.getMessage()
                            );

                    compositeDisposable.add(disposable);
                }
            }

        });
        page.loadUrl(URL_YOUTUBE);
    }

    /**
     * Light icons show that a step back or forward is possible; dim ones show the history end.
     */
    private void updateUIBackForward() {
        if (page.canGoBack()) {
            actWebCastImvBack.setImageResource(R.drawable.ic_web_back_light);
        } else {
            actWebCastImvBack.setImageResource(R.drawable.ic_web_back);
        }
        if (page.canGoForward()) {
            actWebCastImvNext.setImageResource(R.drawable.ic_web_next_light);
        } else {
            actWebCastImvNext.setImageResource(R.drawable.ic_web_next);
        }
    }

    /**
     * Trims duplicate 360p and 720p entries, then opens the bottom sheet with the list and
     * switches the cast icon.
     */
    private void updateList() {
        try {
            boolean has360p = false;
            boolean has720p = false;
            for (int i = 0; i < youtubeDtoArrayList.size(); i++) {
                // For 360p and 720p, an entry whose audio bitrate is -1 is removed once an entry
                // of the same quality with another bitrate has been seen earlier in the list.
                if (youtubeDtoArrayList.get(i).getQuality().equals("360p")) {
                    if (youtubeDtoArrayList.get(i).getAudioBitrate() != -1) {
                        has360p = true;

                    } else {
                        if (has360p) {
                            youtubeDtoArrayList.remove(i);
                        }
                    }
                }
                if (youtubeDtoArrayList.get(i).getQuality().equals("720p")) {
                    if (youtubeDtoArrayList.get(i).getAudioBitrate() != -1) {
                        has720p = true;
                    } else {
                        if (has720p) {
                            youtubeDtoArrayList.remove(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The extraction callback already runs on the main thread; this also makes the method safe
        // to call from other threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    dialogBSFYoutube = DialogBSFYoutube.getInstance();
                    dialogBSFYoutube.setListener(new DialogBSFYoutube.ItemClickListener() {
                        @Override
                        public void onClick(int pos) {
                            currentPos = pos;
                            // Picking an item while connected goes on to casting; otherwise the
                            // user is sent to the connect screen first.
                            if (TVConnectController.getInstance().isConnected()) {
                                FirebaseTracking.logEvent(YoutubeBrowserActivity.this, "youtube_browser_click_item");
                                openActivityMediaPlayer();
                            } else {
                                if (!isFinishing()) {
                                    FirebaseTracking.connectFrom(YoutubeBrowserActivity.this, "youtube_fragment");
                                    startActivity(new Intent(YoutubeBrowserActivity.this, ConnectActivity.class));
                                }


                            }
                        }
                    });
                    if (dialogBSFYoutube != null) {
                        // The sheet is shown only when it is not attached yet, so a second
                        // extraction does not add it twice.
                        if (!dialogBSFYoutube.isAdded()) {
                            dialogBSFYoutube.show(getSupportFragmentManager(), "YoutubeBrowserActivity");
                            dialogBSFYoutube.setData(youtubeDtoArrayList);
                        }

                    }
                    // The animated cast icon shows while streams exist, and the static one shows
                    // when there are none.
                    if (youtubeDtoArrayList.size() > 0) {
                        imvCastYoutubeOn.setVisibility(View.VISIBLE);
                        imvCastYoutubeOff.setVisibility(View.GONE);
                    } else {
                        imvCastYoutubeOff.setVisibility(View.VISIBLE);
                        imvCastYoutubeOn.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops any running extraction from calling back into this destroyed screen.
        compositeDisposable.dispose();
        // Matches the register call in bindView.
        EventBus.getDefault().unregister(this);
        try {
            // The sheet is dismissed only when attached and its dialog is showing; the try keeps
            // teardown going if dismissing throws.
            if (dialogBSFYoutube != null && dialogBSFYoutube.isAdded() && dialogBSFYoutube.getDialog() != null && dialogBSFYoutube.getDialog().isShowing()) {
                dialogBSFYoutube.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindView() {
        // Registering first lets connect and disconnect messages update the icon as soon as the
        // views exist.
        EventBus.getDefault().register(this);
        initFindViewById();
        tv_youtubeBrowserTitle.setText(getString(R.string.cast_youtube));
        // Must follow initFindViewById because initWebView uses page, the progress bar and the
        // back and forward icons.
        initWebView();
    }

    private void initFindViewById() {
        // layout new
        actWebCastLlBack = findViewById(R.id.actWebCastLlBack);
        actWebCastImvBack = findViewById(R.id.actWebCastImvBack);
        actWebCastLlNext = findViewById(R.id.actWebCastLlNext);
        actWebCastImvNext = findViewById(R.id.actWebCastImvNext);
        actWebCastLlHome = findViewById(R.id.actWebCastLlHome);
        actWebCastLlReload = findViewById(R.id.actWebCastLlReload);

        imv_youtubeBack = findViewById(R.id.imvBack);
        imv_youtubeBrowserConnect = findViewById(R.id.imvConnect);
        imv_youtubeBrowserPremium = findViewById(R.id.imvPremium);
        page = findViewById(R.id.page);
        imvCastYoutubeOff = findViewById(R.id.imvCastYoutubeOff);
        imvCastYoutubeOn = findViewById(R.id.imvCastYoutubeOn);
        tv_youtubeBrowserTitle = findViewById(R.id.tvTitle);
        linearProgressIndicator = findViewById(R.id.linearProgress);
        rlCastYoutube = findViewById(R.id.rlCastYoutube);
        // Matches the 0 to 100 progress range the WebChromeClient reports.
        linearProgressIndicator.setMax(100);
        imv_youtubeBack.setVisibility(View.VISIBLE);
        imv_youtubeBrowserPremium.setVisibility(View.GONE);
        imv_youtubeBack.setOnClickListener(this);
        // layout new
        actWebCastLlBack.setOnClickListener(this);
        actWebCastLlNext.setOnClickListener(this);
        actWebCastLlHome.setOnClickListener(this);
        actWebCastLlReload.setOnClickListener(this);

        imv_youtubeBrowserConnect.setOnClickListener(this);
        rlCastYoutube.setOnClickListener(this);
        // Sets the connect icon to the current connection state; later changes come through
        // onMessageEvent.
        if (TVConnectController.getInstance().isConnected()) {
            imv_youtubeBrowserConnect.setImageResource(R.drawable.ic_connect_on);
        } else {
            imv_youtubeBrowserConnect.setImageResource(R.drawable.ic_connect_off);
        }
    }

    /**
     * Dismisses the sheet, then a paid user plays right away, a tier-3 or non-paying user sees an
     * interstitial first, and anyone else is sent to the premium screen.
     */
    private void openActivityMediaPlayer() {
        if (TVConnectController.getInstance().isConnected()) {
            if (dialogBSFYoutube != null) {
                if (dialogBSFYoutube.isAdded()) {
                    dialogBSFYoutube.dismiss();
                }
            }
            if (IapUtils.isPayment()) {
                gotoPlay();
                return;
            }
            if (SharedPrefsUtil.getInstance().getCheckTier3() || UserLifeCycle.isUserNoPay()) {
                gotoPlayWithAds();
            } else {
                gotoPremium("youtube");
            }
        } else {
            startConnect("youtube");
        }
    }

    /**
     * Playback starts when the ad is dismissed or fails to show; on a timeout nothing starts.
     */
    private void gotoPlayWithAds() {
        showInterAd("start_cast", new IKShowAdListener() {
            @Override
            public void onAdsShowed() {

            }

            @Override
            public void onAdsDismiss() {
                gotoPlay();
            }

            @Override
            public void onAdsShowFail(@NonNull IKAdError ikAdError) {
                gotoPlay();
            }

            @Override
            public void onAdsShowTimeout() {

            }
        });
    }

    /**
     * Does nothing when the list is empty or currentPos is past its end, which can happen after a
     * page change clears the list.
     */
    private void gotoPlay() {
        if (youtubeDtoArrayList.size() > 0) {
            if (youtubeDtoArrayList.size() > currentPos) {
                FirebaseTracking.logEvent(YoutubeBrowserActivity.this, "youtube_activity_click_cast");
                FirebaseTracking.trackingSelectCastItem("cast_web", CastMediaActivity.YOUTUBE_ONLINE.toLowerCase());
                Intent intentPlayer = new Intent(YoutubeBrowserActivity.this, CastMediaActivity.class);
                // The chosen stream is passed through the shared ManagerDataPlay object, which
                // must be filled before CastMediaActivity starts.
                ManagerDataPlay.getInstance().titleCast = youtubeDtoArrayList.get(currentPos).getName();
                ManagerDataPlay.getInstance().pathCast = youtubeDtoArrayList.get(currentPos).getUrl();
                ManagerDataPlay.getInstance().typeCast = CastMediaActivity.YOUTUBE_ONLINE;
                ManagerDataPlay.getInstance().thumbCast = youtubeDtoArrayList.get(currentPos).getThumbnail();
                // The extractor's length in seconds becomes milliseconds; for example, 212 becomes
                // 212000.
                ManagerDataPlay.getInstance().duration = youtubeDtoArrayList.get(currentPos).getDuration() * 1000L;
                ManagerDataPlay.getInstance().currentPosCast = 0;
                startActivity(intentPlayer);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imvBack:
                onBackPressed();
                break;
            case R.id.imvConnect:
                // When connected, this button offers to disconnect; otherwise it opens the connect
                // screen.
                if (TVConnectController.getInstance().isConnected()) {
                    Dialog dialog = new DisconnectDialog(this, TVConnectController.getInstance().getDeviveName());
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    FirebaseTracking.connectFrom(this, "YoutubeBrowserActivity");
                    startActivity(new Intent(this, ConnectActivity.class));
                }
                break;
            case R.id.actWebCastLlBack:
                if (page.canGoBack()) {
                    page.goBack();
                }
                break;
            case R.id.actWebCastLlNext:
                if (page.canGoForward()) {
                    page.goForward();
                }
                break;
            case R.id.actWebCastLlHome:
                // Loads url_default, the same YouTube home page as the first load.
                page.loadUrl(url_default);
                break;
            case R.id.actWebCastLlReload:
                page.reload();
                break;
            case R.id.rlCastYoutube:
                // With no streams, the dialog's refresh sets pageReload before reloading, so
                // onLoadResource runs extraction again on the same URL.
                if (youtubeDtoArrayList.isEmpty()) {
                    new DialogNoResourcesFound(this, new DialogNoResourcesFound.RefreshListener() {
                        @Override
                        public void onClick() {
                            pageReload = true;
                            page.reload();
                        }
                    }).show();
                } else {
                    // With streams, the sheet already built by updateList is shown again if it is
                    // not attached.
                    if (dialogBSFYoutube != null) {
                        if (!dialogBSFYoutube.isAdded()) {
                            dialogBSFYoutube.show(getSupportFragmentManager(), "YoutubeBrowserActivity");
                        }
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        try {
            // Only "connect" and "disconnect" messages refresh the connect icon; any exception is
            // caught so a bad event cannot crash the main thread.
            if (messageEvent != null && messageEvent.getMessage() != null) {
                if (messageEvent.getMessage().equals("connect") || messageEvent.getMessage().equals("disconnect")) {
                    if (TVConnectController.getInstance().isConnected()) {
                        imv_youtubeBrowserConnect.setImageResource(R.drawable.ic_connect_on);
                    } else {
                        imv_youtubeBrowserConnect.setImageResource(R.drawable.ic_connect_off);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When the flag is set, an interstitial comes before leaving, and the screen finishes on
        // dismiss or show failure but not on timeout.
        if (TVConnectController.getInstance().isShowAds) {
            showInterAd("back_detail", new IKShowAdListener() {
                @Override
                public void onAdsShowed() {

                }

                @Override
                public void onAdsDismiss() {
                    onFinish();
                }

                @Override
                public void onAdsShowFail(@NonNull IKAdError ikAdError) {
                    onFinish();
                }

                @Override
                public void onAdsShowTimeout() {

                }
            });
        } else {
            onFinish();
        }
        // The flag is set back to true right after the ad is requested, not after it closes, so
        // later back presses show ads again.
        TVConnectController.getInstance().isShowAds = true;
    }

}
