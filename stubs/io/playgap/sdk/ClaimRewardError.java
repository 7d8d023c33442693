// Stand-in for Playgap's ClaimRewardError (not served): why the claim-rewards screen failed.
package io.playgap.sdk;

public final class ClaimRewardError {
    private final String message;

    public ClaimRewardError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
