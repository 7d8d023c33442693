package com.zalsalia.whisperlink.devicepicker.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalsalia.whisperlink.android.util.DeviceUtil;
import com.zalsalia.whisperlink.util.Log;

import java.lang.reflect.Field;

/**
 * Resource lookup by reflection, main-thread posting, and the choice of dialog style.
 */
public class Util {
    public static final String TAG = "Util";
    public static final String RESOURCES_PACKAGE_NAME = "com.amazon.whisperlink.devicepicker.android.resources";

    /**
     * Retrieves an integer resource (R.java) identifier in the resource package having id {@value #RESOURCES_PACKAGE_NAME}.
     * 
     * @param context
     * @param type
     *            e.g. "drawable"
     * @param name
     *            e.g. "icon"
     * @return the int value (0 if not found or error)
     */
    public static int getResIdentifier(Context context, String type, String name) {
        return getResIdentifier(context, RESOURCES_PACKAGE_NAME, type, name);
    }

    /**
     * Retrieves a resource (R.java) integer identifier.
     * 
     * @param context
     * @param packageName
     * @param type
     * @param name
     * @return the int value (0 if not found or error)
     */
    public static int getResIdentifier(Context context, String packageName, String type, String name) {
        int id = 0;
        try {
            @SuppressWarnings("rawtypes")
            Class classRes = Class.forName(packageName + ".R$" + type);
            Field field = classRes.getField(name);
            // Resource fields are static, so no instance is needed to read them.
            id = field.getInt(null);
        } catch (IllegalArgumentException | SecurityException | IllegalAccessException | NoSuchFieldException
                | ClassNotFoundException e) {
            // Lookup failures are logged and produce 0; callers must treat 0 as not found.
            Log.error(TAG, "error retrieving resource", e);
        }
        Log.debug(TAG, "getResIdentifier:" + type + ":" + name + "=" + id);
        return id;
    }

    /**
     * Retrieves an integer array resource (R.java) identifier in the resource package having id
     * {@value #RESOURCES_PACKAGE_NAME}.
     * 
     * @param context
     * @param type
     *            e.g. "drawable"
     * @param name
     *            e.g. "icon"
     * @return the int[] value (null if not found or error)
     */
    public static int[] getResIntArray(Context context, String type, String name) {
        int id[] = null;
        try {
            @SuppressWarnings("rawtypes")
            Class classRes = Class.forName(RESOURCES_PACKAGE_NAME + ".R$" + type);
            // Unlike getResIdentifier, this reads only declared fields and returns the array
            // itself, or null on failure.
            Field field = classRes.getDeclaredField(name);
            id = (int[]) field.get(null);
        } catch (IllegalArgumentException | SecurityException | IllegalAccessException | NoSuchFieldException
                | ClassNotFoundException e) {
            Log.error(TAG, "error retrieving resource", e);
        }
        Log.debug(TAG, "getResIdentifier:" + type + ":" + name + "=" + id);
        return id;
    }

    public static void runOnUIThread(Runnable runnable) {
        // The runnable always runs later on the main thread, even when this is called from the
        // main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    public static boolean useAlertDialog() {
        if (DeviceUtil.isPhoneDevice()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean usePopupWindow(Context context) {
        // Both tablet form and the popup background resource are required; a missing drawable
        // forces the window dialog.
        if (DeviceUtil.isTabletDevice()
                && (getResIdentifier(context, ResourceConstants.DRAWABLE,
                        ResourceConstants.POPUP_DESTINATION_PICKER_AMAZON_DARK) != 0)) {
            return true;
        } else {
            return false;
        }
    }
}
