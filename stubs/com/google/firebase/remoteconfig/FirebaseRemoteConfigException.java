// Small working replacement for Firebase Remote Config's FirebaseRemoteConfigException (Firebase is not served): a config failure.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
