// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
package com.connectsdk.service.capability;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.ProgramList;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.List;

public interface TVControl extends CapabilityMethods {
    interface ChannelListListener extends ResponseListener<List<ChannelInfo>> {
    }

    interface ProgramListListener extends ResponseListener<ProgramList> {
    }

    void channelUp(ResponseListener<Object> listener);

    void channelDown(ResponseListener<Object> listener);

    void set3DEnabled(boolean enabled, ResponseListener<Object> listener);

    void getChannelList(ChannelListListener listener);

    void getProgramList(ProgramListListener listener);
}
