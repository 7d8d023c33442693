// Stand-in for Adjust's Adjust (Adjust is not served): attribution and event tracking. The stand-in sends nothing: it keeps the events and ad revenues tracked in this process, reports an organic attribution once started, and has no ids.
package com.adjust.sdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    static final List<AdjustEvent> TRACKED_EVENTS = new ArrayList<>();
    static final List<AdjustAdRevenue> TRACKED_AD_REVENUES = new ArrayList<>();
    private static AdjustConfig config;
    private static boolean resumed;

    private Adjust() {
    }

    /** The events tracked so far (what a run or test can see reach the stand-in). */
    public static List<AdjustEvent> getTrackedEvents() {
        return new ArrayList<>(TRACKED_EVENTS);
    }

    /** The ad revenues tracked so far. */
    public static List<AdjustAdRevenue> getTrackedAdRevenues() {
        return new ArrayList<>(TRACKED_AD_REVENUES);
    }

    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
        OnAttributionChangedListener listener = adjustConfig.onAttributionChangedListener;
        if (listener != null) {
            standin.StandInAdScreen.post(() -> listener.onAttributionChanged(new AdjustAttribution("organic")));
        }
    }

    public static void trackEvent(AdjustEvent event) {
        if (event != null) TRACKED_EVENTS.add(event);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        if (adRevenue != null) TRACKED_AD_REVENUES.add(adRevenue);
    }

    public static void verifyAndTrackPlayStorePurchase(AdjustEvent event, OnPurchaseVerificationFinishedListener listener) {
        trackEvent(event);
        if (listener != null) {
            // This stub always answers not_verified without contacting anything, unlike Adjust,
            // which checks the purchase with its servers before calling back.
            listener.onVerificationFinished(new AdjustPurchaseVerificationResult("not_verified", 0, "verification is not available"));
        }
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void getAdid(OnAdidReadListener listener) {
        // This stub passes null at once, while Adjust returns the device's adid.
        listener.onAdidRead(null);
    }

    public static void getGoogleAdId(Context context, OnGoogleAdIdReadListener listener) {
        listener.onGoogleAdIdRead(null);
    }

}
