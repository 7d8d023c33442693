/*
 * Holds the one media holder for the open page and picks its list for a given kind.
 */
package com.norbedex.cast.ui.tablayout.webcast;

import java.util.ArrayList;

/**
 * The media found on the page open in web cast, shared with the cast screen.
 */
public class StaticVariables {
    public static ResourseHolderModel resourseHolder = new ResourseHolderModel();

    /**
     * Returns the holder's live list, not a copy, so later adds show in it. A null holder or null
     * kind gets a new empty list instead, and VIDEO falls to the default branch.
     */
    public static ArrayList<FileModel> getDownloadableResourceModelByType(FileType fileType) {
        ResourseHolderModel holder = resourseHolder;
        if (holder == null || fileType == null) {
            return new ArrayList<>();
        }
        switch (fileType) {
            case IMAGE:
                return holder.image_files;
            case AUDIO:
                return holder.audio_files;
            default:
                return holder.video_files;
        }
    }
}
