/*
 * Keeps app flags, counters, tokens and remote-config numbers in one private preferences file,
 * reached through a single lazily created instance. Most accessors read or write one fixed key
 * with a fixed default and save through apply, so the in-memory value changes at once and the disk
 * write happens in the background. A generic get/put pair picks the storage type from the value's
 * class, counters go up by reading the old value and writing it back plus one, and a few richer
 * objects are stored as Gson JSON text and parsed on read. Since every key shares this one file,
 * clear resets them all together.
 */
package com.norbedex.cast.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.connectsdk.device.ConnectableDevice;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norbedex.cast.RemoteAllApplication;
import com.norbedex.cast.model.IapConfigDto;
import com.norbedex.cast.model.PeriodHour;
import com.norbedex.cast.utils.camp.CampaignType;
import com.norbedex.cast.utils.segmentation.SegmentUser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharedPrefsUtil {
    /**
     * Name of the single preferences file behind every accessor in this class, so clear empties
     * all of them at once.
     */
    private static final String PREFS_NAME = "remote_all";

    /**
     * Public and not final, so any code can reassign it; the rate counter accessors below read the
     * key through this field each time.
     */
    public static String KEY_NUMBER_SHOW_RATE = "KEY_NUMBER_SHOW_RATE";

    /**
     * Public, so callers can read or edit the file directly and skip the defaults and zero
     * handling the accessors apply.
     */
    public SharedPreferences mSharedPreferences;
    /**
     * Set on the first getInstance call and reused for the rest of the process.
     */
    private static SharedPrefsUtil mInstance = null;

    /**
     * Three and a half days in milliseconds: 3 * 86,400,000 + 12 * 3,600,000 = 302,400,000, which
     * fits in int before it is widened to long.
     */
    private long TIME_3_5_DAY = 3 * 24 * 60 * 60 * 1000 + 12 * 60 * 60 * 1000;

    /**
     * Builds the instance on first use; every later call returns that same object.
     */
    public static SharedPrefsUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SharedPrefsUtil();
        }
        return mInstance;
    }

    /**
     * Needs the application instance to exist already, because the file is opened through it here.
     */
    private SharedPrefsUtil() {
        mSharedPreferences = RemoteAllApplication.Companion.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The Class argument only picks the typed read and its built-in default: "" for String, false
     * for Boolean, 0 for Float, Integer and Long. Any other class returns null. For example,
     * get("k", Integer.class) on a missing key gives 0. A key stored as another type throws
     * ClassCastException from SharedPreferences.
     */
    public <T> T get(String key, Class<T> defaultValue) {
        if (defaultValue == String.class) {
            return (T) mSharedPreferences.getString(key, "");
        } else if (defaultValue == Boolean.class) {
            return (T) Boolean.valueOf(mSharedPreferences.getBoolean(key, false));
        } else if (defaultValue == Float.class) {
            return (T) Float.valueOf(mSharedPreferences.getFloat(key, 0));
        } else if (defaultValue == Integer.class) {
            return (T) Integer.valueOf(mSharedPreferences.getInt(key, 0));
        } else if (defaultValue == Long.class) {
            return (T) Long.valueOf(mSharedPreferences.getLong(key, 0));
        }

        return null;
    }

    /**
     * Picks the typed writer from the runtime class; null or any other type (a Double, for
     * example) matches no branch, so nothing is written.
     */
    public <T> void put(String key, T value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();

        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        // Runs even when no branch matched, saving an edit with no changes.
        editor.apply();
    }

    /**
     * Removes every key in the file; afterwards each getter returns its default again, for example
     * getNumberConfigNormal reads 4 and getFirstToApp reads true.
     */
    public void clear() {
        mSharedPreferences.edit().clear().apply();
    }

    /**
     * Reads true until something stores false under this key.
     */
    public boolean isReloadIntro() {
        return mSharedPreferences.getBoolean(Const.IS_NEXT_RELOAD_INTRO, true);
    }

    public long getUserSession() {
        return mSharedPreferences.getLong("user_session", 0);
    }

    public void setUserSession(long session) {
        mSharedPreferences.edit().putLong("user_session", session).apply();
    }

    /**
     * Reads the counter and writes it back plus one through put; the first call on an empty file
     * stores 1. There is no upper bound, so past Integer.MAX_VALUE the value wraps to a negative
     * number.
     */
    public void setNumberNormal() {
        int number = mSharedPreferences.getInt("KEY_NUMBER_USER_NORMAL", 0);
        put("KEY_NUMBER_USER_NORMAL", number + 1);
    }

    public int getNumberNormal() {
        return mSharedPreferences.getInt("KEY_NUMBER_USER_NORMAL", 0);
    }

    /**
     * Same read-and-add-one pattern as setNumberNormal, kept under its own key.
     */
    public void setNumberDiscount() {
        int number = mSharedPreferences.getInt("KEY_NUMBER_USER_DISCOUNT", 0);
        put("KEY_NUMBER_USER_DISCOUNT", number + 1);
    }

    public int getNumberDiscount() {
        return mSharedPreferences.getInt("KEY_NUMBER_USER_DISCOUNT", 0);
    }

    /**
     * Same read-and-add-one pattern, counting on its own key.
     */
    public void setNumberReward() {
        int number = mSharedPreferences.getInt("KEY_NUMBER_USER_REWARD", 0);
        put("KEY_NUMBER_USER_REWARD", number + 1);
    }

    public int getNumberReward() {
        return mSharedPreferences.getInt("KEY_NUMBER_USER_REWARD", 0);
    }

    /**
     * Same read-and-add-one pattern, counting on its own key.
     */
    public void setNumberRewardCancel() {
        int number = mSharedPreferences.getInt("KEY_NUMBER_USER_REWARD_CANCEL", 0);
        put("KEY_NUMBER_USER_REWARD_CANCEL", number + 1);
    }

    public int getNumberRewardCancel() {
        return mSharedPreferences.getInt("KEY_NUMBER_USER_REWARD_CANCEL", 0);
    }

    /**
     * Reads 4 when the setter has never been called.
     */
    public int getNumberConfigNormal() {
        return mSharedPreferences.getInt("KEY_NUMBER_CONFIG_USER_NORMAL", 4);
    }

    /**
     * A zero is turned into 4, the same as the getter's default; negative values are stored as
     * given.
     */
    public void setNumberConfigNormal(int number) {
        if (number == 0) {
            number = 4;
        }
        put("KEY_NUMBER_CONFIG_USER_NORMAL", number);
    }

    public int getNumberConfigReward() {
        return mSharedPreferences.getInt("KEY_NUMBER_CONFIG_REWARD", 2);
    }

    /**
     * A zero is stored as 2, the same as the getter's default for this key.
     */
    public void setNumberConfigReward(int number) {
        if (number == 0) {
            number = 2;
        }
        put("KEY_NUMBER_CONFIG_REWARD", number);
    }

    public int getNumberConfigRewardCancel() {
        return mSharedPreferences.getInt("KEY_NUMBER_CONFIG_REWARD_CANCEL", 2);
    }

    /**
     * A zero is stored as 5; every other value, negatives included, is stored as given.
     */
    public void setNumberConfigRewardCancel(int number) {
        if (number == 0) {
            number = 5;
        }
        put("KEY_NUMBER_CONFIG_REWARD_CANCEL", number);
    }

    public int getNumberConfigDiscount() {
        return mSharedPreferences.getInt("KEY_NUMBER_CONFIG_USER_DISCOUNT", 2);
    }

    /**
     * A zero is stored as 2, the same as the getter's default.
     */
    public void setNumberConfigDiscount(int number) {
        if (number == 0) {
            number = 2;
        }
        put("KEY_NUMBER_CONFIG_USER_DISCOUNT", number);
    }

    public int getNumberConfigSale() {
        return mSharedPreferences.getInt("KEY_NUMBER_CONFIG_USER_SALE", 2);
    }

    /**
     * A zero is stored as 2, the same as the getter's default.
     */
    public void setNumberConfigSale(int number) {
        if (number == 0) {
            number = 2;
        }
        put("KEY_NUMBER_CONFIG_USER_SALE", number);
    }

    public boolean getCheckTier3() {
        return mSharedPreferences.getBoolean(Const.KEY_TIER, false);
    }

    /**
     * This counter starts at 1, not 0, when the key is missing.
     */
    public int getNumberShowRate() {
        return mSharedPreferences.getInt(KEY_NUMBER_SHOW_RATE, 1);
    }

    /**
     * Because the default is 1, the first call on a missing key stores 2.
     */
    public void setNumberShowRate() {
        int numberShowRate = mSharedPreferences.getInt(KEY_NUMBER_SHOW_RATE, 1);
        mSharedPreferences.edit().putInt(KEY_NUMBER_SHOW_RATE, numberShowRate + 1).apply();
    }

    public int getNumberUseChannel() {
        return mSharedPreferences.getInt("number_use_channel", 0);
    }

    public void setNumberUseChannel(int numberUseChannel) {
        mSharedPreferences.edit().putInt("number_use_channel", numberUseChannel).apply();
    }

    public int getNumberUseMirror() {
        return mSharedPreferences.getInt("number_use_mirror", 0);
    }

    public void setNumberUseMirror(int number) {
        mSharedPreferences.edit().putInt("number_use_mirror", number).apply();
    }

    /**
     * The default is the text of the MEDIUM constant, so SegmentUser.valueOf on the result finds a
     * constant even when nothing was stored.
     */
    public String getSegmentUser() {
        return mSharedPreferences.getString("user_segment", SegmentUser.MEDIUM.name());
    }

    public void setSegmentUser(String value) {
        mSharedPreferences.edit().putString("user_segment", value).apply();
    }

    public boolean getEnablePremiumRemote() {
        return mSharedPreferences.getBoolean("enable_premium_remote", false);
    }

    public void setEnablePremiumRemote(boolean value) {
        mSharedPreferences.edit().putBoolean("enable_premium_remote", value).apply();
    }

    public boolean getTestingSegment() {
        return mSharedPreferences.getBoolean("key_testing_segment", false);
    }

    public void setTestingSegment(boolean value) {
        mSharedPreferences.edit().putBoolean("key_testing_segment", value).apply();
    }

    public boolean getShowedUpgradePremium() {
        return mSharedPreferences.getBoolean("showed_upgrade_premium", false);
    }

    public void setShowedUpgradePremium(boolean value) {
        mSharedPreferences.edit().putBoolean("showed_upgrade_premium", value).apply();
    }

    public boolean getUpgradePremium() {
        return mSharedPreferences.getBoolean("key_upgrade_premium", false);
    }

    public void setUpgradePremium(boolean value) {
        mSharedPreferences.edit().putBoolean("key_upgrade_premium", value).apply();
    }

    public boolean getExpiredPremium() {
        return mSharedPreferences.getBoolean("enable_expired_premium", false);
    }

    public void setExpiredPremium(boolean value) {
        mSharedPreferences.edit().putBoolean("enable_expired_premium", value).apply();
    }

    public boolean getUpgradePremiumSs2() {
        return mSharedPreferences.getBoolean("key_upgrade_premium_ss2", false);
    }

    public void setUpgradePremiumSs2(boolean value) {
        mSharedPreferences.edit().putBoolean("key_upgrade_premium_ss2", value).apply();
    }

    public boolean getTestingSale2() {
        return mSharedPreferences.getBoolean("key_sale_two_package", false);
    }

    public void setTestingSale2(boolean value) {
        mSharedPreferences.edit().putBoolean("key_sale_two_package", value).apply();
    }

    public boolean getEnableTrialRemote() {
        return mSharedPreferences.getBoolean("enable_trial_remote", false);
    }

    public void setEnableTrialRemote(boolean value) {
        mSharedPreferences.edit().putBoolean("enable_trial_remote", value).apply();
    }

    public boolean getEnableSaleD1() {
        return mSharedPreferences.getBoolean("enable_sale_d1", false);
    }

    public void setEnableSaleD1(boolean value) {
        mSharedPreferences.edit().putBoolean("enable_sale_d1", value).apply();
    }

    public boolean getEnableIntro() {
        return mSharedPreferences.getBoolean("enable_intro", false);
    }

    public void setEnableIntro(boolean value) {
        mSharedPreferences.edit().putBoolean("enable_intro", value).apply();
    }

    public boolean getEnableVideoNew() {
        return mSharedPreferences.getBoolean("enable_video_new", false);
    }

    public void setEnableVideoNew(boolean value) {
        mSharedPreferences.edit().putBoolean("enable_video_new", value).apply();
    }

    public boolean getEnableCampaign() {
        return mSharedPreferences.getBoolean("enable_campaign", false);
    }

    public void setEnableCampaign(boolean value) {
        mSharedPreferences.edit().putBoolean("enable_campaign", value).apply();
    }

    /**
     * The default is the REMOTE constant's name, so CampaignType.valueOf on it works even when
     * nothing was stored.
     */
    public String getCampaignType() {
        return mSharedPreferences.getString("campaign_type", CampaignType.REMOTE.name());
    }

    public void setCampaignType(String value) {
        mSharedPreferences.edit().putString("campaign_type", value).apply();
    }

    public boolean getFirstOpen(){
        return mSharedPreferences.getBoolean(Const.KEY_INTRO, false);
    }

    public boolean getFirstToApp() {
        return mSharedPreferences.getBoolean("first_to_app", true);
    }

    public void setFirstToApp(boolean first) {
        mSharedPreferences.edit().putBoolean("first_to_app", first).apply();
    }
    /**
     * Returns a single space, not an empty string, when no language has been saved under this key.
     */
    public String getKeyLanguage() {
        return mSharedPreferences.getString(Const.KEY_LANGUAGE_SAVE, " ");
    }

    /**
     * Starts from an empty list and replaces it only when stored text is present and Gson parses
     * it; any exception is printed and the empty list or the parsed result is returned.
     */
    public List<IapConfigDto> getIapConfig() {
        List<IapConfigDto>   list = new ArrayList<>();
        try {
            String data = mSharedPreferences.getString(Const.KEY_IAP_CONFIG, "");
            if(!data.equalsIgnoreCase("")){
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds IapConfigDto objects instead of generic maps.
                Type typeToken = new TypeToken<List<IapConfigDto>>(){}.getType();
                 list = new Gson().fromJson(data, typeToken);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null when nothing is stored. Parsing is not inside a try block, so malformed JSON
     * throws JsonSyntaxException out to the caller.
     */
    public PeriodHour getPeriodHour() {
        PeriodHour periodHour = null;
        String data = mSharedPreferences.getString(Const.KEY_PERIOD_HOUR, "");
        if (!((data == null) || (data.equalsIgnoreCase("")))) {
            Type typeToken = new TypeToken<PeriodHour>() {
            }.getType();
            periodHour = new Gson().fromJson(data, typeToken);
        }
        return periodHour;
    }

    /**
     * Serialized to JSON with Gson and saved as plain text through put, which takes its String
     * branch.
     */
    public void setPeriodHour(PeriodHour periodHour) {
        String data = new Gson().toJson(periodHour);
        put(Const.KEY_PERIOD_HOUR, data);
    }

    /**
     * Returns null when nothing is stored; like getPeriodHour, a parse failure is thrown to the
     * caller. Gson rebuilds the device reflectively from the fields written by
     * setConnectableDevice.
     */
    public ConnectableDevice getConnectableDevice() {
        ConnectableDevice connectableDevice = null;
        String data = mSharedPreferences.getString(Const.KEY_SAVE_DEVICE, "");
        if(!data.equalsIgnoreCase("")){
            Type typeToken = new TypeToken<ConnectableDevice>(){}.getType();
            connectableDevice = new Gson().fromJson(data, typeToken);
        }
        return connectableDevice;
    }

    /**
     * Gson writes the object's fields reflectively into JSON text, which getConnectableDevice
     * reads back.
     */
    public void setConnectableDevice(ConnectableDevice connectableDevice) {
        String data = new Gson().toJson(connectableDevice);
        put(Const.KEY_SAVE_DEVICE, data);
    }

    public boolean getShowUpgrade() {
        long lastTimeShareRemote = mSharedPreferences.getLong("time_purchased", 0);
        if (lastTimeShareRemote - System.currentTimeMillis() > TIME_3_5_DAY) {
            return true;
        }
        return false;
    }

    public boolean getPurchased() {
        return mSharedPreferences.getBoolean("all_purchased", false);
    }

    public void setPurchased(boolean value) {
        mSharedPreferences.edit().putBoolean("all_purchased", value).apply();
    }

    public boolean getShowGuideVolume() {
        return mSharedPreferences.getBoolean("show_guide_volume", false);
    }

    public void setShowGuideVolume(boolean value) {
        mSharedPreferences.edit().putBoolean("show_guide_volume", value).apply();
    }

    public boolean getShowGuidePrivateListener() {
        return mSharedPreferences.getBoolean("show_guide_private_listener", false);
    }

    public void setShowGuidePrivateListener(boolean value) {
        mSharedPreferences.edit().putBoolean("show_guide_private_listener", value).apply();
    }

    public int getCountConnectStart() {
        return mSharedPreferences.getInt("count_connect_start", 0);
    }

    /**
     * Goes through getCountConnectStart, so a missing key gives 0 and the first call stores 1.
     */
    public void setCountConnectStart() {
        int count = getCountConnectStart() + 1;
        mSharedPreferences.edit().putInt("count_connect_start", count).apply();
    }

    public boolean getLanguageFirst() {
        return mSharedPreferences.getBoolean("language_first", false);
    }

    public void setLanguageFirst(boolean value) {
        mSharedPreferences.edit().putBoolean("language_first", value).apply();
    }

    /**
     * Stores the list as JSON array text, so ["a","b"] becomes that same string. A failure is
     * printed and leaves the earlier stored value in place.
     */
    public void saveListChannelFavourite(ArrayList<String> list) {
        try {
            Gson gson = new Gson();
            String listStr = gson.toJson(list);
            put("list_channel_favourite", listStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get with String.class returns "" for a missing key, so an empty list comes back. Only
     * JsonSyntaxException is caught; with malformed text the empty list is returned.
     */
    public ArrayList<String> getListChannelFavourite() {
        ArrayList<String> list = new ArrayList<>();
        try {
            String listStr = get("list_channel_favourite", String.class);
            if (listStr != null && !listStr.equalsIgnoreCase("")) {
                Gson gson = new Gson();
                list = gson.fromJson(listStr, new TypeToken<List<String>>() {
                }.getType());
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

    public boolean getNewIntro() {
        return mSharedPreferences.getBoolean("new_intro", true);
    }

    public void setNewIntro(boolean value) {
        mSharedPreferences.edit().putBoolean("new_intro", value).apply();
    }

    public boolean getNewIntro2() {
        return mSharedPreferences.getBoolean("new_intro2", true);
    }

    public void setNewIntro2(boolean value) {
        mSharedPreferences.edit().putBoolean("new_intro2", value).apply();
    }

    public void setTypeIntro(int type) {
        mSharedPreferences.edit().putInt("type_intro", type).apply();
    }

    public int getTypeIntro() {
        return mSharedPreferences.getInt("type_intro", 0);
    }

    public String getTypeAdNewIntro() {
        return mSharedPreferences.getString("type_ad_new_intro", "native");
    }

    public void setTypeAdNewIntro(String value) {
        mSharedPreferences.edit().putString("type_ad_new_intro", value).apply();
    }

    public String getVizioToken() {
        return mSharedPreferences.getString("vizio_token", "");
    }

    public void setVizioToken(String value) {
        mSharedPreferences.edit().putString("vizio_token", value).apply();
    }

    public boolean getEnableAdsStart() {
        return mSharedPreferences.getBoolean("enable_ads_start", true);
    }

    public void setEnableAdsStart(boolean value) {
        mSharedPreferences.edit().putBoolean("enable_ads_start", value).apply();
    }

    public boolean getEnableLockRemote() {
        return mSharedPreferences.getBoolean("enable_lock_remote", true);
    }

    public void setEnableLockRemote(boolean value) {
        mSharedPreferences.edit().putBoolean("enable_lock_remote", value).apply();
    }

    public boolean getShowReward() {
        return mSharedPreferences.getBoolean("show_reward", true);
    }

    public void setShowReward(boolean value) {
        mSharedPreferences.edit().putBoolean("show_reward", value).apply();
    }

    public boolean getEnableIapNew() {
        return mSharedPreferences.getBoolean("enable_iap_new", false);
    }

    public void setEnableIapNew(boolean value) {
        mSharedPreferences.edit().putBoolean("enable_iap_new", value).apply();
    }

    public String getFireTVToken() {
        return mSharedPreferences.getString("KEY_FIRE_TV_TOKEN", "");
    }

    public void setFireTVToken(String token) {
        mSharedPreferences.edit().putString("KEY_FIRE_TV_TOKEN", token).apply();
    }

    /**
     * Reads any boolean key by name with false as the default, so a missing key and a stored false
     * look the same.
     */
    public boolean getDataBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    /**
     * Uses a long with a default of 1, not 0, when nothing has been stored.
     */
    public long getNumberClickToShowIapSale() {
        return mSharedPreferences.getLong("number_click_to_show_iap_sale", 1);
    }

    public void setNumberClickToShowIapSale(long value) {
        mSharedPreferences.edit().putLong("number_click_to_show_iap_sale", value).apply();
    }

    public boolean getTrackingLoadedDevice() {
        return mSharedPreferences.getBoolean("tracking_loaded_device", false);
    }

    public void setTrackingLoadedDevice(boolean value) {
        mSharedPreferences.edit().putBoolean("tracking_loaded_device", value).apply();
    }

    public void setRateDialogShowed(boolean value) {
        mSharedPreferences.edit().putBoolean("rate_dialog_showed", value).apply();
    }

    public boolean getRateDialogShowed() {
        return mSharedPreferences.getBoolean("rate_dialog_showed", false);
    }

    public boolean getEnableIapBlackFriday() {
        return mSharedPreferences.getBoolean("enable_iap_black_friday", false);
    }

    public void setEnableIapBlackFriday(boolean value) {
        mSharedPreferences.edit().putBoolean("enable_iap_black_friday", value).apply();
    }

    public void setInternetStatus(String value) {
        mSharedPreferences.edit().putString("internet_status", value).apply();
    }

    public String getInternetStatus() {
        return mSharedPreferences.getString("internet_status", "yes");
    }

    public void setShowFloatingButton(boolean value) {
        mSharedPreferences.edit().putBoolean("show_floating_button", value).apply();
    }

    public boolean getShowFloatingButton() {
        return mSharedPreferences.getBoolean("show_floating_button", true);
    }

    public void setShowedIapDefaultBlackFriday(boolean value) {
        mSharedPreferences.edit().putBoolean("showed_iap_default_black_friday", value).apply();
    }

    public boolean getShowedIapDefaultBlackFriday() {
        return mSharedPreferences.getBoolean("showed_iap_default_black_friday", false);
    }

    public boolean isFirstNotification() {
        return mSharedPreferences.getBoolean("first_notification", false);
    }

    public void setFirstNotification(boolean value) {
        mSharedPreferences.edit().putBoolean("first_notification", value).apply();
    }

    public void setChannelName(String value) {
        mSharedPreferences.edit().putString("channel_name", value).apply();
    }

    public String getChannelName() {
        return mSharedPreferences.getString("channel_name", "");
    }

    public void setTypeAdsConfig(String value){
        mSharedPreferences.edit().putString("type_ads_config", value).apply();
    }
    public String getTypeAdsConfig(){
        return mSharedPreferences.getString("type_ads_config", "");
    }

    public void setIsNoelEnable(boolean value){
        mSharedPreferences.edit().putBoolean("enable_noel_iap", value).apply();
    }

    public boolean getIsNoelEnable(){
        return mSharedPreferences.getBoolean("enable_noel_iap", false);
    }

    public void setTestingScriptRemoteAction(boolean value){
        mSharedPreferences.edit().putBoolean("testing_config_new_script", value).apply();
    }

    public boolean getTestingScriptRemoteAction(){
        return mSharedPreferences.getBoolean("testing_config_new_script", false);
    }

    /**
     * Reads the same key and default as getNumberAdsRemote, so both always return the same value.
     */
    public long getNumberShowAds() {
        return mSharedPreferences.getLong(Const.KEY_NUMBER_ADS_REMOTE, 0);
    }

    public void setNumberShowSale(int data){
        mSharedPreferences.edit().putInt("number_show_sale", data).apply();
    }

    public int getNumberShowSale(){
        return mSharedPreferences.getInt("number_show_sale", 0);
    }

    public long getNumberAdsRemote() {
        return mSharedPreferences.getLong(Const.KEY_NUMBER_ADS_REMOTE, 0);
    }

    /**
     * The only writer here for the key shared by getNumberShowAds and getNumberAdsRemote.
     */
    public void setNumberAdsRemote(long value) {
         mSharedPreferences.edit().putLong(Const.KEY_NUMBER_ADS_REMOTE, value).apply();
    }

    public void setNewControlLogic(boolean value) {
        mSharedPreferences.edit().putBoolean("new_control_logic", value).apply();
    }

    public boolean getNewControlLogic() {
        return mSharedPreferences.getBoolean("new_control_logic", false);
    }

    public void setIsEnableTrialIap(boolean value) {
        mSharedPreferences.edit().putBoolean("enable_trial_iap", value).apply();
    }

    public boolean getIsEnableTrialIap()  {
        return mSharedPreferences.getBoolean("enable_trial_iap", false);
    }
}
