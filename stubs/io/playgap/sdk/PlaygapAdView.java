// Stand-in for Playgap's PlaygapAdView (not served): a banner shown at the bottom of an activity: a solid placeholder, with an impression once it is up.
package io.playgap.sdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.UUID;

public final class PlaygapAdView extends FrameLayout {
    private final AdViewListener listener;

    PlaygapAdView(Activity activity, AdViewListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            if (listener != null) listener.onShowFailed(ShowError.NOT_LOADED);
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        removeAllViews();
        addView(standin.StandInAdScreen.placeholder(activity, -1, Math.round(50 * density)));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, params);
        if (listener != null) listener.onShowImpression(UUID.randomUUID().toString());
    }

    public void enableAutomaticNotchSupport(Activity activity) {
    }
}
