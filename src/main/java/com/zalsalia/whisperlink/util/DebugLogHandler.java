/*
 * Log handler that writes each debug, info, warning, error and perf message as one line on
 * standard output, prefixed by its level and tag.
 */
package com.zalsalia.whisperlink.util;

public class DebugLogHandler implements Log.LogHandler {

    @Override
    public Log.LogHandler.MetricEventHolder createMetricEventHolder() {
        // No holder is created, so callers get null here; metric below ignores everything it
        // receives.
        return null;
    }

    @Override
    public void debug(String tag, String msg, Throwable e) {
        System.out.println("Debug: " + tag + ":" + msg);
        // An attached throwable's stack trace goes to standard error, after the message line on
        // standard output.
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(String tag, String msg, Throwable e) {
        System.out.println("Error: " + tag + ":" + msg);
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void info(String tag, String msg, Throwable e) {
        System.out.println("Info: " + tag + ":" + msg);
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void metric(Log.LogHandler.MetricEventHolder holder, String metricID, Log.LogHandler.Metrics metrics, double value) {
    }

    @Override
    public void perf(String tag, String func, String msg, Log.LogHandler.PerfIndicator indicator) {
        // Perf lines have no space after the level prefix and put the function name between tag
        // and message; nothing is printed to standard error.
        System.out.println("Perf:" + tag + ":" + func + ":" + msg);
    }

    @Override
    public void warning(String tag, String msg, Throwable e) {
        System.out.println("Warn: " + tag + ":" + msg);
        if (e != null) {
            e.printStackTrace();
        }
    }

}
