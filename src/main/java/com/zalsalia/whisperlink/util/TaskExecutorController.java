package com.zalsalia.whisperlink.util;

import app.text.TextHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Owns one background thread that builds a TaskExecutor, hands it to the runner and tears it down
 * when the runner returns. A controller starts at most once; status only moves forward from
 * UNSTARTED to STARTED to STOPPED.
 */
public class TaskExecutorController {
    public static final Integer STATUS_UNSTARTED = 0;
    public static final Integer STATUS_STARTED = 1;
    public static final Integer STATUS_STOPPED = 2;

    public final String logTag;
    public final int numThreads;
    public final TaskRunner taskRunner;
    public Thread myThread = null;
    public TaskExecutor taskExecutor = null;
    public AtomicInteger status =
            new AtomicInteger(STATUS_UNSTARTED.intValue());

    /**
     * Contructor.
     * @param tag Caller provided tag string used to identify this Executor.
     * @param nThreads Number of worker threads.
     * @param runner Caller defined worker thread.
     */
    public TaskExecutorController(String tag, int nThreads, TaskRunner runner) {
        logTag = TextHelper.concatStrings("TEC.", tag);
        numThreads = nThreads;
        taskRunner = runner;
    }

    /**
     * Start worker threads.
     */
    public void start() {
        // compareAndSet makes start race-free: only the caller that sees UNSTARTED launches the
        // thread. Any later call, even after a stop, only logs.
        Integer oldStatus = status.get();
        if (status.compareAndSet(STATUS_UNSTARTED, STATUS_STARTED)) {
            // Executor setup and the runner body run on a background daemon thread.
            myThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The executor is created on the background thread, so taskExecutor stays
                        // null for a moment after start returns.
                        taskExecutor = new TaskExecutor(logTag);
                        taskExecutor.initialize(numThreads);
                        taskRunner.setTaskExecutor(taskExecutor);
                        taskRunner.run();
                    } finally {
                        if (taskExecutor != null) {
                            taskExecutor.shutdownNow(0L);
                        }
                        status.set(STATUS_STOPPED);
                    }
                }
            });
            // As a daemon thread it does not keep the JVM alive if stop is never called.
            myThread.setDaemon(true);
            myThread.setName(logTag);
            myThread.start();
        } else {
            Log.debug(logTag, "start(), invalid status=" + oldStatus);
        }
    }

    /**
     * Stop worker threads.
     */
    public void stop() {
        // Setting STOPPED first means a second stop, or a stop before start, only logs. A stop
        // before start also keeps start from ever running.
        Integer oldStatus = status.getAndSet(STATUS_STOPPED);
        if (oldStatus == STATUS_STARTED) {
            // Interrupt is only a request. The runner has to check for it or block interruptibly,
            // or run keeps going and the finally block waits.
            myThread.interrupt();
            myThread = null;
        } else {
            Log.debug(logTag, "stop(), invalid status=" + oldStatus);
        }
    }

    /**
     * Caller defined worker thread.
     */
    public abstract static class TaskRunner implements Runnable {
        public TaskExecutor taskExecutor = null;

        /**
         * Private, so only the controller sets this, just before run is called.
         */
        private void setTaskExecutor(TaskExecutor taskExecutor) {
            this.taskExecutor = taskExecutor;
        }

        /**
         * @param task Task to be executed.
         */
        public void execute(TaskExecutor.Task task) {
            // Tasks submitted before the executor is set are dropped silently.
            if (taskExecutor != null) {
                taskExecutor.execute(task);
            }
        }

        /**
         * @param r Runnable to be executed
         */
        public void execute(Runnable r) {
            if (taskExecutor != null) {
                taskExecutor.execute(r);
            }
        }

        /**
         * Caller defined worker thread body.
         */
        @Override
        abstract public void run();
    }
}
