// Stand-in for ConnectSDK (not served): plain, only the members the app calls.
package com.connectsdk.service.capability;

public interface CapabilityMethods {
}
