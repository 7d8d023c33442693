/*
 * Reads and writes small app settings in Android SharedPreferences, spread over three preference
 * files: "app-content" holds the haptic flag and language key, "check" holds is_iap_old, and
 * "data" holds rate. Instance methods go through a single lazily created instance and the Context
 * it was built with. The rate methods are static and take a Context on each call. Every setter
 * uses apply, so getters see the new value at once and it reaches disk later.
 */
package com.connectsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharefUtils {
    /**
     * Built on the first getInstance call; later calls reuse it and ignore their Context argument.
     */
    private static SharefUtils sharefUtils;
    private final Context context;
    private static final String contentPrefsFile = "app-content";

    public SharefUtils(Context context) {
        this.context = context;
    }

    public static SharefUtils getInstance(Context context) {
        if (sharefUtils == null) {
            sharefUtils = new SharefUtils(context);
        }
        return sharefUtils;
    }

    public void setHapticFeedBack(boolean value) {
        final SharedPreferences.Editor sharedPref = context.getSharedPreferences(contentPrefsFile, Context.MODE_PRIVATE).edit();
        sharedPref.putBoolean("haptic_feedback", value);
        sharedPref.apply();
    }

    public boolean getHapticFeedBack() {
        final SharedPreferences sharedPref = context.getSharedPreferences(contentPrefsFile, Context.MODE_PRIVATE);
        // Defaults to true, so haptics stay on until setHapticFeedBack(false) is stored.
        return sharedPref.getBoolean("haptic_feedback", true);
    }

    public void setIapOld(boolean ver) {
        final SharedPreferences.Editor sharedPref = context.getSharedPreferences("check", Context.MODE_PRIVATE).edit();
        sharedPref.putBoolean("is_iap_old", ver);
        sharedPref.apply();
    }
    public void setKeyLanguage(String str){
        final SharedPreferences.Editor sharedPref = context.getSharedPreferences(contentPrefsFile, Context.MODE_PRIVATE).edit();
        sharedPref.putString("key_language",str);
        sharedPref.apply();
    }

    public String getKeyLanguage (){
        final SharedPreferences sharedPref = context.getSharedPreferences(contentPrefsFile, Context.MODE_PRIVATE);
        // Returns the empty string when no language has been saved.
        return sharedPref.getString("key_language","");
    }

    public boolean getIapOld() {
        final SharedPreferences sharedPref = context.getSharedPreferences("check", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("is_iap_old",true);
    }

    public static boolean getRate(Context context) {
        final SharedPreferences sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("rate", false);
    }

    public static void setRate(Context context, boolean value) {
        final SharedPreferences.Editor sharedPref = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        sharedPref.putBoolean("rate", value);
        sharedPref.apply();
    }


}
