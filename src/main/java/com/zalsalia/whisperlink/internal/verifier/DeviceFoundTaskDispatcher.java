package com.zalsalia.whisperlink.internal.verifier;

import org.apache.thrift.TException;

import com.zalsalia.whisperlink.internal.DiscoveryManager;
import com.zalsalia.whisperlink.internal.Explorer;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.TaskExecutor;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import app.text.TextHelper;

import java.util.Set;

/** Class to fetch deviceFoundTasks and execute them. */
public class DeviceFoundTaskDispatcher extends Thread {
    public static final String TAG = "DeviceFoundTaskDispatcher";
    /**
     * Connection timeouts in milliseconds: 15000 by default, 20000 for the "cloud" channel.
     */
    public static final int DEFAULT_CONNECTION_TIMEOUT = 15 * 1000;
    public static final int TCOMM_CONNECTION_TIMEOUT = 20 * 1000;

    public final DeviceFoundVerifier deviceFoundVerifier;
    public final DeviceLostVerifier deviceLostVerifier;
    public final TaskExecutor executor;
    public final DiscoveryManager discoveryManager;

    /** Worker task for executor. */
    public class WorkerTask extends TaskExecutor.Task {
        public final Device device;
        public final String channel;

        public WorkerTask(Device device, String channel) {
            this.device = device;
            this.channel = channel;
        }

        @Override
        public void doRun() {
            boolean success = connectToDevice(device, channel);
            Log.debug(TAG, TextHelper.buildString("device=").append(WhisperLinkUtil.getFormattedDeviceUuid(device)).append(", channel=").append(channel)
                    .append(", success=").append(success).toString());

            String deviceId = device.getUuid();
            // On failure the device is reported lost over this channel and handed to the lost
            // verifier for retries; on success the record added by needVerify stays and suppresses
            // rechecks until it expires.
            if (!success) {
                // Remove the record, so that next time we will still verify this device-channel pair
                deviceFoundVerifier.removeRecord(deviceId, channel);
                // Create a DeviceLostVerifierTask and let DeviceLostVerifier send an additional test
                // until lost is confirmed.
                deviceLostVerifier.addNewTask(deviceId, channel);

                triggerDeviceCallback(device,channel);
            }
        }
    }

    public DeviceFoundTaskDispatcher(DeviceFoundVerifier deviceFoundVerifier, DeviceLostVerifier deviceLostVerifier, TaskExecutor executor, DiscoveryManager discoveryManager) {
        super(ThreadUtils.getWPGroup(), TAG);
        this.deviceFoundVerifier = deviceFoundVerifier;
        this.deviceLostVerifier = deviceLostVerifier;
        this.executor = executor;
        this.discoveryManager = discoveryManager;
    }

    /** @return The Connection Timeout according to the transport, given it's ID. */
    private int getConnectionTimeout(String transportId) {
        if ("cloud".equals(transportId)) {
            return TCOMM_CONNECTION_TIMEOUT;
        }

        return DEFAULT_CONNECTION_TIMEOUT;
    }

    /** Triggers deviceLost callback on matching explorers. */
    private void triggerDeviceCallback(Device device, String transportId) {
        // The channel doubles as the transport id when selecting explorers.
        Set<Explorer> explorers = discoveryManager.getExplorersByTransport(transportId);
        for (Explorer explorer : explorers) {
            discoveryManager.deviceLost(explorer, device);
        }
    }

    /** Try to connect to the Device over the specified channel. */
    public boolean connectToDevice(Device device, String channel) {
        return WhisperLinkUtil.checkConnectivity(device, channel, getConnectionTimeout(channel));
    }

    @Override
    public void run() {
        while (!Thread.currentThread()
                .isInterrupted()) {
            // Fetch next device
            UuidChannelPair pair = deviceFoundVerifier.acquireNextDevice();
            // A null pair means the blocking take was interrupted, which is how stop ends this
            // thread.
            if (pair == null) {
                // DeviceFoundVerifier must have been stopped while waiting. Break and end this thread
                break;
            }

            String deviceId = pair.getUuid();
            Device device = null;

            // Fetch the device for given ID
            try {
                // A lookup failure leaves device null and the pair is skipped without adding a
                // record.
                device = discoveryManager.getDevice(deviceId);
            } catch (TException e) {
                // If the device is not found, just continue to the next one
                Log.debug(TAG, "Can't get device with uuid, uuid=" + deviceId);
            }

            if (device != null) {
                // Don't proceed if device is already verified
                if (deviceFoundVerifier.needVerify(pair)) {
                    // If the executor is not initialized the pair is dropped, yet its record
                    // remains until it expires.
                    if (executor.isInitialized()) {
                        // Add to executor to validate and obtain result
                        executor.execute(new WorkerTask(device, pair.getChannel()));
                    }
                }
            }
        }
    }
}
