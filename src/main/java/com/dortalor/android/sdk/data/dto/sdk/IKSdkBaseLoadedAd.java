/*
 * Holds one loaded ad from any network, together with its bookkeeping, as a mutable bean read and
 * written through plain getters and setters. The ad object has type Object so ads of any network
 * fit, and isDisplayAdView and destroyAd check its runtime class. Before they are set, uuid and
 * adNetwork are empty strings, other references are null and numbers are zero. destroyAd ends the
 * ad's life and clears the reference, while removeListener drops only the listener.
 */
package com.dortalor.android.sdk.data.dto.sdk;

import android.view.View;
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdSizeDto;
import com.dortalor.sdk.ik_sdk.events.AdEventListener;

/**
 * A loaded ad of any network kept until it is shown: the network's ad object, its unit, its load
 * and show priorities, when it was loaded and who listens to its show events.
 */
public class IKSdkBaseLoadedAd {
    private String unitId;
    /**
     * Typed as Object so ads of every network fit; callers must cast it to the network's class.
     */
    private Object loadedAd;
    /**
     * adPriority is the priority the ad was loaded at and showPriority the one used when showing
     * it; both are 0 after the no-argument constructor.
     */
    private int adPriority;
    private int showPriority;
    private String uuid = "";
    private String adNetwork = "";
    private String adFormat;
    private long lastTimeLoaded;
    private IKAdSizeDto adSizeDto;
    private AdEventListener listener;
    /**
     * Starts false; it changes only through setRemove.
     */
    private boolean remove;
    private boolean backup;
    /** Set when the ad is shown in a display widget view. */
    public boolean displayAdView;

    public IKSdkBaseLoadedAd() {
    }

    /**
     * Sets only these four fields; the rest keep their defaults, so uuid is empty and listener,
     * adFormat and adSizeDto are null.
     */
    public IKSdkBaseLoadedAd(String unitId, Object loadedAd, int adPriority, int showPriority) {
        this.unitId = unitId;
        this.loadedAd = loadedAd;
        this.adPriority = adPriority;
        this.showPriority = showPriority;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public Object getLoadedAd() {
        return loadedAd;
    }

    public void setLoadedAd(Object loadedAd) {
        this.loadedAd = loadedAd;
    }

    public int getAdPriority() {
        return adPriority;
    }

    public void setAdPriority(int adPriority) {
        this.adPriority = adPriority;
    }

    public int getShowPriority() {
        return showPriority;
    }

    public void setShowPriority(int showPriority) {
        this.showPriority = showPriority;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public long getLastTimeLoaded() {
        return lastTimeLoaded;
    }

    public void setLastTimeLoaded(long lastTimeLoaded) {
        this.lastTimeLoaded = lastTimeLoaded;
    }

    public IKAdSizeDto getAdSizeDto() {
        return adSizeDto;
    }

    public void setAdSizeDto(IKAdSizeDto adSizeDto) {
        this.adSizeDto = adSizeDto;
    }

    public AdEventListener getListener() {
        return listener;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the same field as getUnitId, under a second name.
     */
    public String getAdUnitId() {
        return unitId;
    }

    /** Whether the ad was taken out of the cache (shown or dropped). */
    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    /**
     * Clears only the listener reference, so the ad no longer has a listener to report to; the ad
     * object itself is kept.
     */
    public void removeListener() {
        listener = null;
    }

    /** True when the ad is shown in a display widget or its object is a view shown as it is. */
    public boolean isDisplayAdView() {
        // Either condition is enough: an ad whose object is a View reads true even when
        // displayAdView is false.
        return displayAdView || loadedAd instanceof View;
    }

    /** True for an ad of the backup flow. */
    public boolean isBackup() {
        return backup;
    }

    /** Destroys the network ad it holds and lets it go. */
    public void destroyAd() {
        // Only AdMob native ads get an explicit destroy call; an ad of any other class just has
        // its reference dropped.
        if (loadedAd instanceof com.google.android.gms.ads.nativead.NativeAd) {
            ((com.google.android.gms.ads.nativead.NativeAd) loadedAd).destroy();
        }
        // The reference is cleared in every case, so a second call does nothing and getLoadedAd
        // returns null afterwards.
        loadedAd = null;
    }
}
