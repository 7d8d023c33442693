/*
 * Exposes a local media player to remote devices as a Thrift SimplePlayer service: each remote
 * call is forwarded to the wrapped CustomMediaPlayer, and its Java exceptions become
 * SimplePlayerException codes. Remote clients register status callbacks. The first registration
 * attaches one shared status listener to the player, and each status change is converted to the
 * Thrift status type and pushed to every registered callback on a background executor. A
 * per-callback count of consecutive delivery failures, guarded by one lock, lets failing callbacks
 * be dropped, and the listener is detached once no callbacks remain. Setting a media source also
 * records client metrics, and starting playback asks the HDMI service to turn the TV on when that
 * service exists.
 */
package com.zalsalia.whisperplay.fling.media.receiver.impl;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.transport.TTransportException;

import android.content.Context;

import com.zalsalia.android.service.hdmi.AmazonHdmiServiceManager;
import com.zalsalia.client.metrics.AndroidMetricsFactoryImpl;
import com.zalsalia.client.metrics.MetricEvent;
import com.zalsalia.client.metrics.MetricsFactory;
import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.exception.WPTException;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayer;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerCondition;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerError;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerException;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerMediaInfo;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerSeekMode;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerState;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerStatus;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerStatusCb;
import com.zalsalia.whisperlink.services.DefaultService;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperplay.fling.media.service.CustomMediaPlayer;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerInfo;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerStatus;
import com.zalsalia.whisperplay.fling.media.utils.FlingProperty;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the generated SimplePlayer.Iface, so createProcessor can hand this object straight to
 * a Thrift processor that dispatches remote calls to the methods below.
 */
