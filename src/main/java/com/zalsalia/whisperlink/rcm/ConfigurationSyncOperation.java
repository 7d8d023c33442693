/*
 * Keeps a locally cached remote configuration fresh by running fetches through a retry task on a
 * background thread and rescheduling them on a java.util.Timer. Every fetch goes through
 * startSync, reached from the constructor, the timer task, network events and explicit sync calls,
 * and the isSyncFinished flag lets only one fetch run at a time. Each fetch outcome lands in
 * registerLastSyncTime, which picks a randomized next interval, persists the absolute due time in
 * default SharedPreferences so it survives restarts, and reschedules. Construction requires a
 * cached configuration that parses as JSON, because the interval bounds and divisor are read from
 * it.
 */
package com.zalsalia.whisperlink.rcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;

import app.retry.RetryCallback;
import app.retry.RetryContext;
import app.retry.RetryTask;
import app.retry.SyncResult;
import app.retry.model.TimestampedValue;
import app.text.TextHelper;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Encapsulates and manages a synchronization operation.
 */
public class ConfigurationSyncOperation {

    public static final String TAG = ConfigurationSyncOperation.class.getSimpleName();

    /**
     * Preference key for the absolute wall-clock time in epoch millis when the next sync is due;
     * the constructor reads it back to resume the schedule after a restart.
     */
    public static final String KEY_NEXT_EXPECTED_SYNC_MILLIS = "nextExpectedSyncMillis";

    /**
     * Defaults for the window between syncs, overridable by the configuration keys below; after
     * success the wait is uniformly random in [min, max).
     */
    public static final long DEFAULT_SYNC_MIN_INTERVAL_MILLIS = TimeUnit.MILLISECONDS.convert(12, TimeUnit.HOURS);
    public static final long DEFAULT_SYNC_MAX_INTERVAL_MILLIS = TimeUnit.MILLISECONDS.convert(36, TimeUnit.HOURS);
    public static final String KEY_SYNC_MIN_INTERVAL_MILLIS = "configSyncMinIntervalMillis";
    public static final String KEY_SYNC_MAX_INTERVAL_MILLIS = "configSyncMaxIntervalMillis";
    public static final String KEY_SYNC_FAILED_INTERVAL_DIVISOR = "configSyncFailedIntervalDivisor";
    /**
     * On a failed or throttled sync the chosen interval is divided by this value so the retry
     * comes sooner; a configured 0 makes that division throw ArithmeticException.
     */
    public static final int DEFAULT_SYNC_FAILED_INTERVAL_DIVISOR = 3;

    /**
     * Created lazily by scheduleNextSync and then reused; mScheduledSyncTask is the single pending
     * task on it and is cancelled before a new one is set.
     */
    public Timer mTimer;
    public TimerTask mScheduledSyncTask;
    public RetryContext mManager;
    public Context mContext;
    public long minSyncInterval;
    public long maxSyncInterval;
    public int syncIntervalDivisor;
    public boolean mPeriodicSync;
    /**
     * True when no fetch is in flight; it starts true so the first startSync can proceed, is
     * cleared by startSync and is set again by registerLastSyncTime.
     */
    public boolean isSyncFinished;
    public boolean anySyncSucceeded;
    /**
     * Most recent listener passed to sync; it is given the current configuration after every sync
     * outcome.
     */
    public RemoteConfiguration.Listener listener;

