/*
 * Builds an onAdLoaded log line on demand: invoke joins the stored tag with the adapter's ad
 * network, which is read at call time rather than at construction.
 */
package com.dortalor.sdk.ik_sdk.ads4;

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto;

import kotlin.jvm.functions.Function0;

public final class AdLoadedLog implements Function0<String> {
    public final String tag;
    public final IKAdapterDto adapter;

    public AdLoadedLog(String _tag, IKAdapterDto _adapter) {
        this.tag = _tag;
        this.adapter = _adapter;
    }

    @Override
    public String invoke() {
        return tag + ", process " + adapter.getAdNetwork() + " onAdLoaded";
    }
}