public class ProxyPlayerService extends DefaultService implements
        SimplePlayer.Iface
{
    public static final String TAG = "ProxyPlayerService";

    /**
     * Limit on consecutive failed status deliveries per callback; the callback is dropped once its
     * count goes above this value.
     */
    public static final int MAX_CALLBACK_FAILURE_COUNT = 10;

    /**
     * The player that every SimplePlayer call is delegated to, and the source of the status
     * changes that are pushed to remote callbacks.
     */
    public final CustomMediaPlayer mProxy;

    /**
     * Used to build MetricsClient instances and to look up the HDMI system service.
     */
    public Context mContext;
    /**
     * Builds SimplePlayerStatusCb clients for each connection opened to a remote callback when a
     * status change is delivered.
     */
    public final SimplePlayerStatusCb.Client.Factory mFactory = new SimplePlayerStatusCb.Client.Factory();
    /**
     * Single listener shared by all remote callbacks. It is created on the first addStatusCallback
     * and set back to null when the last callback is removed, so a later registration creates and
     * attaches a fresh one.
     */
    public CustomMediaPlayer.StatusListener mListener;
    /**
     * Guards mCallbackCountMap. Each delivery runnable also holds it for its whole connect and
     * send, so deliveries run one at a time and never overlap a count update in add or remove.
     */
    public Object mCallbackCountUpdateLock = new Object();
    /**
     * Consecutive delivery failures per callback. A key is present from registration until removal
     * or until the callback is dropped for failing; a successful delivery puts the count back to
     * 0.
     */
    public Map<DeviceCallback, Integer> mCallbackCountMap = new HashMap<DeviceCallback, Integer>();

    /**
     * Maps the player's condition onto the Thrift enum. Any constant not listed falls to GOOD, so
     * an unexpected condition is reported as healthy rather than as an error. A null argument
     * throws NullPointerException, as any Java enum switch does.
     */
    private SimplePlayerCondition convertMediaCond(final MediaPlayerStatus.MediaCondition cond) {
        switch (cond) {
        case ErrorContent:
            return SimplePlayerCondition.ERROR_CONTENT;
        case ErrorChannel:
            return SimplePlayerCondition.ERROR_CHANNEL;
        case ErrorUnknown:
            return SimplePlayerCondition.ERROR_UNKNOWN;
        case Good:
            return SimplePlayerCondition.GOOD;
        case WarningContent:
            return SimplePlayerCondition.WARN_CONTENT;
        case WarningBandwidth:
            return SimplePlayerCondition.WARN_BANDWIDTH;
        default:
            return SimplePlayerCondition.GOOD;
        }
    }

    /**
     * Maps the player's state onto the Thrift enum. A state with no case leaves the switch and is
     * reported as ERROR.
     */
    private SimplePlayerState convertMediaState(final MediaPlayerStatus.MediaState state) {
        switch (state) {
        case Finished:
            return SimplePlayerState.DONE;
        case Error:
            return SimplePlayerState.ERROR;
        case NoSource:
            return SimplePlayerState.NO_MEDIA;
        case Paused:
            return SimplePlayerState.PAUSED;
        case Playing:
            return SimplePlayerState.PLAYING;
        case PreparingMedia:
            return SimplePlayerState.PREPARING_MEDIA;
        case ReadyToPlay:
            return SimplePlayerState.READY_TO_PLAY;
        case Seeking:
            return SimplePlayerState.SEEKING;
        }
        return SimplePlayerState.ERROR;
    }

    /**
     * Inner (non-static) helper created fresh for each use; it records one metric event per
     * counter through the metrics factory for the given context.
     */
    public class MetricsClient
    {
        public static final String TAG = "MetricsClient";

        public static final String PROGRAM_NAME = "AmazonFling";
        public static final String METRICS_VALUE_UNKNOWN = "Unknown";
        public static final String SOURCE_NAME = "AmazonFlingMetrics";

        public static final String METRICS_CLIENT_MANUFACTURER_NAME = "Manufacturer";
        public static final String METRICS_CLIENT_MODEL_NAME = "DeviceModel";
        public static final String METRICS_CLIENT_PACKAGE_NAME = "PackageName";
        public static final String METRICS_CLIENT_OPERATION_SYSTEM_VERSION = "OSVersion";
        public static final String METRICS_CLIENT_USER_ID = "Uuid";

        public final MetricsFactory mMetricsFactory;

        /**
         * Private, but still reachable from the enclosing class, which is the only place it is
         * created.
         */
        private MetricsClient(Context context) {
            mMetricsFactory = AndroidMetricsFactoryImpl.getInstance(context);
        }

        /**
         * With a null string nothing is recorded and no property is set. Malformed JSON is
         * swallowed, leaving every field at "Unknown", so five "Unknown" counters are still
         * recorded and all six properties are still written. The uuid is stored as a property but
         * never recorded as a counter.
         */
        private void collectFlingMetrics(String metricsInfo) {
            if (metricsInfo != null) {
                String manufacturer = METRICS_VALUE_UNKNOWN;
                String model = METRICS_VALUE_UNKNOWN;
                String packageName = METRICS_VALUE_UNKNOWN;
                String osVersion = METRICS_VALUE_UNKNOWN;
                String fingSDKVersion = METRICS_VALUE_UNKNOWN;
                String uuid = METRICS_VALUE_UNKNOWN;
                try {
                    JSONObject metricsObject = new JSONObject(metricsInfo);
                    manufacturer = metricsObject.optString(METRICS_CLIENT_MANUFACTURER_NAME, METRICS_VALUE_UNKNOWN);
                    model = metricsObject.optString(METRICS_CLIENT_MODEL_NAME, METRICS_VALUE_UNKNOWN);
                    packageName = metricsObject.optString(METRICS_CLIENT_PACKAGE_NAME, METRICS_VALUE_UNKNOWN);
                    osVersion = metricsObject.optString(METRICS_CLIENT_OPERATION_SYSTEM_VERSION, METRICS_VALUE_UNKNOWN);
                    fingSDKVersion = metricsObject.optString("FlingSDKVersion", METRICS_VALUE_UNKNOWN);
                    uuid = metricsObject.optString(METRICS_CLIENT_USER_ID, METRICS_VALUE_UNKNOWN);
                } catch (JSONException e) {}

                // Each value becomes its own counter named "Key: value". For example, DeviceModel
                // "Box 2, rev" gives "DeviceModel: Box 2, rev", which the recorder turns into
                // "DeviceModel:_Box_2__rev".
                increaseEventCounterAndRecord(String.format("%s: %s", METRICS_CLIENT_MANUFACTURER_NAME, manufacturer));
                increaseEventCounterAndRecord(String.format("%s: %s", METRICS_CLIENT_MODEL_NAME, model));
                increaseEventCounterAndRecord(String.format("%s: %s", METRICS_CLIENT_OPERATION_SYSTEM_VERSION, osVersion));
                increaseEventCounterAndRecord(String.format("%s: %s", METRICS_CLIENT_PACKAGE_NAME, packageName));
                increaseEventCounterAndRecord(String.format("%s: %s", "FlingSDKVersion", fingSDKVersion));

                // Properties are written after the counters and include the uuid, which the
                // counters leave out.
                FlingProperty.setProperty(METRICS_CLIENT_MANUFACTURER_NAME, manufacturer);
                FlingProperty.setProperty(METRICS_CLIENT_MODEL_NAME, model);
                FlingProperty.setProperty(METRICS_CLIENT_OPERATION_SYSTEM_VERSION, osVersion);
                FlingProperty.setProperty(METRICS_CLIENT_PACKAGE_NAME, packageName);
                FlingProperty.setProperty("FlingSDKVersion", fingSDKVersion);
                FlingProperty.setProperty(METRICS_CLIENT_USER_ID, uuid);
            }
        }

        /**
         * Records a single counter with value 1.0 in a new event per call, so five calls produce
         * five separate recorded events. With no factory the call does nothing.
         */
        private void increaseEventCounterAndRecord(String counter) {
            if (mMetricsFactory == null) {
                return;
            }
            MetricEvent metricEvent = mMetricsFactory.createConcurrentMetricEvent(PROGRAM_NAME, SOURCE_NAME);
            // Each whitespace character and each comma is replaced by one underscore, so ", "
            // becomes "__".
            String message = counter.replaceAll("\\s|,", "_");
            metricEvent.addCounter(message, 1.0d);
            mMetricsFactory.record(metricEvent);
        }
    }

    /**
     * The description is passed to the base service; the context and player are kept for later
     * calls and cannot be swapped for the player, since mProxy is final.
     */
    public ProxyPlayerService(final Context context, final String desc, final CustomMediaPlayer proxy) {
        super(desc);
        mContext = context;
        mProxy = proxy;
    }

    @Override
    public void addStatusCallback(DeviceCallback cb) {
        // Registering the same callback twice returns here, before the metrics, the listener setup
        // and addListener run, so a duplicate is neither counted again nor added again to the
        // registry.
        synchronized (mCallbackCountUpdateLock) {
            if (mCallbackCountMap.containsKey(cb))
            {
                return;
            }

            // A new callback starts with no failures.
            mCallbackCountMap.put(cb, 0);
        }

        // Record the device type of clients that report no Fling SDK version
        if (cb.device.getExInfo() != null) {
            // Device-type counters take the form "DeviceType:<sid>:<manufacturer>:<model>" and are
            // recorded only when the device sends extended info and has no FlingSDKVersion
            // capability entry or no capabilities at all.
            MetricsClient metrics = new MetricsClient(mContext);
            if (cb.device.getExInfo().getCapabilities() == null || cb.device.getExInfo().getCapabilities()
                    .getEntries().get("FlingSDKVersion") == null) {
                metrics.increaseEventCounterAndRecord("DeviceType:" + description.getSid() + ":"
                        + cb.device.getExInfo().getManufacturer() + ":" + cb.device.getExInfo().model);
            }
        }

        // Only the first registration after creation or after the last removal builds the listener
        // and attaches it to the player. Later callbacks reuse it, because one listener fans out
        // to every callback in the registry.
        if (mListener == null) {
            mListener = new CustomMediaPlayer.StatusListener() {

                @Override
                public void onStatusChange(final MediaPlayerStatus status, final long seekPosition) {
                    // A status change is not sent directly. invokeCallback connects to each
                    // registered callback with mFactory, and this handler fills in the status per
                    // connection.
                    invokeCallback(CustomMediaPlayer.StatusListener.class, mFactory, new Connection.ConnectCompleteHandler<SimplePlayerStatusCb.Iface>() {


                        @Override
                        public void connectSuccess(SimplePlayerStatusCb.Iface cb) throws TException {
                            SimplePlayerStatus smstatus =
                                    new SimplePlayerStatus(convertMediaState(status.getState()),
                                            convertMediaCond(status.getCondition()));

                            // Mute and volume are copied only when the player marks them as set,
                            // so unset values are left off the Thrift status rather than sent as
                            // defaults.
                            if (status.isMuteSet())
                                smstatus.setMute(status.isMute());

                            if (status.isVolumeSet())
                                smstatus.setVolume(status.getVolume());

                            // The sender is identified by the local device's uuid, and the seek
                            // position from the player is forwarded unchanged.
                            cb.onStatusChanged(WhisperLinkUtil.getLocalDevice(false).getUuid(),
                                    smstatus, seekPosition);
                        }

                        @Override
                        public void connectFail(int reason) throws TException {}
                    });
                }
            };
            mProxy.addStatusListener(mListener);
        }
        // Adds the callback to the registry under StatusListener, which is the set invokeCallback
        // walks and removeStatusCallback checks for emptiness.
        addListener(CustomMediaPlayer.StatusListener.class, cb);
    }

    @Override
    public TProcessor createProcessor() {
        return new SimplePlayer.Processor<SimplePlayer.Iface>(this);
    }

    @Override
    public Class<?>[] getCallbackInterfaces() {
        // StatusListener is the only callback interface, matching the key used in addListener,
        // removeListener and the registry lookups.
        Class<?>[] list = new Class<?>[]{CustomMediaPlayer.StatusListener.class};
        return list;
    }

    @Override
    public long getDuration() throws SimplePlayerException, TException {
        // An IllegalStateException becomes ILLEGAL_STATE; any other exception becomes UNKNOWN. The
        // specific catch must come before the general one.
        try {
            return mProxy.getDuration();
        } catch (IllegalStateException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_STATE, e.getMessage());
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public SimplePlayerMediaInfo getMediaInfo() throws SimplePlayerException, TException {
        // Every failure, including a null info from the player, is reported as UNKNOWN with the
        // exception's message.
        try {
            MediaPlayerInfo info = mProxy.getMediaInfo();
            return new SimplePlayerMediaInfo(info.getSource(), info.getMetadata(), info.getExtra());
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public long getPosition() throws SimplePlayerException, TException {
        try {
            return mProxy.getPosition();
        } catch (IllegalStateException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_STATE, e.getMessage());
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
	public Object getProcessorImpl() {
		return this;
	}

    @Override
    public SimplePlayerStatus getStatus() throws SimplePlayerException, TException {
        // Builds the same Thrift status as a pushed status change, but without a seek position.
        // Any failure, including an IllegalStateException, is reported as UNKNOWN.
        try {
            MediaPlayerStatus status = mProxy.getStatus();
            SimplePlayerStatus mstatus =
                    new SimplePlayerStatus(convertMediaState(status.getState()),
                                           convertMediaCond(status.getCondition()));
            if (status.isMuteSet())
                mstatus.setMute(status.isMute());

            if (status.isVolumeSet())
                mstatus.setVolume(status.getVolume());

            return mstatus;
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public double getVolume() throws SimplePlayerException, TException {
        try {
            return mProxy.getVolume();
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    /**
     * Call the appropriate callback function with the call-back action.
     * 
     * Exceptions from callbacks are not reported.
     */
    @Override
    public <N, T extends TServiceClient> void invokeCallback(@NotNull Class<?> interfaceType,
            @NotNull TServiceClientFactory<T> factory, @NotNull Connection.ConnectCompleteHandler<N> cch) {
        // Locks on this service, so dispatch rounds from different status changes do not
        // interleave. The lock only covers queuing the work; the deliveries themselves run later
        // on the executor.
        synchronized (this) {
            // The executor is created lazily on first use.
            if (executor == null) {
                initExecutor();
            }

            Set<DeviceCallback> callbacks = deviceCallbackRegistry
                    .getDeviceCallbacks(interfaceType);
            // Each callback gets its own runnable, so a slow or unreachable client does not delay
            // queuing for the others.
            for (DeviceCallback cb : callbacks) {
                invokeCallbackForFlingDevice(interfaceType, cb, factory, cch);
            }
        }
    }

    /**
     * Queues one delivery to one callback. The runnable connects, lets the handler send the
     * status, and updates the failure count, all under mCallbackCountUpdateLock.
     */
    public final <N, T extends TServiceClient> void invokeCallbackForFlingDevice(
            @NotNull final Class<?> interfaceType, @NotNull final DeviceCallback cb,
            @NotNull final TServiceClientFactory<T> factory,
            @NotNull final Connection.ConnectCompleteHandler<N> cch) {
        if (executor == null) {
            initExecutor();
        }

        try {
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    synchronized (mCallbackCountUpdateLock) {
                        // Skip callbacks that were unregistered in the meantime
                        if (!deviceCallbackRegistry.hasDeviceCallback(interfaceType, cb)) {
                            if (!mCallbackCountMap.containsKey(cb)) {
                                return;
                            }
                        }
                        // One connection per delivery; it is closed in the finally block whether
                        // the send succeeds or fails.
                        Connection conn = new Connection<>(cb, factory);
                        try {
                            N iface = (N) conn.connect();
                            cch.connectSuccess(iface);
                            // A success resets the streak. It also creates a count entry for a
                            // callback that had none.
                            mCallbackCountMap.put(cb, 0);
                        } catch (WPTException we) {
                            // Only these three exception types add to the failure count. Any other
                            // WPTException, a transport error or any other exception is dropped
                            // without changing the count, so it can never remove the callback.
                            if (we.getType() == 1006 ||
                                    we.getType() == 1003 ||
                                    we.getType() == 1)
                            {
                                // The count is reset to 0 on every successful delivery, so a
                                // callback is only dropped after more than
                                // MAX_CALLBACK_FAILURE_COUNT failures in a row. With the limit at
                                // 10, the eleventh consecutive failure removes it. A callback
                                // with no entry yet counts from 0.
                                Integer count = mCallbackCountMap.get(cb);
                                mCallbackCountMap.put(cb, (count == null ? 0 : count) + 1);

                                // Drop a callback that keeps failing
                                if (mCallbackCountMap.get(cb) > MAX_CALLBACK_FAILURE_COUNT) {
                                    deviceCallbackRegistry.removeDeviceCallback(interfaceType, cb);
                                    mCallbackCountMap.remove(cb);
                                }
                            }
                        } catch (TTransportException tex) {
                        } catch (Exception e) {
                        } finally {
                            // Closing here keeps a failed handler or connect from leaving the
                            // connection open.
                            conn.close();
                        }
                    }
                }
            };
            // The runnable is only queued; callers of invokeCallback return before any client has
            // been contacted.
            executor.execute(runnable);
        } catch (TTransportException te) {
        }
    }

    @Override
    public boolean isMimeTypeSupported(String mimetype) throws SimplePlayerException, TException {
        try {
            return mProxy.isMimeTypeSupported(mimetype);
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public boolean isMute() throws SimplePlayerException, TException {
        try {
            return mProxy.isMute();
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void pause() throws SimplePlayerException, TException {
        // An IllegalStateException means the player cannot pause in its current state and becomes
        // ILLEGAL_STATE; other failures become UNKNOWN.
        try {
            mProxy.pause();
        } catch (IllegalStateException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_STATE, e.getMessage());
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void play() throws SimplePlayerException, TException {
        try {
            // The TV is turned on only after play returns normally. If play throws,
            // turnOnTVIfSupported is skipped. If the TV call itself throws, the caller gets
            // UNKNOWN even though playback has already started.
            mProxy.play();
            turnOnTVIfSupported();
        } catch (IllegalStateException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_STATE, e.getMessage());
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void removeStatusCallback(DeviceCallback cb) {
        // The callback leaves the registry first, so the emptiness check below already sees it
        // gone.
        removeListener(CustomMediaPlayer.StatusListener.class, cb);
        synchronized (mCallbackCountUpdateLock) {
            mCallbackCountMap.remove(cb);
        }
        Set<DeviceCallback> cbs =
                deviceCallbackRegistry.getDeviceCallbacks(CustomMediaPlayer.StatusListener.class);
        // While other callbacks remain, the shared listener stays attached. Once the set is empty,
        // the listener is detached and cleared, so the next addStatusCallback creates a new one.
        if (cbs != null && !cbs.isEmpty())
            return;
        mProxy.removeStatusListener(mListener);
        mListener = null;
    }

    @Override
    public void seek(SimplePlayerSeekMode seekmode, long position) throws SimplePlayerException,
            TException {
        try {
            // Only ABSOLUTE maps to Absolute; any other value, including null, seeks relative to
            // the current position.
            CustomMediaPlayer.PlayerSeekMode mode =
                    (seekmode == SimplePlayerSeekMode.ABSOLUTE) ? CustomMediaPlayer.PlayerSeekMode.Absolute
                                                               : CustomMediaPlayer.PlayerSeekMode.Relative;
            mProxy.seek(mode, position);
        } catch (IllegalArgumentException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_ARGUMENT, e.getMessage());
        } catch (IllegalStateException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_STATE, e.getMessage());
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void sendCommand(String command) throws SimplePlayerException, TException {
        try {
            mProxy.sendCommand(command);
        } catch (IllegalArgumentException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_ARGUMENT, e.getMessage());
        } catch (IllegalStateException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_STATE, e.getMessage());
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void setMediaSource(String source, String metadata, boolean autoplay, boolean looping,
                               String metricsInfo) throws SimplePlayerException, TException {
        try {
            // Metrics are recorded before the source is set, so they are kept even when
            // setMediaSource then fails. A null metricsInfo skips them entirely.
            MetricsClient client = new MetricsClient(mContext);
            client.collectFlingMetrics(metricsInfo);

            // Turning on the TV follows only a successful source change, as in play.
            mProxy.setMediaSource(source, metadata, autoplay, looping);
            turnOnTVIfSupported();
        } catch (IllegalArgumentException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_ARGUMENT, e.getMessage());
        } catch (IllegalStateException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_STATE, e.getMessage());
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void setMute(boolean mute) throws SimplePlayerException, TException {
        try {
            // All failures, including argument errors, are reported as UNKNOWN.
            mProxy.setMute(mute);
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void setPlayerStyle(String style) throws SimplePlayerException, TException {
        try {
            // Argument and state errors get their own codes; anything else becomes UNKNOWN.
            mProxy.setPlayerStyle(style);
        } catch (IllegalArgumentException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_ARGUMENT, e.getMessage());
        } catch (IllegalStateException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_STATE, e.getMessage());
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void setPositionUpdateInterval(long interval) throws SimplePlayerException, TException {
        try {
            // Any failure is reported as UNKNOWN, including an out-of-range interval.
            mProxy.setPositionUpdateInterval(interval);
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void setVolume(double volume) throws SimplePlayerException, TException {
        try {
            // A rejected volume value comes back as ILLEGAL_ARGUMENT; any other error, including a
            // state error, becomes UNKNOWN.
            mProxy.setVolume(volume);
        } catch (IllegalArgumentException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_ARGUMENT, e.getMessage());
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    @Override
    public void stop() throws SimplePlayerException, TException {
        try {
            // Only an IllegalStateException keeps its own code here; stop has no argument to
            // reject.
            mProxy.stop();
        } catch (IllegalStateException e) {
            throw new SimplePlayerException(SimplePlayerError.ILLEGAL_STATE, e.getMessage());
        } catch (Exception e) {
            throw new SimplePlayerException(SimplePlayerError.UNKNOWN, e.getMessage());
        }
    }

    /**
     * Looks up the HDMI service by name each time. On a device that lacks it, the lookup gives
     * null and nothing happens.
     */
    private void turnOnTVIfSupported() {
        AmazonHdmiServiceManager hdmiService =
            (AmazonHdmiServiceManager)mContext.getSystemService("AmazonHdmiService");

        if (hdmiService != null) {
            hdmiService.turnTvOn();
        }
    }

}
