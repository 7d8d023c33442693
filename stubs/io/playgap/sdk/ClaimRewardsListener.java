// Stand-in for Playgap's ClaimRewardsListener (not served): the callbacks of the claim-rewards screen.
package io.playgap.sdk;

import java.util.List;

public interface ClaimRewardsListener {
    void onRewardScreenShown();

    void onRewardScreenFailed(ClaimRewardError error);

    void onUserClaimedRewards(List<Reward> rewards);

    void onRewardScreenClosed();

    void onUserPurchasedProducts(List<String> productIds);
}
