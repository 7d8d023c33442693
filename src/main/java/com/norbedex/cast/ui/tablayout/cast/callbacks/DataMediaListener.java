/*
 * Two-method callback that reports either an error message or a list of media objects.
 */
package com.norbedex.cast.ui.tablayout.cast.callbacks;

import com.norbedex.cast.ui.tablayout.cast.model.MediaObject;

import java.util.ArrayList;

public interface DataMediaListener {
    void error(String error);

    void success(ArrayList<MediaObject> mediaFiles);
}
