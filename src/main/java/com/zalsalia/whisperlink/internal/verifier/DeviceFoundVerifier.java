package com.zalsalia.whisperlink.internal.verifier;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.internal.DiscoveryManager;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.TaskExecutor;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Verifies if the devices found by explorers are valid/verified or not before reporting them. Lets explorers know about it.
 */
public class DeviceFoundVerifier implements DeviceStateVerifier {
    public static final String TAG = "DeviceFoundVerifier";
    /**
     * Up to 6 found-checks run in parallel; stop waits 2 s before forcing and 5 s in total.
     */
    public static final int MAX_EXECUTOR_THREADS = 6;
    public static final long EXECUTOR_STOP_TIMEOUT = TimeUnit.SECONDS.toMillis(2);
    public static final long EXECUTOR_TOTAL_TIMEOUT = TimeUnit.SECONDS.toMillis(5);
    /** 30 sec for verifying devices otherwise resulting in stale cache. */
    public static final long VERIFY_INTERVAL = TimeUnit.SECONDS.toMillis(30);

    public final DiscoveryManager discoveryManager;
    public final DeviceLostVerifier deviceLostVerifier;
    /** Devices that need verification since we don't know if they are up and running. */
    @Concurrency.GuardedBy("this")
    public final BlockingQueue<UuidChannelPair> devicesToVerify = new LinkedBlockingQueue<>();
    /** Records for uuidChannelPair and their last verification time information. */
    @Concurrency.GuardedBy("this")
    public final Map<UuidChannelPair, DeviceFoundVerifierRecord> verifierRecordMap = new ConcurrentHashMap<>();
    public final TaskExecutor verifyExecutor;

    /** Actively running dispatcher thread. */
    @Concurrency.GuardedBy("this")
    public Thread dispatcher;
    public final long verificationInterval;

    public DeviceFoundVerifier(DiscoveryManager discoveryManager, DeviceLostVerifier deviceLostVerifier) {
        this(discoveryManager, deviceLostVerifier, VERIFY_INTERVAL);
    }

    /** @param verificationInterval
     *            time in milliseconds to decide when to recheck on the devices. */
    public DeviceFoundVerifier(DiscoveryManager discoveryManager, DeviceLostVerifier deviceLostVerifier, long verificationInterval) {
        this.verificationInterval = verificationInterval;
        this.discoveryManager = discoveryManager;
        this.deviceLostVerifier = deviceLostVerifier;
        verifyExecutor = new TaskExecutor("DeviceFoundVerifier");
    }

    private void clearDevicesToVerifyByChannel(String channel) {
        Iterator<UuidChannelPair> it = devicesToVerify.iterator();

        while (it.hasNext()) {
            UuidChannelPair pair = it.next();

            // Channel must be non-null; pairs with a null channel never match.
            if (channel.equals(pair.getChannel())) {
                it.remove();
            }
        }
    }

