// Stand-in for Fyber FairBid's Interstitial (not served): a request makes the placement available on the next main-loop turn (a blank id stays unavailable); show puts up the plain full-screen test ad.
package com.fyber.fairbid.ads;

import android.app.Activity;
import java.util.HashSet;
import java.util.Set;

public final class Interstitial {
    private static final Set<String> AVAILABLE = new HashSet<>();

    private Interstitial() {
    }

    public static void request(String placementId) {
        standin.StandInAdScreen.post(() -> {
            if (placementId != null && !placementId.trim().isEmpty()) AVAILABLE.add(placementId);
        });
    }

    public static boolean isAvailable(String placementId) {
        return AVAILABLE.contains(placementId);
    }

    public static void show(String placementId, Activity activity) {
        if (AVAILABLE.remove(placementId)) standin.StandInAdScreen.showFullScreen(activity, null, null, null);
    }
}
