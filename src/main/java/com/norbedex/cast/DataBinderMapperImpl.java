/*
 * Maps Android layout resource ids and root-view tags to binding objects for 31 layouts.
 * getDataBinder turns a resource id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag against the expected "layout/<name>_0" string and constructs the
 * matching binding class. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString resolves variable ids through InnerBrLookup.
 * collectDependencies supplies one more mapper for the runtime to consult. All tables are filled
 * in static initializers and only read afterwards.
 */
package com.norbedex.cast;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.databinding.ActivityBlackFridayDefaultBindingImpl;
import com.norbedex.cast.databinding.ActivityBlackFridayOnePackBindingImpl;
import com.norbedex.cast.databinding.ActivityBlackFridaySaleBindingImpl;
import com.norbedex.cast.databinding.ActivityDirectMirroringBindingImpl;
import com.norbedex.cast.databinding.ActivityHelpCenterBindingImpl;
import com.norbedex.cast.databinding.ActivityHistoryBrowserBindingImpl;
import com.norbedex.cast.databinding.ActivityInstallChannelRokuBindingImpl;
import com.norbedex.cast.databinding.ActivityNoelOnboardingBindingImpl;
import com.norbedex.cast.databinding.ActivityPremiumBindingImpl;
import com.norbedex.cast.databinding.ActivityPremiumDiscountBindingImpl;
import com.norbedex.cast.databinding.ActivityPremiumDiscountHlwBindingImpl;
import com.norbedex.cast.databinding.ActivityPremiumExpiredBindingImpl;
import com.norbedex.cast.databinding.ActivityPremiumGiftBindingImpl;
import com.norbedex.cast.databinding.ActivityPremiumHlwBindingImpl;
import com.norbedex.cast.databinding.ActivityPremiumIntroBindingImpl;
import com.norbedex.cast.databinding.ActivityPremiumNewBindingImpl;
import com.norbedex.cast.databinding.ActivityPremiumOnboardingBindingImpl;
import com.norbedex.cast.databinding.ActivityPremiumSaleBindingImpl;
import com.norbedex.cast.databinding.ActivityPremiumSaleHlwBindingImpl;
import com.norbedex.cast.databinding.ActivityPremiumTestBindingImpl;
import com.norbedex.cast.databinding.ActivityPremiumUpgradeBindingImpl;
import com.norbedex.cast.databinding.ActivityScreenMirrorTvBindingImpl;
import com.norbedex.cast.databinding.DialogAddingChannelBindingImpl;
import com.norbedex.cast.databinding.DialogConnectingOnboardBindingImpl;
import com.norbedex.cast.databinding.DialogGuidePrivateListenerBindingImpl;
import com.norbedex.cast.databinding.DialogGuideSmSsBindingImpl;
import com.norbedex.cast.databinding.DialogGuideVolumeBindingImpl;
import com.norbedex.cast.databinding.DialogIapRemoveAdsBindingImpl;
import com.norbedex.cast.databinding.DialogRewardAdsBindingImpl;
import com.norbedex.cast.databinding.DialogSaleFeedbackBindingImpl;
import com.norbedex.cast.databinding.ToastSlowConnectionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 31 in declaration order. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, so getDataBinder reads 0 as "not a layout of
   * this mapper". Adding a layout needs the next free number, a put in the static block, a switch
   * case and an InnerLayoutIdLookup entry, all kept in step.
   */
  private static final int LAYOUT_ACTIVITYBLACKFRIDAYDEFAULT = 1;

  private static final int LAYOUT_ACTIVITYBLACKFRIDAYONEPACK = 2;

  private static final int LAYOUT_ACTIVITYBLACKFRIDAYSALE = 3;

  private static final int LAYOUT_ACTIVITYDIRECTMIRRORING = 4;

  private static final int LAYOUT_ACTIVITYHELPCENTER = 5;

  private static final int LAYOUT_ACTIVITYHISTORYBROWSER = 6;

  private static final int LAYOUT_ACTIVITYINSTALLCHANNELROKU = 7;

  private static final int LAYOUT_ACTIVITYNOELONBOARDING = 8;

  private static final int LAYOUT_ACTIVITYPREMIUM = 9;

  private static final int LAYOUT_ACTIVITYPREMIUMDISCOUNT = 10;

  private static final int LAYOUT_ACTIVITYPREMIUMDISCOUNTHLW = 11;

  private static final int LAYOUT_ACTIVITYPREMIUMEXPIRED = 12;

  private static final int LAYOUT_ACTIVITYPREMIUMGIFT = 13;

  private static final int LAYOUT_ACTIVITYPREMIUMHLW = 14;

  private static final int LAYOUT_ACTIVITYPREMIUMINTRO = 15;

  private static final int LAYOUT_ACTIVITYPREMIUMNEW = 16;

  private static final int LAYOUT_ACTIVITYPREMIUMONBOARDING = 17;

  private static final int LAYOUT_ACTIVITYPREMIUMSALE = 18;

  private static final int LAYOUT_ACTIVITYPREMIUMSALEHLW = 19;

  private static final int LAYOUT_ACTIVITYPREMIUMTEST = 20;

  private static final int LAYOUT_ACTIVITYPREMIUMUPGRADE = 21;

  private static final int LAYOUT_ACTIVITYSCREENMIRRORTV = 22;

  private static final int LAYOUT_DIALOGADDINGCHANNEL = 23;

  private static final int LAYOUT_DIALOGCONNECTINGONBOARD = 24;

  private static final int LAYOUT_DIALOGGUIDEPRIVATELISTENER = 25;

  private static final int LAYOUT_DIALOGGUIDESMSS = 26;

  private static final int LAYOUT_DIALOGGUIDEVOLUME = 27;

  private static final int LAYOUT_DIALOGIAPREMOVEADS = 28;

  private static final int LAYOUT_DIALOGREWARDADS = 29;

  private static final int LAYOUT_DIALOGSALEFEEDBACK = 30;

  /**
   * Highest index, equal to the count of 31 passed as the initial capacity of both lookup tables.
   */
  private static final int LAYOUT_TOASTSLOWCONNECTION = 31;

  /**
   * Sparse table from R.layout resource ids to the local indices above, sized for the 31 entries
   * put below. Lookups are a binary search over the sorted keys, and the small values let the
   * switch in getDataBinder use the private constants as case labels.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Runs once when the class is initialized, so the table is complete before any getDataBinder
    // call can read it; nothing writes to it after this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_black_friday_default, LAYOUT_ACTIVITYBLACKFRIDAYDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_black_friday_one_pack, LAYOUT_ACTIVITYBLACKFRIDAYONEPACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_black_friday_sale, LAYOUT_ACTIVITYBLACKFRIDAYSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_direct_mirroring, LAYOUT_ACTIVITYDIRECTMIRRORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_center, LAYOUT_ACTIVITYHELPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_browser, LAYOUT_ACTIVITYHISTORYBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_install_channel_roku, LAYOUT_ACTIVITYINSTALLCHANNELROKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_noel_onboarding, LAYOUT_ACTIVITYNOELONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_discount, LAYOUT_ACTIVITYPREMIUMDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_discount_hlw, LAYOUT_ACTIVITYPREMIUMDISCOUNTHLW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_expired, LAYOUT_ACTIVITYPREMIUMEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_gift, LAYOUT_ACTIVITYPREMIUMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_hlw, LAYOUT_ACTIVITYPREMIUMHLW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_intro, LAYOUT_ACTIVITYPREMIUMINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_new, LAYOUT_ACTIVITYPREMIUMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_onboarding, LAYOUT_ACTIVITYPREMIUMONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_sale, LAYOUT_ACTIVITYPREMIUMSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_sale_hlw, LAYOUT_ACTIVITYPREMIUMSALEHLW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_test, LAYOUT_ACTIVITYPREMIUMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_upgrade, LAYOUT_ACTIVITYPREMIUMUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen_mirror_tv, LAYOUT_ACTIVITYSCREENMIRRORTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_adding_channel, LAYOUT_DIALOGADDINGCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_connecting_onboard, LAYOUT_DIALOGCONNECTINGONBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guide_private_listener, LAYOUT_DIALOGGUIDEPRIVATELISTENER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guide_sm_ss, LAYOUT_DIALOGGUIDESMSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guide_volume, LAYOUT_DIALOGGUIDEVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_iap_remove_ads, LAYOUT_DIALOGIAPREMOVEADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_ads, LAYOUT_DIALOGREWARDADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sale_feedback, LAYOUT_DIALOGSALEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_slow_connection, LAYOUT_TOASTSLOWCONNECTION);
  }

  /**
   * Looks up the layout's local index, requires the root view to carry the matching tag, and
   * builds the binding for that layout. For R.layout.activity_premium the table gives 9, the tag
   * must equal "layout/activity_premium_0", and an ActivityPremiumBindingImpl wrapping view is
   * returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means layoutId is absent from the table. The whole branch is then skipped and
    // null comes back at the end, so the caller can try another mapper, such as the one from
    // collectDependencies.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a known layout whose root has no tag fails with
      // RuntimeException whichever layout it is. A null view would already throw
      // NullPointerException on getTag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. equals is called on the string literal, so a tag of another
      // type or another layout's name compares false instead of throwing. A mismatch throws
      // IllegalArgumentException naming the layout and the received tag rather than returning
      // null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBLACKFRIDAYDEFAULT: {
          // Only the tag with the _0 suffix is accepted; a root tagged for the same layout with
          // any other suffix is rejected by the throw below.
          if ("layout/activity_black_friday_default_0".equals(tag)) {
            return new ActivityBlackFridayDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_black_friday_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLACKFRIDAYONEPACK: {
          if ("layout/activity_black_friday_one_pack_0".equals(tag)) {
            return new ActivityBlackFridayOnePackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_black_friday_one_pack is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLACKFRIDAYSALE: {
          if ("layout/activity_black_friday_sale_0".equals(tag)) {
            return new ActivityBlackFridaySaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_black_friday_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIRECTMIRRORING: {
          if ("layout/activity_direct_mirroring_0".equals(tag)) {
            return new ActivityDirectMirroringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_direct_mirroring is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPCENTER: {
          if ("layout/activity_help_center_0".equals(tag)) {
            return new ActivityHelpCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYBROWSER: {
          if ("layout/activity_history_browser_0".equals(tag)) {
            return new ActivityHistoryBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTALLCHANNELROKU: {
          if ("layout/activity_install_channel_roku_0".equals(tag)) {
            return new ActivityInstallChannelRokuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_install_channel_roku is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOELONBOARDING: {
          if ("layout/activity_noel_onboarding_0".equals(tag)) {
            return new ActivityNoelOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_noel_onboarding is invalid. Received: " + tag);
        }
        // Mismatch example: if the layout is activity_premium but the tag is
        // "layout/activity_premium_new_0", equals fails and the exception message reports that
        // received value.
        case  LAYOUT_ACTIVITYPREMIUM: {
          if ("layout/activity_premium_0".equals(tag)) {
            return new ActivityPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMDISCOUNT: {
          if ("layout/activity_premium_discount_0".equals(tag)) {
            return new ActivityPremiumDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMDISCOUNTHLW: {
          if ("layout/activity_premium_discount_hlw_0".equals(tag)) {
            return new ActivityPremiumDiscountHlwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_discount_hlw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMEXPIRED: {
          if ("layout/activity_premium_expired_0".equals(tag)) {
            return new ActivityPremiumExpiredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_expired is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMGIFT: {
          if ("layout/activity_premium_gift_0".equals(tag)) {
            return new ActivityPremiumGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMHLW: {
          if ("layout/activity_premium_hlw_0".equals(tag)) {
            return new ActivityPremiumHlwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_hlw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMINTRO: {
          if ("layout/activity_premium_intro_0".equals(tag)) {
            return new ActivityPremiumIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMNEW: {
          if ("layout/activity_premium_new_0".equals(tag)) {
            return new ActivityPremiumNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMONBOARDING: {
          if ("layout/activity_premium_onboarding_0".equals(tag)) {
            return new ActivityPremiumOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMSALE: {
          if ("layout/activity_premium_sale_0".equals(tag)) {
            return new ActivityPremiumSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMSALEHLW: {
          if ("layout/activity_premium_sale_hlw_0".equals(tag)) {
            return new ActivityPremiumSaleHlwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_sale_hlw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMTEST: {
          if ("layout/activity_premium_test_0".equals(tag)) {
            return new ActivityPremiumTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMUPGRADE: {
          if ("layout/activity_premium_upgrade_0".equals(tag)) {
            return new ActivityPremiumUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCREENMIRRORTV: {
          if ("layout/activity_screen_mirror_tv_0".equals(tag)) {
            return new ActivityScreenMirrorTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_screen_mirror_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDINGCHANNEL: {
          if ("layout/dialog_adding_channel_0".equals(tag)) {
            return new DialogAddingChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_adding_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONNECTINGONBOARD: {
          if ("layout/dialog_connecting_onboard_0".equals(tag)) {
            return new DialogConnectingOnboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_connecting_onboard is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGUIDEPRIVATELISTENER: {
          if ("layout/dialog_guide_private_listener_0".equals(tag)) {
            return new DialogGuidePrivateListenerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guide_private_listener is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGUIDESMSS: {
          if ("layout/dialog_guide_sm_ss_0".equals(tag)) {
            return new DialogGuideSmSsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guide_sm_ss is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGUIDEVOLUME: {
          if ("layout/dialog_guide_volume_0".equals(tag)) {
            return new DialogGuideVolumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guide_volume is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIAPREMOVEADS: {
          if ("layout/dialog_iap_remove_ads_0".equals(tag)) {
            return new DialogIapRemoveAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_iap_remove_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREWARDADS: {
          if ("layout/dialog_reward_ads_0".equals(tag)) {
            return new DialogRewardAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reward_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSALEFEEDBACK: {
          if ("layout/dialog_sale_feedback_0".equals(tag)) {
            return new DialogSaleFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sale_feedback is invalid. Received: " + tag);
        }
        // Last case, index 31. There is no default branch, so an index without a case would fall
        // out of the switch and return null; that cannot happen while the table and the cases stay
        // in step.
        case  LAYOUT_TOASTSLOWCONNECTION: {
          if ("layout/toast_slow_connection_0".equals(tag)) {
            return new ToastSlowConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toast_slow_connection is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table, since known ids either return a binding
    // or throw above.
    return null;
  }

  /**
   * Variant for a binding that spans several root views. It returns null for a null or empty
   * array, and for a known layout it only verifies that views[0] has a tag. No branch constructs a
   * binding, so the result is null unless that check throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected, and the other elements are not read. A null
      // element at index 0 would throw NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. Null and unknown tags both
   * yield 0, so callers cannot tell them apart. "layout/dialog_reward_ads_0" yields
   * R.layout.dialog_reward_ads.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test before unboxing is needed: returning tmpVal directly for an unknown tag would
    // throw NullPointerException during auto-unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a binding variable id to its name through InnerBrLookup. Only id 0 is registered,
   * giving "_all"; any other id returns null because SparseArray.get yields null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new single-element list on each call, holding a fresh mapper from the androidx base
   * adapters library, so the data binding runtime consults that mapper alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder for the variable-id-to-name table read by convertBrIdToString. Its private
   * constructor prevents instances, so only the static field is ever used.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the catch-all entry, and no other ids are registered, so the table holds exactly
      // one pair.
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  /**
   * Static holder for the tag-to-resource-id table used by getLayoutId. As a nested class, its
   * initializer runs on first access to sKeys, not when DataBinderMapperImpl itself loads.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each key must equal the literal checked in the matching getDataBinder case, and each value
      // the resource id that maps to that case. A key spelled differently here would make
      // getLayoutId return 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/activity_black_friday_default_0", R.layout.activity_black_friday_default);
      sKeys.put("layout/activity_black_friday_one_pack_0", R.layout.activity_black_friday_one_pack);
      sKeys.put("layout/activity_black_friday_sale_0", R.layout.activity_black_friday_sale);
      sKeys.put("layout/activity_direct_mirroring_0", R.layout.activity_direct_mirroring);
      sKeys.put("layout/activity_help_center_0", R.layout.activity_help_center);
      sKeys.put("layout/activity_history_browser_0", R.layout.activity_history_browser);
      sKeys.put("layout/activity_install_channel_roku_0", R.layout.activity_install_channel_roku);
      sKeys.put("layout/activity_noel_onboarding_0", R.layout.activity_noel_onboarding);
      sKeys.put("layout/activity_premium_0", R.layout.activity_premium);
      sKeys.put("layout/activity_premium_discount_0", R.layout.activity_premium_discount);
      sKeys.put("layout/activity_premium_discount_hlw_0", R.layout.activity_premium_discount_hlw);
      sKeys.put("layout/activity_premium_expired_0", R.layout.activity_premium_expired);
      sKeys.put("layout/activity_premium_gift_0", R.layout.activity_premium_gift);
      sKeys.put("layout/activity_premium_hlw_0", R.layout.activity_premium_hlw);
      sKeys.put("layout/activity_premium_intro_0", R.layout.activity_premium_intro);
      sKeys.put("layout/activity_premium_new_0", R.layout.activity_premium_new);
      sKeys.put("layout/activity_premium_onboarding_0", R.layout.activity_premium_onboarding);
      sKeys.put("layout/activity_premium_sale_0", R.layout.activity_premium_sale);
      sKeys.put("layout/activity_premium_sale_hlw_0", R.layout.activity_premium_sale_hlw);
      sKeys.put("layout/activity_premium_test_0", R.layout.activity_premium_test);
      sKeys.put("layout/activity_premium_upgrade_0", R.layout.activity_premium_upgrade);
      sKeys.put("layout/activity_screen_mirror_tv_0", R.layout.activity_screen_mirror_tv);
      sKeys.put("layout/dialog_adding_channel_0", R.layout.dialog_adding_channel);
      sKeys.put("layout/dialog_connecting_onboard_0", R.layout.dialog_connecting_onboard);
      sKeys.put("layout/dialog_guide_private_listener_0", R.layout.dialog_guide_private_listener);
      sKeys.put("layout/dialog_guide_sm_ss_0", R.layout.dialog_guide_sm_ss);
      sKeys.put("layout/dialog_guide_volume_0", R.layout.dialog_guide_volume);
      sKeys.put("layout/dialog_iap_remove_ads_0", R.layout.dialog_iap_remove_ads);
      sKeys.put("layout/dialog_reward_ads_0", R.layout.dialog_reward_ads);
      sKeys.put("layout/dialog_sale_feedback_0", R.layout.dialog_sale_feedback);
      sKeys.put("layout/toast_slow_connection_0", R.layout.toast_slow_connection);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
