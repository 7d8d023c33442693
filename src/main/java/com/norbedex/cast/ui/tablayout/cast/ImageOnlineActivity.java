/*
 * Screen that searches for images online, shows them in a three-column grid and casts a tapped
 * image to the connected TV. initData uses views found in bindView, so bindView must run first; it
 * wires views, ads, the EventBus subscription and the adapter. Searches fill the shared arrayList
 * through SearchClient: page 1 clears it, and later pages from the endless-scroll listener append
 * to it. Tapping an item saves its index in pos, then casts, shows an interstitial first, opens
 * premium or starts connecting, depending on connection and purchase state.
 */
package com.norbedex.cast.ui.tablayout.cast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codepath.asynchttpclient.callback.JsonHttpResponseHandler;
import com.connectsdk.TVConnectController;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;
import com.norbedex.cast.callbacks.OnClickItemRecycleView;
import com.norbedex.cast.helper.UtilApp;
import com.norbedex.cast.helper.base.BaseActivity;
import com.norbedex.cast.model.ImageOnlineModel;
import com.norbedex.cast.model.MessageEvent;
import com.norbedex.cast.ui.connecttv.ConnectActivity;
import com.norbedex.cast.ui.dialog.DisconnectDialog;
import com.norbedex.cast.ui.iap.IapUtils;
import com.norbedex.cast.ui.tablayout.cast.adapters.PhotoAPIAdapter;
import com.norbedex.cast.ui.tablayout.cast.image_online.EndlessRecyclerViewScrollListener;
import com.norbedex.cast.ui.tablayout.cast.image_online.ImageFilterDTO;
import com.norbedex.cast.ui.tablayout.cast.image_online.SearchClient;
import com.norbedex.cast.utils.SharedPrefsUtil;
import com.norbedex.cast.utils.tracking.FirebaseTracking;
import com.norbedex.cast.utils.user_type.UserLifeCycle;

