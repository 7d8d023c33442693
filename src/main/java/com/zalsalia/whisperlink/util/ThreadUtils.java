package com.zalsalia.whisperlink.util;

import app.text.TextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread utilities.
 */
public class ThreadUtils {
    /**
     * Shared pools are static, so every WP thread in the process shares the same worker pool and a
     * single main thread.
     */
    public static final String TAG = "ThreadUtils";

    public static final String MASTER_THREAD_NAME =
            "WhisperPlayMainThread";

    /** ThreadGroup used by WP threads. */
    public static final ThreadGroup mGroup = new ThreadGroup(
    		"WPThreadGroup");
    /** WP worker thread pool. */
    public static final ExecutorService mPool = newCachedThreadPool("WPWorker");
    /* WP main thread */
    public static final ScheduledExecutorService mWPThread =
            newScheduledThreadPool(MASTER_THREAD_NAME, 1);

    /**
     * Volatile so reads outside the lock see the latest value. Writes go through enableThreadDump
     * under the class lock.
     */
    public static volatile boolean mThreadDumpEnabled = false;

    /**
     * Thread Factory.
     */
    public static class TaggingThreadFactory implements ThreadFactory {
        public static final String SDK_NAME = "WP";
        public static final String SEPARATOR = "_";
        /**
         * Counts factories across the process so that two factories with the same tag still make
         * different name prefixes.
         */
        public static final AtomicInteger INSTANCE_COUNTER = new AtomicInteger(0);
        public final AtomicInteger mCount = new AtomicInteger(0);
        public final String mThreadName;

        public TaggingThreadFactory(String tag) {
            // Name prefix is "WP_<instance>_<tag>_", and newThread appends a per-factory counter.
            // With tag "WPWorker", the first factory makes "WP_1_WPWorker_0" and then
            // "WP_1_WPWorker_1".
            mThreadName = TextHelper.concatTwo(SDK_NAME, SEPARATOR)
                    .append(INSTANCE_COUNTER.incrementAndGet())
                    .append(SEPARATOR).append(tag).append(SEPARATOR)
                    .toString();
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Every thread joins mGroup, which is how dumpThreads tells WP threads from other
            // threads.
            return new Thread(mGroup, runnable, mThreadName
                    + mCount.getAndIncrement());
        }
    }

    public static void enableThreadDump(boolean enable) {
    	synchronized(ThreadUtils.class) {
    		if(mThreadDumpEnabled != enable) {
    			if(enable){
    				// The dump task is scheduled every time enable goes from false to true, and
    				// nothing here cancels it. Turning it off only clears the flag, so the dump
    				// keeps running and each re-enable adds one more schedule.
    				mWPThread.scheduleAtFixedRate(mThreadDump, 5, 2, TimeUnit.SECONDS);
    			}
    			mThreadDumpEnabled = enable;
    		}
    	}
    }

    /**
     * Returns the WP thread group that is shared across all other WP threads.
     */
    public static ThreadGroup getWPGroup() {
        return mGroup;
    }

    /**
     * Returns an executor with default thread factory.
     *
     * @param tag Caller specified tag string, used to generate thread name.
     * @return An executor that creates new threads as needed, but will reuse
     *         previously constructed threads when they are available.
     */
    public static ExecutorService newCachedThreadPool(String tag) {
        return Executors.newCachedThreadPool(new TaggingThreadFactory(tag));
    }

    /**
     * Returns a thread pool that reuses a fixed number of threads.
     *
     * @param tag Caller specified tag string, used to generate thread name.
     * @param nThreads The number of threads.
     * @return An executor.
     */
    public static ExecutorService newFixedThreadPool(String tag, int nThreads) {
        return Executors.newFixedThreadPool(nThreads, new TaggingThreadFactory(
                tag));
    }

    /**
     * Returns an executor that runs tasks after a given delay.
     *
     * @param tag Caller specified tag string, used to generate thread name.
     * @param corePoolSize The number of threads to keep in the pool, even if
     *            they are idle.
     * @return The newly created scheduled thread pool.
     */
    public static ScheduledExecutorService newScheduledThreadPool(String tag,
            int corePoolSize) {
        return Executors.newScheduledThreadPool(corePoolSize,
                new TaggingThreadFactory(tag));
    }

    /**
     * Returns an executor that uses a single worker thread operating off an
     * unbounded queue. Tasks are guaranteed to execute sequentially
     *
     * @param tag Caller specified tag string, used to generate thread name.
     * @return The newly created single-threaded executor.
     */
    public static ExecutorService newSingleThreadExecutor(String tag) {
        return Executors
                .newSingleThreadExecutor(new TaggingThreadFactory(tag));
    }

    /**
     * Returns a new thread in the WhisperPlay thread group with a per-thread
     * identifier. Note that the new thread is not started, just created.
     *
     * @param tag Caller specified tag string, used to generate thread name.
     * @return The newly-created thread.
     */
    public static Thread newThread(String tag) {
        return newThread(tag, null);
    }

