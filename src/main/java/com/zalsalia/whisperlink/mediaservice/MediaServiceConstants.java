/*
 * String keys for media fields and playback status values, plus integer codes for the play, pause,
 * stop, previous, next and seek-to commands.
 */
package com.zalsalia.whisperlink.mediaservice;

public class MediaServiceConstants {

    public static final String ID = "id";
    public static final String IMAGE_URI = "image_uri";
    public static final String TITLE = "title";
    public static final String ARTIST = "artist";
    public static final String IMAGE_RAW = "image_raw";
    public static final String STATUS = "status";
    public static final String PLAYING = "playing";
    public static final String PAUSED = "paused";
    public static final String BUFFERING = "buffering";
    public static final String CURRENT_POSITION = "current_position";
    public static final String DURATION = "duration";
    public static final String SHOW_PREV_NEXT_BUTTONS = "show_prev_next_buttons";

    /**
     * Command codes run from 1 to 6 with no gaps, and each must stay distinct so that a code maps
     * to one command.
     */
    public static final int TYPE_PLAY = 1;
    public static final int TYPE_PAUSE = 2;
    public static final int TYPE_STOP = 3;
    public static final int TYPE_PREV = 4;
    public static final int TYPE_NEXT = 5;
    public static final int TYPE_SEEKTO = 6;
}
