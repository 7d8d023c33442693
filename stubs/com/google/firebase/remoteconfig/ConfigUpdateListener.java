// Small working replacement for Firebase Remote Config's ConfigUpdateListener (Firebase is not served): told of real-time config updates.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
