/*
 * Callback that FileUtils.getPhotoFromAction calls with the one-item list of copied media.
 */
package com.norbedex.cast.ui.tablayout.cast.callbacks;

import com.norbedex.cast.ui.tablayout.cast.model.MediaObject;

import java.util.ArrayList;

public interface ListFileSuccess {
    void onSuccess(ArrayList<MediaObject> mediaFiles);
}
