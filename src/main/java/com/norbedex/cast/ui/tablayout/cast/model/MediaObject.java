/*
 * All values are fixed at construction except isSelected, a public field any holder may change at
 * any time.
 */
package com.norbedex.cast.ui.tablayout.cast.model;

/**
 * One item of the cast playlist: its shown title, its name and the local path or URL it is
 * served from, with the duration in milliseconds for audio and video.
 */
public class MediaObject {
    private final String title;
    private final String mediaName;
    private final String mediaPath;
    private final long duration;
    /** Whether this item is the one shown in the cast screen's photo strip. */
    public boolean isSelected;

    /**
     * Chains to the full constructor with 0L, so getDuration returns 0 for items made this way.
     */
    public MediaObject(String title, String mediaName, String mediaPath) {
        this(title, mediaName, mediaPath, 0L);
    }

    public MediaObject(String title, String mediaName, String mediaPath, long duration) {
        this.title = title;
        this.mediaName = mediaName;
        this.mediaPath = mediaPath;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getMediaName() {
        return mediaName;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public long getDuration() {
        return duration;
    }
}
