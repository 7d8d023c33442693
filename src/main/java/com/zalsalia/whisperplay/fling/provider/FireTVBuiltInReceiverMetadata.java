package com.zalsalia.whisperplay.fling.provider;

/**
 * Metadata keys to be set in the {@code MediaMetadata} object for the built-in media player
 * on Fire TV.
 */
public class FireTVBuiltInReceiverMetadata {
    /**
     * The key for media type, can be {@code live}, {@code vod} or {@code catchup} of the {@link
     * String} value type.
     */
    public static final String KEY_TYPE = "type";

    /**
     * The key for media description, of the {@link String} value type.
     */
    public static final String KEY_DESCRIPTION = "description";

    /**
     * The key for whether replay is allowed, of the {@link String} value type.
     */
    public static final String KEY_NO_REPLAY = "noreplay";

    /**
     * The key for the array of media tracks to specify text tracks (e.g. captioning/subtitles) in
     * the media.
     */
    public static final String KEY_TRACKS = "tracks";

    /**
     * The key for media track type, can be {@code captions}, {@code subtitles} or {@code
     * descriptions}, of the {@link String} value type.
     */
    public static final String KEY_TRACK_KIND = "kind";

    /**
     * The key for the URL serving the media track, of the {@link String} value type.
     */
    public static final String KEY_TRACK_SOURCE = "src";

    /**
     * The key for media track source language, e.g. ISO 639-1 two-letter language codes like {@code
     * en} or {@code fr}, of the {@link String} value type.
     */
    public static final String KEY_TRACK_SOURCE_LANGUAGE = "srclang";

    /**
     * The key for the media track title/description, eg. {@code English}, of the {@link String}
     * value type.
     */
    public static final String KEY_TRACK_LABEL = "label";
}
