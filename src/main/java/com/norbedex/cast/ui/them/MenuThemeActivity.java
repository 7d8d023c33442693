/*
 * Lets the user page through four remote-control themes and pick one; picking saves the page index
 * to shared preferences and starts MainActivity. Picking requires the paid state from IapUtils,
 * otherwise the premium screen opens instead. When a tier-3 flag is set, back navigation first
 * shows a full-screen ad, and the isBack field tells the ad callback to leave the screen rather
 * than apply a theme. The KEY_THEME intent extra decides where back leads and the value sent as
 * KEY_THEME_LOAD.
 */
package com.norbedex.cast.ui.them;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.connectsdk.TVConnectController;
import com.google.android.material.tabs.TabLayout;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;
import com.norbedex.cast.helper.UtilApp;
import com.norbedex.cast.helper.base.BaseActivity;
import com.norbedex.cast.helper.customview.ClickableViewPager;
import com.norbedex.cast.ui.MainActivity;
import com.norbedex.cast.ui.iap.IapUtils;
import com.norbedex.cast.ui.intro.IntroDto;
import com.norbedex.cast.utils.Const;
import com.norbedex.cast.utils.SharedPrefsUtil;

import java.util.ArrayList;

import kotlin.Unit;

public class MenuThemeActivity extends BaseActivity {
    private ImageView imvNextSlide, imvBackSlide, imvMenu, imvBack, imvVip;
    private LinearLayoutCompat imvPremium;
    private View shine;
    private LinearLayout btnNext;
    private TextView tvTitle;
    private ClickableViewPager introActivity_vp;
    private ArrayList<IntroDto> arrayList;
    private TabLayout activityIntro_indicator;
    private IkmWidgetAdView main_ads_native;
    /**
     * Index of the current page, updated on page selection and on page taps; the arrows step from
     * it and setClickThem saves it.
     */
    private int posSelected = 0;
    /**
     * Read from the KEY_THEME intent extra in bindView, false when absent.
     */
    private boolean isTheme = false;

    @Override
    public int getIdLayout() {
        return R.layout.activity_menu_thems;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        // On the tier-3 path navigation is deferred: isBack is set, and actionCommon calls onBack
        // only after the ad is dismissed or fails to show.
        if (SharedPrefsUtil.getInstance().getCheckTier3()) {
            isBack = true;
            showAdsFull();
        } else {
            onBack();
        }
    }

    /**
     * When opened with KEY_THEME true, back starts MainActivity and closes this screen; otherwise
     * BaseActivity's onFinish handles it.
     */
    private void onBack() {
        if (isTheme) {
            gotoActivity(MainActivity.class);
            finish();
        } else {
            onFinish();
        }
    }

