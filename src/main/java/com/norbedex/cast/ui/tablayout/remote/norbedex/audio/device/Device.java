/*
 * Wraps one device's info and opens a WebSocket connection to its host, through which the
 * audio-output tasks run. `queryDeviceAudio` first runs `connect`, which replaces the shared
 * `connection` field, and then runs the query on that connection. `setAudioDevice` uses whatever
 * connection the most recent `connect` stored, so it needs a prior query to have a live socket.
 * Each task runs on the io scheduler and reports completion on the Android main thread.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.device;

import com.norbedex.cast.ui.tablayout.remote.norbedex.audio.network.RokuDeviceAudio;
import com.norbedex.cast.ui.tablayout.remote.norbedex.audio.tasks.QueryAudioDeviceTask;
import com.norbedex.cast.ui.tablayout.remote.norbedex.audio.tasks.SetAudioOutputTask;
import com.norbedex.cast.ui.tablayout.remote.norbedex.audio.tasks.WebSocketConnectionTask;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import jaku.websocket.WebSocketConnection;

import java.util.concurrent.atomic.AtomicReference;

/**
 * This class represents a Roku Device and all its related operations.*/
public class Device {

    private static final String ECP_NOTIFY_KEY = "notify";
    public static final int DEFAULT_RETRY_COUNT = 1;
    private static final int SSDP_PORT = 1900;
    private static final String ECP_AUTH_KEY = "authenticate";

    /**
     * Starts as CLOSED and `onConnected` sets it to OPEN. `getState` does not read this field.
     */
    public AtomicReference<State> state = new AtomicReference<>(State.CLOSED);
    public com.jaku.model.Device deviceInfo;
    /**
     * Stays null until `connect` runs. After that it holds the socket from the latest
     * `queryDeviceAudio`.
     */
    private WebSocketConnection connection;

    /**
     * Shared placeholder built from empty device info. `DeviceManager` uses it as the initial
     * current device, so that field is not null before a device is chosen.
     */
    public static final Device NULL = new Device(new com.jaku.model.Device());

    public enum State {
        READY,
        OPEN,
        CLOSED
    }

    /** ECP-2 notifications for a Roku box. */
    static final String[] ECP2_EVENTS_ROKU_BOX = {
            "language-changed",
            "language-changing",
            "media-player-state-changed",
            "plugin-ui-run",
            "plugin-ui-run-script",
            "plugin-ui-exit",
            "screensaver-run",
            "screensaver-exit",
            "plugins-changed",
            "sync-completed",
            "power-mode-changed",
            "volume-changed",
            "textedit-opened",
            "textedit-closed",
            "textedit-changed"
    };

    /**
     * Holds the same events as the box list plus `tvinput-ui-run`, `tvinput-ui-exit` and
     * `tv-channel-changed`.
     */
    static final String[] ECP2_EVENTS_TV = {
            "language-changed",
            "language-changing",
            "media-player-state-changed",
            "plugin-ui-run",
            "plugin-ui-run-script",
            "plugin-ui-exit",
            "screensaver-run",
            "screensaver-exit",
            "plugins-changed",
            "sync-completed",
            "power-mode-changed",
            "volume-changed",
            "tvinput-ui-run",
            "tvinput-ui-exit",
            "textedit-opened",
            "textedit-closed",
            "textedit-changed",
            "tv-channel-changed"
    };

    /**
     * Media Player States. */
    public static final String[] MEDIA_PLAYER_STATES = {"close", "open", "play", "pause", "stop"};
    /**
     * These constants are indexes into `MEDIA_PLAYER_STATES`, for example `MEDIA_PLAYER_PAUSE` = 3
     * selects "pause".
     */
    public static final int MEDIA_PLAYER_CLOSE = 0;
    public static final int MEDIA_PLAYER_OPEN = 1;
    public static final int MEDIA_PLAYER_PLAY = 2;
    public static final int MEDIA_PLAYER_PAUSE = 3;
    public static final int MEDIA_PLAYER_STOP = 4;



    public void onConnected() {
        state.set(State.OPEN);
    }

    public Device(com.jaku.model.Device deviceInfo) {
        setDeviceInfo(deviceInfo);
    }

    /**
     * Rejecting null here keeps `deviceInfo` non-null for `connect`, which calls `getHost` on it.
     * The constructor goes through this method, so new instances keep the same rule.
     */
    public void setDeviceInfo(com.jaku.model.Device deviceInfo) {
        if (deviceInfo == null) {
            throw new IllegalArgumentException("input cannot be null");
        }
        this.deviceInfo = deviceInfo;
    }

    public com.jaku.model.Device getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * `getState` returns READY unconditionally, so this is true for every instance, including
     * `NULL`.
     */
    public synchronized boolean isReady() {
        return getState() == Device.State.READY;
    }
    
    public State getState() {
        return State.READY;
    }

    /**
     * Always reports `MEDIA_PLAYER_CLOSE`, which maps to "close".
     */
    public int getMediaPlayerState() {
        return MEDIA_PLAYER_CLOSE;
    }

    /**
     * The new connection is stored when this method is called, not when the returned `Completable`
     * is subscribed. Each call therefore replaces the field even if the previous socket's task
     * never ran.
     */
    private Completable connect() {
        String ip = deviceInfo.getHost();
        connection = new WebSocketConnection(deviceInfo.getHost());
        return Completable.fromCallable(new WebSocketConnectionTask(connection))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The task receives the `connection` value at call time. Before any `queryDeviceAudio` call,
     * that value is null.
     */
    public Completable setAudioDevice(String address) {
        return Completable.fromCallable(new SetAudioOutputTask(address, connection))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * `connect()` is evaluated before the task's arguments, so `QueryAudioDeviceTask` gets the
     * freshly created connection. `andThen` starts the query only after the connection task
     * completes, and an error there skips the query.
     */
    public Completable queryDeviceAudio(RokuDeviceAudio rtpAudioAddress) {
        return connect().andThen(Completable.fromCallable(
                new QueryAudioDeviceTask(deviceInfo.getHost(), rtpAudioAddress, connection))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }
    
}
