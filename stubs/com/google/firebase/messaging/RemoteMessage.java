// Small working replacement for Firebase's RemoteMessage (Firebase is not served): an FCM message read from the intent extras it comes in.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** The data payload: every extra but the gcm./google. ones. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("gcm.") && !key.startsWith("google.") && !key.equals("from")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public long getSentTime() {
        return bundle.getLong("google.sent_time");
    }

    public Notification getNotification() {
        NotificationParams params = new NotificationParams(bundle);
        return params.isNotification() ? new Notification(params) : null;
    }

    public static final class Notification {
        private final NotificationParams params;

        Notification(NotificationParams params) {
            this.params = params;
        }

        public String getTitle() {
            return params.getString("gcm.n.title");
        }

        public String getBody() {
            return params.getString("gcm.n.body");
        }

        /**
         * Plain text here; Firebase's getImageUrl returns a Uri.
         */
        public String getImageUrl() {
            return params.getString("gcm.n.image");
        }
    }
}
