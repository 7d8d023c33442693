/*
 * Vibrates the device briefly when the haptic setting read through SharefUtils is on, which it is
 * by default. Both overloads catch any exception and print its stack trace, so a failure while
 * vibrating is not thrown to the caller.
 */
package com.connectsdk.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class ViewUtils {

    /**
     * Private so the class is used only through its static methods.
     */
    private ViewUtils(){}

    public static void provideHapticFeedback(Context context, int hapticType) {
        try {
            if (SharefUtils.getInstance(context).getHapticFeedBack()) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // VibrationEffect needs API 26, so older devices use the millisecond overload for
                // the same 100 ms pulse.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(100);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void provideHapticFeedback(Context context) {
        try {
            if (SharefUtils.getInstance(context).getHapticFeedBack()) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // A 20 ms pulse, shorter than the 100 ms one in the two-argument overload.
                vibrator.vibrate(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
