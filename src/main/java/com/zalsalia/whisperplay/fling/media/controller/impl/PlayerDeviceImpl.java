/*
 * Wraps a discovered Device as a RemoteMediaPlayer and runs every remote operation on a per-player
 * single-thread executor. Each operation builds a ClientConnected callback and passes it to
 * callService. callService opens a connection through WhisperplayControllerAdaptor, calls one
 * SimplePlayer method, turns player errors into Java exceptions and closes the connection. Callers
 * get back an AsyncFutureTask, which can also notify a listener on completion. Status pushes enter
 * through statusChange, which converts them with convertStatus and hands them to every listener
 * registered by addStatusListener.
 */
package com.zalsalia.whisperplay.fling.media.controller.impl;

import org.apache.thrift.TException;

import android.os.Build;

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayer;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayer.Iface;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerCondition;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerError;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerException;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerMediaInfo;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerSeekMode;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerState;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerStatus;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperplay.fling.media.controller.RemoteMediaPlayer;
import com.zalsalia.whisperplay.fling.media.service.CustomMediaPlayer.PlayerSeekMode;
import com.zalsalia.whisperplay.fling.media.service.CustomMediaPlayer.StatusListener;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerInfo;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerStatus;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerStatus.MediaCondition;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerStatus.MediaState;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerDeviceImpl implements RemoteMediaPlayer {
    public static final String TAG = "PlayerDeviceImpl";
    /**
     * Set to a PlayerExecutor in the constructor, so submit() returns an AsyncFutureTask, which is
     * what lets callService cast the result to AsyncFuture.
     */
    public ExecutorService mExecServ;
    public Device mWPDevice;
    /**
     * These keys name fields of the client-metadata JSON that setMediaSource sends along with the
     * media source.
     */
    public static final String METRICS_CLIENT_MANUFACTURER_NAME = "Manufacturer";
    public static final String METRICS_CLIENT_MODEL_NAME = "DeviceModel";
    public static final String METRICS_CLIENT_OPERATION_SYSTEM_VERSION = "OSVersion";
    public static final String METRICS_CLIENT_PACKAGE_NAME = "PackageName";
    public static final String METRICS_CLIENT_USER_ID = "Uuid";
    /**
     * Lower bound in ms applied by setPositionUpdateInterval: a request of 250 is sent as 1000,
     * while 5000 is sent unchanged.
     */
    public final static long sDefaultUpdateInterval = 1000;

    /**
     * Copy-on-write, so statusChange can iterate while listeners are added on the executor thread
     * or removed on the caller's thread. Duplicates are allowed, so a listener added twice is
     * called twice per status.
     */
    public List<StatusListener> mListeners = new CopyOnWriteArrayList<StatusListener>();

    public PlayerDeviceImpl(Device player) {
        mWPDevice = player;

        // One worker thread at a time runs every call on this player in submission order, so a
        // play() queued after setMediaSource() runs only after it finishes.
        mExecServ = new PlayerExecutor();
    }

    /**
     * One remote operation, run once a client is connected. Its return value becomes the future's
     * result, and anything it throws is translated by callService.
     */
    public interface ClientConnected<T> {
        public T connected(Iface client) throws SimplePlayerException, Exception;
    }

    /**
     * Queues the callback on mExecServ, so the caller never blocks and operations on one player
     * run one after another in submission order. Failures reach the caller through Future.get as
     * the cause of an ExecutionException. The cast is valid only because PlayerExecutor.newTaskFor
     * wraps every task in an AsyncFutureTask.
     */
    private <T> AsyncFuture<T> callService(final ClientConnected<T> callback, final String errMsg) {
        @SuppressWarnings("unchecked")
        final AsyncFuture<T> fut = (AsyncFuture<T>) mExecServ.submit(new Callable<T>() {
            @Override
            public T call() throws IOException, IllegalArgumentException, IllegalStateException {
                Connection<Iface, SimplePlayer.Client> sconnection = WhisperplayControllerAdaptor.getConnection(mWPDevice);
                Objects.toString(sconnection);
                try {
                    // Connecting inside the try means a failed connect is also reported as an
                    // IOException carrying errMsg.
                    SimplePlayer.Iface player = sconnection.connect();
                    Objects.toString(player);
                    return callback.connected(player);
                } catch (SimplePlayerException e) {
                    // Player errors are mapped by kind: ILLEGAL_ARGUMENT becomes
                    // IllegalArgumentException and ILLEGAL_STATE becomes IllegalStateException.
                    // Any other error becomes an IOException with errMsg as its message and the
                    // original error as its cause.
                    if (e.getError() == SimplePlayerError.ILLEGAL_ARGUMENT) {
                        throw new IllegalArgumentException(e.getMessage());
                    }
                    if (e.getError() == SimplePlayerError.ILLEGAL_STATE) {
                        throw new IllegalStateException(e.getMessage());
                    }
                    throw new IOException(errMsg, e);
                } catch (Exception e) {
                    throw new IOException(errMsg, e);
                } finally {
                    // Runs on success and on failure, so each operation uses its own connection
                    // and leaves nothing open for the next one.
                    sconnection.close();
                }

            }
        });

        return fut;

    }

    /**
     * Translates the Thrift status into a MediaPlayerStatus in two independent steps: first the
     * state, then the condition. Mute and volume are added only if the Thrift struct marks them as
     * set.
     */
    private MediaPlayerStatus convertStatus(SimplePlayerStatus status) {
        MediaState st;
        SimplePlayerState s = status.getState();
        if (s == SimplePlayerState.NO_MEDIA) {
            st = MediaState.NoSource;
        } else if (s == SimplePlayerState.PREPARING_MEDIA) {
            st = MediaState.PreparingMedia;
        } else if (s == SimplePlayerState.READY_TO_PLAY) {
            st = MediaState.ReadyToPlay;
        } else if (s == SimplePlayerState.PLAYING) {
            st = MediaState.Playing;
        } else if (s == SimplePlayerState.PAUSED) {
            st = MediaState.Paused;
        } else if (s == SimplePlayerState.SEEKING) {
            st = MediaState.Seeking;
        } else if (s == SimplePlayerState.DONE) {
            st = MediaState.Finished;
        } else {
            st = MediaState.Error;
        }
        MediaCondition cond;
        SimplePlayerCondition c = status.getCondition();
        if (c == SimplePlayerCondition.ERROR_CHANNEL) {
            cond = MediaCondition.ErrorChannel;
        } else if (c == SimplePlayerCondition.ERROR_CONTENT) {
            cond = MediaCondition.ErrorContent;
        } else if (c == SimplePlayerCondition.WARN_CONTENT) {
            cond = MediaCondition.WarningContent;
        } else if (c == SimplePlayerCondition.WARN_BANDWIDTH) {
            cond = MediaCondition.WarningBandwidth;
        } else if (c == SimplePlayerCondition.ERROR_UNKNOWN) {
            cond = MediaCondition.ErrorUnknown;
        } else {
            cond = MediaCondition.Good;
        }
        MediaPlayerStatus st2 = new MediaPlayerStatus(st, cond);
        // The isSet checks keep absent optional fields from being copied as false or 0.0; such
        // fields keep the MediaPlayerStatus defaults.
        if (status.isSetMute()) {
            st2.setMute(status.isMute());
        }
        if (status.isSetVolume()) {
            st2.setVolume(status.getVolume());
        }

        return st2;
    }

    @Override
    public AsyncFuture<Void> addStatusListener(final StatusListener listener) {
        // Runs on the caller's thread before anything is queued. A null handler means the listener
        // is not recorded and no remote registration happens.
        final DeviceCallback handler = WhisperplayControllerAdaptor.registerHandlerForDevice(mWPDevice);

        Objects.toString(handler);

        if (handler != null) {
            return callService(new ClientConnected<Void>() {
                @Override
                public Void connected(Iface client) throws SimplePlayerException, TException {
                    Objects.toString(client);

                    // The local records below change only after the remote registration succeeds.
                    // If that call fails, the future holds the IOException and mListeners stays
                    // unchanged.
                    client.addStatusCallback(handler);
                    // Records this player in the adaptor's listener map, keyed by the device UUID.
                    WhisperplayControllerAdaptor.getListenerMap().put(mWPDevice.getUuid(), PlayerDeviceImpl.this);
                    mListeners.add(listener);
                    return null;
                }
            }, "Cannot add StatusListener");
        } else {
            // Running the empty Runnable right away returns a future that is already done with a
            // null result, so a getAsync listener fires immediately.
            AsyncFutureTask out = new AsyncFutureTask(new Runnable() {
                @Override
                public void run() {
                }
            }, null);
            out.run();
            return out;
        }
    }

    /**
     * Two players are equal when their device UUIDs match, whatever class implements
     * RemoteMediaPlayer. hashCode uses the same UUID, so both stay consistent in hash-based
     * collections.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof RemoteMediaPlayer) {
            return this.getUniqueIdentifier().equals(((RemoteMediaPlayer)o).getUniqueIdentifier());
        }
        return false;
    }

    @Override
    public AsyncFuture<Long> getDuration() {
        return callService(new ClientConnected<Long>() {
            @Override
            public Long connected(Iface client) throws SimplePlayerException, TException {
                return client.getDuration();
            }
        }, "Cannot get Duration from media device");
    }

    @Override
    public AsyncFuture<MediaPlayerInfo> getMediaInfo() {
        return callService(new ClientConnected<MediaPlayerInfo>() {
            @Override
            public MediaPlayerInfo connected(Iface client) throws SimplePlayerException, TException {
                SimplePlayerMediaInfo info = client.getMediaInfo();
                return new MediaPlayerInfo(info.getSource(), info.getMetadata(), info.getExtra());
            }
        }, "Cannot get Media info from media device");
    }

    @Override
    public String getName() {
        return mWPDevice.getFriendlyName();
    }

    @Override
    public AsyncFuture<Long> getPosition() {
        return callService(new ClientConnected<Long>() {
            @Override
            public Long connected(Iface client) throws SimplePlayerException, TException {
                return client.getPosition();
            }
        }, "Cannot get Position from media device");
    }

    @Override
    public AsyncFuture<MediaPlayerStatus> getStatus() {
        return callService(new ClientConnected<MediaPlayerStatus>() {
            @Override
            public MediaPlayerStatus connected(Iface client) throws SimplePlayerException, TException {
                SimplePlayerStatus status = client.getStatus();
                return convertStatus(status);
            }
        }, "Cannot get Status from media device");
    }

    @Override
    public String getUniqueIdentifier() {
        return mWPDevice.getUuid();
    }

    @Override
    public AsyncFuture<Double> getVolume() {
        return callService(new ClientConnected<Double>() {
            @Override
            public Double connected(Iface client) throws SimplePlayerException, TException {
                return client.getVolume();
            }
        }, "Cannot get Volume from media device");
    }

    @Override
    public int hashCode() {
        return getUniqueIdentifier().hashCode();
    }

    @Override
    public AsyncFuture<Boolean> isMimeTypeSupported(final String mimeType) {
        // Checked on the caller's thread, so a null argument throws at once instead of failing
        // inside the future.
        if (mimeType == null) {
            throw new NullPointerException("mimeType is null");
        }
        return callService(new ClientConnected<Boolean>() {
            @Override
            public Boolean connected(Iface client) throws SimplePlayerException, TException {
                return client.isMimeTypeSupported(mimeType);
            }
        }, "Cannot determine if MimeType is supported on media device");
    }

    @Override
    public AsyncFuture<Boolean> isMute() {
        return callService(new ClientConnected<Boolean>() {
            @Override
            public Boolean connected(Iface client) throws SimplePlayerException, TException {
                return client.isMute();
            }
        }, "Cannot get Mute from media device");
    }

    @Override
    public AsyncFuture<Void> pause() {
        return callService(new ClientConnected<Void>() {
            @Override
            public Void connected(Iface client) throws SimplePlayerException, TException {
                client.pause();
                return null;
            }
        }, "Cannot pause media device");
    }

    @Override
    public AsyncFuture<Void> play() {
        return callService(new ClientConnected<Void>() {
            @Override
            public Void connected(Iface client) throws SimplePlayerException, TException {
                client.play();
                return null;
            }
        }, "Cannot play media device");
    }

    @Override
    public AsyncFuture<Void> removeStatusListener(final StatusListener listener) {
        // The listener is removed right away on the caller's thread. The device-level callback is
        // torn down only when this leaves the list empty.
        mListeners.remove(listener);
        // This is the adaptor's shared handler, not a per-device lookup. Its removal from the
        // remote player is queued after any calls already pending.
        final DeviceCallback handler = WhisperplayControllerAdaptor.getHandler();
        if (mListeners.isEmpty()) {
            if (handler != null) {
                WhisperplayControllerAdaptor.unregisterHandlerForDevice(mWPDevice);
                return callService(new ClientConnected<Void>() {
                    @Override
                    public Void connected(Iface client) throws SimplePlayerException, TException {
                        Objects.toString(client);

                        client.removeStatusCallback(handler);
                        return null;
                    }
                }, "Cannot remove StatusListener");
            } else {
                AsyncFutureTask out = new AsyncFutureTask(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, null);
                out.run();
                return out;
            }
        } else {
            // Other listeners remain, so the remote callback stays registered and an
            // already-completed future is returned.
            AsyncFutureTask out = new AsyncFutureTask(new Runnable() {
                @Override
                public void run() {
                }
            }, null);
            out.run();
            return out;
        }
    }

    @Override
    public AsyncFuture<Void> seek(final PlayerSeekMode seekMode, final long pos) {
        return callService(new ClientConnected<Void>() {
            @Override
            public Void connected(Iface client) throws SimplePlayerException, TException {
                // Only Absolute maps to ABSOLUTE. Every other value, including null, sends
                // RELATIVE.
                client.seek(seekMode == PlayerSeekMode.Absolute ? SimplePlayerSeekMode.ABSOLUTE : SimplePlayerSeekMode.RELATIVE, pos);
                return null;
            }
        }, "Cannot seek on media device");
    }

    @Override
    public AsyncFuture<Void> sendCommand(final String command) {
        return callService(new ClientConnected<Void>() {
            @Override
            public Void connected(Iface client) throws SimplePlayerException, TException {
                client.sendCommand(command);
                return null;
            }
        }, "Error sending command");
    }

    @Override
    public AsyncFuture<Void> setMediaSource(final String contentUri, final String title, final boolean autoPlay, final boolean playInBg) {
        // Checked on the caller's thread. Title is not checked and is passed through as given.
        if (contentUri == null) {
            throw new NullPointerException("mediaLoc is null");
        }
        return callService(new ClientConnected<Void>() {
            @Override
            public Void connected(Iface client) throws SimplePlayerException, TException {
                // Metadata identifying the client: device maker and model, OS release, host
                // package name, SDK version and the local device UUID. The OS, package and SDK
                // values are prefixed with "Android-".
                JSONObject clientJson = new JSONObject();
                try {
                    clientJson.put(METRICS_CLIENT_MANUFACTURER_NAME, Build.MANUFACTURER);
                    clientJson.put(METRICS_CLIENT_MODEL_NAME, Build.MODEL);
                    clientJson.put(METRICS_CLIENT_OPERATION_SYSTEM_VERSION, "Android-" + Build.VERSION.RELEASE);
                    clientJson.put(METRICS_CLIENT_PACKAGE_NAME, "Android-" + WhisperplayControllerAdaptor.getClientPackageName());
                    clientJson.put("FlingSDKVersion", "Android-" + AmazonFlingVersion.VERSION);
                    clientJson.put(METRICS_CLIENT_USER_ID, WhisperLinkUtil.getLocalDeviceUUID());
                } catch (JSONException e) {
                }
                client.setMediaSource(contentUri, title, autoPlay, playInBg, clientJson.toString());
                return null;
            }
        }, "Cannot set Url on media device");
    }

    @Override
    public AsyncFuture<Void> setMute(final boolean mute) {
        return callService(new ClientConnected<Void>() {
            @Override
            public Void connected(Iface client) throws SimplePlayerException, TException {
                client.setMute(mute);
                return null;
            }
        }, "Cannot set Mute on media device");
    }

    @Override
    public AsyncFuture<Void> setPlayerStyle(final String json) {
        if (json == null) {
            throw new NullPointerException("styleJson is null");
        }
        return callService(new ClientConnected<Void>() {
            @Override
            public Void connected(Iface client) throws SimplePlayerException, TException {
                client.setPlayerStyle(json);
                return null;
            }
        }, "Cannot set style data on media device");
    }

    @Override
    public AsyncFuture<Void> setPositionUpdateInterval(final long freq) {
        return callService(new ClientConnected<Void>() {
            @Override
            public Void connected(Iface client) throws SimplePlayerException, TException {
                // Clamps the requested interval. Any value below 1000, including zero or a
                // negative one, is sent as 1000.
                if (freq < sDefaultUpdateInterval) {
                    client.setPositionUpdateInterval(sDefaultUpdateInterval);
                } else {
                    client.setPositionUpdateInterval(freq);
                }
                return null;
            }
        }, "Error setting update interval");
    }

    @Override
    public AsyncFuture<Void> setVolume(final double vol) {
        return callService(new ClientConnected<Void>() {
            @Override
            public Void connected(Iface client) throws SimplePlayerException, TException {
                // The volume is forwarded unchanged; no range check is made on this side.
                client.setVolume(vol);
                return null;
            }

        }, "Cannot set Volume on media device");
    }

    /**
     * Iterates over a snapshot of mListeners, so a listener added during delivery is not called
     * this time. convertStatus runs once per listener, so each one gets its own MediaPlayerStatus
     * instance. An exception from one listener is swallowed so the remaining listeners still get
     * the status.
     */
    public final void statusChange(SimplePlayerStatus status, long updateMillisec) {
        for (StatusListener listener : mListeners) {
            try {
                listener.onStatusChange(convertStatus(status), updateMillisec);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public AsyncFuture<Void> stop() {
        return callService(new ClientConnected<Void>() {

            @Override
            public Void connected(Iface client) throws SimplePlayerException, TException {
                client.stop();
                return null;
            }
        }, "Cannot stop media device");
    }

    @Override
    public String toString() {
        // Produces, for example, "Den (1234)" for a device named Den with UUID 1234.
        return mWPDevice.getFriendlyName() + " (" + mWPDevice.getUuid() + ")";
    }

    /**
     * Overrides newTaskFor so both submit variants return AsyncFutureTask instances.
     */
    public class PlayerExecutor extends ThreadPoolExecutor {

        public PlayerExecutor() {
            // At most one thread with an unbounded queue, so calls never run in parallel and are
            // never rejected for capacity. The idle thread ends after 60 s, so a discarded player
            // keeps no thread and its executor can be collected.
            super(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            allowCoreThreadTimeOut(true);
        }

        @Override
        public void finalize() {
            // Shuts the executor down when it is collected.
            shutdown();
        }

        @Override
        public <T> RunnableFuture<T> newTaskFor(Runnable r, T v) {
            return new AsyncFutureTask<T>(r, v);
        }

        @Override
        public <T> RunnableFuture<T> newTaskFor(Callable<T> c) {
            return new AsyncFutureTask<T>(c);
        }
    }

    /**
     * A FutureTask that can deliver its completion to a single FutureListener. getAsync and done
     * both lock on the task, so a listener is called exactly once: either when the task finishes,
     * or at once if it has already finished.
     */
    public class AsyncFutureTask<T> extends FutureTask<T> implements AsyncFuture<T> {
        /**
         * Only one listener is kept; a second getAsync call before completion replaces the first.
         */
        public FutureListener<T> mListener;

        public AsyncFutureTask(Callable<T> callable) {
            super(callable);
        }

        public AsyncFutureTask(Runnable runnable, T result) {
            super(runnable, result);
        }

        /**
         * FutureTask calls this on normal completion, on failure and on cancellation. The listener
         * therefore runs on the thread that finished the task, while the task's lock is held.
         */
        @Override
        public void done() {
            synchronized (this) {
                if (mListener != null) {
                    mListener.futureIsNow(this);
                }
            }
        }

        @Override
        public void getAsync(FutureListener<T> listener) {
            synchronized (this) {
                if (!isDone()) {
                    mListener = listener;
                } else {
                    // The task has already finished, so the listener runs immediately on the
                    // caller's thread.
                    listener.futureIsNow(this);
                }
            }
        }
    }
}
