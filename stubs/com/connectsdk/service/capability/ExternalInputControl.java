// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
package com.connectsdk.service.capability;

import com.connectsdk.core.ExternalInputInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

public interface ExternalInputControl extends CapabilityMethods {
    void setExternalInput(ExternalInputInfo input, ResponseListener<Object> listener);
}
