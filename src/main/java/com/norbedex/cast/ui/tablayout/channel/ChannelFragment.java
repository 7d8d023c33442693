/*
 * Shows the list of apps or channels on the connected TV, lets the user launch one, and offers a
 * pager of channel categories when no list view applies. loadView picks a loader by the TV type
 * string; each loader builds its own adapter on the shared RecyclerView, fetches items
 * asynchronously, and clears the swipe-refresh spinner through setRefreshingFalse. Taps in most
 * lists pass through checkShowScripChannel, which runs the launch at once or only after an ad or
 * premium step. EventBus messages, the swipe gesture and initView all trigger loadView again, so
 * each loader must be safe to rerun.
 */
package com.norbedex.cast.ui.tablayout.channel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.connectsdk.TVConnectController;
import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.util.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.norbedex.cast.R;
import com.norbedex.cast.callbacks.ActionListener;
import com.norbedex.cast.data.model.firetv.App;
import com.norbedex.cast.data.model.firetv.Description;
import com.norbedex.cast.helper.base.BaseFragment;
import com.norbedex.cast.model.MessageEvent;
import com.norbedex.cast.ui.MainActivity;
import com.norbedex.cast.ui.connecttv.ConnectActivity;
import com.norbedex.cast.ui.iap.IapUtils;
import com.norbedex.cast.ui.tablayout.remote.remotefiretv.ChannelFireTVAdapter;
import com.norbedex.cast.ui.tablayout.remote.remotelg.ChannelLGAdapter;
import com.norbedex.cast.ui.tablayout.remote.remotesamsung.ChannelSamsungAdapter;
import com.norbedex.cast.ui.tablayout.remote.remotesony.ChannelSonyAdapter;
import com.norbedex.cast.utils.Const;
import com.norbedex.cast.utils.SharedPrefsUtil;
import com.norbedex.cast.utils.TVConnect;
import com.norbedex.cast.utils.TVType;
import com.norbedex.cast.utils.remoteutils.firetv.ChannelApi;
import com.norbedex.cast.utils.remoteutils.firetv.Key;
import com.norbedex.cast.utils.remoteutils.other.SamSungRemoteController;
import com.norbedex.cast.utils.remoteutils.other.SamsungRemoteManeger;
import com.norbedex.cast.utils.remoteutils.samsung.Channels;
import com.norbedex.cast.utils.remoteutils.samsung.ModelChannelsSamsung;
import com.norbedex.cast.utils.remoteutils.sony.AppsListener;
import com.norbedex.cast.utils.remoteutils.sony.RemoteSonyManager;
import com.norbedex.cast.utils.remoteutils.sony.SimpleNetworkListener;
import com.norbedex.cast.utils.remoteutils.sony.TVApp;
import com.norbedex.cast.utils.tracking.FirebaseTracking;
import com.norbedex.cast.utils.user_type.UserLifeCycle;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One shared instance is handed out by getInstance; list state lives in fields and is rebuilt on
 * each loadView.
 */
public class ChannelFragment extends BaseFragment {
    /**
     * Static, so the Sony adapter and its backing list outlive a single fragment view and act as a
     * cache between loads.
     */
    public static ChannelSonyAdapter channelSonyAdapter;
    /**
     * Holds the last non-empty Sony app list; an empty fetch falls back to these entries instead
     * of clearing them.
     */
    public static ArrayList<TVApp> channelSonyTVList = new ArrayList<>();

    private Button btnConnect;
    private ImageView imvAddChannel;
    public static ChannelFragment INSTANCE;
    private static final String TAG = "ImageGridFragment";
    private TextView tvStatus;
    private LinearLayout llNoChannel;
    private ProgressBar loading;
    /**
     * Disposed in onDestroy together with the EventBus unregistration.
     */
    private CompositeDisposable bin = new CompositeDisposable();
    private ChannelLGAdapter channelAdapter;
    private ChannelSamsungAdapter channelSamsungAdapter;
    private RecyclerView rcv_list_channel_lg;
    private SwipeRefreshLayout mSwiperefresh;
    private ArrayList<AppInfo> channelInfos = new ArrayList<>();
    private MainActivity mainActivity;
    private TabLayout tab_layout;
    private ViewPager2 viewPager;
    private LinearLayout llChannelRoku;
    /**
     * Read from preferences in initView; chooses the click-counting branch of
     * checkShowScripChannel.
     */
    private boolean isTier3 = false;
    /**
     * Number of gated taps allowed before an ad is shown on the counting branch; 3 until onCreate
     * replaces it with the stored value.
     */
    private int numberUseChanel = 3;

