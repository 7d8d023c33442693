// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads is not served): the start
// state of the ad adapters; the stand-in has none.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
