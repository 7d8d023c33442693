package com.zalsalia.whisperplay.fling.media.service;

/**
 * Defines a Fling media player status.
 */
public class MediaPlayerStatus {
    public enum MediaState {
        NoSource,
        PreparingMedia,
        ReadyToPlay,
        Playing,
        Paused,
        Seeking,
        Finished,
        Error,
    }

    public enum MediaCondition {
        Good,
        WarningContent,
        WarningBandwidth,
        ErrorContent,
        ErrorChannel,
        ErrorUnknown,
    }

    public MediaState mState;
    public MediaCondition mCondition;

    /**
     * Each flag records whether its paired value was explicitly set. Without it, a default 0.0
     * volume or false mute could not be told apart from a real setting.
     */
    public boolean mVolumeSet = false;
    public double mVolume;

    public boolean mMuteSet = false;
    public boolean mMute;

    /**
     * Volume and mute start unset. Only setVolume and setMute mark them set, and nothing clears
     * the flags again.
     */
    public MediaPlayerStatus(MediaState state, MediaCondition condition) {
        mState = state;
        mCondition = condition;
    }

    /**
     * Get the media condition
     * @return one of {@code MediaCondition}
     */
    public MediaCondition getCondition() {
        return mCondition;
    }

    /**
     * Get the media state
     * @return one of {@code MediaState}
     */
    public MediaState getState() {
        return mState;
    }

    /**
     * Get the system volume
     * @return a value in the range [0.0, 1.0]
     */
    public double getVolume() {
        return mVolume;
    }

    /**
     * Get the system audio mute state
     * @return {@code true} if audio is muted, {@code false} otherwise
     */
    public boolean isMute() {
        return mMute;
    }

    /**
     * Check if the audio mute state has been set
     * @return {@code true} if it has been set, {@code false} if it has not been set
     */
    public boolean isMuteSet() {
        return mMuteSet;
    }

    /**
     * Check if the volume level has been set
     * @return {@code true} if it has been set, {@code false} if it has not been set
     */
    public boolean isVolumeSet() {
        return mVolumeSet;
    }

    /**
     * Set the system audio mute state
     * @param mute {@code true} to mute, {@code false} to unmute
     */
    public void setMute(boolean mute) {
        mMute = mute;
        mMuteSet = true;
    }

    /**
     * Set the system volume level
     * @param volume a value in the range [0.0, 1.0]
     */
    public void setVolume(double volume) {
        // The value is stored as given. The [0.0, 1.0] range is not checked here.
        mVolume = volume;
        mVolumeSet = true;
    }
}
