/*
 * Stores a few settings in three separate private preference files: haptic feedback and language
 * in "app-content", the older-purchase flag in "check", and the rate flag in "data". Instance
 * methods open their file through the stored context on each call. The two rate methods are static
 * and use whatever context is passed in.
 */
package com.norbedex.cast.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharefUtils {
    private Context context;
    /**
     * Set on the first getInstance call; later calls return this instance and ignore their context
     * argument.
     */
    private static SharefUtils sharefUtils;
    private static String contentPrefsName = "app-content";

    public static SharefUtils getInstance(Context context) {
        if (sharefUtils == null) {
            sharefUtils = new SharefUtils(context);
        }
        return sharefUtils;
    }

    /**
     * Public, so code can also build its own instances; they read and write the same files as the
     * shared one.
     */
    public SharefUtils(Context context) {
        this.context = context;
    }

    public void setHapticFeedBack(boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(contentPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("haptic_feedback", value);
        editor.apply();
    }

    public boolean getHapticFeedBack() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(contentPrefsName, Context.MODE_PRIVATE);
        // Reads true until something stores false.
        return sharedPreferences.getBoolean("haptic_feedback", true);
    }

    public void setIapOld(boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("check", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_iap_old", value);
        editor.apply();
    }

    public void setKeyLanguage(String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(contentPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("key_language", value);
        editor.apply();
    }

    public String getKeyLanguage() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(contentPrefsName, Context.MODE_PRIVATE);
        // Empty string when nothing has been saved; this is a different file and key from
        // SharedPrefsUtil.getKeyLanguage.
        return sharedPreferences.getString("key_language", "");
    }

    public boolean getIapOld() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("check", Context.MODE_PRIVATE);
        // Reads true until setIapOld stores false.
        return sharedPreferences.getBoolean("is_iap_old", true);
    }

    public static boolean getRate(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("rate", false);
    }

    public static void setRate(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("rate", value);
        editor.apply();
    }
}
