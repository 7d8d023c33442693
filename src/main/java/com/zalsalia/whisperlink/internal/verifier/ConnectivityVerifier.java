package com.zalsalia.whisperlink.internal.verifier;

import com.zalsalia.whisperlink.internal.DiscoveryManager;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;

import app.text.TextHelper;

import java.util.List;

/**
 * Verifies the devices before they are reported as found.
 */
public class ConnectivityVerifier {
    public static final String TAG = "ConnectivityVerifier";
    public DeviceFoundVerifier deviceFoundVerifier;
    public DeviceLostVerifier deviceLostVerifier;
    public volatile boolean started;

    public ConnectivityVerifier(DiscoveryManager discoveryManager) {
        deviceLostVerifier = new DeviceLostVerifier(discoveryManager);
        deviceFoundVerifier = new DeviceFoundVerifier(discoveryManager, deviceLostVerifier);
        // Both verifiers must share the same DeviceLostVerifier so that failed found-checks are
        // queued as retries on the lost side.
        init(discoveryManager, deviceFoundVerifier, deviceLostVerifier);
    }

    public ConnectivityVerifier(DiscoveryManager discoveryManager, DeviceFoundVerifier deviceFoundVerifier, DeviceLostVerifier deviceLostVerifier) {
        init(discoveryManager, deviceFoundVerifier, deviceLostVerifier);
    }

    private void init(DiscoveryManager discoveryManager, DeviceFoundVerifier deviceFoundVerifier, DeviceLostVerifier deviceLostVerifier) {
        this.deviceFoundVerifier = deviceFoundVerifier;
        this.deviceLostVerifier = deviceLostVerifier;
        started = false;
    }

    /**
     * Checks the connectivity of the devices that will be reported as found.
     *
     * @param devices The list of devices to be checked and reported
     * @return boolean true if devices provided for checking, false otherwise
     */
    public boolean checkConnectivity(List<Device> devices) {
        // Checking before start would queue pairs that no dispatcher thread ever takes.
        if (!started) {
            throw new IllegalStateException("Can't check devices before validator is started");
        }

        // Null or empty input leaves the queued pairs, records and retry tasks untouched.
        if (devices == null || devices.isEmpty()) {
            Log.info(TAG, "No devices to verifiy, return");
            return false;
        }

        // Create a list of Device IDs to be checked and replace it with the old list
        deviceFoundVerifier.setDevicesToVerify(devices);

        // Clean up old cached devices
        deviceFoundVerifier.purgeOldDevices();

        // Clean the devices to verify for device lost
        deviceLostVerifier.clear();

        // Order matters: the queue is replaced first, expired records are purged, then every
        // pending retry task is dropped, since the new list supersedes them.
        return true;
    }

    /**
     * Clears the cache in the verifiers for the given transport.
     *
     * @param transportId The Id of the transport to be removed from cache.
     */
    public void clear(String transportId) {
        // Null or empty ids are rejected here because both verifiers call equals on the id and
        // would throw or match nothing.
        if (StringUtil.isEmpty(transportId)) {
            throw new IllegalArgumentException(TextHelper.concatStrings("Invalid transport id=", transportId));
        }

        deviceLostVerifier.clear(transportId);
        deviceFoundVerifier.clear(transportId);
    }

    /** @return int number of verified device records. */
    public int getVerifiedDeviceCount() {
        return deviceFoundVerifier.getRecordSize();
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            Log.warning(TAG, "Already started, don't start again");
            return;
        }

        // The lost verifier starts first so it is ready before any found-check can add a retry
        // task to it.
        deviceLostVerifier.start();
        deviceFoundVerifier.start();

        started = true;
    }

    public void stop() {
        if (!started) {
            Log.warning(TAG, "Already stopped, don't stop again");
            return;
        }

        // The flag drops before the threads are stopped, so checkConnectivity fails fast while
        // shutdown is in progress.
        started = false;

        deviceLostVerifier.stop();
        deviceFoundVerifier.stop();
    }
}
