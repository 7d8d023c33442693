/*
 * Runs a three-page intro carousel with a native ad below it and a bouncing Next button, then
 * leaves through an interstitial ad. bindView finds the views, logs the screen, loads the first
 * native ad and sets the click listeners. initData builds the slides and page listener, and it
 * relies on the views bindView assigned. Next, Skip and Back move through the pages. On the last
 * page, Next or Back shows the "intro" interstitial, and closing it or a failed show moves on via
 * openNextStep.
 */
package com.norbedex.cast.ui.intro;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.listener.pub.IKShowAdListener;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;
import com.norbedex.cast.helper.UtilApp;
import com.norbedex.cast.helper.base.BaseActivity;
import com.norbedex.cast.helper.customview.CustomViewPager;
import com.norbedex.cast.ui.MainActivity;
import com.norbedex.cast.ui.iap.PremiumActivity;
import com.norbedex.cast.utils.AnimationHelper;
import com.norbedex.cast.utils.Const;
import com.norbedex.cast.utils.SharedPrefsUtil;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

import java.util.ArrayList;

public class IntroActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The slides are shared with IntroAdapter and with the page listener, which reads the title
     * and description texts from them.
     */
    private ArrayList<IntroDto> arrayList;
    private TextView tvNext,introActivity_tvSkip;
    private TabLayout introActivity_indicator;
    private TextView tvTitleIntro;
    private TextView tvDesIntro;
    private CustomViewPager introActivity_vp;
    private ConstraintLayout constraint;
    private LottieAnimationView actIntroLat;
    /**
     * Started in initData and cancelled in onDestroy so the infinite scale animation stops.
     */
    private ObjectAnimator animator;
    /**
     * One ad view reused for every native ad key loaded by setUpAds.
     */
    private IkmWidgetAdView adsView;

    @Override
    public void initData() {
        arrayList = new ArrayList<>();
        // Each slide holds an image, a title and a description; the adapter shows only the image.
        IntroDto item1 = new IntroDto(R.drawable.bg_introl_1, getString(R.string.title_intro_1), getString(R.string.des_intro_1));
        IntroDto item2 = new IntroDto(R.drawable.bg_introl_2, getString(R.string.title_intro_2), getString(R.string.des_intro_2));
        IntroDto item3 = new IntroDto(R.drawable.bg_introl_3, getString(R.string.title_intro_3), getString(R.string.des_intro_3));
        arrayList.add(item1);
        arrayList.add(item2);
        arrayList.add(item3);
        introActivity_vp.setAdapter(new IntroAdapter(arrayList, this));
        // With three pages, a limit of 3 keeps every page alive, so swiping never re-inflates
        // them.
        introActivity_vp.setOffscreenPageLimit(3);
        introActivity_indicator.setupWithViewPager(introActivity_vp);

        introActivity_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 has no case, so swiping back to it keeps the label last set; page 2 shows
                // the get-started text.
                switch (position) {
                    case 1:
                        tvNext.setText(getString(R.string.next));
                        break;
                    case 2:
                        tvNext.setText(getString(R.string.get_start));
                        break;
                }
                // The bounds check keeps a position past the list from throwing; getDescription1
                // fills the title and getDescription2 fills the body.
                if (!arrayList.isEmpty() && arrayList.size() > position){
                    tvTitleIntro.setText(arrayList.get(position).getDescription1());
                    tvDesIntro.setText(arrayList.get(position).getDescription2());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        animator = AnimationHelper.Companion.animScaleInfinity(tvNext);
    }

    @Override
    public void bindView() {
        FirebaseTracking.trackOnCreate(this, "screen_intro", false);
        tvNext = findViewById(R.id.tvNext);
        introActivity_tvSkip = findViewById(R.id.introActivity_tvSkip);
        introActivity_indicator = findViewById(R.id.activityIntro_indicator);
        tvTitleIntro = findViewById(R.id.tvTitleIntro);
        tvDesIntro = findViewById(R.id.tvDesIntro);
        introActivity_vp = findViewById(R.id.introActivity_vp);
        constraint = findViewById(R.id.constraint);
        actIntroLat = findViewById(R.id.actIntroLat);
        adsView = findViewById(R.id.adsView);
        // "native_intro" is the first ad; later pages may swap in keys 1 and 2 when isReloadIntro
        // is set.
        setUpAds("native_intro");
        tvNext.setOnClickListener(this);
        introActivity_tvSkip.setOnClickListener(this);
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_intro;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.introActivity_tvSkip:
                // Skip only jumps to the last page; leaving still needs Next or Back there, which
                // runs the interstitial flow.
                introActivity_vp.setCurrentItem(2);
                if (SharedPrefsUtil.getInstance().isReloadIntro()) {
                    setUpAds("native_intro2");
                }
                break;
            case R.id.tvNext:
                nextSlider();
                break;
        }
    }

    private void nextSlider() {
        // For example, on page 0 a tap goes to page 1 and may load "native_intro1"; on page 1 it
        // goes to page 2 and may load "native_intro2"; on page 2 it calls showAdsFull.
        if (introActivity_vp.getCurrentItem() == 0) {
            introActivity_vp.setCurrentItem(1);
            if (SharedPrefsUtil.getInstance().isReloadIntro()) {
                setUpAds("native_intro1");
            }
        } else if(introActivity_vp.getCurrentItem() == 1) {
            introActivity_vp.setCurrentItem(2);
            if (SharedPrefsUtil.getInstance().isReloadIntro()) {
                setUpAds("native_intro2");
            }
        }else{
            showAdsFull();
        }
    }

    @Override
    public void onBackPressed() {
        // Back acts like Next, so it never closes the intro directly.
        nextSlider();
    }

    private void showAdsFull() {
        // Navigation happens only on dismiss or show failure; the showed and timeout callbacks do
        // nothing.
        showInterAd("intro", new IKShowAdListener() {
            @Override public void onAdsShowed() {
        }

        @Override public void onAdsShowFail(IKAdError ikAdError) {
                openNextStep();
        }

        @Override public void onAdsDismiss() {
                openNextStep();
        }

        @Override public void onAdsShowTimeout() {
        }
    });
}

    private void openNextStep() {
        Intent intent;
        // With the tier-3 flag set, the premium screen is skipped. Both targets get the same
        // source and splash extras. This activity finishes, so back never returns to it.
        if (SharedPrefsUtil.getInstance().getCheckTier3()) {
            intent = new Intent(this,MainActivity.class);
        }else {
            FirebaseTracking.trackPurchaseFrom(this, "intro","premium_3_exception");

            intent = new Intent(this,PremiumActivity.class);
        }
        // Both targets receive "intro" as KEY_TO_IAP.
        intent.putExtra("KEY_TO_IAP","intro");
        intent.putExtra(Const.KEY_SPLASH,true);
        startActivity(intent);
        finish();
    }
    private void setUpAds(String key) {
        // Loads the native ad for the given key into adsView, using a custom layout and a shimmer
        // placeholder while it loads.
        UtilApp.handleCustomNativeAds(this, adsView,R.layout.layout_custom_native, com.dortalor.android.sdk.R.layout.shimmer_loading_native,key,null);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the animator to null after cancelling makes a repeated onDestroy a no-op.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

}
