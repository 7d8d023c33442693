package com.zalsalia.whisperlink.testing;

import com.zalsalia.whisperlink.util.Log;

public class DebugLog implements Log.LogHandler {
    public static void install() {
        Thread t = new Thread() { public void run() { while (true) { if (!(Log.handler instanceof DebugLog)) Log.setLogHandler(new DebugLog()); try { Thread.sleep(5); } catch (InterruptedException e) { return; } } } };
        t.setDaemon(true); t.start();
    }
    private void p(String l, String tag, String msg, Throwable tr) { System.out.println(l + " " + Thread.currentThread().getName() + " " + tag + ": " + msg); if (tr != null) tr.printStackTrace(System.out); }
    public Log.LogHandler.MetricEventHolder createMetricEventHolder() { return null; }
    public void debug(String tag, String msg, Throwable tr) { p("D", tag, msg, tr); }
    public void error(String tag, String msg, Throwable tr) { p("E", tag, msg, tr); }
    public void info(String tag, String msg, Throwable tr) { p("I", tag, msg, tr); }
    public void warning(String tag, String msg, Throwable tr) { p("W", tag, msg, tr); }
    public void metric(Log.LogHandler.MetricEventHolder e, String k, Log.LogHandler.Metrics v, double o) { }
    public void perf(String a, String b, String c, Log.LogHandler.PerfIndicator d) { }
}
