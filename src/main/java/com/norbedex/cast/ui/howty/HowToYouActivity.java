/*
 * Shows a swipeable how-to guide whose pages depend on an int extra: 1 gives four mirror pages,
 * and any other value gives three remote pages. bindView finds the views, hides or loads the
 * native ad by purchase state and records shortcut launches. It then builds the page list for
 * HowTYAdapter and binds a tab indicator to the same pager. posSelected, set by the page listener,
 * is the index the arrow buttons step from. The top-bar back icon and the bottom button both leave
 * through onBackPressed.
 */
package com.norbedex.cast.ui.howty;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;
import com.norbedex.cast.helper.UtilApp;
import com.norbedex.cast.helper.base.BaseActivity;
import com.norbedex.cast.ui.MainActivity;
import com.norbedex.cast.ui.iap.IapUtils;
import com.norbedex.cast.ui.intro.IntroDto;
import com.norbedex.cast.utils.Const;
import com.norbedex.cast.utils.SharedPrefsUtil;
import com.norbedex.cast.utils.shortcut.ShortcutUtil;
import com.norbedex.cast.utils.tracking.FirebaseTracking;

import java.util.ArrayList;

public class HowToYouActivity extends BaseActivity {
	private ImageView imvNextSlide, imvBackSlide;
	private Button btnNext;
	private ViewPager introActivity_vp;
	private TabLayout activityIntro_indicator;
	private TextView tvTitle;
	private ImageView imvMenu, imvBack;
	private LinearLayoutCompat imvPremium;
	private IkmWidgetAdView main_ads_native;
	/**
	 * Index of the last page reported by onPageSelected; it starts at 0 to match the pager's first
	 * page and is changed nowhere else.
	 */
	private int posSelected = 0;
	private ArrayList<IntroDto> arrayList;
	/**
	 * Read from the launch intent in bindView; it stays false when the shortcut extra is absent.
	 */
	private Boolean isFromShortcut = false;

	@Override
	public void onBackPressed() {
		// When opened from a shortcut, MainActivity is started through gotoActivity before
		// onFinish closes this screen.
		if (isFromShortcut) {
			gotoActivity(MainActivity.class);
		}
		onFinish();
	}

	@Override
	public int getIdLayout() {
		return R.layout.activity_how_to_you;
	}

	/**
	 * Nothing to prepare here; all setup happens in bindView.
	 */
	@Override
	public void initData() {

	}

	@Override
	public void bindView() {
		imvNextSlide = findViewById(R.id.imvNextSlide);
		imvBackSlide = findViewById(R.id.imvBackSlide);
		btnNext = findViewById(R.id.btnNext);
		tvTitle = findViewById(R.id.tvTitle);
		imvMenu = findViewById(R.id.imvMenu);
		imvBack = findViewById(R.id.imvBack);
		imvPremium = findViewById(R.id.imvPremium);
		introActivity_vp = findViewById(R.id.introActivity_vp);
		activityIntro_indicator = findViewById(R.id.activityIntro_indicator);
		main_ads_native = findViewById(R.id.main_ads_native);
		// Paying users get the native ad view hidden and no ad request; everyone else sees the
		// view, and setUpAds loads into it.
		if (IapUtils.isPayment()) {
			main_ads_native.setVisibility(View.GONE);

		} else {
			main_ads_native.setVisibility(View.VISIBLE);
			setUpAds();
		}

		isFromShortcut = getIntent().getBooleanExtra(ShortcutUtil.INSTANCE.getFROM_SHORTCUT(), false);
		if (isFromShortcut) {
			FirebaseTracking.trackShortcut(this, "faq");
			SharedPrefsUtil.getInstance().setShowReward(true);
			// Counts this launch as one more user session, so a stored 5 becomes 6.
			long rate = SharedPrefsUtil.getInstance().getUserSession();
			SharedPrefsUtil.getInstance().setUserSession(rate + 1);
		}

		imvPremium.setVisibility(View.GONE);
		imvMenu.setVisibility(View.GONE);
		imvBack.setVisibility(View.VISIBLE);
		imvBack.setOnClickListener(view -> onBackPressed());

		arrayList = new ArrayList<>();
		// A missing extra reads as 0, so it falls through to the remote guide.
		if (getIntent().getIntExtra(Const.KEY_HTY, 0) == 1) {
			tvTitle.setText(getString(R.string.hty_mirror));
			arrayList.add(new IntroDto(R.drawable.hty_mirror1, getString(R.string.title_hty_mirror1), getString(R.string.a_application_that)));
			arrayList.add(new IntroDto(R.drawable.hty_mirror2, getString(R.string.title_hty_mirror2), getString(R.string.share_fun)));
			arrayList.add(new IntroDto(R.drawable.hty_mirror3, getString(R.string.title_hty_mirror3), getString(R.string.while_working)));
			arrayList.add(new IntroDto(R.drawable.hty_mirror4, getString(R.string.title_hty_mirror4), getString(R.string.while_working)));

		} else {
			tvTitle.setText(getString(R.string.hty_remote));
			arrayList.add(new IntroDto(R.drawable.hty_remote1, getString(R.string.title_hty_remote1), getString(R.string.a_application_that)));
			arrayList.add(new IntroDto(R.drawable.hty_remote2, getString(R.string.title_hty_remote2), getString(R.string.share_fun)));
			arrayList.add(new IntroDto(R.drawable.hty_remote3, getString(R.string.title_hty_remote3), getString(R.string.while_working)));

		}
		introActivity_vp.setAdapter(new HowTYAdapter(arrayList, this));
		// Keeps up to three pages alive on each side of the current one, so all four mirror pages
		// stay inflated.
		introActivity_vp.setOffscreenPageLimit(3);
		activityIntro_indicator.setupWithViewPager(introActivity_vp);

		introActivity_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				posSelected = position;
				// Page 0 hides the back arrow, the last page hides the next arrow, and any page in
				// between shows both. With four pages, selecting index 3 hides next.
				if (position == 0) {
					imvBackSlide.setVisibility(View.GONE);
				} else if (posSelected == arrayList.size() - 1) {
					imvNextSlide.setVisibility(View.GONE);
				} else {
					imvBackSlide.setVisibility(View.VISIBLE);
					imvNextSlide.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bottom button closes the guide through the same path as the back key,
				// including the shortcut case.
				onBackPressed();
			}
		});

		imvNextSlide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ViewPager clamps the requested item to the valid range, so a press past the last
				// page stays on it.
				introActivity_vp.setCurrentItem(posSelected + 1);
			}
		});

		imvBackSlide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Likewise clamped at 0, so stepping back from the first page keeps the first
				// page.
				introActivity_vp.setCurrentItem(posSelected - 1);
			}
		});
	}

	private void setUpAds() {
		UtilApp.handleNativeAds(this, main_ads_native, "guide", null);
	}

	private boolean isResumed = false;

	@Override
	public void onResume() {
		super.onResume();
		// isResumed is false only for the first resume, which lets the tracking call tell the
		// first showing from later returns.
		FirebaseTracking.trackOnCreate(this, "hty_activity", isResumed);
		isResumed = true;
	}
}
