/*
 * Keeps every value in public volatile fields that tests read directly. Play, pause, stop, seek
 * and setMediaSource go through changed, which pushes a status to each listener. setVolume and
 * setMute only set their fields, so listeners see those values only in the next pushed status.
 * Listeners are held in a copy-on-write list, so one can be added or removed while a notification
 * runs.
 */
package com.zalsalia.whisperplay.fling.media;

import com.zalsalia.whisperplay.fling.media.service.CustomMediaPlayer;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerInfo;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerStatus;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerStatus.MediaCondition;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerStatus.MediaState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A player that keeps its state in memory and reports each change to its listeners. */
public class TestPlayer implements CustomMediaPlayer {
    public volatile String source;
    public volatile String metadata;
    public volatile MediaState state = MediaState.NoSource;
    public volatile long position;
    public volatile double volume = 0.5;
    public volatile boolean mute;
    public final List<StatusListener> listeners = new CopyOnWriteArrayList<StatusListener>();

    /**
     * Sets the state first, so getStatus builds the status with the new state. Every listener then
     * gets that same status object and the current position.
     */
    private void changed(MediaState newState) {
        state = newState;
        MediaPlayerStatus status = getStatus();
        for (StatusListener listener : listeners) {
            listener.onStatusChange(status, position);
        }
    }

    public long getDuration() {
        // Fixed at 60 000 ms whatever the source.
        return 60000;
    }

    public MediaPlayerInfo getMediaInfo() {
        return new MediaPlayerInfo(source, metadata, null);
    }

    public long getPosition() {
        return position;
    }

    public MediaPlayerStatus getStatus() {
        MediaPlayerStatus status = new MediaPlayerStatus(state, MediaCondition.Good);
        status.setVolume(volume);
        status.setMute(mute);
        return status;
    }

    public double getVolume() {
        return volume;
    }

    public boolean isMimeTypeSupported(String mimeType) {
        // Only the prefix is checked: video/mp4 passes and audio/mpeg does not. A null type throws
        // NullPointerException.
        return mimeType.startsWith("video/");
    }

    public boolean isMute() {
        return mute;
    }

    public void pause() {
        changed(MediaState.Paused);
    }

    public void play() {
        changed(MediaState.Playing);
    }

    public void seek(PlayerSeekMode seekMode, long position) {
        // Absolute replaces the position; any other mode adds to it, so at 15000 a relative seek
        // of 5000 gives 20000. The unchanged state is then pushed again.
        this.position = seekMode == PlayerSeekMode.Absolute ? position : this.position + position;
        changed(state);
    }

    public void sendCommand(String command) {
    }

    public void setMediaSource(String source, String metadata, boolean autoPlay, boolean waitForNext) {
        this.source = source;
        this.metadata = metadata;
        // Playing when autoPlay is set, otherwise ReadyToPlay; waitForNext is ignored.
        changed(autoPlay ? MediaState.Playing : MediaState.ReadyToPlay);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setPlayerStyle(String jsonStyle) {
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void stop() {
        changed(MediaState.Finished);
    }

    public void setPositionUpdateInterval(long positionUpdateInterval) {
    }

    public void addStatusListener(StatusListener listener) {
        listeners.add(listener);
    }

    public void removeStatusListener(StatusListener listener) {
        listeners.remove(listener);
    }
}
