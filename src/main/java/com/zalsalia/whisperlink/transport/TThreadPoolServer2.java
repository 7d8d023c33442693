package com.zalsalia.whisperlink.transport;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.server.TServer;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.util.Log;

import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


/*
 * 线程池模型 服务端
 *
 * Each accepted client connection is handled by one thread of the ExecutorService.
 * When the pool rejects the task, the connection is processed on the accepting thread.
 */
public class TThreadPoolServer2 extends TServer
{
    public static final String TAG = "TThreadPoolServer2";
    // The client transport handled by each worker thread.
    public Hashtable<Thread, TTransport> activeConns;

    /**
     * Runs one WorkerProcess per accepted connection; the SynchronousQueue passed in the
     * constructor holds no tasks, so a task either gets a thread or is rejected.
     */
    public ExecutorService executorService_;//线程池

    public final TimeUnit stopTimeoutUnit;//时间单位

    public final long stopTimeoutVal;//时间长度

    /**
     * Volatile so worker threads and the accept loop see stop() at once without locking.
     */
    public volatile boolean stopped_;//服务器运行状态

    /**
     * Main runnable that handles the processing
     * 向TProcessor发送请求处理
     */
    public class WorkerProcess implements Runnable
    {
        /**
         * The active transport layer TTransport
         * 传输器
         */
        public TTransport client_;

        private WorkerProcess(TTransport client)
        {
            client_ = client;
        }

        /**
         * Resources are released in a set order: the activeConns entry in finally, then both
         * wrapped transports after the try, so an exception from a processor still leads to
         * closing.
         */
        @Override
        public void run()
        {
            TTransport inputTransport = null;//输入传输层
            TTransport outputTransport = null;//输出传输层

            TProtocol inputProtocol = null;//输入协议
            TProtocol outputProtocol = null;//输出协议

            TProcessor processor = null;
            Thread currentThread = null;

            try
            {
                // A null processor ends the task before any transport is wrapped or registered, so
                // only the client transport itself is closed here.
                processor = processorFactory_.getProcessor(client_);
                if (processor == null)
                {
                    Log.error(TAG, "NULL Processor!! " + client_);
                    client_.close();
                    return;
                }
                inputTransport = inputTransportFactory_.getTransport(client_);//服务端接受信息
                outputTransport = outputTransportFactory_.getTransport(client_);
                inputProtocol = inputProtocolFactory_.getProtocol(inputTransport);
                outputProtocol = outputProtocolFactory_.getProtocol(outputTransport);
                // Registration happens after the protocols are built, so currentTransport()
                // returns a client only while its requests are being processed.
                currentThread = Thread.currentThread();
                if (activeConns != null) {
                    activeConns.put(currentThread, client_);
                }
                // we check stopped_ first to make sure we're not supposed to be shutting
                // down. this is necessary for graceful shutdown.
                // 在stopped_ 为true时，不再处理请求
                while (!stopped_ && processor.process(inputProtocol, outputProtocol));//处理消息
            } catch (TTransportException ttx)
            {
                // This is reasonably expected, client didn't send a full request so just
                // ignore it
                if (ttx.getType() == TTransportException.END_OF_FILE)
                {
                    // processor cannot be null here, since the null case returned before any
                    // transport call could throw.
                    Log.debug(TAG, "Client closed connection, stopping processor:" + processor.toString());
                } else
                {
                    Log.debug(TAG, "Processor died, processor:" + processor.toString(), ttx);
                }
            } catch (TException tx)
            {
                Log.error(TAG, "Thrift error occurred during processing of message.", tx);
            } catch (Exception e)
            {
                Log.error(TAG, "Error occurred during processing of message.", e);
            } finally
            {
                if (currentThread != null && activeConns != null)
                {
                    activeConns.remove(currentThread);
                }
            }

            // Both wrapped transports may close the same underlying client; they are closed
            // separately because the factories can return distinct wrappers.
            if (inputTransport != null)
            {
                inputTransport.close();
            }

            if (outputTransport != null)
            {
                outputTransport.close();
            }
        }
    }

    public static class Args extends TServer.AbstractServerArgs<Args>
    {
        /**
         * Minimum number of threads in the thread pool. 线程池的最小数量
         */
        public int minWorkerThreads = 5;

        /**
         * Maximum number of threads in the thread pool. 线程池的最大数量
         */
        public int maxWorkerThreads = Integer.MAX_VALUE;

