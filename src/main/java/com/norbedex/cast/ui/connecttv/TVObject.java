/*
 * Pairs a TV display name with a list of ConnectableDevice entries; plain getters and setters
 * expose both fields, and toString prints them.
 */
package com.norbedex.cast.ui.connecttv;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;

public class TVObject {
    private String tvName;
    private ArrayList<ConnectableDevice> arrType = new ArrayList<>();

    public TVObject(String tvName, ArrayList<ConnectableDevice> arrType) {
        this.tvName = tvName;
        // Replaces the default empty list with the argument as given, so passing null leaves
        // arrType null and the caller's list is shared, not copied.
        this.arrType = arrType;
    }

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public ArrayList<ConnectableDevice> getArrType() {
        return arrType;
    }

    public void setArrType(ArrayList<ConnectableDevice> arrType) {
        this.arrType = arrType;
    }

    @Override
    public String toString() {
        return "TVObject{" +
                "tvName='" + tvName + '\'' +
                ", arrType=" + arrType +
                '}';
    }
}
