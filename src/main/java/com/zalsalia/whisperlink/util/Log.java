/*
 * Routes the library's log and metric calls through one replaceable LogHandler kept in a static
 * volatile field. Each static wrapper reads that field once into a local, skips the call when it
 * is null, and otherwise delegates. Perf calls also need perfLogOff to be false, and metric calls
 * need a non-empty name that is free of a filtered substring. Until setLogHandler is called, a
 * built-in handler sends text to the java.util.logging logger named WhisperLink and drops perf and
 * metric events. The string constants serve as tags, metric names and metric name prefixes.
 */
package com.zalsalia.whisperlink.util;

import app.text.TextHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Logger;

public class Log {
    public static final Object CLIENT_TWPOCTRANSPORT_ERROR = "CLIENT_TWPOCTRANSPORT_ERROR_";
    public static final String AUTH2_AUTH_FAIL_COUNT = "AUTH2_AUTH_FAIL_COUNT";
    public static final String AUTH2_CACHED_ITEM_TIMEOUT = "AUTH2_CACHED_ITEM_TIMEOUT";
    public static final String AUTH2_DEVICE_CACHE_HIT_COUNT = "AUTH2_DEVICE_CACHE_HIT_COUNT";
    public static final String AUTH2_DEVICE_CACHE_MISS_COUNT = "AUTH2_DEVICE_CACHE_MISS_COUNT";
    public static final String AUTH2_FORCED_UPDATE_COUNT = "AUTH2_FORCED_UPDATE_COUNT";
    public static final String CLIENT_WPTE_ERROR_CODE = "CLIENT_WPTE_ERROR_CODE_";
    public static final String CLOUD_ANNOUNCEMENT_FAILURE = "CLOUD_ANNOUNCEMENT_FAILURE";
    public static final String CODE_CALLBACK_NOT_PRESENT = "CALLBACK_NOT_PRESENT";
    public static final String CODE_SERVICE_NOT_PRESENT = "SERVICE_NOT_PRESENT";
    public static final String CONNECTION_FAILURE = "CONNECTION_FAILURE_";
    public static final String CONNECTION_FAIL_OVER = "CONNECTION_FAIL_OVER_";
    public static final String CONNECTION_SETUP_TIME = "CONNECTION_SETUP_TIME_";
    public static final String CONNECTION_SUCCESS = "CONNECTION_SUCCESS_";
    public static final String CONNECTION_ATTEMPTS = "CONNECTION_ATTEMPTS_";
    public static final String CORE_START_FAILURE = "CORE_START_FAILURE";
    public static final String CORE_START_TIME = "CORE_START_TIME";
    public static final String CORE_STOP_SELF_CHECKED = "CORE_STOP_SELF_CHECKED";
    public static final String CORE_STOP_SELF_KILLED = "CORE_STOP_SELF_KILLED";
    public static final String DEFAULT_LOG_MSG = "Perf Logging";
    public static final String DEVICE_FROM_CONNECTION_MULTIPLE_ROUTES = "DEVICE_FROM_CONNECTION_MULTIPLE_ROUTES";
    public static final String DEVICE_FROM_CONNECTION_NO_ROUTES = "DEVICE_FROM_CONNECTION_NO_ROUTES";
    public static final String DEVICE_FROM_CONNECTION_NO_UUID = "DEVICE_FROM_CONNECTION_NO_UUID";
    public static final String DEVICE_FROM_CONNECTION_NULL = "DEVICE_FROM_CONNECTION_NULL";
    public static final String DEVICE_OUTPUT_NULL = "DEVICE_OUTPUT_NULL";
    public static final String DIAL_LAUNCH_APP_COUNT = "DIAL_LAUNCH_APP_COUNT_";
    public static final String DIAL_STOP_APP_COUNT = "DIAL_STOP_APP_COUNT_";
    public static final String DPDISCOVERY_COMMUNICATION_FAILURE = "DPDISCOVERY_COMMUNICATION_FAILURE";
    public static final String DPDISCOVERY_GETDEVICES_ATTEMPT = "DPDISCOVERY_GETDEVICES_ATTEMPT";
    public static final String DPDISCOVERY_GETDEVICES_FAILURE = "DPDISCOVERY_GETDEVICES_FAILURE";
    public static final String DPDISCOVERY_GETDEVICES_SUCCESS = "DPDISCOVERY_GETDEVICES_SUCCESS";
    public static final String DPDISCOVERY_REGISTRATION_ATTEMPT = "DPDISCOVERY_REGISTRATION_ATTEMPT";
    public static final String DPDISCOVERY_REGISTRATION_FAILURE = "DPDISCOVERY_REGISTRATION_FAILURE";
    public static final String DPDISCOVERY_REGISTRATION_SUCCESS = "DPDISCOVERY_REGISTRATION_SUCCESS";
    public static final String DPDISCOVERY_UPDATE_ATTEMPT = "DPDISCOVERY_UPDATE_ATTEMPT";
    public static final String DPDISCOVERY_UPDATE_FAILURE = "DPDISCOVERY_UPDATE_FAILURE";
    public static final String DPDISCOVERY_UPDATE_STATUS_TIME = "DPDISCOVERY_UPDATE_STATUS_TIME";
    public static final String DPDISCOVERY_UPDATE_SUCCESS = "DPDISCOVERY_UPDATE_SUCCESS";
    public static final String INET_DISCOVERY = "INET_DISCOVERY_";
    public static final String INET_EXPLORERS = "INET_EXPLORERS_";
    public static final String JMDNS_START_FAILURE = "JMDNS_START_FAILURE";
    public static final String JMDNS_STOP_FAILURE = "JMDNS_STOP_FAILURE";
    /**
     * Same text as the literal tag that setLogHandler and the debug and perf toggles pass to info.
     */
    public static final String LOG_TAG = "WPLOG";
    public static final String MALFORMED_ANNOUNCEMENT_FORMAT = "MALFORMED_ANNOUNCEMENT_FORMAT";
    public static final String MALFORMED_DEVICE_SERVICES = "MALFORMED_DEVICE_SERVICES";
    /**
     * Takes four strings, for example CONNECTION_FAILURE_, "inet", "Foo" and "bar" give
     * CONNECTION_FAILURE_inet_Foo_bar, since the first two slots join with no separator.
     */
    public static final String METRIC_NAME_ERROR_FORMAT = "%s%s_%s_%s";
    /**
     * Formatting CONNECTION_SUCCESS_, "inet" and "Foo" with this pattern gives
     * CONNECTION_SUCCESS_inet_Foo; a prefix ending in an underscore supplies the separator before
     * the second slot.
     */
    public static final String METRIC_NAME_FORMAT = "%s%s_%s";
    /**
     * The %d slot needs an integral argument, and String.format throws
     * IllegalFormatConversionException for a String there; for example CLIENT_WPTE_ERROR_CODE_, 3,
     * "inet", "Foo" give CLIENT_WPTE_ERROR_CODE_3_inet_Foo.
     */
    public static final String METRIC_NAME_WITH_ERROR_CODE_FORMAT = "%s%d_%s_%s";
    public static final String ONE_PER_REMOTE_DEVICE = "ONE_PER_REMOTE_DEVICE_";
    public static final String PLATFORM_START_FAILURE = "PLATFORM_START_FAILURE_";
    public static final String PLATFORM_START_TIME = "PLATFORM_START_TIME_";
    public static final String REGISTRATION_FAILURE = "REGISTRATION_FAILURE";
    public static final String ROUTER_ACCEPT = "ROUTER_ACCEPT_";
    public static final String ROUTER_TTE_ERROR_CODE = "ROUTER_TTE_ERROR_CODE_";
    public static final String ROUTER_WPTE_ERROR_CODE = "ROUTER_WPTE_ERROR_CODE_";
    public static final String RSM_REQUEST_TIMED_OUT = "RSM_REQUEST_TIMED_OUT";
    public static final String RSM_SETTINGS_CACHE_BUSY = "RSM_SETTINGS_CACHE_BUSY";
    public static final String RSM_SETTINGS_CACHE_EXCEPTION = "RSM_SETTINGS_CACHE_EXCEPTION";
    public static final String SERVER_CONNECTION_SETUP_TIME = "SERVER_CONNECTION_SETUP_TIME_";
    public static final String SERVER_METHOD_CALL_PROCESSING_TIME = "SERVER_METHOD_CALL_PROCESSING_TIME_";
    public static final String SERVER_START_FAILURE = "SERVER_START_FAILURE_";
    public static final String SERVICE_LAUNCH_TIME = "SERVICE_LAUNCH_TIME_";
    public static final String SERVICE_LAUNCH_TIMED_OUT = "SERVICE_LAUNCH_TIMED_OUT_";
    public static final String TOKEN_VALIDATION_RESULT = "TOKEN_VALIDATION_RESULT_";
    public static final String WHISPERLINK_MAIN_THREAD_TASK_TIME_TO_RUN = "WHISPERLINK_MAIN_THREAD_TASK_TIME_TO_RUN_";
    public static final String WHISPERLINK_THREADPOOL_TASK_TIME_TO_RUN = "WHISPERLINK_THREADPOOL_TASK_TIME_TO_RUN_";
    @Deprecated
    public static final String ACTIVITY_VIEW_ACTIVITIES = "ACTIVITY_VIEW_ACTIVITIES_";
    public static final String ACTIVITY_VIEW_NEXT = "ACTIVITY_VIEW_NEXT_";
    public static final String ACTIVITY_VIEW_PAUSE = "ACTIVITY_VIEW_PAUSE_";
    public static final String ACTIVITY_VIEW_PLAY = "ACTIVITY_VIEW_PLAY_";
    public static final String ACTIVITY_VIEW_PREVIOUS = "ACTIVITY_VIEW_PREVIOUS_";
    public static final String ACTIVITY_VIEW_SECOND_SCREEN = "ACTIVITY_VIEW_SECOND_SCREEN_";
    /**
     * Written under the Log.class lock by turnOnDebugLogs and turnOffDebugLogs; volatile so
     * threads read the latest value without taking that lock.
     */
    public static volatile boolean debugLogsEnabled = false;
    /**
     * Starts true, so Log.perf drops every call until turnOnPerfLogs runs; volatile for the same
     * cross-thread visibility.
     */
    public static volatile boolean perfLogOff = true;
    /**
     * Volatile so a handler installed by setLogHandler is seen by every thread; it may be set to
     * null, which makes every wrapper do nothing.
     */
    public static volatile LogHandler handler;

