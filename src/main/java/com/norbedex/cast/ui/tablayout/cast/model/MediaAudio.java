/*
 * An immutable pair of title and artist read through getters; nothing checks either value, so
 * nulls are kept as given.
 */
package com.norbedex.cast.ui.tablayout.cast.model;

/**
 * A song row of the drag-sortable audio list.
 */
public class MediaAudio {
    private final String songTitle;
    private final String songArtist;

    public MediaAudio(String songTitle, String songArtist) {
        this.songTitle = songTitle;
        this.songArtist = songArtist;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public String getSongArtist() {
        return songArtist;
    }
}
