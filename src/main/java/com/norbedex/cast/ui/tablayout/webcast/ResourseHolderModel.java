/*
 * Collects a page's media links into one list per kind and drops repeats. Each add method builds a
 * FileModel of its own kind and hands it to the shared add helper, which keeps the first entry for
 * each URL.
 */
package com.norbedex.cast.ui.tablayout.webcast;

import java.util.ArrayList;

/**
 * The media found on the open page, by kind. A link is kept once per kind. The page's resource
 * scan adds from a background thread, so the adds are synchronized.
 */
public class ResourseHolderModel {
    public ArrayList<FileModel> video_files = new ArrayList<>();
    public ArrayList<FileModel> image_files = new ArrayList<>();
    public ArrayList<FileModel> audio_files = new ArrayList<>();
    public String page_title;

    public synchronized void add_Video(String size, String type, String link, String name, String page) {
        add(video_files, new FileModel(name, size, link, FileType.VIDEO, page));
    }

    public synchronized void add_Image(String size, String type, String link, String name, String page) {
        add(image_files, new FileModel(name, size, link, FileType.IMAGE, page));
    }

    public synchronized void add_Audio(String size, String type, String link, String name, String page) {
        add(audio_files, new FileModel(name, size, link, FileType.AUDIO, page));
    }

    /**
     * This is a linear scan: with n links already kept, each add compares n URLs. For example,
     * adding the same link twice to an empty list leaves one entry.
     */
    private static void add(ArrayList<FileModel> files, FileModel model) {
        // A null URL is dropped before the scan, so equals is never called on null.
        if (model.getURL() == null) {
            return;
        }
        for (FileModel file : files) {
            if (model.getURL().equals(file.getURL())) {
                return;
            }
        }
        files.add(model);
    }
}
