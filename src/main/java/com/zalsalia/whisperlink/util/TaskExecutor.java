package com.zalsalia.whisperlink.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Utility class to execute tasks.
 * Uses a thread pool internally to execute tasks.
 *
 */

public class TaskExecutor implements Executor {
    public static class Task implements Runnable {
        public int taskId;
        public Runnable runnable;
        public String taskTag;
        public TaskExecutionListener listener;
        public String logTag;

        public Task() {
            // Do nothing
        }

        public Task(Runnable runnable) {
            this.runnable = runnable;
        }

        public Task(String taskTag) {
            this.taskTag = taskTag;
        }

        public Task(String taskTag, Runnable runnable) {
            this.runnable = runnable;
            this.taskTag = taskTag;
        }

        private int getId() {
            return taskId;
        }

        private void setId(int id) {
            taskId = id;
        }

        private void setLogTag(String logTag) {
            this.logTag = logTag;
        }

        private void setTaskListener(TaskExecutionListener listener) {
            this.listener = listener;
        }

        public void doRun() {
            if (null != runnable) {
                runnable.run();
            }
        }

        public String getTaskTag() {
            if (null == taskTag) {
                return "";
            }

            return "_" + taskTag;
        }

        public void interrupt() {
            // Do nothing
        }

        @Override
        public void run() {
            // Example: taskId 5 with tag "scan" gives the decoration "#5_scan".
            String prefix = "#" + taskId + getTaskTag();
            String prevPrefix = ThreadUtils.setupDecoration(prefix);

            try {
                if (null != listener) {
                    listener.taskStarted(this);
                }
                // Only Exception is caught here. An Error still skips taskError but goes through
                // the finally block.
                doRun();
            } catch (Exception e) {
                Log.error(logTag, "Exception when executing task with ID :" + taskId, e);
                if (null != listener) {
                    listener.taskError(this, 0);
                }
            } finally {
                try {
                    if (null != listener) {
                        // taskCompleted is called even after a failure, so the active-task count
                        // still goes down.
                        listener.taskCompleted(this);
                    }
                } catch (Exception e) {
                    Log.error(logTag, "Exception when completing task with ID :" + taskId, e);
                }

                ThreadUtils.cleanupDecoration(getTaskTag(), prevPrefix);
            }
        }
    }

    public static interface TaskExecutionListener {
        public void taskCompleted(Task task);
        public void taskError(Task task, int error);
        public void taskStarted(Task task);
    }

    public static final int DEFAULT_THREAD_KEEP_ALIVE_TIME_IN_SECONDS = 60;
    public String logTag = "TaskExecutor.";
    public ThreadPoolExecutor underlyingExecutor;
    public TaskExecutionListener taskListener;
    public AtomicInteger numThreadsInUse;
    public int totalThreads;
    public List<Task> activeTasks;
    public int executorTaskId = 1;
    public final Object activeTasksLock = new Object();
    public boolean rejectWhenFull;
    public boolean initialized = false;


    public TaskExecutor(String tag) {
        underlyingExecutor = null;
        logTag += tag;
    }

    /**
     * Called from the worker thread when a task starts. After shutDown or shutdownNow set
     * activeTasks to null, the task is not counted.
     */
    private void addTask(Task task) {
        synchronized (activeTasksLock) {
            if (null == activeTasks) {
                Log.debug(logTag, "Executor shutdown already. Could not execute task: " +
                        task.getId() + ". #Threads in use :" + numThreadsInUse + ". #Total threads :"
                        + totalThreads);
                return;
            }

            numThreadsInUse.incrementAndGet();
            activeTasks.add(task);
        }
    }

    private ThreadPoolExecutor createDefaultExecutor(int numThreads) {
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(numThreads, numThreads,
                DEFAULT_THREAD_KEEP_ALIVE_TIME_IN_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadUtils.TaggingThreadFactory(logTag));
        // Core threads also end after 60 idle seconds, so an idle pool keeps no threads.
        threadPool.allowCoreThreadTimeOut(true);
        return threadPool;
    }

    private void removeTask(Task task) {
        synchronized (activeTasksLock) {
            if (null == activeTasks) {
                Log.debug(logTag, "Executor shutdown already. Not removing task : " + task.getId() + 
                        ". #Threads in use :" + numThreadsInUse + ". #Total threads :" + totalThreads);
                return;
            }

            numThreadsInUse.decrementAndGet();
            activeTasks.remove(task);
        }
    }

