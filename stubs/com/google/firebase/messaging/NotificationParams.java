// Small working replacement for Firebase's NotificationParams (Firebase is not served): the notification part of an FCM message; keys are read as gcm.n.X or the older gcm.notification.X.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class NotificationParams {
    private final Bundle bundle;

    public NotificationParams(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getString(String key) {
        String value = bundle.getString(key);
        if (value == null && key.startsWith("gcm.n.")) {
            value = bundle.getString("gcm.notification." + key.substring("gcm.n.".length()));
        }
        return value;
    }

    public boolean isNotification() {
        return "1".equals(getString("gcm.n.e")) || getString("gcm.n.title") != null || getString("gcm.n.body") != null;
    }
}
