// Small working replacement for Firebase's FirebaseAnalytics (Firebase is not served): events and user properties are checked by Firebase's naming rules and kept on the device (and logged); nothing is uploaded.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static final Pattern NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]*");
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};
    private static FirebaseAnalytics instance;

    private final List<Event> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    private static boolean validName(String name, int maxLength) {
        if (name == null || name.isEmpty() || name.length() > maxLength || !NAME.matcher(name).matches()) return false;
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) return false;
        }
        return true;
    }

    /** Logs an event; an invalid name (1-40 letters, digits, _; no reserved prefix) is dropped. */
    public synchronized void logEvent(String name, Bundle params) {
        if (!validName(name, 40)) {
            Log.w(TAG, "Invalid event name, dropped: " + name);
            return;
        }
        // Parameter names, values and count go unchecked here, though Firebase limits them.
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        events.add(new Event(name, copy));
        Log.d(TAG, "Logging event: " + name + ", params: " + copy);
    }

    /** Sets a user property (name of 1-24 chars, value up to 36 chars); null removes it. */
    public synchronized void setUserProperty(String name, String value) {
        if (!validName(name, 24)) {
            Log.w(TAG, "Invalid user property name, dropped: " + name);
            return;
        }
        if (value == null) {
            userProperties.remove(name);
        } else if (value.length() <= 36) {
            userProperties.put(name, value);
        } else {
            Log.w(TAG, "User property value too long, dropped: " + name);
        }
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    /** The events logged so far, oldest first. */
    public synchronized List<Event> getLoggedEvents() {
        // Only this stub lets logged events and user properties be read back; Firebase offers no
        // such getters.
        return new ArrayList<>(events);
    }

    public synchronized String getUserProperty(String name) {
        return userProperties.get(name);
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