    /**
     * Lazily creates the single static instance on first call and returns that same object on
     * every later call.
     */
    public static ChannelFragment getInstance() {
        if (INSTANCE == null)
            INSTANCE = new ChannelFragment();
        return INSTANCE;
    }

    /**
     * Samsung items shown by channelSamsungAdapter; either parsed from the TV reply or filled from
     * getDataChannelDefault.
     */
    private ArrayList<Channels> arrChannels = new ArrayList<>();
    /**
     * Set to true once Samsung data or the default list has been shown; no shown code sets it back
     * to false, so the five-second fallback in loadChannelSamsung acts at most once per instance.
     */
    private boolean isDataSamSung = false;

    /**
     * Appends the four strings in argument order; used only to build the excluded-id list in
     * setupUI in fewer lines.
     */
    public static void add(ArrayList arrayList, String first, String second, String third, String fourth) {
        arrayList.add(first);
        arrayList.add(second);
        arrayList.add(third);
        arrayList.add(fourth);
    }

    /**
     * Counts gated taps since the last ad on the counting branch of checkShowScripChannel; reset
     * to zero only when an ad's callback runs.
     */
    private int clickNumber = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        IntentFilter filter = new IntentFilter();
        filter.addAction("wseemann.media.romote.UPDATE_DEVICE");
        // Registration here is paired with unregister in onDestroy, so onMessageEvent receives
        // messages for the whole fragment lifetime.
        EventBus.getDefault().register(this);
        // Replaces the default of 3 with the stored limit before any tap can reach
        // checkShowScripChannel.
        numberUseChanel = SharedPrefsUtil.getInstance().getNumberUseChannel();
    }

    /**
     * Delivered on the main thread, so loadView may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        try {
            // Because && binds tighter than ||, the firetv comparison stands as its own
            // alternative after the grouped connect/disconnect check; any exception from these
            // checks is caught below and only printed.
            if (messageEvent != null && messageEvent.getMessage() != null && (messageEvent.getMessage().equals("connect") || messageEvent.getMessage().equals("disconnect")) || messageEvent.getMessage().equals("firetv"))
                loadView();
            else
            if (messageEvent.getMessage() != null && messageEvent.getMessage().equals("payment"))
                ;
            else if (messageEvent.getMessage() != null && messageEvent.getMessage().equals("call_list_channel")) {
                loadView();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View rootView) {
        btnConnect = rootView.findViewById(R.id.btnConnect);
        imvAddChannel = rootView.findViewById(R.id.imvAddChannel);
        tvStatus = rootView.findViewById(R.id.tvStatus);
        llNoChannel = rootView.findViewById(R.id.llNoChannel);
        loading = rootView.findViewById(R.id.loading);
        rcv_list_channel_lg = rootView.findViewById(R.id.rcv_list_channel_lg);
        tab_layout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.viewPager);
        llChannelRoku = rootView.findViewById(R.id.llChannelRoku);


        mSwiperefresh = rootView.findViewById(R.id.swiperefresh);

        // Pulling down reruns the full type dispatch; each loader later calls setRefreshingFalse
        // to stop the spinner.
        mSwiperefresh.setOnRefreshListener(() -> {
            loadView();
        });
        // The first load happens as soon as views are bound, before isTier3 is read at the end of
        // this method.
        loadView();

        // Opens the screen for adding a channel; nothing here reloads the list on return.
        imvAddChannel.setOnClickListener(v -> {
            gotoActivity(AddChannelActivity.class);
        });

        btnConnect.setOnClickListener(v -> {
            // Two tracking events are sent per tap, this one even when the activity is gone; the
            // second only when the connect screen is actually opened.
            FirebaseTracking.connectFrom(getContext(), "from_channel_icon");
            try {
                // Guards startActivity against a detached or finishing host.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    FirebaseTracking.connectFrom(getActivity(), "channel_fragment");
                    startActivity(new Intent(getContext(), ConnectActivity.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        });
        // Read after loadView, but it is only consulted on a tap, so it is set before any gated
        // launch.
        isTier3 = SharedPrefsUtil.getInstance().getCheckTier3();
    }

    /**
     * Only acts while a device is connected; when disconnected the list, loading bar and refresh
     * spinner are left as they were.
     */
    private void loadChannelsFireTV() {
        if (TVConnectController.getInstance().isConnected()) {
            loading.setVisibility(View.VISIBLE);
            String url;
            try {
                // Builds the REST base URL from the HTTPS prefix, the IP looked up by the device's
                // friendly name, and the port supplied by Key.
                url = Const.HTTPS + TVConnect.getInstance().getIpAddressFireTV(TVConnectController.getInstance().getConnectableDevice().getFriendlyName())
                        + Key.INSTANCE.getPort();
            } catch (LinkageError e) {
                // Key reads its native library; without it the REST app list cannot be asked for.
                loading.setVisibility(View.GONE);
                return;
            }

            // The adapter starts empty and is filled when getApps answers; the url captured here
            // is reused by every tap.
            ChannelFireTVAdapter adapter = new ChannelFireTVAdapter(getContext(), new ArrayList<App>(), new ChannelFireTVAdapter.IItemClick() {
                @Override
                public void clickItem(App app) {
                    SharedPrefsUtil.getInstance().setChannelName(app.getName());
                    // Taps store the app name and send an open request with the API key and stored
                    // token; unlike the other lists, taps here do not pass through
                    // checkShowScripChannel.
                    ChannelApi.INSTANCE.getService(url).openApp(Key.INSTANCE.getApiKey(), SharedPrefsUtil.getInstance().getFireTVToken(), app.getAppId()).enqueue(new Callback<Description>() {
                        @Override
                        public void onResponse(@NonNull Call<Description> call, @NonNull Response<Description> response) {

                            // Both callbacks only read the name and discard it, so the result of
                            // an open request has no effect on the screen.
                            app.getName();

                        }

                        @Override
                        public void onFailure(@NonNull Call<Description> call, @NonNull Throwable t) {

                            app.getName();

                        }
                    });
                }
            });
            ChannelApi.INSTANCE.getService(url).getApps(Key.INSTANCE.getApiKey(), SharedPrefsUtil.getInstance().getFireTVToken()).enqueue(new Callback<List<App>>() {
                @Override
                public void onResponse(@NonNull Call<List<App>> call, @NonNull Response<List<App>> response) {
                    // A null body, for example from an error status, leaves the list empty but
                    // still hides the loading bar.
                    if (response.body() != null) {
                        List<App> lstData = response.body();
                        adapter.setData(lstData);
                        // Sizing the view cache to the item count keeps every tile's view alive
                        // instead of recycling it while scrolling.
                        rcv_list_channel_lg.setItemViewCacheSize(adapter.getItemCount());
                    }

                    loading.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(@NonNull Call<List<App>> call, @NonNull Throwable t) {
                    loading.setVisibility(View.GONE);
                }
            });
            // Attached right after enqueueing, so the grid appears empty until the response
            // arrives on the main thread.
            rcv_list_channel_lg.setAdapter(adapter);
            rcv_list_channel_lg.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // The spinner is stopped as soon as the request is queued, not when the app list
            // arrives.
            setRefreshingFalse();


        }
    }


    /**
     * Recreates the static adapter over the cached static list, so previously fetched apps show at
     * once while the new fetch runs.
     */
    private void loadChannelSony() {
        channelSonyAdapter = new ChannelSonyAdapter(getActivity(), channelSonyTVList);
        rcv_list_channel_lg.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_list_channel_lg.setAdapter(channelSonyAdapter);
        // Each tap goes through checkShowScripChannel; the name is stored, haptic feedback given
        // and the open request sent only when the gate runs the action.
        channelSonyAdapter.setListener(app -> {

            checkShowScripChannel(() -> {
                SharedPrefsUtil.getInstance().setChannelName(app.getName());
                if (getContext() != null)
                    ViewUtils.provideHapticFeedback(getContext(), 100);

                // The result listener ignores both outcomes, so a failed open is not shown to the
                // user.
                RemoteSonyManager.getInstance().openTVApp(TVConnectController.getInstance().getConnectableDevice().getIpAddress(), app.getUri(), new SimpleNetworkListener() {
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFinish(boolean isSuccess) {

                    }
                });
                if (mainActivity != null)
                    mainActivity.setPosRemote();

            });

        });


        // Uses the connected device's IP; this assumes getConnectableDevice is not null, any
        // failure here is not caught in this method.
        RemoteSonyManager.getInstance().getTVApps(TVConnectController.getInstance().getConnectableDevice().getIpAddress(), new AppsListener() {
            @Override
            public void onAppsFetched(ArrayList<TVApp> apps) {
                // An empty result with a non-empty cache keeps showing the cache; with an empty
                // cache the no-channel view is shown instead.
                if (apps.isEmpty()) {
                    if (channelSonyTVList.isEmpty()) {
                        llNoChannel.setVisibility(View.VISIBLE);
                    } else {
                        channelSonyAdapter.setData(channelSonyTVList);
                    }
                } else {
                    // A non-empty result replaces the cache in place, which also updates the list
                    // the adapter already holds.
                    channelSonyTVList.clear();
                    channelSonyTVList.addAll(apps);
                    channelSonyAdapter.setData(channelSonyTVList);
                }
                setRefreshingFalse();

            }

            @Override
            public void onError() {
                // The error path shows the no-channel view but does not call setRefreshingFalse,
                // so a pull-to-refresh spinner stays visible.
                llNoChannel.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Rebuilds a three-column grid with a fresh empty adapter, then asks the Launcher capability
     * for the app list; the whole body is wrapped so any exception is only printed.
     */
    public void loadChannelsLG() {
        try {

            rcv_list_channel_lg.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            channelAdapter = new ChannelLGAdapter(getActivity(), new ArrayList<>());
            rcv_list_channel_lg.setAdapter(channelAdapter);

            // The name is saved before the gate, so it is stored even when checkShowScripChannel
            // ends in the premium screen and the launch never runs.
            channelAdapter.setListener((pos, appInfo, appInfos) -> {
                SharedPrefsUtil.getInstance().setChannelName(appInfo.getName());
                try {

                    checkShowScripChannel(() -> {
                        if (getContext() != null)
                            ViewUtils.provideHapticFeedback(getContext(), 100);
                        // Launches by app id with a null listener, so the outcome is not observed.
                        TVConnectController.getInstance().getConnectableDevice().getCapability(Launcher.class).launchApp(appInfo.getId(), null);
                        if (mainActivity != null)
                            mainActivity.setPosRemote();
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Shown before the connection check; both branches below hide it again.
            loading.setVisibility(View.VISIBLE);
            if (TVConnectController.getInstance().isConnected()) {
                // The Launcher callback may run off the main thread, which is why setupUI posts
                // its work with runOnUiThread.
                TVConnectController.getInstance().getConnectableDevice().getCapability(Launcher.class).getAppList(new Launcher.AppListListener() {
                    @Override
                    public void onSuccess(List<AppInfo> appInfos) {
                        setupUI(appInfos);
                        setRefreshingFalse();
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        loading.setVisibility(View.GONE);
                        llNoChannel.setVisibility(View.VISIBLE);
                        setRefreshingFalse();
                    }
                });

            } else {
                // Disconnected branch: empties the LG list and shows the status text.
                loading.setVisibility(View.GONE);
                channelInfos.clear();
                channelAdapter.setData(channelInfos);
                // channelInfos was just cleared, so the empty branch always runs here; isConnected
                // is asked again so the text matches the state at that moment.
                if (channelInfos != null && !channelInfos.isEmpty()) {
                    tvStatus.setVisibility(View.GONE);
                } else {
                    tvStatus.setVisibility(View.VISIBLE);
                    if (TVConnectController.getInstance().isConnected()) {
                        tvStatus.setText(getString(R.string.can_find_channel));
                    } else {
                        tvStatus.setText(getString(R.string.can_channel_not_connect));
                    }
                }
                if (mSwiperefresh != null)
                    mSwiperefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Filters and orders the TV's app list on the UI thread, then hands the result to
     * channelAdapter and updates the status text.
     */
    private void setupUI(List<AppInfo> appInfoList) {
        try {
            if (getActivity() != null) {
                // Skipped entirely when the fragment is detached, leaving the loading bar visible.
                getActivity().runOnUiThread(() -> {
                    try {
                        loading.setVisibility(View.GONE);
                        if (appInfoList != null) {
                            // channelInfos is reused across loads, so it is emptied before
                            // refilling.
                            channelInfos.clear();
                            // Collects every kept app that is not one of the three preferred
                            // pairs; appended after them so those three lead the grid.
                            ArrayList<AppInfo> lstAddLast = new ArrayList<>();
                            for (int i = 0; i < appInfoList.size(); i++) {
                                AppInfo appInfo = appInfoList.get(i);
                                String id = appInfo.getId();
                                // Apps with an empty or null name are dropped before any other
                                // check.
                                if (!TextUtils.isEmpty(appInfo.getName())) {
                                    ArrayList<String> arrList = new ArrayList<>();
                                    arrList.add("com.webos.app.acrcard");
                                    arrList.add("com.webos.app.acrcomponent");
                                    arrList.add("com.webos.app.acrhdmi1");
                                    arrList.add("com.webos.app.acrhdmi2");
                                    arrList.add("com.webos.app.acrhdmi3");
                                    add(arrList,
                                            "com.webos.app.acrhdmi4",
                                            "com.webos.app.acroverlay",
                                            "com.webos.app.alibabafull",
                                            "com.webos.app.brandshop");

                                    add(arrList,
                                            "com.webos.app.cheeringtv",
                                            "com.webos.app.container",
                                            "com.webos.app.crb",
                                            "com.webos.app.discovery");

                                    add(arrList,
                                            "com.webos.app.dvrpopup",
                                            "com.webos.app.eula",
                                            "com.webos.app.externalinput.av1",
                                            "com.webos.app.externalinput.av2");

                                    add(arrList,
                                            "com.webos.app.externalinput.component",
                                            "com.webos.app.externalinput.scart",
                                            "com.webos.app.facebooklogin",
                                            "com.webos.app.factorywin");
                                    add(arrList,
                                            "com.webos.app.favshows",
                                            "com.webos.app.googleassistant",
                                            "com.webos.app.hdmi1",
                                            "com.webos.app.hdmi2");

                                    add(arrList,
                                            "com.webos.app.hdmi3",
                                            "com.webos.app.hdmi4",
                                            "com.webos.app.inputcommon",
                                            "com.webos.app.installation");

                                    add(arrList,
                                            "com.webos.app.iot-thirdparty-login",
                                            "com.webos.app.livehbbtv",
                                            "com.webos.app.livemenuplayer-inav1",
                                            "com.webos.app.livemenuplayer-inav2");

                                    add(arrList,
                                            "com.webos.app.livemenuplayer-incomponent",
                                            "com.webos.app.livemenuplayer-inhdmi1",
                                            "com.webos.app.livemenuplayer-inhdmi2",
                                            "com.webos.app.livemenuplayer-inhdmi3");

                                    add(arrList,
                                            "com.webos.app.livemenuplayer-inhdmi4",
                                            "com.webos.app.livemenuplayer-inscart",
                                            "com.webos.app.livemenuplayer-intv",
                                            "com.webos.app.livezoom-inhdmi1");

                                    add(arrList,
                                            "com.webos.app.livezoom-inhdmi2",
                                            "com.webos.app.livezoom-inhdmi3",
                                            "com.webos.app.livezoom-inhdmi4",
                                            "com.webos.app.livezoom-inphotovideo");

                                    add(arrList,
                                            "com.webos.app.livezoom-inrecordings",
                                            "com.webos.app.livezoom-insmhl",
                                            "com.webos.app.livezoom-intv",
                                            "com.webos.app.magicnum");

                                    add(arrList,
                                            "com.webos.app.miracast-overlay",
                                            "com.webos.app.mystarter",
                                            "com.webos.app.screensaver",
                                            "com.webos.app.softwareupdate");

                                    add(arrList,
                                            "com.webos.app.systemmusic",
                                            "com.webos.app.tips",
                                            "com.webos.app.tvhotkey",
                                            "com.webos.app.tvsimpleviewer");

                                    arrList.add("com.webos.app.voiceview");
                                    arrList.add("com.webos.app.webapphost");


                                    // Apps whose id is in the excluded list are dropped; the check
                                    // uses exact, case-sensitive string equality.
                                    if (!arrList.contains(id)) {

                                        // Id matches ignore case but names must match exactly;
                                        // e.g. input order X, P, Y where only P matches a pair
                                        // yields P, X, Y.
                                        if (id.equalsIgnoreCase("netflix") && appInfo.getName().equals("Netflix"))
                                            channelInfos.add(appInfo);
                                        else if (id.equalsIgnoreCase("youtube.leanback.v4") && appInfo.getName().equals("YouTube"))
                                            channelInfos.add(appInfo);
                                        else if (id.equalsIgnoreCase("amazon") && appInfo.getName().equals("Amazon Prime Video"))
                                            channelInfos.add(appInfo);
                                        else
                                            lstAddLast.add(appInfo);
                                    }

                                }
                            }
                            // Preferred apps keep their input order, followed by the rest in their
                            // input order.
                            channelInfos.addAll(lstAddLast);
                            channelAdapter.setData(channelInfos);
                            // Empty after filtering shows a status text that depends on whether
                            // the device is still connected.
                            if (channelInfos != null && channelInfos.size() > 0) {
                                tvStatus.setVisibility(View.GONE);
                            } else {
                                tvStatus.setVisibility(View.VISIBLE);
                                if (TVConnectController.getInstance().isConnected()) {
                                    tvStatus.setText(getString(R.string.can_find_channel));
                                } else {
                                    tvStatus.setText(getString(R.string.can_channel_not_connect));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts to the host activity's UI thread because callers may be on network callback threads;
     * does nothing when mainActivity is null.
     */
    private void setRefreshingFalse() {
        if (mainActivity != null) {
            mainActivity.runOnUiThread(() -> {
                if (mSwiperefresh != null)
                    mSwiperefresh.setRefreshing(false);
            });

        }
    }


    /**
     * Builds the Samsung grid, asks the remote manager for all channels, and falls back to a
     * built-in list on failure or after a five-second wait.
     */
    private void loadChannelSamsung() {
        channelSamsungAdapter = new ChannelSamsungAdapter(getContext(), new ArrayList<>());
        rcv_list_channel_lg.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rcv_list_channel_lg.setAdapter(channelSamsungAdapter);
        // The name is stored before the gate, as in the LG list; the launch itself runs only
        // inside checkShowScripChannel.
        channelSamsungAdapter.setListener((postion, channels, lstData) -> {
            try {
                SharedPrefsUtil.getInstance().setChannelName(channels.getName());
                checkShowScripChannel(() -> {
                    if (getContext() != null)
                        ViewUtils.provideHapticFeedback(getContext(), 100);
                    SamsungRemoteManeger samsungRemoteManeger =
                            SamSungRemoteController.getInstance(getContext()).getSamsungRemoteManeger();
                    // The toast appears whenever the gate runs the action, even if the request
                    // below is not sent.
                    Toast.makeText(getContext(), channels.getName(), Toast.LENGTH_LONG).show();
                    // The request is sent only while the Samsung manager reports a connection;
                    // otherwise the tap has no further effect.
                    if (samsungRemoteManeger.isConnected()) {
                        // Sends a POST to port 8001 on the manager's IP under the applications
                        // path with the item's app id appended.
                        new RequestTask().execute("http://" + samsungRemoteManeger.getIP() + ":8001/api/v2/applications/" + channels.getAppId());
                        if (mainActivity != null)
                            mainActivity.setPosRemote();
                    }


                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // With a null manager no fetch is made and only the delayed fallback below can fill the
        // grid.
        SamsungRemoteManeger samsungRemoteManeger = SamSungRemoteController.getInstance(getContext()).getSamsungRemoteManeger();
        if (samsungRemoteManeger != null) {
            samsungRemoteManeger.getAllChanel(new SamsungRemoteManeger.GetAllChannelListener() {
                @Override
                public void onSuccess(String message) {
                    // A null message is ignored, leaving the spinner and the delayed fallback to
                    // handle the screen.
                    if (message != null) {
                        try {
                            // Parsed off the UI thread; a null result means the JSON could not be
                            // turned into the model.
                            ModelChannelsSamsung itemChannels = getChannels(message);
                            // Throws if the fragment is detached by the time the reply arrives;
                            // the catch below only prints it.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (itemChannels != null) {
                                        isDataSamSung = true;
                                        arrChannels.clear();
                                        // A reply without channels shows the default list with the
                                        // adapter flag true, the same flag used by every
                                        // default-list path.
                                        if (itemChannels.getData().getDataChannels() == null || itemChannels.getData().getDataChannels().isEmpty()) {
                                            arrChannels.addAll(getDataChannelDefault());
                                            channelSamsungAdapter.setData(arrChannels, true);
                                        } else {
                                            arrChannels.addAll(itemChannels.getData().getDataChannels());
                                            channelSamsungAdapter.setData(arrChannels, false);
                                        }
                                        tvStatus.setVisibility(View.GONE);
                                    } else {
                                        // Parse failure shows the empty-state text instead of any
                                        // list.
                                        tvStatus.setText(getString(R.string.empty));
                                        tvStatus.setVisibility(View.VISIBLE);

                                    }
                                    setRefreshingFalse();
                                }
                            });
                        } catch (Exception e) {
                            e.toString();
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFail(String fail) {
                    // On failure the defaults are shown only while a device is connected; the
                    // spinner is stopped either way.
                    if (TVConnectController.getInstance().isConnected()) {
                        arrChannels = new ArrayList<>();
                        arrChannels.addAll(getDataChannelDefault());
                        channelSamsungAdapter.setData(arrChannels, true);
                        tvStatus.setVisibility(View.GONE);
                    }
                    setRefreshingFalse();
                }
            });
        }

        // Five seconds after the request, if nothing has been shown and a device is connected, the
        // default list is shown and the flag set so this happens only once.
        new Handler().postDelayed(() -> {
            if (!isDataSamSung && TVConnectController.getInstance().isConnected()) {
                isDataSamSung = true;
                arrChannels = new ArrayList<>();
                arrChannels.addAll(getDataChannelDefault());
                channelSamsungAdapter.setData(arrChannels, true);
                tvStatus.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * Returns a new list of nine fixed entries each call, so callers may clear or extend it; each
     * entry has an empty second field, a drawable and a display name.
     */
    private List<Channels> getDataChannelDefault() {
        List<Channels> arr = new ArrayList<>();
        arr.add(new Channels("3201907018807", "", R.drawable.netflix, "Netflix"));
        arr.add(new Channels("111299001912", "", R.drawable.youtube, "YouTube"));
        arr.add(new Channels("3201601007625", "", R.drawable.hulu, "Hulu"));
        arr.add(new Channels("3201910019365", "", R.drawable.primevideo, "Prime Video"));
        arr.add(new Channels("3201901017640", "", R.drawable.discovery, "Disney+"));
        arr.add(new Channels("3201807016597", "", R.drawable.appletv, "Apple TV"));
        arr.add(new Channels("3201907018784", "", R.drawable.internet, "Internet"));
        arr.add(new Channels("3201910019378", "", R.drawable.smart_thing, "SmartThings"));
        arr.add(new Channels("3201606009684", "", R.drawable.spotify, "Spotify"));
        return arr;
    }

    /**
     * Parses the Samsung channel JSON with Gson; a null or empty input is replaced by the bundled
     * asset, and any exception yields null.
     */
    public ModelChannelsSamsung getChannels(String apiResult) {
        try {
            if (apiResult == null || apiResult.equals("")) {
                apiResult = getDefaultChannels();
            }
            Gson gson = new Gson();
            return gson.fromJson(apiResult, ModelChannelsSamsung.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Reads the whole channels.json asset into memory and decodes it as UTF-8; returns null when
     * the asset cannot be opened or read.
     */
    private String getDefaultChannels() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("channels.json");
            // The buffer is sized from available(), which this code treats as the full asset
            // length.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Sends one POST per execute call to the URL given as first argument; the response body is
     * never read.
     */
    public class RequestTask extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String... uri) {
            try {
                URL url = new URL(uri[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.connect();
                // Reading the response code forces the request to complete; its value is
                // discarded.
                urlConnection.getResponseCode();
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return null;
            }
            // Returns null on both success and failure, so onPostExecute receives no result either
            // way.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Resets every container to its default visibility, then dispatches on the TV type string; any
     * unmatched type uses the pager screen, same as the first case.
     */
    private void loadView() {
        tvStatus.setVisibility(View.GONE);
        mSwiperefresh.setVisibility(View.VISIBLE);
        llChannelRoku.setVisibility(View.GONE);
        llNoChannel.setVisibility(View.GONE);
        // Each branch makes the RecyclerView visible except the pager branch, which shows its own
        // container and hides the refresh layout.
        if (TVType.getTVType().equals("Roku")) {
            intRokuChannel();
        } else if (TVType.getTVType().equals("LG")) {
            loadChannelsLG();
            rcv_list_channel_lg.setVisibility(View.VISIBLE);
        } else if (TVType.getTVType().equals("Samsung")) {
            rcv_list_channel_lg.setVisibility(View.VISIBLE);
            loadChannelSamsung();
        } else if (TVType.getTVType().equals("Sony")) {
            rcv_list_channel_lg.setVisibility(View.VISIBLE);
            loadChannelSony();
        } else if (TVType.getTVType().equals("Fire TV")) {
            rcv_list_channel_lg.setVisibility(View.VISIBLE);
            loadChannelsFireTV();
        } else {
            intRokuChannel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Pairs with onCreate: releases the disposables and stops EventBus delivery so no message
     * reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bin.dispose();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the list with a tab pager of category pages; each call builds fresh page fragments
     * and attaches a new mediator.
     */
    private void intRokuChannel() {
        llChannelRoku.setVisibility(View.VISIBLE);
        mSwiperefresh.setVisibility(View.GONE);

        final ArrayList<Fragment> listFragment = new ArrayList<>();
        ArrayList<String> listTitle = new ArrayList<>();
        // The local page exists only while connected; titles are added in step with fragments so
        // tab index and page index match, e.g. connected gives three tabs, otherwise two.
        if (TVConnectController.getInstance().isConnected()) {
            listFragment.add(ChannelRokuFragment.Companion.newInstance(ChannelRokuFragment.ChannelRokuType.TYPE_LOCAL.getValue()));
            listTitle.add(getString(R.string.local));

        }
        Fragment recommended = ChannelRokuFragment.Companion.newInstance(ChannelRokuFragment.ChannelRokuType.TYPE_RECOMMENDED.getValue());
        Fragment top_free = ChannelRokuFragment.Companion.newInstance(ChannelRokuFragment.ChannelRokuType.TYPE_TOP_FREE.getValue());
        listFragment.add(recommended);
        listFragment.add(top_free);
        listTitle.add(getString(R.string.recommended));
        listTitle.add(getString(R.string.top_free));
        // Child fragment manager and this fragment's lifecycle tie the pages to this fragment
        // rather than the activity.
        ChannelPagerAdapter pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), getLifecycle(), listFragment);
        viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // Titles are looked up by tab position in listTitle, which relies on the two lists having
        // the same order and length.
        new TabLayoutMediator(tab_layout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(listTitle.get(position));
            }
        }).attach();

    }

    /**
     * Runs the action directly for paying users; otherwise either counts taps and shows an ad
     * every numberUseChanel taps, shows an ad on every tap, or opens the premium screen without
     * running the action.
     */
    private void checkShowScripChannel(ActionListener actionListener) {
        if (IapUtils.isPayment()) {
            actionListener.onAction();
        } else {

            // Counting branch: with a limit of 3, taps one and two run at once, tap three shows an
            // ad and runs the action only from the ad's callback.
            if (isTier3) {
                clickNumber += 1;
                if (clickNumber >= numberUseChanel) {
                    showRewardAds("fm_channel", new ActionListener() {
                        @Override
                        public void onAction() {
                            actionListener.onAction();
                            // The counter is reset only after the ad's callback runs, so if it
                            // never runs every later tap shows an ad again.
                            clickNumber = 0;
                        }
                    });
                } else {
                    actionListener.onAction();
                }
            } else {

                // Non-counting branch: users classed as no-pay see an ad before each launch.
                if (UserLifeCycle.isUserNoPay()) {
                    showRewardAds("fm_channel", new ActionListener() {
                        @Override
                        public void onAction() {
                            actionListener.onAction();
                        }
                    });
                } else {
                    // Remaining users get the premium screen and the tapped item is not launched.
                    gotoPremium("fm_channel");
                }
            }
        }
    }

    /**
     * Keeps the host as MainActivity for setPosRemote and setRefreshingFalse; the cast throws if
     * the host is any other activity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mainActivity = ((MainActivity) getActivity());

    }

    /**
     * Layout resource used for this fragment's root view.
     */
    @Override
    public int getIdLayout() {
        return R.layout.fragment_channel;
    }
}
