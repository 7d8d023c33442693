// Small working replacement for Firebase Remote Config's ConfigUpdateListenerRegistration (Firebase is not served): removes a real-time update listener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