    static {
        // Installed when the class loads, so logging works before any setLogHandler call.
        handler = new LogHandler() {
            // With a throwable, this builds "tag - msg", a newline, then the full stack trace
            // printed through a PrintWriter onto the same StringWriter; without one,
            // TextHelper.joinThree builds the single line.
            private String format(String tag, String msg, Throwable tr) {
                if (tr != null) {
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    sw.write(tag);
                    sw.write(" - ");
                    sw.write(msg);
                    sw.write("\n");
                    tr.printStackTrace(pw);
                    // Flushes the PrintWriter so all of the stack-trace text is in the
                    // StringWriter before toString reads it.
                    pw.flush();
                    return sw.toString();
                }
                return TextHelper.joinThree(tag, " - ", msg);
            }

                @Override
                public MetricEventHolder createMetricEventHolder() {
                    // The built-in handler keeps no metric state, so Log.createMetricEventHolder
                    // also yields null until another handler is set.
                    return null;
                }

                @Override
                public void debug(String tag, String msg, Throwable tr) {
                    // Debug text goes out at FINE, which the default java.util.logging
                    // configuration does not print, because it shows only INFO and above.
                    Logger.getLogger("WhisperLink").fine(format(tag, msg, tr));
                }

                @Override
                public void error(String tag, String msg, Throwable tr) {
                    // Errors map to SEVERE, warnings to WARNING and info to INFO, so those three
                    // appear under the default configuration.
                    Logger.getLogger("WhisperLink").severe(format(tag, msg, tr));
                }

                @Override
                public void info(String tag, String msg, Throwable tr) {
                    Logger.getLogger("WhisperLink").info(format(tag, msg, tr));
                }

                // The built-in handler drops perf and metric events even when perfLogOff is false.
                @Override
                public void perf(String tag, String msg, String apiName, PerfIndicator indicator) {
                }

                @Override
                public void metric(MetricEventHolder metricEventHolder, String metricName, Metrics metricType, double value) {
                }

                @Override
                public void warning(String tag, String msg, Throwable tr) {
                    Logger.getLogger("WhisperLink").warning(format(tag, msg, tr));
                }
            };
    }