        /**
         * With the default of 60 seconds, serve() waits at most 60000 ms for workers after the
         * accept loop ends.
         */
        public int stopTimeoutVal = 60;

        public TimeUnit stopTimeoutUnit = TimeUnit.SECONDS;

        public Args(TServerTransport transport)
        {
            super(transport);
        }

        public Args maxWorkerThreads(int n)
        {
            maxWorkerThreads = n;
            return this;
        }

        public Args minWorkerThreads(int n)
        {
            minWorkerThreads = n;
            return this;
        }
    }

    /**
     * Without a map, activeConns stays null and currentTransport() always returns null.
     */
    public TThreadPoolServer2(Args args)
    {
        this(null, args);
    }

    public TThreadPoolServer2(Hashtable<Thread, TTransport> activeConns, Args args)
    {
        super(args);

        SynchronousQueue<Runnable> executorQueue = new SynchronousQueue<Runnable>();
        this.stopTimeoutUnit = args.stopTimeoutUnit;
        this.stopTimeoutVal = args.stopTimeoutVal;
        // Idle threads above minWorkerThreads exit after 60 seconds; with maxWorkerThreads at
        // Integer.MAX_VALUE, rejection occurs in practice only after shutdown.
        this.executorService_ = new ThreadPoolExecutor(args.minWorkerThreads,
                args.maxWorkerThreads, 60, TimeUnit.SECONDS, executorQueue);
        if (activeConns != null) {
            this.activeConns = activeConns;
        }
    }

    /**
     * Gives processor code the client handled by the calling worker thread, or null when called
     * from any other thread.
     */
    public TTransport currentTransport() {
        if (activeConns == null) {
            return null;
        }
        return activeConns.get(Thread.currentThread());
    }

    public void serve()
    {
        try
        {
            serverTransport_.listen();//启动服务端请求监听
        } catch (TTransportException ttx)
        {
            Log.error(TAG, "Error occurred during listening.", ttx);
            return;
        }

        // Set before setServing(true) so a stop() from an earlier run does not end this loop at
        // once.
        stopped_ = false;
        setServing(true);//开启
        while (!stopped_)
        {
            try
            {
                Log.debug(TAG, "before accept, server transport=" + serverTransport_);
                TTransport client = serverTransport_.accept();//阻塞请求，直到服务端请求访问

                if (client != null)
                {
                    Log.debug(TAG, "creating worker process");
                    WorkerProcess processTask = new WorkerProcess(client);//服务响应收到客户的连接请求后，另起线程，进行处理
                    try
                    {
                        // fall back to the current thread if execution is rejected.
                        executorService_.execute(processTask);
                    }
                    catch (RejectedExecutionException rejectedExecutionException)
                    {
                        // Running on the accept thread blocks further accepts until this client
                        // disconnects.
                        processTask.run();// 单线程任务处理
                    }
                }
                Log.debug(TAG, "after accept, server transport=" + serverTransport_);
            } catch (TTransportException ttx)
            {
                // stop() interrupts the server transport, which makes accept throw; that expected
                // error is not logged.
                if (!stopped_)
                {
                    Log.warning(TAG, "Transport error occurred during acceptance of message.", ttx);
                }
            }
        }

        // No new tasks are taken, but running workers continue until their loop sees stopped_ or
        // the client closes.
        executorService_.shutdown();

        // Loop until awaitTermination finally does return without a interrupted
        // exception. If we don't do this, then we'll shut down prematurely. We want
        // to let the executorService clear it's task queue, closing client sockets
        // appropriately.
        long timeoutMS = stopTimeoutUnit.toMillis(stopTimeoutVal);
        long now = System.currentTimeMillis();
        // Each interrupt subtracts the time already waited, e.g. 60000 ms with an interrupt after
        // 15000 ms leaves 45000 ms; the loop ends once that reaches below zero.
        while (timeoutMS >= 0)
        {
            try
            {
                executorService_.awaitTermination(timeoutMS, TimeUnit.MILLISECONDS);//监听线程池直到超时
                break;
            } catch (InterruptedException ix)
            {
                long newnow = System.currentTimeMillis();
                timeoutMS -= (newnow - now);
                now = newnow;
            }
        }
        setServing(false);
    }

    /**
     * Sets the flag before interrupting so the accept loop sees stopped_ when accept returns with
     * an error.
     */
    public void stop()
    {
        stopped_ = true;
        serverTransport_.interrupt();
    }
}
