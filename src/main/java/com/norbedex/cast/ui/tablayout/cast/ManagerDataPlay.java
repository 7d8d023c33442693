/*
 * Screens share state through the public fields and two list references on the single object
 * getInstance returns. A writer must set them before the reader runs, and the next writer
 * overwrites them.
 */
package com.norbedex.cast.ui.tablayout.cast;

import com.norbedex.cast.model.ImageOnlineModel;
import com.norbedex.cast.ui.tablayout.cast.model.MediaObject;

import java.util.ArrayList;

/**
 * What the picker screens hand to CastMediaActivity: the tapped item, its type and the list it
 * belongs to. One instance for the whole process.
 */
public class ManagerDataPlay {
    private static ManagerDataPlay instance;

    public String typeCast;
    public String titleCast;
    public String pathCast;
    public String thumbCast;
    public int currentPosCast;
    public long duration;
    public int typePlay;
    public int posSelected;

    private ArrayList<MediaObject> listMedia = new ArrayList<>();
    private ArrayList<ImageOnlineModel> listPhotoOnl = new ArrayList<>();

    /**
     * synchronized covers only creation; the fields are read and written with no lock.
     */
    public static synchronized ManagerDataPlay getInstance() {
        if (instance == null) {
            instance = new ManagerDataPlay();
        }
        return instance;
    }

    public ArrayList<MediaObject> getListMedia() {
        return listMedia;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show here too.
     */
    public void setListMedia(ArrayList<MediaObject> listMedia) {
        this.listMedia = listMedia;
    }

    public ArrayList<ImageOnlineModel> getListPhotoOnl() {
        return listPhotoOnl;
    }

    public void setListPhotoOnl(ArrayList<ImageOnlineModel> listPhotoOnl) {
        this.listPhotoOnl = listPhotoOnl;
    }
}