    /**
     * The static wrappers are public and static, so implementations may be called from several
     * threads at once.
     */
    public interface LogHandler {
        /**
         * An opaque token created by createMetricEventHolder and passed back into metric; its
         * contents belong to the handler that made it.
         */
        public static interface MetricEventHolder {}

        public static enum Metrics {
            COUNTER,START_TIMER,STOP_TIMER,REMOVE_TIMER,ADD_TIMER,RECORD;

            private Metrics() {
            }
        }

        /**
         * toString returns the text, which here equals the constant name.
         */
        public static enum PerfIndicator {
            START("START"),END("END");
            
            public final String text;

            private PerfIndicator(String text) {
                this.text = text;
            }

            @Override
            public String toString() {
                return this.text;
            }
        }

        MetricEventHolder createMetricEventHolder();

        void debug(String tag, String msg, Throwable tr);

        void error(String tag, String msg, Throwable tr);

        void info(String tag, String msg, Throwable tr);

        void metric(MetricEventHolder metricEventHolder, String metricName, Metrics metricType, double value);

        /**
         * The third argument arrives from the apiName parameter of Log.perf.
         */
        void perf(String tag, String msg, String requestUUID, PerfIndicator indicator);

        void warning(String tag, String msg, Throwable tr);
    }

    /**
     * The two-argument forms pass a null throwable, which the built-in handler formats as one line
     * with no stack trace.
     */
    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        // Reading the volatile field once into a local keeps a concurrent setLogHandler(null) from
        // causing a NullPointerException between the check and the call.
        LogHandler hdlr = handler;
        if (hdlr != null) {
            hdlr.debug(tag, msg, tr);
        }
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        LogHandler hdlr = handler;
        if (hdlr != null) {
            hdlr.error(tag, msg, tr);
        }
    }

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable tr) {
        LogHandler hdlr = handler;
        if (hdlr != null) {
            hdlr.info(tag, msg, tr);
        }
    }

    public static void perf(String tag, String msg, String apiName, LogHandler.PerfIndicator indicator) {
        // Checked before the handler is read, so perf events are dropped at once while perf
        // logging is off, which is the default.
        if (!perfLogOff) {
            LogHandler hdlr = handler;
            if (hdlr != null) {
                hdlr.perf(tag, msg, apiName, indicator);
            }
        }
    }

    public static void metric(LogHandler.MetricEventHolder metricEventHolder, String metricName, LogHandler.Metrics metricType, double value) {
        // Null names, empty names and names containing the filtered substring are discarded before
        // any handler sees them.
        if (metricName != null && metricName.length() != 0 && !metricName.contains("amzn.reg")) {
            LogHandler hdlr = handler;
            if (hdlr != null) {
                hdlr.metric(metricEventHolder, metricName, metricType, value);
            }
        }
    }

    public static void warning(String tag, String msg) {
        warning(tag, msg, null);
    }

    public static void warning(String tag, String msg, Throwable tr) {
        LogHandler hdlr = handler;
        if (hdlr != null) {
            hdlr.warning(tag, msg, tr);
        }
    }

    /**
     * The announcement is logged after the swap, so it goes through the new handler, and nothing
     * is logged when null is installed. Returns the previous handler so the caller can restore it
     * later.
     */
    public static LogHandler setLogHandler(LogHandler logHandler) {
        LogHandler replacedHandler = handler;
        handler = logHandler;
        info("WPLOG", "New log handler set is :" + logHandler);
        return replacedHandler;
    }

    public static void turnOnDebugLogs() {
        // The Log.class lock orders the announcement and the flag change against the other
        // toggles; the logging wrappers never take this lock.
        synchronized (Log.class) {
            info("WPLOG","Turning on debug logs");
            debugLogsEnabled = true;
        }
    }

    public static void turnOffDebugLogs() {
        synchronized (Log.class) {
            info("WPLOG","Turning off debug logs");
            debugLogsEnabled = false;
        }
    }

    public static void turnOnPerfLogs() {
        synchronized (Log.class) {
            info("WPLOG","Turning on the perf logs.");
            perfLogOff = false;
        }
    }

    public static void turnOffPerfLogs() {
        synchronized (Log.class) {
            // Unlike the other three toggles, turning perf logs off logs no announcement.
            perfLogOff = true;
        }
    }

    /**
     * Returns null when no handler is installed or when the handler returns null, as the built-in
     * one does; Log.metric passes a null holder through unchanged.
     */
    public static LogHandler.MetricEventHolder createMetricEventHolder() {
        LogHandler hdlr = handler;
        if (hdlr != null) {
            return hdlr.createMetricEventHolder();
        }
        return null;
    }
}
