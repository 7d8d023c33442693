/*
 * Log handler for generic Android that formats each message as tag and text, building debug
 * messages only when the app is debuggable or debug logging has been switched on. The metric and
 * perf calls do nothing, createMetricEventHolder returns null, and getFeatures returns a new empty
 * map on every call.
 */
package com.zalsalia.whisperlink.platform;

import android.content.Context;

import com.zalsalia.whisperlink.util.Log;

import java.util.HashMap;
import java.util.Map;

public class GenericAndroidLogHandler implements Log.LogHandler {
    public static final String TAG = "WhisperLink";
    public final boolean isDebuggable;

    public GenericAndroidLogHandler(Context applicationContext) {
        // Bit value 2 in ApplicationInfo.flags is FLAG_DEBUGGABLE; it is read once, at
        // construction, and kept for the handler's lifetime.
        this.isDebuggable = (applicationContext.getApplicationInfo().flags & 2) != 0;
    }

    public Map<Class<? extends PlatformFeature>, PlatformFeature> getFeatures() {
        return new HashMap<>();
    }

    @Override
    public void debug(String tag, String message, Throwable throwable) {
        // Either condition is enough, so the static Log.debugLogsEnabled switch can allow debug
        // output even in a non-debuggable app.
        if (this.isDebuggable || Log.debugLogsEnabled) {
            String.format("%s - %s", new Object[]{tag, message});
        }
    }

    @Override
    public void info(String tag, String message, Throwable throwable) {
        String.format("%s - %s", new Object[]{tag, message});
    }

    @Override
    public void warning(String tag, String message, Throwable throwable) {
        String.format("%s - %s", new Object[]{tag, message});
    }

    @Override
    public void error(String tag, String message, Throwable throwable) {
        String.format("%s - %s", new Object[]{tag, message});
    }

    @Override
    public void metric(Log.LogHandler.MetricEventHolder event, String key, Log.LogHandler.Metrics value, double occurrences) {
    }

    @Override
    public Log.LogHandler.MetricEventHolder createMetricEventHolder() {
        return null;
    }

    @Override
    public void perf(String location, String specification, String operation, Log.LogHandler.PerfIndicator indicator) {
    }
}
