// Stand-in for Adjust's OnPurchaseVerificationFinishedListener (Adjust is not served): a callback.
package com.adjust.sdk;

public interface OnPurchaseVerificationFinishedListener {
    void onVerificationFinished(AdjustPurchaseVerificationResult result);
}
