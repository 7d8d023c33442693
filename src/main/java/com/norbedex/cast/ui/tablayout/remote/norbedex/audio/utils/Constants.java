/*
 * Holds two action strings marking that remote audio started or stopped; the private constructor
 * blocks instances.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.utils;

public class Constants {

    public static final String REMOTE_AUDIO_STARTED = "com.example.media.romote.audio.REMOTE_AUDIO_STARTED";
    public static final String REMOTE_AUDIO_STOPPED = "com.example.media.romote.audio.REMOTE_AUDIO_STOPPED";

    private Constants() {

    }
}
