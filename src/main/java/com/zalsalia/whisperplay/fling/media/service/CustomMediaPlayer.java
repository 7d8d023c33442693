package com.zalsalia.whisperplay.fling.media.service;

import java.io.IOException;

/**
 * The interface defining a custom media player.
 */
public interface CustomMediaPlayer {
    /**
     * Get the duration of the media that is set to be played
     *
     * @return the duration of the media in milliseconds
     * @throws IOException
     */
    long getDuration() throws IOException;

    /**
     * Get information of the media that is set to be played
     *
     * @return an instance of {@code MediaPlayerInfo}
     * @throws IOException
     */
    MediaPlayerInfo getMediaInfo() throws IOException;

    /**
     * Get the current playback position of the media
     *
     * @return the current playback position in milliseconds
     * @throws IOException
     */
    long getPosition() throws IOException;

    /**
     * Get the status of the media player
     *
     * @return an instance of {@code MediaPlayerStatus}
     * @throws IOException
     */
    MediaPlayerStatus getStatus() throws IOException;

    /**
     * Get the system volume
     *
     * @return a value from 0.0 to 1.0
     * @throws IOException
     */
    double getVolume() throws IOException;

    /**
     * Check if the given MIME type is supported.
     *
     * @param mimeType the MIME type of the media
     * @return {@code true} if supported, {@code false} otherwise
     * @throws IOException
     */
    boolean isMimeTypeSupported(String mimeType) throws IOException;

    /**
     * Get the system audio mute status
     *
     * @return {@code true} if audio is muted, {@code false} otherwise
     * @throws IOException
     */
    boolean isMute() throws IOException;

    /**
     * Pause the playback of the media
     *
     * @throws IOException
     */
    void pause() throws IOException;

    /**
     * Play or resume the media
     *
     * @throws IOException
     */
    void play() throws IOException;

    /**
     * Seek to the specified media playback position.
     *
     * @param seekMode the seek mode.
     *                 For absolute seek mode, {@code position} is the target playback position in milliseconds.
     *                 For relative seek mode, {@code position} is the delta of the position to be sought with
     *                 respect to the position at the time of receiving the seek request.
     *                 Note that for backward seek, {@code position} value must be negative.
     *                 The media playback position will be limited within the duration of the media.
     * @param position the position to seek to
     * @throws IOException
     */
    void seek(PlayerSeekMode seekMode, long position) throws IOException;

    /**
     * Send a custom json command to the custom media player.
     *
     * @param command the json command
     * @throws IOException
     */
    void sendCommand(String command) throws IOException;

    /**
     * Set the following for the media that will be set to play
     *
     * @param source
     *      a json string describing the media to be played. It is the string from "source" field
     *      in the "input" field of the Fling SetMediaSource MEDIA command.
     * @param metadata
     *      a json string containing custom metadata of the media. It is the string from
     *      "metadata" field in the "input" field of the Fling SetMediaSource MEDIA command.
     * @param autoPlay
     *      {@code true} to start playing the media after preparation, {@code false} otherwise
     * @param waitForNext
     *      {@code true} if the custom media player expects another media source to play
     *      after it finishes the current media, {@code false} otherwise
     * @throws IOException
     */
    void setMediaSource(String source, String metadata, boolean autoPlay, boolean waitForNext)
            throws IOException;

    /**
     * Set the system audio mute status
     *
     * @param mute {@code true} for mute, {@code false} for unmute
     * @throws IOException
     */
    void setMute(boolean mute) throws IOException;

    /**
     * Set the styling of the player.
     *
     * @param jsonStyle
     *      the JSON style string received in ACTION_SET_PLAYER_STYLE, which contains
     *      the desired styling of the player.
     */
    void setPlayerStyle(String jsonStyle);

    /**
     * Set the system volume
     *
     * @param volume in a range from 0.0 to 1.0.
     *               0.0 represents absolute silence and 1.0 represents the maximum volume the
     *               system supports.
     * @throws IOException
     */
    void setVolume(double volume) throws IOException;

    /**
     * Stop playing the media
     *
     * @throws IOException
     */
    void stop() throws IOException;

    /**
     * Set the automatic media position update interval in milliseconds.
     *
     * @param positionUpdateInterval
     *        the media position update interval in milliseconds
     * @throws IOException
     */
    void setPositionUpdateInterval(long positionUpdateInterval) throws IOException;

    /**
     * Add a player status event listener
     *
     * @param listener an instance of {@code StatusListener}
     */
    void addStatusListener(StatusListener listener);

    /**
     * Remove a player status event listener
     *
     * @param listener the listener to remove
     */
    void removeStatusListener(StatusListener listener);

    /**
     * The interface used to listen to player status events
     */
    interface StatusListener {
        /**
         * Called when any player status is changed.
         *
         * @param status an instance of {@code MediaPlayerStatus} that encompasses
         *               the player status to be updated as described by the source.
         * @param position the media playback position in milliseconds.
         */
        void onStatusChange(MediaPlayerStatus status, long position);
    }

    /**
     * Defines the seek mode that can be used with {@link #seek(PlayerSeekMode, long)}.
     */
    enum PlayerSeekMode {
        /**
         * Absolute seek mode.
         * The time value provided is the target media playback position.
         */
        Absolute,

        /**
         * Relative seek mode.
         * The time value provided should be the delta of the time to be sought with respect
         * to the current time. Note that for backward seek, the time delta should be negative.
         */
        Relative,
    };
}
