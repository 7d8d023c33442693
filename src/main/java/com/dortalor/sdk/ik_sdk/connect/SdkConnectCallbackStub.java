package com.dortalor.sdk.ik_sdk.connect;

import android.os.Binder;

/**
 * The binder the SDK registers on the ik_log connect service as its callback; the service holds
 * it to reach this process.
 */
public abstract class SdkConnectCallbackStub extends Binder {}
