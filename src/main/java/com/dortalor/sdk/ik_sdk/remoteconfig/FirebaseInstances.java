/*
 * Holds one remote-config object and one analytics object, each created when the class is first
 * initialized and shared by every caller.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig;

import com.dortalor.android.firebase_sdk.IKFirebaseAnalytics;
import com.dortalor.android.firebase_sdk.IKFirebaseRemote;

public abstract class FirebaseInstances {
    public static final IKFirebaseRemote remote = new IKFirebaseRemote();
    public static final IKFirebaseAnalytics analytics = new IKFirebaseAnalytics();
}