    /**
     *  Helper method to remove all tasks from the executor's queue and then execute.
     *  Does not have any effect if tasks are enqueued while the clear operation is in progress.
     * @param runnable task to execute
     */
    public synchronized void clearQueueAndExecute(Runnable runnable) {
        clearQueueAndExecute(null, runnable);
    }

    /**
     *  Helper method to remove all tasks from the executor's queue and then execute.
     *  Does not have any effect if tasks are enqueued while the clear operation is in progress
     * @param name tag to identify the runnable
     * @param runnable task to execute
     */
    public synchronized void clearQueueAndExecute(String name, Runnable runnable) {
        if (null == runnable) {
            Log.debug(logTag, "Cannot execute a null runnable");
            return;
        }

        // Only tasks queued and not yet started are removed. Running tasks keep going.
        BlockingQueue<Runnable> queue = underlyingExecutor.getQueue();
        for (Runnable clientTask : queue) {
            underlyingExecutor.remove(clientTask);
            Log.debug(logTag, "Clearing queue - removed task: " + clientTask);
        }

        execute(name, runnable);
    }

    /**
     * Execute the task
     *
     * @param task task to execute
     */
    public synchronized void execute(Task task) {
        if (!initialized) {
            throw new IllegalStateException("Task Executor not initialized");
        }

        synchronized (activeTasksLock) {
            // Attempt to detect possible rejection in advance, important to not allow task to stay in queue
            // for long time
            if (rejectWhenFull && numThreadsInUse.get() >= totalThreads) {
                throw new RejectedExecutionException("No free threads for execution. #Threads in use :" +
                        numThreadsInUse.get() + ". #Total threads :" + totalThreads);
            }
        }

        // Ids are handed out under this object's monitor, so they are unique within one executor,
        // starting at 1.
        task.setId(executorTaskId ++);
        task.setTaskListener(taskListener);
        task.setLogTag(logTag);
        Log.debug(logTag, "Setting up task# " + task.getId() + " to execute. #Threads in use :" +
                        numThreadsInUse.get() + ". #Total threads :" + totalThreads);
        // Throws RejectedExecutionException if the pool was already shut down.
        underlyingExecutor.execute(task);
    }

    /**
     * Execute the runnable.
     *
     * @param runnable task to execute
     */
    @Override
    public synchronized void execute(Runnable runnable) {
        execute(new Task(runnable));
    }

    /**
     * Execute the runnable.
     *
     * @param tag used for debugging
     * @param runnable task to execute
     */
    public synchronized void execute(String tag, Runnable runnable) {
        execute(new Task(tag, runnable));
    }

    /**
     * Initialize the task executor to use a default thread pool executor.
     *
     * @param threadCount Number of threads in the pool
     */
    public synchronized void initialize(int threadCount) {
        initialize(threadCount, null, false);
    }

    /**
     * Initialize the task executor to use the given thread pool executor
     *
     * @param threadCount number of threads
     * @param executor executor to use, or null for a default one
     * @deprecated use {@link #initialize(java.util.concurrent.ThreadPoolExecutor, boolean)}
     */
    @Deprecated
    public synchronized void initialize(int threadCount, ThreadPoolExecutor executor) {
        initialize(threadCount, executor, false);
    }

    /** Do not use this
     * @param threadCount number of threads
     * @param executor executor to use, or null for a default one
     * @param rejectWhenFull reject tasks when all threads are in use
     * @deprecated use {@link #initialize(java.util.concurrent.ThreadPoolExecutor, boolean)}
     */
    @Deprecated
    public synchronized void initialize(int threadCount, ThreadPoolExecutor executor,
                           boolean rejectWhenFull) {
        // A second initialize is ignored, even when its arguments differ.
        if (initialized) {
            Log.debug(logTag, "Task Executor already initialized. Skipping initialization");
            return;
        }

        if (null != executor) {
            underlyingExecutor = executor;
        } else {
            // A pool made here is fixed-size with an unbounded queue, so it only rejects tasks
            // after shutdown.
            underlyingExecutor = createDefaultExecutor(threadCount);
        }

        totalThreads = threadCount;

        synchronized (activeTasksLock) {
            activeTasks = new ArrayList<Task>();
            numThreadsInUse = new AtomicInteger(0);
        }

        taskListener = new TaskListener();
        initialized = true;
        this.rejectWhenFull = rejectWhenFull;
    }

