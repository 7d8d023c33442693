// Stand-in for Fyber FairBid's Interstitial (not served): a request makes the placement available on the next main-loop turn (a blank id becomes unavailable); show puts up the plain full-screen test ad.
package com.fyber.fairbid.ads;

import android.app.Activity;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class Interstitial {
    private static final Set<String> AVAILABLE = new HashSet<>();
    private static InterstitialListener listener;

    private Interstitial() {
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void request(String placementId) {
        InterstitialListener current = listener;
        if (current != null) current.onRequestStart(placementId, UUID.randomUUID().toString());
        standin.StandInAdScreen.post(() -> {
            if (placementId == null || placementId.trim().isEmpty()) {
                if (listener != null) listener.onUnavailable(placementId);
                return;
            }
            AVAILABLE.add(placementId);
            if (listener != null) listener.onAvailable(placementId);
        });
    }

    public static boolean isAvailable(String placementId) {
        return AVAILABLE.contains(placementId);
    }

    public static void show(String placementId, Activity activity) {
        InterstitialListener current = listener;
        ImpressionData data = new ImpressionData();
        if (!AVAILABLE.remove(placementId)) {
            if (current != null) current.onShowFailure(placementId, data);
            return;
        }
        // Only the show, hide and failure callbacks are wired, so onClick never fires in this
        // stub, unlike FairBid, which reports taps on the ad.
        standin.StandInAdScreen.showFullScreen(activity, () -> {
            if (current != null) current.onShow(placementId, data);
        }, () -> {
            if (current != null) current.onHide(placementId);
        }, () -> {
            if (current != null) current.onShowFailure(placementId, data);
        });
    }
}
