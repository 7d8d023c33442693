// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
package com.connectsdk.service.sessions;

import com.connectsdk.service.capability.listeners.ResponseListener;

public class LaunchSession {
    private final String appId;

    public LaunchSession(String appId) {
        this.appId = appId;
    }

    /**
     * The listener succeeds at once and nothing is sent to the device, unlike ConnectSDK, where
     * closing a launch session asks the owning service to close the launched app.
     */
    public void close(ResponseListener<Object> listener) {
        if (listener != null) listener.onSuccess(null);
    }
}
