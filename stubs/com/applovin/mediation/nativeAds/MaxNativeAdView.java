// Stand-in for AppLovin MAX's MaxNativeAdView (AppLovin is not served): the view a native ad is rendered into: the binder's layout, with the test ad's texts.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        View main = binder.mainView;
        if (main != null) {
            if (main.getParent() instanceof ViewGroup) ((ViewGroup) main.getParent()).removeView(main);
            addView(main);
        }
    }

    /**
     * Fills the bound views with fixed test texts and a placeholder, and leaves the icon view
     * alone; MAX fills them from the served ad's assets.
     */
    void render() {
        setText(binder.titleTextViewId, "Test Ad");
        setText(binder.bodyTextViewId, "This is a test ad.");
        setText(binder.callToActionButtonId, "Open");
        View media = binder.mediaContentViewGroupId != 0 ? findViewById(binder.mediaContentViewGroupId) : null;
        if (media instanceof ViewGroup) {
            ((ViewGroup) media).removeAllViews();
            ((ViewGroup) media).addView(standin.StandInAdScreen.placeholder(getContext(), -1, -1));
        }
    }

    private void setText(int id, String text) {
        View view = id != 0 ? findViewById(id) : null;
        if (view instanceof TextView) ((TextView) view).setText(text);
    }
}