    private void clearVerifierRecordMapByChannel(String channel) {
        Iterator<Map.Entry<UuidChannelPair, DeviceFoundVerifierRecord>> it = verifierRecordMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UuidChannelPair, DeviceFoundVerifierRecord> entry = it.next();
            if (channel.equals(entry.getKey()
                    .getChannel())) {
                it.remove();
            }
        }
    }

    /** Builds a set of convenient UuidChannelPairs from a list of Devices */
    private Set<UuidChannelPair> convertToUuidChannelPairs(List<Device> deviceList) {
        Set<UuidChannelPair> uuidChannelPairs = new HashSet<>();
        for (Device dev : deviceList) {
            // Local devices and devices without routes are never verified; each remaining route
            // becomes one pair, and the set removes duplicates.
            if (!WhisperLinkUtil.isLocalDevice(dev) && dev.getRoutesSize() != 0) {
                Set<String> channels = dev.getRoutes()
                        .keySet();
                for (String channel : channels) {
                    if (isApplicableChannel(channel)) {
                        UuidChannelPair uuidChannelPair = new UuidChannelPair(dev.getUuid(), channel);
                        uuidChannelPairs.add(uuidChannelPair);
                    }
                }
            }
        }

        return uuidChannelPairs;
    }

    private boolean isApplicableChannel(String channel) {
        // "wfd" routes are never verified.
        return !"wfd".equals(channel);
    }

    /** Get the next Device waiting in list. */
    public UuidChannelPair acquireNextDevice() {
        try {
            // Blocks until a pair is queued; returns null only on interrupt, which the dispatcher
            // treats as a stop signal.
            return devicesToVerify.take();
        } catch (InterruptedException e) {
            Log.debug(TAG, "Interrupted while waiting for next task");
            return null;
        }
    }

    public void addRecord(UuidChannelPair newRecord) {
        // Replaces any existing record, so the verification time restarts at now.
        verifierRecordMap.put(newRecord, new DeviceFoundVerifierRecord(verificationInterval));
    }

    /** Clear old found verification records of the devices. */
    @Override
    public void clear() {
        synchronized (this) {
            devicesToVerify.clear();
            verifierRecordMap.clear();
        }
    }

    /** Clean up devices to verify and old found verification records for the given channel. */
    @Override
    public void clear(String transportId) {
        synchronized (this) {
            clearDevicesToVerifyByChannel(transportId);
            clearVerifierRecordMapByChannel(transportId);
        }
    }

    public int getRecordSize() {
        return verifierRecordMap.size();
    }

    /** @return int number of device-channel pairs waiting for verification. */
    public int getSize() {
        return devicesToVerify.size();
    }

    /** @return true if the given Device is not verified yet. */
    public boolean needVerify(UuidChannelPair pair) {
        synchronized (this) {
            DeviceFoundVerifierRecord record = verifierRecordMap.get(pair);

            // An existing record answers by age alone; needRecheck may also reset its time after a
            // clock jump.
            if (record != null) {
                return record.needRecheck();
            }

            // else add a record with lastExecutionTime as now
            addRecord(pair);
        }

        // A missing record is created and true returned, so two concurrent calls on the same pair
        // return true once and false afterwards until the interval passes.
        return true;
    }

    /** Removes old device records from the cache as they are not used anymore. */
    public void purgeOldDevices() {
        synchronized (this) {
            Iterator<Map.Entry<UuidChannelPair, DeviceFoundVerifierRecord>> it = verifierRecordMap.entrySet()
                    .iterator();

            while (it.hasNext()) {
                Map.Entry<UuidChannelPair, DeviceFoundVerifierRecord> entry = it.next();

                DeviceFoundVerifierRecord record = entry.getValue();
                // Records older than the interval are dropped, so those pairs are verified again
                // when next seen.
                if (record.needRecheck()) {
                    it.remove();
                }
            }
        }
    }

    public void removeRecord(String deviceId, String channel) {
        synchronized (this) {
            verifierRecordMap.remove(new UuidChannelPair(deviceId, channel));
        }
    }

    public void setDevicesToVerify(List<Device> devicesToVerify) {
        synchronized (this) {
            // A null list leaves the current queue unchanged; a non-null list, even with no
            // applicable pairs, empties it.
            if (devicesToVerify != null) {
                Set<UuidChannelPair> uuidChannelPairs = convertToUuidChannelPairs(devicesToVerify);

                this.devicesToVerify.clear();
                this.devicesToVerify.addAll(uuidChannelPairs);
            }
        }
    }

    @Override
    public void start() {
        synchronized (this) {
            // The executor is initialized before the dispatcher starts so the first pair taken is
            // not dropped by the isInitialized check.
            verifyExecutor.initialize(MAX_EXECUTOR_THREADS);

            dispatcher = new DeviceFoundTaskDispatcher(this, deviceLostVerifier, verifyExecutor, discoveryManager);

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
                    dispatcher.join(EXECUTOR_TOTAL_TIMEOUT);
                } catch (InterruptedException e) {
                    Log.warning(TAG, "Interrupted while waiting for dispatcher to quit");
                    // Restore the interrupt flag so the caller still sees it.
                    Thread.currentThread()
                            .interrupt();
                }
            }

            verifyExecutor.shutDown(EXECUTOR_STOP_TIMEOUT, EXECUTOR_TOTAL_TIMEOUT);
        }
    }
}
