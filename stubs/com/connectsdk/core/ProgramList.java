// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
package com.connectsdk.core;

public class ProgramList {
    private final ChannelInfo channel;

    public ProgramList(ChannelInfo channel) {
        this.channel = channel;
    }
}
