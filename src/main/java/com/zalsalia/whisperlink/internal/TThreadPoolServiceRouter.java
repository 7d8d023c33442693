/*
 * Listens on one external channel's server transport, hands each accepted connection to the pool,
 * and pipes it to the local service that the registrar returns for it. serve() blocks in an accept
 * loop until stop() sets the flag and closes the server transport; the pending accept then fails
 * and the loop returns. start() must run before serve(), because the flag starts as stopped and
 * the loop would otherwise exit right after listen(). Each routed connection uses two pool tasks:
 * the route task relays client to service, and a second task relays service to client.
 */
package com.zalsalia.whisperlink.internal;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.transport.TWhisperLinkServerTransport;
import com.zalsalia.whisperlink.transport.TWhisperLinkTransport;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.TaskExecutor;

/**
 * Accepts the connections of one external channel and routes each to the local service its
 * WhisperLink header names, relaying bytes both ways over the service's internal route.
 */
public class TThreadPoolServiceRouter {
    public static final String TAG = "TThreadPoolServiceRouter";
    public static final int BUFFER_SIZE = 1024;
    public TWhisperLinkServerTransport serverTransport;
    public final RegistrarService registrar;
    public final boolean secure;
    public final TaskExecutor connectionPool;
    public final String channel;
    /**
     * Starts as true, so serve() does nothing until start() is called. It is volatile so that the
     * accept loop sees a change made by stop().
     */
    public volatile boolean stopped = true;

    public TThreadPoolServiceRouter(TWhisperLinkServerTransport serverTransport, RegistrarService registrar, boolean secure,
            TaskExecutor connectionPool, String channel) {
        this.serverTransport = serverTransport;
        this.registrar = registrar;
        this.secure = secure;
        this.connectionPool = connectionPool;
        this.channel = channel;
    }

    public synchronized void start() {
        stopped = false;
    }

    public void serve() throws TTransportException {
        // Read once, so a transport swapped in by setServerTransport while the loop runs is picked
        // up only by the next serve().
        TWhisperLinkServerTransport transport = serverTransport;
        transport.listen();
        while (!stopped) {
            final TTransport client;
            try {
                client = transport.accept();
            } catch (TTransportException e) {
                // stop() closes the server transport, so an accept failure after stop is the
                // normal way out of the loop rather than an error.
                if (stopped) {
                    return;
                }
                Log.warning(TAG, "Accept failed on channel " + channel, e);
                continue;
            }
            // Routing runs as a pool task, so the accept loop goes straight back to accepting
            // while the service is looked up and opened. The cast assumes the accepted transport
            // is a TWhisperLinkTransport.
            connectionPool.execute("route_" + channel, new Runnable() {
                public void run() {
                    route((TWhisperLinkTransport) client);
                }
            });
        }
    }

    public void route(final TWhisperLinkTransport client) {
        final TTransport service;
        try {
            service = registrar.getInternalRoute(client.getServiceId(), 0);
            // A null route is answered with HTTP not-found, then flushed and closed, and no relay
            // starts.
            if (service == null) {
                client.setResponseCode(TWhisperLinkTransport.HTTP_NOT_FOUND);
                client.flush();
                client.close();
                return;
            }
            // Header order matters here. The client's connection headers are written to the
            // service before it is opened, and the service's response headers go back to the
            // client only after open() succeeds.
            if (service instanceof TWhisperLinkTransport) {
                ((TWhisperLinkTransport) service).writeConnectionHeaders(client);
            }
            service.open();
            if (service instanceof TWhisperLinkTransport) {
                client.writeResponseHeaders((TWhisperLinkTransport) service);
            }
        } catch (TTransportException e) {
            // Any failure in lookup, header writing or open closes the client and ends the route
            // without relaying.
            Log.warning(TAG, "Cannot reach service " + client.getServiceId(), e);
            client.close();
            return;
        }
        // The service-to-client direction runs as its own task while this thread copies client to
        // service, so both directions flow at once. Whichever relay ends first closes both
        // transports.
        connectionPool.execute("relay_" + channel, new Runnable() {
            public void run() {
                relay(service, client);
            }
        });
        relay(client, service);
    }

    /** Copies from one side to the other until either ends, then closes both. */
    public void relay(TTransport from, TTransport to) {
        // Each direction has its own buffer, and each read moves at most 1024 bytes.
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            while (true) {
                int read = from.read(buffer, 0, buffer.length);
                // A read of zero or fewer bytes counts as end of stream.
                if (read <= 0) {
                    break;
                }
                to.write(buffer, 0, read);
                // Flushed after every chunk, so a buffering transport passes the data on without
                // waiting for more.
                to.flush();
            }
        } catch (TTransportException e) {
            Log.debug(TAG, "Relay ended: " + e.getMessage());
        } finally {
            // Both ends are closed however the loop ended, whether on end of stream or on an
            // exception.
            from.close();
            to.close();
        }
    }

    public synchronized void stop() {
        // The flag is set before the transport is closed, so the accept loop, woken by the
        // failure, sees stopped and returns instead of logging a warning.
        stopped = true;
        if (serverTransport != null) {
            serverTransport.close();
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isSecure() {
        return secure;
    }

    public synchronized void setServerTransport(TWhisperLinkServerTransport serverTransport) {
        this.serverTransport = serverTransport;
    }

    /**
     * True once a server transport has been set, whether or not it is listening.
     */
    public boolean hasTWhisperLinkTransport() {
        return serverTransport != null;
    }
}