    /**
     * Returns a new thread in the WhisperPlay thread group with a per-thread
     * identifier. Note that the new thread is not started, just created.
     *
     * @param tag Caller specified tag string, used to generate thread name.
     * @param runnable The Runnable to run in this thread.
     * @return The newly-created thread.
     */
    public static Thread newThread(String tag, Runnable runnable) {
        return new TaggingThreadFactory(tag).newThread(runnable);
    }

    /**
     * Sleeps quietly. Ignores interrupts.
     *
     * @param millis The length of time to sleep in milliseconds.
     */
    public static void sleepQuitely(long millis) {
        try {
            // An interrupt is swallowed and the interrupt flag stays cleared, so the caller cannot
            // see it was interrupted.
            Thread.sleep(millis);
        } catch (InterruptedException e) {

        }
    }

    /**
     * Post a task to be run on the WP main thread at a later time.
     *
     * @param r The Runnable that will be executed.
     * @param delayMillis The delay (in milliseconds).
     */
    public static void postDelayedToWPThread(final Runnable r, long delayMillis) {
        mWPThread.schedule(r, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Post a task to be run on the WP main thread with a fixed interval at a later time.
     *
     * @param r The Runnable that will be executed.
     * @param initialDelayMillis The initial delay (in milliseconds).
     * @param delayMillis The fixed delay to be applied between the termination of one
     *                    execution and the commencement of the next.
     */
    public static void postDelayedToWPThread(final Runnable r, long initialDelayMillis, long delayMillis) {
        mWPThread.scheduleWithFixedDelay(r, initialDelayMillis, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Post a task to be run on the WP main thread at a later time.
     *
     * @param tag Caller specified tag string, used to generate thread name.
     * @param r The Runnable that will be executed.
     * @param delayMillis The delay (in milliseconds).
     */
    public static void postDelayedToWPThread(final String tag, final Runnable r, long delayMillis) {
        // The delay is passed as the metric offset, so the timer records only the time spent
        // queued beyond the requested delay.
        mWPThread.schedule(decorate(tag, r,
        				"WHISPERLINK_MAIN_THREAD_TASK_TIME_TO_RUN_", delayMillis, 0l),
                delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Post a task to be run on the WP main thread with a fixed interval at a later time.
     *
     * @param tag Caller specified tag string, used to generate thread name.
     * @param r The Runnable that will be executed.
     * @param initialDelay The initial delay (in milliseconds).
     * @param delayMillis The fixed delay to be applied between the termination of one
     *                    execution and the commencement of the next.
     */
    public static void postDelayedToWPThread(final String tag, final Runnable r,
    					long initialDelay, long delayMillis) {
        // The first run subtracts initialDelay. After each run the offset becomes delayMillis, so
        // later runs also record only extra queue time.
        mWPThread.scheduleWithFixedDelay(decorate(tag, r,
        				"WHISPERLINK_MAIN_THREAD_TASK_TIME_TO_RUN_", initialDelay, delayMillis),
        		initialDelay, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Post a task to be run on the WP main thread.
     *
     * @param r The Runnable that will be executed.
     */
    public static void postToWPThread(final Runnable r) {
        mWPThread.execute(r);
    }

    /**
     * Post a task to be run on the WP main thread.
     *
     * @param r The Runnable that will be executed.
     * @param tag Caller specified tag string, used to generate thread name.
     */
    public static void postToWPThread(final String tag, final Runnable r) {
        mWPThread.execute(decorate(tag, r,
				"WHISPERLINK_MAIN_THREAD_TASK_TIME_TO_RUN_", 0, 0));
    }

    /**
     * Runs the specified task in the worker thread pool.
     *
     * @param r The Runnable that will be executed.
     */
    public static void runInWorker(Runnable r) {
        runInWorker("TagUnset", r);
    }

    /**
     * Runs the specified task in the worker thread pool.
     *
     * @param tag Caller specified tag string, used to generate thread name.
     * @param r The Runnable that will be executed.
     */
    public static void runInWorker(String tag, Runnable r) {
       mPool.execute(decorate(tag, r,
                    "WHISPERLINK_THREADPOOL_TASK_TIME_TO_RUN_", 0, 0));
    }

    /**
     * Submits a value-returning task for execution and returns a Future
     * representing the pending results of the task. The Future's {@code get()}
     * method will return the task's result upon successful completion.
     *
     * @param tag Caller specified tag string, used to generate thread name.
     * @param callable The callable task.
     * @return A Future representing pending completion of the task.
     */
    public static <T> Future<T> submitToWorker(String tag, Callable<T> callable) {
        return  mPool.submit(decorate(tag, callable,
        			"WHISPERLINK_THREADPOOL_TASK_TIME_TO_RUN_", 0));
    }

    public static <T> Callable<T> decorate(final String tag, final Callable<T> callable,
            final String metricsTag, final long delayOffset) {
        return new Callable<T>() {
            // Start time is taken when the task is wrapped, not when it is submitted. Units are
            // microseconds.
            private long mStartTime = System.nanoTime() / 1000;

            @Override
            public T call() throws Exception {
                long current = System.nanoTime() / 1000;
                // Records time from wrapping to the start of the call, minus delayOffset, as queue
                // latency.
                Log.metric(null, metricsTag, Log.LogHandler.Metrics.ADD_TIMER,
                		current - mStartTime - delayOffset);

                String threadName = setupDecoration(tag);
                try {
                    return callable.call();
                } finally {
                    // Restores the thread name even if the callable throws, so pooled threads do
                    // not keep building up tag suffixes.
                    cleanupDecoration(tag, threadName);
                }
            }
        };
    }

    public static Runnable decorate(final String tag, final Runnable runnable,
    		final String metricsTag, final long delayOffset, final long offset) {
        return new Runnable() {
        	private long mStartTime = System.nanoTime() / 1000;
        	private long mOffset = delayOffset;

            @Override
            public void run() {
            	long current = System.nanoTime() / 1000;
            	Log.metric(null, metricsTag, Log.LogHandler.Metrics.ADD_TIMER,
            			current - mStartTime - mOffset);

            	String threadName = setupDecoration(tag);
                try {
                	runnable.run();
                } finally {
                    cleanupDecoration(tag, threadName);
                    // Reset after each run so a repeating task times the gap from the end of this
                    // run to the start of the next.
                    mStartTime = System.nanoTime()	/ 1000;
                    mOffset = offset;
                }
            }
        };
    }

    public static String setupDecoration(String tag) {
        String threadName = Thread.currentThread().getName();
        if (tag != null) {
            // Appends "(tag)" to the thread name while the task runs. A null tag leaves the name
            // alone and skips logging.
            Thread.currentThread().setName(threadName + "(" + tag + ")");
            Log.debug(TAG, "Start " + Thread.currentThread().getName());
        }
        return threadName;
    }

    public static void cleanupDecoration(String tag, String threadName) {
        if (tag != null) {
            Log.debug(TAG, TextHelper.buildString("End ")
                    .append(Thread.currentThread().getName()).toString());
        }
        // Runs even for a null tag, and just sets the name it already had.
        Thread.currentThread().setName(threadName);
    }

    public static String buildThreadInfo(Thread thread) {
        StringBuilder info = new StringBuilder("Thread:")
                .append(thread.getName()).append(" ");
        if (thread.isDaemon()) {
            info.append("Daemon").append(" ");
        }
        info.append("Status:").append(thread.getState().name());
        if(thread.getName().indexOf(MASTER_THREAD_NAME) != -1 &&
        		mWPThread instanceof ScheduledThreadPoolExecutor){
        	info.append(" Queue Size:");
            info.append(((ScheduledThreadPoolExecutor)mWPThread).getQueue().size());
        }

        return info.toString();
    }

    public static void dumpThreads() {
        int numThreads = mGroup.activeCount();
        ThreadGroup _mParent = mGroup.getParent();
        // The count is an estimate. Threads may start or end before enumerate, so some slots can
        // stay null or some threads can be left out.
        int parentThreadCount = _mParent.activeCount();

        Thread[] threadsList =
        		new Thread[parentThreadCount];
        ArrayList<String> WPThread = new ArrayList<String>(numThreads);
        ArrayList<String> nonWPThread =
        		new ArrayList<String>(parentThreadCount - numThreads);

        // Recursive enumerate covers the parent group and all its subgroups, mGroup included.
        _mParent.enumerate(threadsList, true);

        int numClingThread = 0;
        for (int i = 0; i < parentThreadCount; i++) {
            // A slot may be null if fewer threads were found than counted, and wp.getName would
            // then throw.
            Thread wp = threadsList[i];
            if (mGroup.equals(wp.getThreadGroup())
                    || mGroup.parentOf(wp.getThreadGroup())
                    || "WPThreads".equals(wp.getThreadGroup().getName())) {
                WPThread.add(buildThreadInfo(wp));
            } else {
                nonWPThread.add(buildThreadInfo(wp));
                // A thread named like a WP thread but outside mGroup gets its actual group logged
                // under it.
                if (wp.getName().startsWith("WP_")) {
                    ThreadGroup tg = wp.getThreadGroup();
                    nonWPThread.add(TextHelper.buildString("  " + "Above thread group:")
                            .append((tg != null ? tg.getName() : "noGroup")).toString());
                }
            }
            if (wp.getName().contains("cling")) {
                numClingThread++;
            }
        }

        Log.debug(
                TAG,
                TextHelper.concatWithIntMiddle("Thread dump of ", numThreads, " threads for ")
                        .append(mGroup.getName())
                        .append(" and ")
                        .append(numClingThread)
                        .append(" cling threads out of total:")
                        .append(parentThreadCount).toString());

        Collections.sort(WPThread);
        for (String str : WPThread) {
            Log.debug(TAG, str);
        }

        Log.debug(TAG, "=======================");

        for (String str : nonWPThread) {
            Log.debug(TAG, str);
        }
    }

    public static final Runnable mThreadDump = new Runnable() {
    	@Override
    	public void run() {
    		Log.debug(TAG, "***** Thread Dump Start *****");
    		dumpThreads();
    		Log.debug(TAG, "***** Thread Dump End *****");
    	}
    };
}