    /**
     * Initialize the task executor to use the given thread pool executor
     *
     * @param executor executor to use
     * @param rejectWhenFull reject tasks when all threads are in use
     */
    public synchronized void initialize(ThreadPoolExecutor executor, boolean rejectWhenFull) {
        // The pool's maximum size becomes totalThreads, the limit used when rejectWhenFull is set.
        final int size = executor.getMaximumPoolSize();

        initialize(size, executor, rejectWhenFull);
    }

    /**
     * Check if the task executor was initialized
     *
     * @return true if initialized
     */
    public synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Method to shut down the task executor.
     * Causes still running tasks to be interrupted.
     *
     * @param shutDownTimeoutInMilliseconds Timeout in which the important threads have to shutdown
     * @param extraExecutorTerminationTimeInMilliseconds Additional time provided for the threads to terminate
     */
    public synchronized void shutDown(long shutDownTimeoutInMilliseconds,
                         long extraExecutorTerminationTimeInMilliseconds) {
        if (null == underlyingExecutor || underlyingExecutor.isShutdown()) {
            Log.info(logTag, "Executor Service was already shutdown");
            return;
        }

        // Shutdown lets already submitted tasks finish
        underlyingExecutor.shutdown();

        if (shutDownTimeoutInMilliseconds > 0) {
            try {
                underlyingExecutor.awaitTermination(shutDownTimeoutInMilliseconds,
                                                    TimeUnit.MILLISECONDS);
            } catch (InterruptedException ie) {
                Log.warning(logTag, "Interrupted waiting for Server termination", ie);
                Thread.currentThread().interrupt();
            }
        }

        if (!underlyingExecutor.isTerminated()) {
            // Signal termination to each active thread.
            synchronized (activeTasksLock) {
                if (null != activeTasks && !activeTasks.isEmpty()) {
                    for (Task t : activeTasks) {
                        t.interrupt();
                    }
                }
                // Setting this to null makes later addTask and removeTask calls skip counting.
                activeTasks = null;
            }

            // This waits for the difference of the two values, not their sum. Example: 5000 and
            // 8000 wait a further 3000 ms; if the extra time is not larger, there is no second
            // wait.
            long timeLeftInMs = extraExecutorTerminationTimeInMilliseconds - shutDownTimeoutInMilliseconds;
            if (timeLeftInMs > 0 && !Thread.interrupted()) {
                try {
                    underlyingExecutor.awaitTermination(timeLeftInMs,
                            TimeUnit.MILLISECONDS);
                } catch (InterruptedException ie) {
                    Log.warning(logTag, "Interrupted waiting for Server termination", ie);
                    Thread.currentThread().interrupt();
                }
            }
        }

        // After this, execute throws IllegalStateException until initialize is called again.
        underlyingExecutor = null;

        initialized = false;
    }

    /**
     * Method to immediately shut down the task executor.
     * Attempts to cancel waiting tasks and returns list of task that were not started yet.
     *
     * @param timeoutMillis timeout to wait after immediate shutdown
     * @return  waiting tasks that were cancelled.
     */
    public List<Runnable> shutdownNow(long timeoutMillis) {
        List<Runnable> droppedTasks;
        synchronized (this) {
            // Throws NullPointerException if the executor was never initialized or is already shut
            // down.
            droppedTasks = underlyingExecutor.shutdownNow();

            synchronized (activeTasksLock) {
                activeTasks = null;
            }

            // Thread.interrupted clears the caller's interrupt flag, and it is not restored when
            // already set.
            if (timeoutMillis > 0 && !Thread.interrupted()) {
                try {
                    underlyingExecutor.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS);
                } catch (InterruptedException ie) {
                    Log.warning(logTag, "shutdownNow() interrupted.");
                    Thread.currentThread().interrupt();
                }
            }

            underlyingExecutor = null;
            initialized = false;
        }

        return droppedTasks;
    }

    /**
     * Class for handling on task starting and completion.
     */
    public class TaskListener implements TaskExecutionListener {
        private TaskListener() {
        }

        @Override
        public void taskCompleted(final Task task) {
            removeTask(task);
        }

        @Override
        public void taskError(final Task task, final int taskExecutionError) {
            Log.error(logTag, "Error executing task :"
                    + task.getId() + ". Error Code :" + taskExecutionError);
        }

        @Override
        public void taskStarted(final Task task) {
            addTask(task);
        }
    }
}
