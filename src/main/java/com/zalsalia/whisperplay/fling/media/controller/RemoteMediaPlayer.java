package com.zalsalia.whisperplay.fling.media.controller;

import com.zalsalia.whisperplay.fling.media.service.CustomMediaPlayer;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerInfo;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerStatus;

import java.util.concurrent.Future;

/**
 * A remote source/sink of media content.
 */
public interface RemoteMediaPlayer {
    /**
     * A Future whose result can also be delivered to a listener.
     */
    public static interface AsyncFuture<T> extends Future<T> {
        /**
         * Delivers the finished future to the listener, at once if it is already done, otherwise
         * when it completes.
         */
        public void getAsync(FutureListener<T> listener);
    }

    public static interface FutureListener<T> {
        /**
         * Called with the completed future; get() on it will not block but may throw the task's
         * failure.
         */
        public void futureIsNow(Future<T> future);
    }

    /**
     * 
     * @param uri Uri of the media source, typically expressed as
     *  scheme://authority/path.
     * @param title A short name for the media
     * @param autoPlay If true, media will begin playing once the
     *  player is ready.  If false, the player will wait for the
     *  play() method be called.
     * @param playInBg Whether the media is played in the background.
     */
    public AsyncFuture<Void> setMediaSource(String uri, String title, boolean autoPlay,
            boolean playInBg);

    /**
     * Sends the player style as a JSON string.
     */
    public AsyncFuture<Void> setPlayerStyle(String json);

    /**
     * Sends a command to the player.
     */
    public AsyncFuture<Void> sendCommand(String command);

    /**
     * Starts playback.
     */
    public AsyncFuture<Void> play();

    /**
     * Pauses the RemoteMediaPlayer.
     */
    public AsyncFuture<Void> pause();

    /**
     * Stops the RemoteMediaPlayer.
     */
    public AsyncFuture<Void> stop();

    /**
     * Moves the RemoteMediaPlayer to the given time in ms, either absolute or
     * relative to the current position depending on the PlayerSeekMode.
     */
    public AsyncFuture<Void> seek(CustomMediaPlayer.PlayerSeekMode seekMode, long pos);

    /**
     * Get the duration of the media in ms.
     */
    public AsyncFuture<Long> getDuration();

    /**
     * Returns the media information for the current source.
     */
    public AsyncFuture<MediaPlayerInfo> getMediaInfo();

    /**
     * Returned directly, not as a future, because the name comes from discovery data and needs no
     * round trip.
     */
    public String getName();

    /**
     * Get the media position from the player in ms.
     */
    public AsyncFuture<Long> getPosition();

    /**
     * Returns the media status of the player
     */
    public AsyncFuture<MediaPlayerStatus> getStatus();

    /**
     * An ID that represents the device this media player is associated with.
     */
    public String getUniqueIdentifier();

    /**
     * Sets the volume of the player.
     */
    public AsyncFuture<Void> setVolume(double volume);

    /**
     * Gets the volume of the player.
     */
    public AsyncFuture<Double> getVolume();

    /**
     * Set or get the mute mode of the player.
     */
    public AsyncFuture<Void> setMute(boolean muting);

    /**
     * Reads back the mute state set by setMute.
     */
    public AsyncFuture<Boolean> isMute();

    /**
     * Sets how often, in milliseconds, position updates are sent.
     */
    public AsyncFuture<Void> setPositionUpdateInterval(long updateFrequencyMs);

    /**
     * Register/Unregister to player status change, like play, pause, stop.
     */
    public AsyncFuture<Void> addStatusListener(CustomMediaPlayer.StatusListener listener);
    /**
     * The remote callback stays registered until the last listener on this player is removed.
     */
    public AsyncFuture<Void> removeStatusListener(CustomMediaPlayer.StatusListener listener);

    /**
     * If the mime type is supported by the player.
     */
    public AsyncFuture<Boolean> isMimeTypeSupported(String mimeType);
}
