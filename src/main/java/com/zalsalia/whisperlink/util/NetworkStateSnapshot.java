/*
 * Holds four independent connectivity flags as a mutable value that can be copied, and answers
 * whether the network behind a named channel is up. Nothing here derives one flag from another.
 * Whoever fills the snapshot in must keep the combined wifi/ethernet/mobile flag consistent with
 * the other flags.
 */
package com.zalsalia.whisperlink.util;

import app.text.TextHelper;

public class NetworkStateSnapshot {
    public static final String TAG = "NetworkStateSnapshot";
    public boolean isBluetoothConnected;
    public boolean isWifiOrEthernetConnected;
    public boolean isWifiOrEthernetOrMobileConnected;
    public boolean mobileConnectionAllowed;

    public NetworkStateSnapshot() {
        this.mobileConnectionAllowed = false;
        this.isBluetoothConnected = false;
        this.isWifiOrEthernetConnected = false;
        this.isWifiOrEthernetOrMobileConnected = false;
    }

    /**
     * Copies all four flags, so later changes to either snapshot don't affect the other; a null
     * argument throws NullPointerException.
     */
    public NetworkStateSnapshot(NetworkStateSnapshot snapshot) {
        this.mobileConnectionAllowed = snapshot.mobileConnectionAllowed;
        this.isBluetoothConnected = snapshot.isBluetoothConnected;
        this.isWifiOrEthernetConnected = snapshot.isWifiOrEthernetConnected;
        this.isWifiOrEthernetOrMobileConnected = snapshot.isWifiOrEthernetOrMobileConnected;
    }

    public boolean isBluetoothConnected() {
        return this.isBluetoothConnected;
    }

    public boolean isMobileConnectionAllowed() {
        return this.mobileConnectionAllowed;
    }

    /**
     * Because equals is called on the literal, a null channelName falls through to false, as does
     * any unknown name. mobileConnectionAllowed plays no part here: cloud reports connected
     * whenever the combined flag is true, whatever the mobile preference.
     */
    public boolean isNetworkConnected(String channelName) {
        if ("cloud".equals(channelName)) {
            return isWifiOrEthernetOrMobileConnected();
        }
        if ("inet".equals(channelName)) {
            return isWifiOrEthernetConnected();
        }
        if ("bt".equals(channelName)) {
            return isBluetoothConnected();
        }
        return false;
    }

    public boolean isWifiOrEthernetConnected() {
        return this.isWifiOrEthernetConnected;
    }

    public boolean isWifiOrEthernetOrMobileConnected() {
        return this.isWifiOrEthernetOrMobileConnected;
    }

    public void setBluetoothConnected(boolean isBluetoothConnected) {
        this.isBluetoothConnected = isBluetoothConnected;
    }

    public void setMobileConnectionAllowed(boolean isMobileConnectionAllowed) {
        this.mobileConnectionAllowed = isMobileConnectionAllowed;
    }

    public void setWifiOrEthernetConnected(boolean isWifiOrEthernetConnected) {
        this.isWifiOrEthernetConnected = isWifiOrEthernetConnected;
    }

    public void setWifiOrEthernetOrMobileConnected(boolean isWifiOrEthernetOrMobileConnected) {
        this.isWifiOrEthernetOrMobileConnected = isWifiOrEthernetOrMobileConnected;
    }

    @Override
    public String toString() {
        // Labels the four flags in the order WifiEth, WifiEthMobile, BT, MobilePref.
        return TextHelper.buildString("WifiEth = ").append(isWifiOrEthernetConnected()).append(" WifiEthMobile = ").append(isWifiOrEthernetOrMobileConnected()).append(" BT = ").append(isBluetoothConnected()).append(" MobilePref = ").append(isMobileConnectionAllowed()).toString();
    }
}
