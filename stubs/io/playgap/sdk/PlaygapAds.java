// Stand-in for Playgap's PlaygapAds (not served): creates banners and shows the claim-rewards screen (a plain full-screen screen that closes; nothing is claimed).
package io.playgap.sdk;

import android.app.Activity;
import java.util.ArrayList;

public final class PlaygapAds {
    private PlaygapAds() {
    }

    public static PlaygapAdView createBanner(Activity activity, AdViewListener listener) {
        return new PlaygapAdView(activity, listener);
    }

    public static void claimRewards(Activity activity, ClaimRewardsListener listener) {
        standin.StandInAdScreen.showFullScreen(activity, listener::onRewardScreenShown, () -> {
            listener.onUserClaimedRewards(new ArrayList<>());
            listener.onRewardScreenClosed();
        }, () -> listener.onRewardScreenFailed(new ClaimRewardError("No activity to show the reward screen")));
    }
}
