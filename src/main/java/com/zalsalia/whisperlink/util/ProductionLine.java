/*
 * Runs submitted Runnables one at a time, in queue order, on a single background thread. A Worker
 * owns a LinkedList guarded by its own monitor: doWork appends, doWorkFirst prepends, and both
 * wake the worker, which takes the head and runs it outside the lock. startWorking must be called
 * before anything can be queued. stopWorking discards pending items and ends the thread once any
 * running task returns. No code path takes the ProductionLine lock while holding a Worker's lock.
 */
package com.zalsalia.whisperlink.util;

import java.util.LinkedList;

public class ProductionLine {
    public Worker mWorker;

    public class Worker implements Runnable {
        public volatile boolean mRunning = true;
        public LinkedList<Runnable> work = new LinkedList<>();

        private Worker() {
        }

        /**
         * Iterates over an array copy, so removing from the list doesn't throw
         * ConcurrentModificationException. A null type removes everything; otherwise only items
         * whose exact runtime class matches are removed, and subclasses are kept.
         */
        private void flushAllWorkItemsOfType(Class<Runnable> filteredType) {
            synchronized (this) {
                for (Object runnable : work.toArray()) {
                    if (filteredType == null) {
                        work.remove(runnable);
                    } else if (runnable.getClass() == filteredType) {
                        work.remove(runnable);
                    }
                }
            }
        }

        private void flushQueue() {
            synchronized (this) {
                work.clear();
            }
        }

        private Runnable getNextWorkItem() {
            Runnable top = null;

            synchronized (this) {
                // true ^ isEmpty means not empty; the method returns null for an empty queue.
                if (true ^ work.isEmpty()) {
                    top = work.removeFirst();
                }
            }

            return top;
        }

        private void pushFirstWorkItem(Runnable task) {
            synchronized (this) {
                work.addFirst(task);
                notifyAll();
            }
        }

        private void pushWorkItem(Runnable task) {
            synchronized (this) {
                work.add(task);
                notifyAll();
            }
        }

        private void start() {
            synchronized (this) {
                // The new thread inherits the daemon status of the thread that calls start.
                new Thread(this).start();
            }
        }

        /**
         * Clears pending work, then puts a task at the head that clears mRunning, so the loop
         * exits after the current task finishes. The task's lock is on the anonymous runnable
         * rather than the worker; the field is volatile, so the loop still sees the write.
         */
        private void stop() {
            synchronized (this) {
                flushQueue();
                pushFirstWorkItem(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (this) {
                            mRunning = false;
                        }
                    }
                });
            }
        }

        @Override
        public void run() {
            int yieldCount = 0;
            // Each pass takes one item under the worker lock and, when the queue is empty, waits
            // for the notifyAll from a push.
            while (this.mRunning) {
                Runnable task;
                synchronized (this) {
                    this.mRunning = true;
                    task = getNextWorkItem();
                    if (task == null) {
                        try {
                            wait();
                            yieldCount = 0;
                        } catch (InterruptedException yieldEx) {
                            Thread.yield();
                            yieldCount++;
                            if (yieldCount >= 10) {
                                this.mRunning = false;
                            }
                        }
                    }
                }
                if (task != null) {
                    // Runs outside the lock so that pushes are not blocked by a long task; an
                    // exception escaping a task ends this thread.
                    task.run();
                    Thread.yield();
                }
            }
        }
    }

    private Worker getWorker() {
        Worker worker;
        synchronized (this) {
            worker = this.mWorker;
        }
        return worker;
    }

    /**
     * Returns false without queueing the task when no worker exists, that is, before startWorking
     * or after stopWorking.
     */
    private boolean goDoWork(Runnable task, boolean now) {
        Worker worker = getWorker();
        if (worker == null) {
            return false;
        }
        if (now) {
            worker.pushFirstWorkItem(task);
        } else {
            worker.pushWorkItem(task);
        }
        return true;
    }

    public boolean doWork(Runnable task) {
        return goDoWork(task, false);
    }

    public boolean doWorkFirst(Runnable task) {
        return goDoWork(task, true);
    }

    public void flushWorkItems() {
        synchronized (this) {
            if (this.mWorker != null) {
                this.mWorker.flushAllWorkItemsOfType(null);
            }
        }
    }

    public void flushWorkItems(Class<Runnable> filteredType) {
        synchronized (this) {
            if (this.mWorker != null) {
                this.mWorker.flushAllWorkItemsOfType(filteredType);
            }
        }
    }

    /**
     * Any running worker is stopped first, so its pending items are discarded rather than moved to
     * the new worker.
     */
    public void startWorking() {
        synchronized (this) {
            if (this.mWorker != null) {
                this.mWorker.stop();
            }
            this.mWorker = new Worker();
            this.mWorker.start();
        }
    }

    public void stopWorking() {
        synchronized (this) {
            if (this.mWorker != null) {
                this.mWorker.stop();
                // Clearing the reference makes later doWork and doWorkFirst calls return false at
                // once.
                this.mWorker = null;
            }
        }
    }
}
