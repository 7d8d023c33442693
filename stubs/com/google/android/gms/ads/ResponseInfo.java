// Stand-in for Google Mobile Ads' ResponseInfo (play-services-ads is not served): which adapter served an ad; the stand-in serves every ad itself.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class ResponseInfo {
    private final Bundle responseExtras = new Bundle();

    public String getMediationAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }

    public Bundle getResponseExtras() {
        return responseExtras;
    }
}
