// Stand-in for AppLovin MAX's MaxAd and MaxError (AppLovin is not served): the test ad and error the MAX stand-ins hand out, and the way they answer loads and shows.
package com.applovin.mediation;

import android.app.Activity;

public final class StandInMaxAd implements MaxAd {
    private final String adUnitId;

    public StandInMaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        // Always "AppLovin" here; MAX names the mediated network that served the ad.
        return "AppLovin";
    }

    @Override
    public double getRevenue() {
        return 0.0;
    }

    public static MaxError error(int code, String message) {
        return new MaxError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMessage() {
                return message;
            }
        };
    }

    /** Answers a load on the next main-loop turn: loaded, or failed for an empty ad unit id. */
    public static void answerLoad(String adUnitId, MaxAdListener listener, Runnable onLoaded) {
        standin.StandInAdScreen.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, error(-5001, "No ad unit id"));
                return;
            }
            if (onLoaded != null) onLoaded.run();
            if (listener != null) listener.onAdLoaded(new StandInMaxAd(adUnitId));
        });
    }

    /** Shows the plain full-screen test ad (a reward, if any, is given once it is up). */
    public static void show(Activity activity, String adUnitId, MaxAdListener listener) {
        MaxAd ad = new StandInMaxAd(adUnitId);
        standin.StandInAdScreen.showFullScreen(activity, () -> {
            if (listener == null) return;
            listener.onAdDisplayed(ad);
            // The reward, "reward" times 1, comes as soon as the ad is up; MAX rewards only after
            // the ad has been watched.
            if (listener instanceof MaxRewardedAdListener) {
                ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward() {
                    @Override
                    public String getLabel() {
                        return "reward";
                    }

                    @Override
                    public int getAmount() {
                        return 1;
                    }
                });
            }
        }, () -> {
            if (listener != null) listener.onAdHidden(ad);
        }, () -> {
            if (listener != null) listener.onAdDisplayFailed(ad, error(-23, "No activity to show the ad"));
        });
    }
}
