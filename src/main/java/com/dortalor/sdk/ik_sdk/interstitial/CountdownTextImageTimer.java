/*
 * Runs a three-second countdown that writes the remaining whole seconds into a text view on each
 * tick. When it ends, it hides the text and shows an image view. Either view may be null and is
 * then skipped.
 */
package com.dortalor.sdk.ik_sdk.interstitial;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.android.sdk.activity.IkmInterAdH5View;

public final class CountdownTextImageTimer extends CountDownTimer {
    public final TextView countdownText;
    public final ImageView imageView;

    public CountdownTextImageTimer(TextView countdownText, IkmInterAdH5View h5View, ImageView imageView) {
        // Runs for 3000 ms with ticks every 1000 ms; onTick truncates by integer division, so 2999
        // ms shows "2".
        super(3000L, 1000L);
        this.countdownText = countdownText;
        this.imageView = imageView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.countdownText != null) {
            this.countdownText.setText(String.valueOf(millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        TextView textView = this.countdownText;
        ImageView imageView = this.imageView;
        // Any exception thrown by the visibility changes is discarded, so it never escapes the
        // timer callback.
        try {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable t) {
        }
    }
}
