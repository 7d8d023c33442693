// Stand-in for Adjust's AdjustPurchaseVerificationResult (Adjust is not served): the outcome of a Play Store purchase verification.
package com.adjust.sdk;

public final class AdjustPurchaseVerificationResult {
    private final String verificationStatus;
    private final int code;
    private final String message;

    public AdjustPurchaseVerificationResult(String verificationStatus, int code, String message) {
        this.verificationStatus = verificationStatus;
        this.code = code;
        this.message = message;
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }
}
