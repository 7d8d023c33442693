/*
 * A lazily created singleton that screens read and write: the connected device, the clicked
 * device, an Android TV device, the Roku channel list, a deduplicated list of discovered devices,
 * the media control and a set of public flags. Only getInstance() is synchronized. disconnect() is
 * the only method that resets several fields together.
 */
package com.connectsdk;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.jaku.model.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's process-wide connection state: the connected TV, the one picked in the list, the
 * discovered devices and the flags screens share.
 */
public class TVConnectController {
    private static TVConnectController instance;

    private ConnectableDevice connectableDevice;
    private ConnectableDevice connectableDeviceClick;
    private ConnectableDevice connectableDeviceAndroidTV;
    private String deviceName;
    private List<Channel> rokuChanelList = new ArrayList<>();
    private final List<ConnectableDevice> listLoadedDevice = new ArrayList<>();
    private MediaControl mediaControl;

    public boolean isClickItem;
    public boolean isIRMode;
    public boolean byAdbFireTV;
    public boolean isShowAds;
    public boolean isSound;
    public boolean isRewardCast;
    public boolean isRewardRemote;
    public boolean isSeenRewardAds;
    public boolean isLoadedDevice;
    public boolean isTrackedLoadDevice;
    public boolean isShowFloatingButton;
    public boolean isShowedIapNoelDefault;
    public boolean needReloadRemote;
    public float volume = 0.5f;

    /**
     * Synchronized so that two threads calling it for the first time cannot create two instances.
     */
    public static synchronized TVConnectController getInstance() {
        if (instance == null) {
            instance = new TVConnectController();
        }
        return instance;
    }

    public ConnectableDevice getConnectableDevice() {
        return connectableDevice;
    }

    public void setConnectableDevice(ConnectableDevice connectableDevice) {
        this.connectableDevice = connectableDevice;
    }

    public boolean isConnected() {
        // Only the connected device counts; a clicked or Android TV device on its own does not
        // make this true.
        return connectableDevice != null;
    }

    /** Drops the connected TV (and its Android TV entry) and closes its service; an IR remote counts as no TV. */
    public void disconnect() {
        if (connectableDevice != null) {
            // The device is told to disconnect before the reference is dropped; the clicked
            // device, the name and the loaded list stay as they are.
            connectableDevice.disconnect();
        }
        connectableDevice = null;
        connectableDeviceAndroidTV = null;
        mediaControl = null;
    }

    public ConnectableDevice getConnectableDeviceClick() {
        return connectableDeviceClick;
    }

    public void setConnectableDeviceClick(ConnectableDevice connectableDeviceClick) {
        this.connectableDeviceClick = connectableDeviceClick;
    }

    public ConnectableDevice getConnectableDeviceAndroidTV() {
        return connectableDeviceAndroidTV;
    }

    public void setConnectableDeviceAndroidTV(ConnectableDevice connectableDeviceAndroidTV) {
        this.connectableDeviceAndroidTV = connectableDeviceAndroidTV;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /** The readers' name for the device name set through setDeviceName. */
    public String getDeviveName() {
        return deviceName;
    }

    public List<Channel> getRokuChanelList() {
        return rokuChanelList;
    }

    public void setRokuChanelList(List<Channel> rokuChanelList) {
        // A null list is replaced with an empty one, so the getter never returns null.
        this.rokuChanelList = rokuChanelList == null ? new ArrayList<>() : rokuChanelList;
    }

    public List<ConnectableDevice> getListLoadedDevice() {
        // Returns the live list, not a copy; callers that change it bypass the duplicate check in
        // addLoadedDevice.
        return listLoadedDevice;
    }

    public void addLoadedDevice(ConnectableDevice device) {
        // Duplicates are found by contains(), that is by equals() of ConnectableDevice, and the
        // scan is linear in the list size.
        if (!listLoadedDevice.contains(device)) {
            listLoadedDevice.add(device);
        }
    }

    public MediaControl getMediaControl() {
        return mediaControl;
    }

    public void setMediaControl(MediaControl mediaControl) {
        this.mediaControl = mediaControl;
    }
}
