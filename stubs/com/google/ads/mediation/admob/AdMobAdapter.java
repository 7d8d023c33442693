// Stand-in for Google Mobile Ads' AdMobAdapter (play-services-ads is not served): the key under
// which a request carries its AdMob extras (e.g. collapsible banners).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