import java.util.ArrayList;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageOnlineActivity extends BaseActivity implements View.OnClickListener {

    private ViewGroup actImageOnline_banner;
    private IkmWidgetAdView main_ads_native;
    private RelativeLayout rll_loading;

    private EditText edtImageOnlineActSearch;
    private RecyclerView rvImageOnlineAct;
    private ImageView imvBack, imvConnect;
    private LinearLayoutCompat imvPremium;
    private View viewHide;
    private TextView tvCancel, tvTitle;

    private SearchClient client;
    /**
     * This one list is shared by the adapter, the search callbacks and playPhotoOnline, so the
     * indices stored in pos refer into it.
     */
    private ArrayList<ImageOnlineModel> arrayList = new ArrayList<>();

    // For loading more
    private String TAG = "OnlineImageActivity-Class";
    /**
     * Holds the start index of the latest request, copied from onImageSearch's pageIndex argument.
     */
    private int startPage = 1;
    /**
     * This is the highest page from the scroll listener that still sends a request. With the
     * start-index rule in onLoadMore, page 20 asks for results from index 201.
     */
    private int MAX_PAGE = 20;

    /**
     * The grid manager is also passed to the endless-scroll listener.
     */
    GridLayoutManager mLayoutManager;

    /**
     * Passed to trackOnCreate as whether this instance has been resumed before. It becomes true
     * after the first onResume.
     */
    private boolean isResumed = false;

    private PhotoAPIAdapter mPhotoAPIAdapter;
    /**
     * Holds the index into arrayList of the last item tapped while connected. playPhotoOnline
     * reads it, possibly only after an interstitial closes.
     */
    private int pos = 0;

    @Override
    public void initData() {
        edtImageOnlineActSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // The search action returns false, so default editor handling still runs. Any
                // other action returns true, which marks it consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query runs no search, so nothing would hide the loading.
                    showLoading(v.getText().length() > 0 && isNetworkAvailable());
                    // Page 1 makes onImageSearch clear earlier results, but only when the query is
                    // non-empty and a network is available.
                    onImageSearch(1, v.getText().toString());
                    hideKeyboard(ImageOnlineActivity.this);
                    return false;
                }
                return true;
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(ImageOnlineActivity.this);
            }
        });

        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // isShowAds gates the back interstitial. It is set back to true after every back press, so
        // clearing it elsewhere skips the ad for one press only.
        if (TVConnectController.getInstance().isShowAds) {
            // The placement name depends on the user type. The screen finishes when the ad is
            // dismissed or fails to show; the showed and timeout callbacks do not finish it.
            showInterAd(UserLifeCycle.isUserNoPay2() ? "back_detail_2" : "back_detail", new IKShowAdListener() {
                @Override
                public void onAdsShowed() {

                }

                @Override
                public void onAdsDismiss() {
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
            onFinish();
        }
        TVConnectController.getInstance().isShowAds = true;
    }

    private void setUpAds(){
        // Loads the native ad into main_ads_native under the image_online placement. bindView
        // calls this only for users without a purchase.
        UtilApp.handleNativeAds(this, main_ads_native, "image_online", null);
    }

    /**
     * Used for users allowed to cast after an ad. playPhotoOnline runs once the interstitial is
     * dismissed or fails to show, using the pos saved at tap time.
     */
    private void playPhotoOnlineWithAds() {
        showInterAd("home", new IKShowAdListener() {
            @Override
            public void onAdsShowed() {

            }

            @Override
            public void onAdsDismiss() {
                playPhotoOnline();
            }

            @Override
            public void onAdsShowFail(IKAdError ikAdError) {
                playPhotoOnline();
            }

            @Override
            public void onAdsShowTimeout() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent event) {
        try {
            if (event != null && event.getMessage() != null &&
                    (event.getMessage().equals("connect") || event.getMessage().equals("disconnect"))) {
                if (TVConnectController.getInstance().isConnected()) {
                    imvConnect.setImageResource(R.drawable.ic_connect_on);
                } else {
                    imvConnect.setImageResource(R.drawable.ic_connect_off);
                    FirebaseTracking.logDisconnectedEvent("image_online");
                }
            } else if (event != null && event.getMessage() != null && event.getMessage().equals("payment")) {
                if (IapUtils.isPayment()) actImageOnline_banner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to, and holding a reference to, a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows or hides viewHide and the loading layout together.
     */
    private void showLoading(boolean isShow) {
        if (isShow) {
            viewHide.setVisibility(View.VISIBLE);
            rll_loading.setVisibility(View.VISIBLE);
        } else {
            viewHide.setVisibility(View.GONE);
            rll_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindView() {
        // Registration happens before any view lookup. The isRegistered check further down then
        // finds the activity already registered and skips a second register, which EventBus would
        // reject.
        EventBus.getDefault().register(this);

        actImageOnline_banner = findViewById(R.id.actImageOnline_banner);
        main_ads_native = findViewById(R.id.main_ads_native);
        rll_loading = findViewById(R.id.rll_loading);
        edtImageOnlineActSearch = findViewById(R.id.edtImageOnlineActSearch);

        imvBack = findViewById(R.id.imvBack);
        imvPremium = findViewById(R.id.imvPremium);
        viewHide = findViewById(R.id.viewHide);
        tvCancel = findViewById(R.id.tvCancel);
        tvTitle = findViewById(R.id.tvTitle);
        imvConnect = findViewById(R.id.imvConnect);

        imvBack.setVisibility(View.VISIBLE);

        rvImageOnlineAct = findViewById(R.id.rvImageOnlineAct);

        // Purchased users get neither the banner nor the native ad load; everyone else gets both.
        if (IapUtils.isPayment()) {
            actImageOnline_banner.setVisibility(View.GONE);
        } else {
            actImageOnline_banner.setVisibility(View.VISIBLE);
            setUpAds();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        imvConnect.setOnClickListener(this);

        tvTitle.setText(getText(R.string.image_online));

        if (TVConnectController.getInstance().isConnected()) {
            imvConnect.setImageResource(R.drawable.ic_connect_on);
        } else {
            imvConnect.setImageResource(R.drawable.ic_connect_off);
        }

        imvPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPremium("image_online");
            }
        });

        // This must come after rvImageOnlineAct is found, because it sets the layout manager,
        // scroll listener and adapter on that view.
        updateRecycleView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag passed here is false only on this instance's first resume.
        FirebaseTracking.trackOnCreate(this, "cast_image_online", isResumed);
        isResumed = true;
        // Re-checks purchase state on every resume, so a purchase made on another screen hides the
        // banner. The null check covers the case where the field is not yet set.
        if (actImageOnline_banner != null)
            actImageOnline_banner.setVisibility(IapUtils.isPayment() ? View.GONE : View.VISIBLE);
    }

    private boolean isNetworkAvailable() {
        // A network counts as available when the active one is connected or still connecting, and
        // not when there is no active network.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Tracking is logged on every call. With no network or an empty query, nothing else happens,
     * and the list and loading view stay as they were.
     */
    private void onImageSearch(int pageIndex, String query) {
        FirebaseTracking.trackingSearchImageOnline(this);
        if (isNetworkAvailable()) {
            // Each request gets a new client.
            client = new SearchClient();
            startPage = pageIndex;
            if (!query.isEmpty()) {
                // A start index of 1 means a new search. The list is emptied and the adapter shown
                // the empty list before the request is sent, so the new results are not added
                // after the old ones.
                if (startPage == 1) {
                    arrayList.clear();
                    mPhotoAPIAdapter.setData(arrayList);
                }
                // Example: the first search sends start 1. Scrolling to page 2 sends start 21, and
                // those results are appended after the first ones.
                client.getSearch(query, startPage, new ImageFilterDTO(), this, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(final int statusCode, final Headers headers, final JSON json) {
                        new JSONArray();
                        try {
                            JSONObject jsonObject = json.jsonObject;
                            if (jsonObject != null) {
                                JSONArray photoJsonResults = jsonObject.getJSONArray("items");
                                arrayList.addAll(ImageOnlineModel.Companion.fromJSONArray(photoJsonResults));
                                mPhotoAPIAdapter.setData(arrayList);
                                showLoading(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(final int statusCode, final Headers headers, final String response, final Throwable throwable) {
                        // Posts the error toast and the hiding of the loading view to the main
                        // thread, since both touch the UI.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(ImageOnlineActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                                showLoading(false);
                            }
                        });
                    }
                });
            }
        }
    }

    private void updateRecycleView() {
        // When called on the main thread, runOnUiThread runs the block at once. Otherwise the
        // block is queued, and mPhotoAPIAdapter stays null until it runs.
        runOnUiThread(new Runnable() {
            public void run() {
                mPhotoAPIAdapter = new PhotoAPIAdapter(ImageOnlineActivity.this, new ArrayList<ImageOnlineModel>(), new OnClickItemRecycleView() {
                    @Override
                    public void onItemClick(int index) {
                        try {
                            if (TVConnectController.getInstance().isConnected()) {
                                pos = index;
                                if (IapUtils.isPayment())
                                    playPhotoOnline();
                                else
                                if (SharedPrefsUtil.getInstance().getCheckTier3())
                                    playPhotoOnlineWithAds();
                                else
                                    gotoPremium("photo_online");
                            } else {
                                startConnect("photo_online");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                mLayoutManager = new GridLayoutManager(ImageOnlineActivity.this,
                        3);
                rvImageOnlineAct.setLayoutManager(mLayoutManager);
                rvImageOnlineAct.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        if (page <= MAX_PAGE) {
                            // start index of the requested page
                            onImageSearch(page * 10 + 1, edtImageOnlineActSearch.getText().toString());
                        }
                    }
                });
                rvImageOnlineAct.setAdapter(mPhotoAPIAdapter);
            }
        });
    }

    /**
     * Stores the item's title, URL, index, cast type and the whole list on the shared
     * ManagerDataPlay instance. It then opens CastMediaActivity with no extras in the intent, and
     * any exception is logged.
     */
    private void playPhotoOnline() {
        try {
            if (arrayList != null && arrayList.size() >= pos) {
                FirebaseTracking.trackingSelectCastItem("cast_photos", CastMediaActivity.PHOTO_ONLINE.toLowerCase());
                Intent intent = new Intent(ImageOnlineActivity.this, CastMediaActivity.class);
                ManagerDataPlay.getInstance().titleCast = arrayList.get(pos).getImageName();
                ManagerDataPlay.getInstance().pathCast = arrayList.get(pos).getImageURL();
                ManagerDataPlay.getInstance().typeCast = CastMediaActivity.PHOTO_ONLINE;
                ManagerDataPlay.getInstance().currentPosCast = pos;
                ManagerDataPlay.getInstance().setListPhotoOnl(arrayList);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When no view has focus, a new unattached View is used, so getWindowToken is never called on
     * null.
     */
    public void hideKeyboard(Activity act) {
        if (act != null) {
            InputMethodManager input = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View v = act.getCurrentFocus();
            if (v == null) v = new View(act);
            input.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        // When connected, the icon opens a disconnect dialog, and its listener only handles
        // cancel, which dismisses the dialog. When not connected, it logs where the connection
        // started and opens ConnectActivity.
        if (view.getId() == R.id.imvConnect) {
            if (TVConnectController.getInstance().isConnected()) {
                DisconnectDialog disconnectDialog = new DisconnectDialog(ImageOnlineActivity.this,
                        TVConnectController.getInstance().getDeviveName());
                disconnectDialog.setDisconnectDialogListener(new DisconnectDialog.DisconnectDialogListener() {
                    @Override
                    public void cancel() {
                        if (disconnectDialog.isShowing()) {
                            disconnectDialog.dismiss();
                        }
                    }

                    @Override
                    public void disconnect() {

                    }
                });
                disconnectDialog.show();
            } else {
                try {
                    FirebaseTracking.connectFrom(this, "image_online_activity");
                    startActivity(new Intent(ImageOnlineActivity.this, ConnectActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_image_online;
    }
}
