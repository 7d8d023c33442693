/*
 * Callback interface that reports how a purchase ended: purchase info on success, or an error code
 * on failure.
 */
package com.dortalor.sdk.ik_sdk.billing;

import com.dortalor.android.sdk.billing.dto.PurchaseInfo;
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode;

public interface PurchaseListener {
    void onPurchased(PurchaseInfo purchaseInfo);

    void onPurchaseFailed(IKSdkBillingErrorCode error);
}