    @Override
    public void bindView() {
        imvNextSlide = findViewById(R.id.imvNextSlide);
        imvBackSlide = findViewById(R.id.imvBackSlide);
        imvVip = findViewById(R.id.imvVip);
        btnNext = findViewById(R.id.btnNext);
        tvTitle = findViewById(R.id.tvTitle);
        imvMenu = findViewById(R.id.imvMenu);
        imvBack = findViewById(R.id.imvBack);
        imvPremium = findViewById(R.id.imvPremium);
        shine = findViewById(R.id.shine);
        loadAnimationPre(shine, null, false);
        introActivity_vp = findViewById(R.id.introActivity_vp);
        activityIntro_indicator = findViewById(R.id.activityIntro_indicator);
        main_ads_native = findViewById(R.id.main_ads_native);
        // Paid users get neither the native ad nor the VIP badge; others have the native ad
        // loaded.
        if (IapUtils.isPayment()) {
            main_ads_native.setVisibility(View.GONE);
            imvVip.setVisibility(View.GONE);
        } else {
            main_ads_native.setVisibility(View.VISIBLE);
            setUpAds();
        }
        // Tapping a page both selects that index and tries to apply it, just like the Next button.
        introActivity_vp.setOnItemClickListener((position) -> {
            posSelected = position;
            if (checkClickThem()) {
                setClickThem();
            }
        });
        isTheme = getIntent().getBooleanExtra(Const.KEY_THEME, false);
        // Premium and menu icons are hidden and the back icon shown regardless of the intent
        // extras.
        imvPremium.setVisibility(View.GONE);
        imvMenu.setVisibility(View.GONE);
        imvBack.setVisibility(View.VISIBLE);

        imvBack.setOnClickListener((view) -> {
            onBackPressed();
        });
        arrayList = new ArrayList<>();
        tvTitle.setText(getString(R.string.select_remote));
        // The saved theme index is a position in this list, so reordering entries changes which
        // drawable a saved index refers to.
        arrayList.add(new IntroDto(R.drawable.theme_0, getString(R.string.title_hty_mirror1), getString(R.string.a_application_that)));
        arrayList.add(new IntroDto(R.drawable.theme_1, getString(R.string.title_hty_mirror1), getString(R.string.a_application_that)));
        arrayList.add(new IntroDto(R.drawable.theme_2, getString(R.string.title_hty_mirror2), getString(R.string.share_fun)));
        arrayList.add(new IntroDto(R.drawable.theme_3, getString(R.string.title_hty_mirror3), getString(R.string.while_working)));
        introActivity_vp.setAdapter(new MenuThemAdapter(arrayList, this));
        // A limit of 3 with four pages keeps every page instantiated from any position, so the
        // pager never destroys a page here.
        introActivity_vp.setOffscreenPageLimit(3);
        // Builds one indicator tab per adapter page and keeps it in step with swipes.
        activityIntro_indicator.setupWithViewPager(introActivity_vp);

        introActivity_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                posSelected = position;
                // With four pages, index 0 hides the back arrow and badge, index 3 (size - 1)
                // hides the next arrow, and indexes 1 and 2 show both arrows; the badge shows only
                // for unpaid users.
                if (position == 0) {
                    imvBackSlide.setVisibility(View.GONE);
                    imvVip.setVisibility(View.GONE);
                } else {
                    if (posSelected == arrayList.size() - 1) {
                        imvNextSlide.setVisibility(View.GONE);
                        if (!IapUtils.isPayment())
                            imvVip.setVisibility(View.VISIBLE);
                    } else {
                        imvBackSlide.setVisibility(View.VISIBLE);
                        imvNextSlide.setVisibility(View.VISIBLE);
                        if (!IapUtils.isPayment())
                            imvVip.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        btnNext.setOnClickListener((view) -> {
            if (checkClickThem()) {
                setClickThem();
            }
        });
        imvNextSlide.setOnClickListener((view) -> {
            // Steps from posSelected; ViewPager clamps the requested index to its page range, so
            // the arrows cannot move past either end.
            introActivity_vp.setCurrentItem(posSelected + 1);
        });
        imvBackSlide.setOnClickListener((view) -> {
            introActivity_vp.setCurrentItem(posSelected - 1);
        });
    }


    /**
     * Returns true only in the paid state; otherwise it opens the premium screen with a source tag
     * and returns false so the caller does not apply the theme.
     */
    private boolean checkClickThem() {
        if (IapUtils.isPayment()) {
            return true;
        } else {
            gotoPremium("screen_remote_menu_them");
            return false;
        }
    }

    /**
     * KEY_THEME_LOAD is the inverse of isTheme, and the selected index is written to preferences
     * before MainActivity starts, then this screen closes.
     */
    private void setClickThem() {
        Intent intent = new Intent(this, MainActivity.class);
        if (!isTheme) {
            intent.putExtra(Const.KEY_THEME_LOAD, true);
        } else {
            intent.putExtra(Const.KEY_THEME_LOAD, false);
        }
        SharedPrefsUtil.getInstance().put(Const.KEY_POS_THEME, posSelected);
        startActivity(intent);
        finish();
    }

    /**
     * Set only by onBackPressed before the ad; actionCommon reads it to choose between leaving the
     * screen and applying the selected theme.
     */
    private boolean isBack = false;

    private void showAdsFull() {
        // Only a failed show or a dismissal continues to actionCommon; the showed and timeout
        // callbacks take no action.
        showInterAd("themes", new IKShowAdListener() {
            @Override
            public void onAdsShowed() {

            }

            @Override
            public void onAdsShowFail(IKAdError ikAdError) {
                actionCommon();
            }

            @Override
            public void onAdsShowTimeout() {

            }

            @Override
            public void onAdsDismiss() {
                actionCommon();
            }
        });
    }

    private Unit actionErrorReward() {
        return Unit.INSTANCE;
    }

    private Unit actionDismissReward() {
        // Sets a flag on the shared TVConnectController instance marking that a rewarded ad was
        // seen.
        TVConnectController.getInstance().isSeenRewardAds = true;
        return Unit.INSTANCE;
    }

    private Unit actionCommon() {
        if (isBack) {
            onBack();
        } else {
            setClickThem();
        }
        return Unit.INSTANCE;
    }


    private void setUpAds() {
        UtilApp.handleNativeAds(this, main_ads_native, "menu_theme", null);
    }

}
