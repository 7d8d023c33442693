package com.dortalor.sdk.ik_sdk.bootstrap;

import com.dortalor.sdk.ik_sdk.connect.SdkConnectCallbackStub;

/**
 * Callback registered on the connected log service.
 */
public final class SdkConnectionCallback extends SdkConnectCallbackStub {}
