package com.zalsalia.whisperlink.internal.verifier;

import com.zalsalia.whisperlink.internal.DiscoveryManager;
import com.zalsalia.whisperlink.internal.Explorer;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.TaskExecutor;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import app.text.TextHelper;

import java.util.Set;

/** Class to fetch deviceLostTasks and execute them. */
public class DeviceLostTaskDispatcher extends Thread {
    public static final String TAG = "DeviceLostTaskDispatcher";
    /**
     * A confirmation attempt waits up to 30000 ms for a connection.
     */
    public static final int DEFAULT_CONFIRMATION_CONNECTION_TIMEOUT = 30 * 1000;

    public final DeviceLostVerifier deviceLostVerifier;
    public final TaskExecutor executor;
    public final DiscoveryManager discoveryManager;

    /** Worker task for executor. */
    public class WorkerTask extends TaskExecutor.Task {
        public final DeviceLostVerifierTask confirmationTask;

        public WorkerTask(DeviceLostVerifierTask task) {
            this.confirmationTask = task;
        }

        @Override
        public void doRun() {
            String deviceId = confirmationTask.getUuid();
            String channel = confirmationTask.getChannel();

            Device device = deviceLostVerifier.getDisabledDevice(deviceId, channel);
            // Null covers both a device no longer disabled and one without a route over this
            // channel; either way retries for the pair stop.
            if (device == null) {
                // Device does not exist in discovery space anymore or lost over this channel.
                deviceLostVerifier.removeTask(deviceId, channel);
            } else {
                // Connect to device to verify it again.
                boolean success = connectToDevice(device, channel);
                Log.debug(TAG, TextHelper.buildString("device=").append(WhisperLinkUtil.printDeviceUuidAndRoutes(device)).append(", channel=").append(
                        channel).append(", success=").append(success).toString());
                // Success reports the device found again and schedules no further task; failure
                // schedules the next attempt.
                if (success) {
                    // Device is verified.
                    // Inform applications.
                    triggerDeviceCallback(device,channel);
                } else {
                    // Failed again.
                    deviceLostVerifier.addNextTask(confirmationTask);
                }
            }
        }
    }

    public DeviceLostTaskDispatcher(DeviceLostVerifier deviceLostVerifier, DiscoveryManager discoveryManager, TaskExecutor executor) {
        super(ThreadUtils.getWPGroup(), TAG);
        this.deviceLostVerifier = deviceLostVerifier;
        this.discoveryManager = discoveryManager;
        this.executor = executor;
    }

    /** Triggers deviceFound callback on matching explorers. */
    private void triggerDeviceCallback(Device device, String transportId) {
        Set<Explorer> explorers = discoveryManager.getExplorersByTransport(transportId);
        for (Explorer explorer : explorers) {
            discoveryManager.deviceFound(explorer, device);
        }

    }

    /** Try to connect to the Device over the specified channel. */
    public boolean connectToDevice(Device device, String channel) {
        return WhisperLinkUtil.checkConnectivity(device, channel, DEFAULT_CONFIRMATION_CONNECTION_TIMEOUT);
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            // Fetch next device
            DeviceLostVerifierTask task = deviceLostVerifier.getNextTask();
            // A null task means the blocking take was interrupted, which is how stop ends this
            // thread.
            if (task == null) {
                // Dispatcher was interrupted while waiting for a next task.
                // End this thread.
                break;
            }

            // Add to executor to validate and obtain result
            if (executor.isInitialized()) {
                executor.execute(new WorkerTask(task));
            }

        }

    }

}
