/*
 * Runs a set of WPProcessors as servers and keeps the Registrar in step with them. start opens one
 * Registrar connection and initializes each processor in turn. A WPCallback first gets its sid
 * from the Registrar; serve then runs once for every internal channel the processor doesn't deny,
 * and a WPService is registered with the channel ids it got. serve either hands the implementation
 * to the object cache or builds a TThreadPoolServer2 and runs it on the shared executor. stop
 * takes all of this down: servers, cached sids, Registrar entries, executor, then each processor's
 * onServerStop. start and stop hold the same lock, and serving keeps either from running twice.
 */
package com.zalsalia.whisperlink.services;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;

import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.transport.TInternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TThreadPoolServer2;
import com.zalsalia.whisperlink.transport.TTransportManager;
import com.zalsalia.whisperlink.transport.TWhisperLinkTransport;
import com.zalsalia.whisperlink.transport.TWpObjectCacheServerTransport;
import com.zalsalia.whisperlink.transport.TWpObjectCacheTransport;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Hosts WPProcessors: each one is served on the platform's internal channels and registered with
 * the Registrar, services under their own sid and callbacks under the sid the Registrar gives.
 */
public class WPServer {
    public static final String TAG = "WPServer";
    /** Client transport of every worker thread of every server, for getCurrentTransport. */
    public static final Hashtable<Thread, TTransport> activeConns = new Hashtable<Thread, TTransport>();

    public static class Args {
        public final List<WPProcessor> processors;
        /**
         * Passed to every TThreadPoolServer2 built here, so the limit applies to each processor
         * and channel pair, not to the WPServer as a whole.
         */
        public int maxWorkerThreads = 10;
        /**
         * Names the executor and appears in debug and warning messages.
         */
        public String name = TAG;

        public Args(List<WPProcessor> processors) {
            this.processors = processors;
        }

        public Args maxWorkerThreads(int n) {
            this.maxWorkerThreads = n;
            return this;
        }

        public Args name(String name) {
            this.name = name;
            return this;
        }
    }

    public final Args args;
    /**
     * Synchronized because restart loops on executor threads call contains while stop clears the
     * list.
     */
    public final List<TThreadPoolServer2> servers = Collections.synchronizedList(new ArrayList<TThreadPoolServer2>());
    /**
     * Sids that serve put into the object cache, kept so stop removes exactly those.
     */
    public final List<String> cachedSids = new ArrayList<String>();
    public ExecutorService executor;
    /**
     * volatile because executor threads read it in the restart loop and isServing reads it without
     * the lock.
     */
    public volatile boolean serving;

    public WPServer(Args args) {
        this.args = args;
    }

    public static TTransport getCurrentTransport() {
        // Meaningful only on a worker thread of a running server; on any other thread the map has
        // no entry and this returns null.
        return getClientInfo(Thread.currentThread());
    }

    public static TTransport getClientInfo(Thread thread) {
        return activeConns.get(thread);
    }

    public synchronized void start() throws TException {
        // A second start while serving does nothing. A start after stop rebuilds everything,
        // including a new executor.
        if (serving) {
            return;
        }
        executor = ThreadUtils.newCachedThreadPool(args.name);
        Connection<Registrar.Iface, Registrar.Client> conn = openRegistarConn();
        // Counts the processors that reached onServerStart, so the rollback below stops those and
        // no others. If the third of three fails, started is 2 and only the first two get
        // onServerStop.
        int started = 0;
        try {
            Registrar.Iface registrar = getRegistrar(conn);
            for (WPProcessor processor : args.processors) {
                processor.initialize();
                Description description = processor.getDescription();
                if (processor instanceof WPCallback) {
                    // A callback gets its sid from the Registrar, on the default internal channel.
                    DeviceCallback callback = registrar.registerCallback(PlatformManager.getPlatformManager().getAppId(),
                            PlatformManager.getPlatformManager().getDefaultInternalChannel(), description.accessLevel, description.version, description.security);
                    // Every channel below is served under this returned description, so a
                    // callback's own description is not used from here on.
                    description = callback.callbackService;
                    ((WPCallback) processor).handleCallbackRegistered(callback);
                }
                List<String> channels = new ArrayList<String>();
                for (TInternalCommunicationChannelFactory channel : TTransportManager.getTransportManager().getInternalChannels()) {
                    // A denied channel is neither served nor reported, so a WPService is
                    // registered only on the channels it listens on.
                    if (processor.allowTransport(channel) == WPProcessor.TransportPermission.DENY) {
                        continue;
                    }
                    serve(processor, description, channel);
                    channels.add(channel.getCommunicationChannelId());
                }
                if (processor instanceof WPService) {
                    ((WPService) processor).register(registrar, channels);
                }
                processor.onServerStart();
                started++;
            }
            // Set only once every processor has started, so any failure leaves serving false.
            serving = true;
        } catch (TException e) {
            // Stop the servers, then deregister and stop the processors this call already started.
            stop();
            // serving is still false here, so stop neither deregistered nor called onServerStop;
            // both are done explicitly instead.
            deregister();
            for (WPProcessor processor : args.processors.subList(0, started)) {
                processor.onServerStop();
            }
            throw e;
        } finally {
            // The Registrar connection lasts only for this start call, on success and failure
            // alike.
            closeRegistarConn(conn);
        }
    }

