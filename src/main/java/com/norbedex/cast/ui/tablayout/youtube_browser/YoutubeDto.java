/*
 * Carries one stream's data from extraction to the stream list. Every field is final and is set
 * only by the constructor.
 */
package com.norbedex.cast.ui.tablayout.youtube_browser;

/**
 * One castable stream of a YouTube video: the video's name, thumbnail and length (seconds) with
 * this stream's URL, quality, format and audio bitrate (-1 for a stream without audio).
 */
public class YoutubeDto {
    /**
     * Name, thumbnail and duration describe the video and repeat for each of its streams, while
     * the remaining fields differ per stream.
     */
    private final String name;
    private final String thumbnail;
    private final String url;
    private final String quality;
    private final String format;
    private final long duration;
    private final int audioBitrate;

    /**
     * The arguments are stored as given, with no checks, so nulls pass straight through to the
     * getters.
     */
    public YoutubeDto(String name, String thumbnail, String url, String quality, String format, long duration, int audioBitrate) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.url = url;
        this.quality = quality;
        this.format = format;
        this.duration = duration;
        this.audioBitrate = audioBitrate;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public String getQuality() {
        return quality;
    }

    public String getFormat() {
        return format;
    }

    public long getDuration() {
        return duration;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }
}