    public ConfigurationSyncOperation(RetryContext mManager, Context context, boolean periodicSync) {
        this.mManager = mManager;
        this.mContext = context;
        this.mPeriodicSync = periodicSync;
        this.isSyncFinished = true;
        this.anySyncSucceeded = false;

        // Interval settings are read only here, so values brought in by later syncs take effect
        // only in a newly built operation.
        TimestampedValue config = (TimestampedValue) mManager.getConfig();

        JSONObject configObject;
        try {
            configObject = new JSONObject(config.value);
        } catch (JSONException e) {
            // A cached value that is not valid JSON aborts construction.
            throw new IllegalStateException("The configuration is invalid.", e);
        }

        minSyncInterval = configObject.optLong(KEY_SYNC_MIN_INTERVAL_MILLIS, DEFAULT_SYNC_MIN_INTERVAL_MILLIS);
        maxSyncInterval = configObject.optLong(KEY_SYNC_MAX_INTERVAL_MILLIS, DEFAULT_SYNC_MAX_INTERVAL_MILLIS);
        syncIntervalDivisor = configObject.optInt(KEY_SYNC_FAILED_INTERVAL_DIVISOR, DEFAULT_SYNC_FAILED_INTERVAL_DIVISOR);

        // Without periodic sync nothing starts here; fetches then come only from sync() or from a
        // network event before the first success.
        if (mPeriodicSync) {
            if (hasAnySyncSucceeded()) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
                final long nextExpectedSyncMillis = pref.getLong(KEY_NEXT_EXPECTED_SYNC_MILLIS, 0);

                // Resumes the persisted schedule: if the due time is 3 hours ahead the timer fires
                // in 3 hours; a missing key reads as 0, which is in the past, so the sync starts
                // now.
                if (nextExpectedSyncMillis > System.currentTimeMillis()) {
                    scheduleNextSync(nextExpectedSyncMillis - System.currentTimeMillis());
                } else {
                    startSync();
                }
            } else {
                startSync(); // schedule the first sync
            }
        }
    }

    /**
     * Treats any non-empty cached configuration object as proof that a sync has succeeded; once
     * true the result sticks, so later calls skip reparsing.
     */
    private boolean hasAnySyncSucceeded() {
        if (!anySyncSucceeded) {
            TimestampedValue config = (TimestampedValue) mManager.getConfig();

            JSONObject configObject;
            try {
                configObject = new JSONObject(config.value);
            } catch (JSONException e) {
                throw new IllegalStateException("The configuration is invalid.", e);
            }

            if (configObject.length() > 0) {
                anySyncSucceeded = true;
            }
        }
        return anySyncSucceeded;
    }

    private void registerLastSyncTime(final boolean success) {
        isSyncFinished = true;

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        final SharedPreferences.Editor prefEditor = pref.edit();
        final long now = System.currentTimeMillis();

        // Choose a random interval between 12 and 36 hours (by default)
        long timeIntervalMillis = minSyncInterval + (long) (new Random().nextDouble() * (maxSyncInterval - minSyncInterval));
        // if unsuccessful divide by 3 (by default)
        if (!success) {
            // Worked example with the defaults: nextDouble 0.5 gives 12h + 0.5 × 24h = 24h, and
            // after a failure that becomes 24h / 3 = 8h.
            timeIntervalMillis /= syncIntervalDivisor;
        }

        // The absolute time is stored rather than the interval, so the constructor can compute the
        // remaining delay; commit writes synchronously before the next sync is scheduled.
        final long nextExpectedSyncMillis = now + timeIntervalMillis;
        prefEditor.putLong(KEY_NEXT_EXPECTED_SYNC_MILLIS, nextExpectedSyncMillis);
        prefEditor.commit();

        // Failures are retried even in non-periodic mode, while successes reschedule only when
        // periodic.
        if (mPeriodicSync || !success) {
            scheduleNextSync(timeIntervalMillis);
        }

        // The listener hears the cached configuration after success and failure alike, so a failed
        // sync still delivers the last known value.
        if (listener != null) {
            //send current configuration to client
            TimestampedValue config = (TimestampedValue) mManager.getConfig();
            listener.onConfigurationUpdated(config.value);
        }
    }

    /**
     * Runs startSync on the Timer's thread after the delay; cancelling any earlier task first
     * keeps at most one sync pending.
     */
    private void scheduleNextSync(long timeIntervalMillis) {
        Log.debug(TAG, "scheduleNextSync() time interval: " + timeIntervalMillis);
        if (mTimer ==  null){
            mTimer = new Timer();
        }
        unScheduleNextSync();
        mScheduledSyncTask = new TimerTask() {
            @Override
            public void run() {
                ConfigurationSyncOperation.this.startSync();
            }
        };
        mTimer.schedule(mScheduledSyncTask, timeIntervalMillis);
    }

    /**
     * The instance lock makes a call that arrives while a fetch is in flight only log a message.
     * Each of the four callback outcomes calls registerLastSyncTime, which sets isSyncFinished
     * back to true and reschedules.
     */
    private void startSync() {
        synchronized (this) {
            if (isSyncFinished) {
                // Cancelling the pending timer task stops an explicit or network-triggered sync
                // from being followed by a duplicate later.
                unScheduleNextSync();
                isSyncFinished = false;

                Log.info(TAG, "Start sync");
                RetryCallback callback = new RetryCallback() {
                    @Override
                    public void onConfigurationModified(SyncResult result) {
                        Log.info(TAG, "Sync successful. Received a modified configuration");
                        TimestampedValue config = (TimestampedValue)result;
                        Log.debug(TAG, TextHelper.buildString("New configuration:\n").append(config.value).toString());
                        // Runs before the broadcast, so the per-operation listener gets the
                        // configuration first and the listeners on the singleton get it after.
                        registerLastSyncTime(true);

                        // notify registered listeners of the new configuration
                        RemoteConfiguration.getInstance().configurationUpdated(config.value);
                    }

                    @Override
                    public void onConfigurationUnmodified(SyncResult result) {
                        Log.info(TAG, "Sync successful. Received an unmodified configuration");
                        registerLastSyncTime(true);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.warning(TAG,"Synchronization failed", e);
                        registerLastSyncTime(false);
                    }

                    @Override
                    public void onThrottle(long retryAfterTimeMillis) {
                        Log.warning(TAG,"Sync was throttled. Request ignored after exceeding frequency limit");
                        // Throttling is handled like a failure: the shortened interval is used and
                        // retryAfterTimeMillis is not consulted.
                        registerLastSyncTime(false);
                    }
                };

                // Run the synchronization on a background thread.
                Objects.requireNonNull(callback, "ConfigurationSyncCallback cannot be null");
                // A new single-thread executor is created for each fetch.
                Executors.newSingleThreadExecutor().submit(new RetryTask(mManager, callback));
            } else {
                Log.info(TAG, "Last sync operation is not finished yet.");
            }
        }
    }

    private void unScheduleNextSync() {
        if (mScheduledSyncTask != null) {
            mScheduledSyncTask.cancel();
        }
    }

    /**
     * Only until the first success, a connected network triggers an immediate sync, which
     * startSync ignores if one is already running.
     */
    public void onNetworkEvent(NetworkStateSnapshot networkState) {
        synchronized (this) {
            if (!hasAnySyncSucceeded() && networkState.isWifiOrEthernetOrMobileConnected()) {
                if (mScheduledSyncTask != null) {
                    mScheduledSyncTask.cancel();
                }
                startSync();
            }
        }
    }

    /**
     * Replaces any earlier listener, so only the latest caller is told of an outcome; if a sync is
     * already running, its outcome goes to this new listener.
     */
    public void sync(final RemoteConfiguration.Listener listener) {
        synchronized (this) {
            //update listener to get most recent event
            this.listener = listener;
            startSync();
        }
    }

}
