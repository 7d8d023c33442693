/*
 * Formats the failure message for the first-ad load path when invoke is called: a fixed label,
 * then the adapter's network, then the error, which prints as null if none was given.
 */
package com.dortalor.sdk.ik_sdk.ads4;

import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto;

import kotlin.jvm.functions.Function0;

public final class LoadFirstAdFailLog implements Function0<String> {
    public final IKAdapterDto adapter;
    public final IKAdError error;

    public LoadFirstAdFailLog(IKAdapterDto _adapter, IKAdError _error) {
        this.adapter = _adapter;
        this.error = _error;

    }

    @Override
    public String invoke() {
        return "loadFirstAdInner process " + this.adapter.getAdNetwork() + " onAdLoadFail " + this.error;
    }
}
