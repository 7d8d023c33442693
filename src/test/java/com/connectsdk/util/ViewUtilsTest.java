/*
 * Checks ViewUtils.provideHapticFeedback against Robolectric's shadow vibrator, switching the
 * setting through SharefUtils between the two calls.
 */
package com.connectsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Vibrator;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVibrator;

/** A remote key press vibrates only while the haptic-feedback setting is on. */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void keyPressVibratesOnlyWhileHapticFeedbackIsOn() {
        Context context = ApplicationProvider.getApplicationContext();
        ShadowVibrator vibrator = Shadows.shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
        SharefUtils.getInstance(context).setHapticFeedBack(true);
        ViewUtils.provideHapticFeedback(context);
        // The shadow records the requested duration, so 20 is what the one-argument call asked
        // for.
        assertEquals(20, vibrator.getMilliseconds());

        // Clears the recorded duration so the checks below see only the second call.
        vibrator.reset();
        SharefUtils.getInstance(context).setHapticFeedBack(false);
        ViewUtils.provideHapticFeedback(context, 0);
        // Both checks are needed: nothing is vibrating now, and no duration was recorded at all
        // since the reset.
        assertFalse(vibrator.isVibrating());
        assertEquals(0, vibrator.getMilliseconds());
    }
}
