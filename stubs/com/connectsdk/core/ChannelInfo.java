// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
package com.connectsdk.core;

public class ChannelInfo {
    private String name;
    private String number;

    public ChannelInfo(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
