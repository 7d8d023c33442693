package com.zalsalia.whisperlink.internal.verifier;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.internal.DiscoveryManager;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.TaskExecutor;

import java.util.Iterator;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.TimeUnit;

/**
 * Retries devices that failed verification and reports them as found again once they can be reached.
 */
public class DeviceLostVerifier implements DeviceStateVerifier {
    public static final String TAG = "DeviceLostVerifier";
    /**
     * A single worker thread, so confirmation attempts run one at a time; stop waits 2 s before
     * forcing and 5 s in total.
     */
    public static final int MAX_CONFIRM_LOST_EXECUTOR_THREADS = 1;
    public static final long TIMEOUT_BEFORE_FORCE = TimeUnit.SECONDS.toMillis(2);
    public static final long TOTAL_TIMEOUT = TimeUnit.SECONDS.toMillis(5);
    public static final long CONFIRMATION_INTERVAL_IN_MILLIS = TimeUnit.MINUTES.toMillis(1);

    public final DiscoveryManager discoveryManager;
    public final TaskExecutor executor;
    public final long minDevicecLostInterval;

    @Concurrency.GuardedBy("this")
    public final DelayQueue<DeviceLostVerifierTask> devicesToConfirmLost;

    @Concurrency.GuardedBy("this")
    public DeviceLostTaskDispatcher dispatcher;

    public DeviceLostVerifier(DiscoveryManager discoveryManager) {
        this(discoveryManager, CONFIRMATION_INTERVAL_IN_MILLIS);
    }

    public DeviceLostVerifier(DiscoveryManager discoveryManager, long minDeviceLostInterval) {
        this.discoveryManager = discoveryManager;
        this.minDevicecLostInterval = minDeviceLostInterval;
        devicesToConfirmLost = new DelayQueue<>();
        executor = new TaskExecutor("DeviceLostVerifier");
    }

    /**
     * @param uuid The device Id
     * @param channel The channel for lost device
     * @return True if there is already a tasks for this device
     */
    private boolean hasExistingTask(String uuid, String channel) {
        // Linear scan of the queue; callers hold the lock so the result stays valid until they
        // add.
        for (DeviceLostVerifierTask task : devicesToConfirmLost) {
            if (task.isSameTask(uuid, channel)) {
                return true;
            }
        }

        return false;
    }

    private boolean shouldRetryToRecoverDevice(String transportId) {
        return !"cloud".equals(transportId);
    }

    /** Create new task from a lost device and add it executor queue for retry. */
    public void addNewTask(String uuid, String transportId) {
        synchronized (this) {
            // If the new device already has an existing retry task, we should remove it.
            removeTask(uuid, transportId);

            // "cloud" transports are only reported lost and never retried.
            if (shouldRetryToRecoverDevice(transportId)) {
                devicesToConfirmLost.add(new DeviceLostVerifierTask(minDevicecLostInterval, uuid, transportId));
            }
        }
    }

    /** Create the next task from previous task and add it executor queue for retry. */
    public void addNextTask(DeviceLostVerifierTask task) {
        synchronized (this) {
            DeviceLostVerifierTask nextTask = task.getNextTask();
            // A null next task ends retries for this pair.
            if (nextTask != null) {
                String uuid = nextTask.getUuid();
                String channel = nextTask.getChannel();
                // A task added meanwhile by addNewTask wins and this one is discarded, keeping one
                // task per pair.
                if (!hasExistingTask(uuid, channel)) {
                    devicesToConfirmLost.add(nextTask);
                }
            }
        }
    }

    /** Clear old scheduled tasks. */
    @Override
    public void clear() {
        synchronized (this) {
            devicesToConfirmLost.clear();
        }
    }

    /** Clean up old scheduled tasks for the given channel. */
    @Override
    public void clear(String transportId) {
        synchronized (this) {
            Iterator<DeviceLostVerifierTask> it = devicesToConfirmLost.iterator();

            while (it.hasNext()) {
                DeviceLostVerifierTask task = it.next();

                // Transport id must be non-null.
                if (transportId.equals(task.getChannel())) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Retrieve the Device's disabled record from discoveryManager if it has a route over the given channel
     *
     * @return Disabled Device or null
     */
    public Device getDisabledDevice(String uuid, String channel) {
        Device result = discoveryManager.getDisabledDevice(uuid);

        // A disabled device is returned only if it still has a route for this channel.
        if (result != null && (result.getRoutesSize() == 0 || !result.getRoutes().containsKey(channel))) {
            // Device found but has no route over this channel, return null;
            result = null;
        }

        return result;
    }

    /** Get the next Task from a lost device. Blocking until a task is available. */
    public DeviceLostVerifierTask getNextTask() {
        try {
            // DelayQueue.take blocks until a task's delay has expired, so attempts are spaced by
            // the task delay.
            return devicesToConfirmLost.take();
        } catch (InterruptedException e) {
            Log.debug(TAG, "Interrupted while waiting for next task");
            return null;
        }
    }

    public int getSize() {
        synchronized (this) {
            return devicesToConfirmLost.size();
        }
    }

    /** Remove tasks for given combination of DevicdId:Channel, so that no more confirmation will be applied */
    public void removeTask(String uuid, String channel) {
        synchronized (this) {
            Iterator<DeviceLostVerifierTask> it = devicesToConfirmLost.iterator();

            while (it.hasNext()) {
                DeviceLostVerifierTask task = it.next();

                if (task.isSameTask(uuid, channel)) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public void start() {
        synchronized (this) {
            executor.initialize(MAX_CONFIRM_LOST_EXECUTOR_THREADS);

            dispatcher = new DeviceLostTaskDispatcher(this, discoveryManager, executor);

            dispatcher.start();
        }
    }

    @Override
    public void stop() {
        synchronized (this) {
            // Interrupting unblocks take, which returns null and ends the dispatcher loop; join
            // waits up to 5 s.
            if (dispatcher != null) {
                // Stop dispatcher
                dispatcher.interrupt();
                try {
                    dispatcher.join(TOTAL_TIMEOUT);
                } catch (InterruptedException e) {
                    Log.warning(TAG, "Interrupted while waiting for dispatcher to quit");
                    // Restore the interrupt flag so the caller still sees it.
                    Thread.currentThread().interrupt();
                }
            }

            executor.shutDown(TIMEOUT_BEFORE_FORCE, TOTAL_TIMEOUT);
        }
    }
}
