/*
 * Produces the log line for a failed ad load on demand: tag, adapter and error are stored at
 * construction and joined only when invoke runs, with the adapter's network read at that moment.
 */
package com.dortalor.sdk.ik_sdk.ads4;

import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto;

import kotlin.jvm.functions.Function0;

public final class AdLoadFailLog implements Function0<String> {
    public final String tag;
    public final IKAdapterDto adapter;
    public final IKAdError error;

    public AdLoadFailLog(String _tag, IKAdapterDto _adapter, IKAdError _error) {
        this.tag = _tag;
        this.adapter = _adapter;
        this.error = _error;
    }

    @Override
    public String invoke() {
        return tag + ", process " + adapter.getAdNetwork() + " onAdLoadFail " + error;
    }
}
