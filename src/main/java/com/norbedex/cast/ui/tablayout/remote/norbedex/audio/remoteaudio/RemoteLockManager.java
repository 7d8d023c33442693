package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.remoteaudio;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * RemoteLockManager holds a static wakeLock and wifiLock.
 * It offers static methods to acquire and release them, counting the references.
 * WifiLock is used to ensure that WiFi stay on as long as needed
 * wakeLock keeps the CPU awake
 */
public final class RemoteLockManager {
    private static WifiManager.WifiLock wifiLock = null;
    private static PowerManager.WakeLock wakeLock = null;
    private static final AtomicInteger refCount = new AtomicInteger();


    /**
     * Acquire wifilock and wakelock if reference count == 0. Otherwise, simply increase the reference count.
     *
     * @param context Current application context
     */
    public static final void acquireLocks(final Context context) {
        Logger.logd("acquireLocks refs:" + refCount.get(), new Object[0]);
        // Only the first caller (count 0 to 1) creates and acquires the locks; later callers just
        // add to the count.
        if (refCount.getAndIncrement() == 0) {
            WifiManager wifiManager = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE));
            // WIFI_MODE_FULL keeps the Wi-Fi radio active while the audio stream runs.
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "roku:romote");
            if (!wifiLock.isHeld()) {
                wifiLock.acquire();
                Logger.logd("WiFi Lock acquired!", new Object[0]);

            }

            PowerManager powerManager = ((PowerManager) context.getSystemService(Context.POWER_SERVICE));
            // A partial wake lock keeps the CPU running; the screen may still turn off.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "roku:romote");
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
                Logger.logd("screen Lock acquired!", new Object[0]);
            }
        }
    }

    /**
     * Decrement the reference counter. If there is no remaining reference the resource is released.
     */
    public static final void releaseLocks() {
        Logger.logd("releaseLocks refs:" + refCount.get(), new Object[0]);
        // Releases at zero or below, so an extra release call also resets the count to 0 and does
        // not leave it negative.
        if (refCount.decrementAndGet() <= 0) {
            resetLocks();
        }
    }

    /**
     * Reset counter and release all the resources.
     */
    public static final void resetLocks() {
        Logger.logd("reset refs:" + refCount.get(), new Object[0]);
        refCount.set(0);
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
                Logger.logd("screen Lock released!", new Object[0]);
            }
            wakeLock = null;
        }
        if (wifiLock != null) {
            if (wifiLock.isHeld()) {
                wifiLock.release();
                Logger.logd("WiFi Lock released!", new Object[0]);
            }
            wifiLock = null;
        }
    }
}
