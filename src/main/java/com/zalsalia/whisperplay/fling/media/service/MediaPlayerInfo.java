package com.zalsalia.whisperplay.fling.media.service;

/**
 * Information regarding the media to be played
 */
public class MediaPlayerInfo {

    public String mSource;
    public String mMetadata;
    public String mExtra;

    /**
     * Holds the values exactly as given. Any of them may be null, and the getters return them
     * unchanged.
     */
    public MediaPlayerInfo(String source, String metadata, String extra) {
        mSource = source;
        mMetadata = metadata;
        mExtra = extra;
    }

    /**
     * Get other optional data about the media
     *
     * @return a JSON string
     */
    public String getExtra() {
        return mExtra;
    }

    /**
     * Get the media metadata
     *
     * @return  a JSON string
     */
    public String getMetadata() {
        return mMetadata;
    }

    /**
     * Get information about the media source
     *
     * @return a JSON string
     */
    public String getSource() {
        return mSource;
    }
}
