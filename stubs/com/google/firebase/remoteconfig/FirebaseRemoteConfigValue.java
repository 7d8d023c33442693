// Small working replacement for Firebase Remote Config's FirebaseRemoteConfigValue (Firebase is not served): one config value as text, with where it came from.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    int getSource();
}
