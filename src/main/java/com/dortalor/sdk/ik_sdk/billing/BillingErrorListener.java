/*
 * Callback interface through which billing code reports either a billing error or the list of
 * product details it has loaded.
 */
package com.dortalor.sdk.ik_sdk.billing;

import com.dortalor.android.sdk.billing.dto.SdkProductDetails;
import com.dortalor.android.sdk.data.dto.pub.IKBillingError;

import java.util.List;

public interface BillingErrorListener {
    void onBillingError(IKBillingError error);

    void onProductsLoaded(List<SdkProductDetails> skuDetailsList);
}