    private void serve(WPProcessor processor, Description description, TInternalCommunicationChannelFactory channel) throws TException {
        TServerTransport transport = TTransportManager.getTransportManager().getInternalServerTransport(description, channel, processor.getConnectionTimeout());
        if (transport instanceof TWpObjectCacheServerTransport) {
            // The object cache accepts no connections: its clients call the implementation itself.
            TWpObjectCacheTransport.setProcImpl(description.getSid(), processor.getProcessorImpl());
            cachedSids.add(description.getSid());
            return;
        }
        TProtocolFactory protocols = new TProtocolFactory() {
            public TProtocol getProtocol(TTransport t) {
                // A WhisperLink transport supplies its own client protocol, and any other
                // transport gets plain binary protocol.
                return t instanceof TWhisperLinkTransport ? ((TWhisperLinkTransport) t).getClientProtocol() : new TBinaryProtocol(t);
            }
        };
        final TThreadPoolServer2 server = new TThreadPoolServer2(activeConns, new TThreadPoolServer2.Args(transport)
                .maxWorkerThreads(args.maxWorkerThreads).processor(processor.createProcessor()).protocolFactory(protocols));
        // Added before the task is queued so the restart loop's contains check already sees this
        // server.
        servers.add(server);
        // Listening before start() returns lets a caller connect as soon as it is registered;
        // serve() listens again, which the server transports allow.
        transport.listen();
        // Runs on the executor so the blocking serve() doesn't hold up start, which still has
        // other channels and processors to set up.
        executor.execute(new Runnable() {
            public void run() {
                server.serve();
                // A server that exits on its own while still wanted is served again when asked.
                while (serving && restartServicesOnExit() && servers.contains(server)) {
                    // With restartServicesOnExit returning false here, this loop never runs. When
                    // overridden, it ends once stop clears servers or sets serving false, and it
                    // pauses 1000 ms between runs.
                    ThreadUtils.sleepQuitely(1000);
                    server.serve();
                }
            }
        });
        Log.debug(TAG, args.name + " serving " + description.getSid() + " on " + channel.getCommunicationChannelId());
    }

    public void stop() {
        stop(0);
    }

    public synchronized void stop(long timeoutMillis) {
        // Captured before clearing, so a second stop, or a stop after a failed start, skips
        // deregistering and onServerStop.
        boolean wasServing = serving;
        serving = false;
        // Servers are stopped first so each serve() returns and its executor task can end before
        // awaitTermination.
        for (TThreadPoolServer2 server : servers) {
            server.stop();
        }
        // Clearing also makes servers.contains false for every server, which ends any restart
        // loop.
        servers.clear();
        for (String sid : cachedSids) {
            TWpObjectCacheTransport.removeProcImpl(sid);
        }
        cachedSids.clear();
        if (wasServing) {
            deregister();
        }
        if (executor != null) {
            // shutdown lets running tasks finish. The no-argument stop passes 0, so
            // awaitTermination returns without waiting.
            executor.shutdown();
            try {
                executor.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller still sees it; stopping then goes on
                // without further waiting.
                Thread.currentThread().interrupt();
            }
        }
        if (wasServing) {
            for (WPProcessor processor : args.processors) {
                processor.onServerStop();
            }
        }
    }

    /**
     * One Registrar connection serves all processors. A TException ends the loop at that processor
     * and is logged rather than thrown, so stop and the rollback in start always carry on.
     */
    private void deregister() {
        Connection<Registrar.Iface, Registrar.Client> conn = null;
        try {
            conn = openRegistarConn();
            Registrar.Iface registrar = getRegistrar(conn);
            for (WPProcessor processor : args.processors) {
                if (processor instanceof WPCallback) {
                    // A callback is deregistered through the DeviceCallback it was given; one that
                    // never registered has none and is skipped.
                    DeviceCallback callback = ((WPCallback) processor).getRegisteredCallback();
                    if (callback != null) {
                        registrar.deregisterCallback(callback);
                    }
                } else if (processor instanceof WPService) {
                    // A service is deregistered by its description, and a processor of neither
                    // kind is left alone.
                    registrar.deregisterService(processor.getDescription());
                }
            }
        } catch (TException e) {
            Log.warning(TAG, "Could not deregister the processors of " + args.name, e);
        } finally {
            closeRegistarConn(conn);
        }
    }

    public void dispose() {
        stop();
    }

    public boolean isServing() {
        return serving;
    }

    public void execute(Runnable runnable) {
        // Works only once start has created the executor; before that, executor is null.
        executor.execute(runnable);
    }

    /**
     * Returns the first processor, in list order, that is an instance of type, or null if none is.
     * Asking for WPService returns the first service even when several are hosted.
     */
    public WPProcessor findProcessor(Class<?> type) {
        for (WPProcessor processor : args.processors) {
            if (type.isInstance(processor)) {
                return processor;
            }
        }
        return null;
    }

    /**
     * Public and non-final, so a subclass can supply another Registrar connection; start and
     * deregister both go through it.
     */
    public Connection<Registrar.Iface, Registrar.Client> openRegistarConn() throws TException {
        return WhisperLinkUtil.getRegistrarConnection();
    }

    public void closeRegistarConn(Connection<Registrar.Iface, Registrar.Client> connection) {
        if (connection != null) {
            connection.close();
        }
    }

    public Registrar.Iface getRegistrar(Connection<Registrar.Iface, Registrar.Client> connection) {
        return connection.getClient();
    }

    public boolean restartServicesOnExit() {
        return false;
    }
}
