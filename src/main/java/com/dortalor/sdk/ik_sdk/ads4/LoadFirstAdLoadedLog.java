/*
 * Formats the success message for the first-ad load path, reading the adapter's network only
 * inside invoke; a null adapter fails there, not at construction.
 */
package com.dortalor.sdk.ik_sdk.ads4;

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto;

import kotlin.jvm.functions.Function0;

public final class LoadFirstAdLoadedLog implements Function0<String> {
    public final IKAdapterDto adapter;

    public LoadFirstAdLoadedLog(IKAdapterDto _adapter) {
        this.adapter = _adapter;
    }

    @Override
    public final String invoke() {
        return "loadFirstAdInner process " + this.adapter.getAdNetwork() + " onAdLoaded";
    }
}
