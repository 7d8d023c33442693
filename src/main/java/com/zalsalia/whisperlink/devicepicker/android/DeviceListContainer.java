package com.zalsalia.whisperlink.devicepicker.android;

import android.view.View;

/**
 * Interface to be implemented by container containing DeviceListView. This is useful for dismissing
 * the container dialog.
 */
public interface DeviceListContainer {
    /**
     * method called to dismiss container dialog if any
     */
    void dismissDialog();

    /**
     * called when Device list dataset changes
     */
    void onDeviceListChanged();

    /**
     * @return the container view if any
     */
    View getView();
}
