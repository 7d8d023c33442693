/*
 * Opens and keeps one Thrift client connection to a service on a device. It asks the transport
 * manager for a transport, opens it, and wraps its protocol in a typed client. Every connect
 * overload holds the object's monitor and ends in the public doConnect with a set of excluded
 * channels. That method loops over doConnectOnce, retrying on RetryableException and excluding a
 * channel when the failure type allows fail-over. doConnectOnce turns failures into typed
 * exceptions through throwIfNetworkError and then throwUsingResponseCode. A success registers the
 * connection with ConnectionManager and close unregisters it, while isInUse, lastUsedTime and
 * idleTimeout drive checkAndAutoClose.
 */
package com.zalsalia.whisperlink.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.annotation.Nullable;
import com.zalsalia.whisperlink.exception.RetryableException;
import com.zalsalia.whisperlink.exception.WPTException;
import com.zalsalia.whisperlink.impl.ConnectionManager;
import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.service.Security;
import com.zalsalia.whisperlink.thrift.impl.EndpointSerializer;
import com.zalsalia.whisperlink.transport.SecureTransportFeature;
import com.zalsalia.whisperlink.transport.TExternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TTransportManager;
import com.zalsalia.whisperlink.transport.TWhisperLinkTransport;
import com.zalsalia.whisperlink.transport.TWpObjectCacheTransport;
import com.zalsalia.whisperlink.transport.TransportOptions;
import com.zalsalia.whisperlink.util.ConnectionOptions;
import com.zalsalia.whisperlink.util.ConnectionUtil;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * T is the client interface built by the factory. An instance holds at most one current transport
 * and one client, and the fields marked GuardedBy are only read and written under this object's
 * monitor.
 */
public class ConnectionV2<T> {
    /**
     * Evaluates to -1. hasIdleTimeout treats an options idle timeout equal to this as turning idle
     * closing off.
     */
    public static final int NO_IDLE_TIMEOUT = Integer.parseInt("-1");
    /**
     * Number of tries on one channel. throwIfNoMoreRetryAllowed compares the attempt count against
     * the literal 2, which is the same value.
     */
    public static final int MAX_ATTEMPTS_PER_TRANSPORT = 2;
    /**
     * isDeviceUnreachable looks for these as substrings of an exception message. A match becomes
     * WPTException type 2, which canRecoverOnDifferentTransport accepts for fail-over.
     */
    public static final String[] DEVICE_UNREACHABLE_ERROR_CODES = new String[]{"ETIMEDOUT", "EHOSTUNREACH", "ECONNREFUSED"};
    public static final String SOCKET_CONNECTION_REFUSED = "Connection refused";
    /**
     * isSocketTimeout looks for this text inside exception messages, and doConnect then counts the
     * failure under code 1007 instead of the exception type.
     */
    public static final String SOCKET_TIMEOUT_EXCEPTION = "SocketTimeoutException";
    public static final String TAG = "ConnectionV2";
    /**
     * Set by getTransport from the manager's commID, so it names the channel actually chosen
     * rather than the requested one. It is used in metric names and is the value added to the
     * excluded set on fail-over.
     */
    @Concurrency.GuardedBy("this")
    public String channel;
    public Class<T> clientClass;
    /**
     * Non-null after a successful connect. doConnect reuses it without reconnecting while it is
     * set and the transport is not closed, and close clears it.
     */
    @Concurrency.GuardedBy("this")
    public T client;
    /**
     * Options from the most recent doConnect, possibly null. reconnect reuses them and
     * hasIdleTimeout reads them.
     */
    public ConnectionOptions connectOptions;
    /**
     * Set only when the opened transport is a TWhisperLinkTransport, and null when that transport
     * has no associated protocol. close clears it.
     */
    @Concurrency.GuardedBy("this")
    public T dataChannelClient;
    /**
     * Null stands for the local device, because initialize maps a local device to null. With null,
     * the 401 and 505 branches of isRetryNeededAndSleepIfBusy give up instead of retrying.
     */
    @Concurrency.GuardedBy("this")
    public Device device;
    public EndpointSerializer endpointSerializer;
    /**
     * Built once from clientClass in initialize. It wraps each opened protocol into a new client.
     */
    @Concurrency.GuardedBy("this")
    public TServiceClientFactory<? extends TServiceClient> factory;
    /**
     * Copied from the options in doConnectOnce. checkAndAutoClose adds it to lastUsedTime in
     * milliseconds, so it is read as milliseconds.
     */
    public int idleTimeout;
    /**
     * Updated only when use ends in setInUse or in handleSystemTimeChange. checkAndAutoClose
     * measures idle time from this value.
     */
    public volatile long lastUsedTime;
    /**
     * A private copy, or null when the given list was null or empty. connect with
     * FILTERED_CHANNELS reorders it in place, so the new order stays for later calls.
     */
    public List<String> limitToChannels;
    public boolean logMetric;
    /**
     * One holder per connection. Counters and timers from all attempts go into it, and the private
     * doConnect ends each top-level connect with a RECORD call on it.
     */
    public Log.LogHandler.MetricEventHolder metricEventHolder;
    /**
     * The protocol for the next attempt. doConnect resets it from its argument, and a 501 response
     * can replace it with a protocol the server lists, which the following retry then uses.
     */
    @Concurrency.GuardedBy("this")
    public String protocol;
    public int readTimeout;
    /**
     * Saved by doConnect so reconnect can repeat the connect with the same value.
     */
    public int reconnectTimeout;
    @Concurrency.GuardedBy("this")
    public Description service;
    /**
     * The app id for callback services, otherwise the service sid. It is the suffix of every
     * metric name logged here.
     */
    public String serviceIdForMetrics;
    /**
     * Null before the first connect and after close. isClosed reports a null transport as not
     * closed, so a never-connected instance is caught by the client null check in doConnect
     * instead.
     */
    @Concurrency.GuardedBy("this")
    public TTransport transport;
    /**
     * Read by checkAndAutoClose without the lock, which is why it is volatile. While true, the
     * connection is never closed for being idle.
     */
    public volatile boolean isInUse = false;
    /**
     * True when the service security bitmask has the AUTHENTICATED bit. Only then does an
     * AUTHENTICATION_LOST event close the connection.
     */
    public boolean isAuthenticated = false;

    /**
     * Events passed to onEvent. Only AUTHENTICATION_LOST exists, and it closes authenticated
     * connections.
     */
    public enum ConnectionEvent {
        AUTHENTICATION_LOST;
    }

    /**
     * Callback for the handler-based connects. connectFail gets the TTransportException type of a
     * WPTException, and connectSuccess gets the client. Both run on the connecting thread while
     * the monitor is held.
     */
    public interface ConnectCompleteHandler<T> {
        void connectFail(int i) throws TException;

        void connectSuccess(T t) throws TException;
    }

    /**
     * Immutable bundle of device, service, requested channel and options handed to the transport
     * manager. A null channel lets the manager choose one, and a null device means the local
     * device.
     */
    public static final class ConnectionParams {
        public final String channel;
        public final Device device;
        public final ConnectionOptions options;
        public final Description service;

        public ConnectionParams(@Nullable Device device, @NotNull Description service, @Nullable String channel, @Nullable ConnectionOptions options) {
            this.device = device;
            this.service = service;
            this.channel = channel;
            this.options = options;
        }

        public String getChannel() {
            return this.channel;
        }

        public Device getDevice() {
            return this.device;
        }

        public ConnectionOptions getOptions() {
            return this.options;
        }

        public Description getService() {
            return this.service;
        }
    }

    /**
     * Same as the full constructor with metric logging turned on.
     */
    public ConnectionV2(@NotNull Device device, @NotNull Description service, @NotNull Class<T> clientClass, List<String> limitToChannels, EndpointSerializer endpointSerializer) {
        this(device, service, clientClass, limitToChannels, endpointSerializer, true);
    }

    /**
     * Rejects a null device, service or client class up front, even though initialize itself
     * accepts a null device.
     */
    public ConnectionV2(@NotNull Device device, @NotNull Description service, @NotNull Class<T> clientClass, List<String> limitToChannels, EndpointSerializer endpointSerializer, boolean logMetric) {
        if (device == null) {
            throw new IllegalArgumentException("Input Device is null");
        } else if (service == null) {
            throw new IllegalArgumentException("Input Description is null");
        } else if (clientClass == null) {
            throw new IllegalArgumentException("Input client interface is null");
        } else {
            initialize(device, service, clientClass, limitToChannels, endpointSerializer, logMetric);
        }
    }

    /**
     * Wraps the public doConnect with metrics. Each call starts a fresh excluded-channel set, so
     * exclusions from an earlier connect do not carry over. It counts the attempt, logs success
     * under the final channel, or on TException logs one failure per excluded channel plus the
     * current one. It then rethrows.
     */
    private T doConnect(String channelIn, boolean throwError, String protocolIn, int reconnectTimeoutInSeconds, ConnectionOptions options) throws TException {
        T t;
        synchronized (this) {
            Set<String> set = new HashSet<String>();
            try {
                try {
                    if (this.logMetric) {
                        Log.metric(this.metricEventHolder, "CONNECTION_ATTEMPTS_" + this.serviceIdForMetrics, Log.LogHandler.Metrics.COUNTER, 1.0d);
                    }
                    // The public doConnect fills the set with each channel it fails over from, and
                    // the catch below reads that set.
                    t = doConnect(channelIn, throwError, protocolIn, reconnectTimeoutInSeconds, options, set);
                    if (this.logMetric) {
                        Log.metric(this.metricEventHolder, "CONNECTION_SUCCESS_" + this.serviceIdForMetrics + "_" + this.channel, Log.LogHandler.Metrics.COUNTER, 1.0d);
                    }
                } catch (TException e) {
                    if (this.logMetric) {
                        // one failure per excluded transport, then one for the last tried channel
                        for (String failedChannel : set) {
                            Log.metric(this.metricEventHolder, "CONNECTION_FAILURE_" + this.serviceIdForMetrics + "_" + failedChannel, Log.LogHandler.Metrics.COUNTER, 1.0d);
                        }
                        Log.metric(this.metricEventHolder, "CONNECTION_FAILURE_" + this.serviceIdForMetrics + "_" + this.channel, Log.LogHandler.Metrics.COUNTER, 1.0d);
                    }
                    throw e;
                }
            } finally {
                if (this.logMetric) {
                    // Runs after both success and failure, so every top-level connect ends with
                    // exactly one RECORD event on the holder.
                    Log.metric(this.metricEventHolder, null, Log.LogHandler.Metrics.RECORD, 0.0d);
                }
            }
        }
        return t;
    }

    /**
     * Passes null options. A WPTException is reported through connectFail with its type and the
     * method returns normally. Other TExceptions, including any thrown by the handler, go to the
     * caller, and a null handler is rejected before any connect.
     */
    private void doConnect(ConnectCompleteHandler<T> handler, String channelIn, boolean throwErrorOnConnectionFailure, String protocolIn, int reconnectTimeoutInSeconds) throws TException {
        synchronized (this) {
            if (handler == null) {
                throw new IllegalArgumentException("Handler can't be null.");
            }
            try {
                doConnect(channelIn, throwErrorOnConnectionFailure, protocolIn, reconnectTimeoutInSeconds, null);
            } catch (WPTException exception) {
                handler.connectFail(((TTransportException) exception).getType());
                return;
            }
            // Gets the same client that doConnect stored in this.client, which is either new or
            // reused.
            handler.connectSuccess(this.client);
        }
    }

    /**
     * For an object-cache transport, takes the processor registered for that service as the
     * client, so no open or protocol is needed. It is only called when this.client is null, so it
     * returns null for other transports or when no processor is found.
     */
    private T getClientFromObjectCachedTransport() {
        if (this.transport instanceof TWpObjectCacheTransport) {
            this.client = (T) TWpObjectCacheTransport.getProcessor(((TWpObjectCacheTransport) this.transport).getService());
            if (this.client == null) {
                // The caller then goes on to open the cache transport and build a client from the
                // factory.
                Log.warning(TAG, "Unable to get client for TWpObjectCacheTransport: " + ((TWpObjectCacheTransport) this.transport).getService());
                if (this.logMetric) {
                    Log.LogHandler.Metrics metrics = Log.LogHandler.Metrics.COUNTER;
                    Log.LogHandler.MetricEventHolder metricEventHolder = this.metricEventHolder;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(Log.CLIENT_TWPOCTRANSPORT_ERROR);
                    stringBuilder.append(this.serviceIdForMetrics);
                    stringBuilder.append("_");
                    stringBuilder.append(this.channel);
                    Log.metric(metricEventHolder, stringBuilder.toString(), metrics, 1.0d);
                }
            }
        }
        return this.client;
    }

    /**
     * Only the "inet" channel qualifies. The WhisperLink exchange returns a URI, and its scheme
     * picks an external channel factory. The route parsed from the URI is given to a second
     * getTransport call whose result replaces this.transport and is opened here. Failures map to
     * WPTException 1013, or 1 when no transport is returned.
     */
    private TTransport getDirectApplicationConnectedTransport(TTransport tempTransport, ConnectionParams params, String protocol, int reconnectTimeoutInSeconds, Set<String> failedChannels) throws TTransportException {
        if (isChannelSupportedForDirectAppConnection(this.channel)) {
            // The first transport is closed before its stored connection info is read. Only the
            // transport built below stays open.
            tempTransport.close();
            // The cast holds because doConnectOnce only calls this with a TWhisperLinkTransport.
            String info = ((TWhisperLinkTransport) tempTransport).getDirectAppConnectionInfo();
            if (info != null) {
                Log.info(TAG, "Direct application connection info: " + info);
                // URI.create throws IllegalArgumentException on bad syntax. The catch in
                // doConnectOnce maps that like any other failure.
                URI uri = URI.create(info);
                String scheme = uri.getScheme();
                // The scheme both selects the factory and becomes the requested channel of the
                // second lookup at the getTransport call below.
                TExternalCommunicationChannelFactory factory = PlatformManager.getPlatformManager().getExternalChannel(scheme);
                if (factory != null) {
                    Route route;
                    try {
                        Log.debug(TAG, "Parsing direct connection information for channel: " + this.channel);
                        route = factory.parseRoute(info);
                        Log.debug(TAG, "Direct application connection route: " + route.toString());
                    } catch (TTransportException transportException) {
                        // Parse errors are not passed on; the 1013 code stands for them.
                        throw new WPTException(1013, "Failed to parse direct connection info");
                    }
                    ConnectionOptions options = params.getOptions();
                    ConnectionOptions.Builder builder = new ConnectionOptions.Builder();
                    builder.dataChannel(options.isDataChannelRequested());
                    // The second lookup must not ask for direct connection again, or it would
                    // re-enter this path. Only the data channel flag, channels, timeouts and the
                    // new route are carried over.
                    builder.directAppConnection(false);
                    builder.communicationChannels(options.getCommunicationChannels());
                    builder.readTimeout(options.getReadTimeout());
                    builder.idleTimeout(options.getIdleTimeout());
                    builder.directConnectionRoute(route);
                    // getTransport overwrites this.channel with the commID for the external
                    // channel, so later metrics name it.
                    this.transport = getTransport(getConnectionParams(scheme, builder.build()), protocol, reconnectTimeoutInSeconds, failedChannels);
                    if (this.transport != null) {
                        this.transport.open();
                        return this.transport;
                    }
                    // Uses the same code 1 that doConnectOnce uses when the first lookup returns
                    // no transport.
                    throw new WPTException(1, "No route for direct application connection");
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Failed to obtain communication channel factory for: ");
                stringBuilder.append(uri.getScheme());
                throw new WPTException(1013, stringBuilder.toString());
            }
            throw new WPTException(1013, "Failed to get direct connection information from server, check server logs");
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("Direct application for connection for channel: ");
        stringBuilder2.append(this.channel);
        stringBuilder2.append(" not supported");
        throw new WPTException(1013, stringBuilder2.toString());
    }

    /**
     * Splits a comma-separated list, trims each entry and returns the first one the platform
     * supports that differs from this.protocol. For example, "a, b" with current protocol a
     * returns b if b is supported. Empty input or no candidate gives null, which ends the retry.
     */
    private String getNextSupportedProtocol(String supportedProtocols) {
        if (StringUtil.isEmpty(supportedProtocols)) {
            return null;
        }
        for (String supportedProtocol : supportedProtocols.split(",")) {
            supportedProtocol = supportedProtocol.trim();
            if (isProtocolSupported(supportedProtocol) && !supportedProtocol.equals(this.protocol)) {
                return supportedProtocol;
            }
        }
        return null;
    }

    /**
     * Asks the manager at API level 2, passing the excluded channels so it can skip them. The
     * chosen commID is saved as this.channel before the transport is returned.
     */
    private TTransport getTransport(ConnectionParams params, String protocol, int reconnectTimeoutInSeconds, Set<String> failedChannels) throws TTransportException {
        TTransportManager.TTransportExtended tTransportExtended = getTTransportManager().getTransportWithChannel(params.getDevice(), params.getService(), params.getChannel(), protocol, reconnectTimeoutInSeconds, params.getOptions(), failedChannels, TTransportManager.ApiLevel.API_LEVEL2);
        this.channel = tTransportExtended.commID;
        return tTransportExtended.transport;
    }

    /**
     * A non-empty requested channel means the caller fixed the channel, so doConnect rethrows
     * instead of failing over.
     */
    private boolean hasPreDefinedExternalChannel(String channel) {
        return !StringUtil.isEmpty(channel);
    }

    /**
     * Resets client and transport and derives the fixed per-connection settings. Metric logging is
     * set last.
     */
    private void initialize(@Nullable Device device, @NotNull Description service, @NotNull Class<T> clientClass, List<String> limitToChannels, EndpointSerializer endpointSerializer, boolean logMetric) {
        this.client = null;
        this.transport = null;
        this.clientClass = clientClass;
        this.factory = ClientFactory.createClientFactory(clientClass);
        // A local device is stored as null, so the transport manager receives a null device for
        // local connections.
        this.device = (device == null || WhisperLinkUtil.isLocalDevice(device)) ? null : device;
        this.service = service;
        // Bit test: with AUTHENTICATED's value set in the security mask, the result is non-zero
        // and isAuthenticated becomes true.
        this.isAuthenticated = (service.getSecurity() & Security.AUTHENTICATED.getValue()) != 0;
        // Copying keeps the in-place reorder in connect away from the caller's list. Mapping empty
        // to null skips the FILTERED_CHANNELS branch.
        this.limitToChannels = (limitToChannels == null || limitToChannels.isEmpty()) ? null : new ArrayList(limitToChannels);
        this.serviceIdForMetrics = WhisperLinkUtil.isCallback(service) ? PlatformManager.getPlatformManager().getAppId() : service.getSid();
        this.endpointSerializer = endpointSerializer;
        this.metricEventHolder = Log.createMetricEventHolder();
        this.logMetric = logMetric;
    }

    /**
     * Direct application connection is only offered over the "inet" channel.
     */
    private boolean isChannelSupportedForDirectAppConnection(String channel) {
        return "inet".equals(channel);
    }

    /**
     * Returns true on the first code found in the message, logging it and counting a metric named
     * after that code. For example, "connect failed: ECONNREFUSED" matches the third code. A null
     * message gives false.
     */
    private boolean isDeviceUnreachable(Exception e) throws WPTException {
        String msg = e.getMessage();
        if (msg != null) {
            for (String deviceUnreachableErrorCode : DEVICE_UNREACHABLE_ERROR_CODES) {
                if (msg.contains(deviceUnreachableErrorCode)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Could not reach service.");
                    stringBuilder.append(this.service);
                    stringBuilder.append("On device :");
                    stringBuilder.append(WhisperLinkUtil.getFormattedDeviceUuid(this.device));
                    stringBuilder.append(". Error code :");
                    stringBuilder.append(deviceUnreachableErrorCode);
                    Log.warning(TAG, stringBuilder.toString());
                    Log.debug(TAG, "Message :" + msg);
                    if (this.logMetric) {
                        Log.LogHandler.Metrics metrics = Log.LogHandler.Metrics.COUNTER;
                        Log.LogHandler.MetricEventHolder metricEventHolder = this.metricEventHolder;
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("CLIENT_WPTE_ERROR_CODE_");
                        stringBuilder2.append(deviceUnreachableErrorCode);
                        stringBuilder2.append("_");
                        stringBuilder2.append(this.serviceIdForMetrics);
                        stringBuilder2.append("_");
                        stringBuilder2.append(this.channel);
                        Log.metric(metricEventHolder, stringBuilder2.toString(), metrics, 1.0d);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isRouteUnavailable(Exception e) throws WPTException {
        return false;
    }

    /**
     * Fails with 1013 before any transport is requested when direct connection is asked for but
     * the service flags forbid it. Null options or no request pass through.
     */
    private void serviceAllowsDirectConnectionIfRequested(ConnectionOptions connectionOptions) throws WPTException {
        if (connectionOptions != null && connectionOptions.isDirectAppConnectionRequested()) {
            if (WhisperLinkUtil.serviceAllowsDirectConnection(this.service.getFlags())) {
                Log.debug(TAG, "Direct application connection requested and allowed");
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Service does not allow direct connection: ");
                stringBuilder.append(this.service.getSid());
                throw new WPTException(1013, stringBuilder.toString());
            }
        }
    }

    /**
     * Returns only when retrying is allowed and attempts is below 2. Otherwise it throws
     * WPTException -1 around the last retryable cause. Trace: the first retryable failure makes
     * attempts 1, so the loop tries again, and the second makes it 2, so it throws. That gives two
     * tries per channel.
     */
    private void throwIfNoMoreRetryAllowed(boolean retry, int attempts, RetryableException b) throws WPTException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Attempts per channel :");
        stringBuilder.append(attempts);
        stringBuilder.append(": channel :");
        stringBuilder.append(this.channel);
        stringBuilder.append(": should Retry :");
        stringBuilder.append(retry);
        Log.info(TAG, stringBuilder.toString());
        if (retry && attempts < 2) {
            return;
        }
        throw new WPTException(-1, b.getUnderlyingException());
    }

    /**
     * Type 2 comes from isDeviceUnreachable and 1012 from the remote socket check in
     * throwIfNetworkError. Only these let doConnect exclude the channel and try another.
     */
    public boolean canRecoverOnDifferentTransport(WPTException e) {
        return ((TTransportException) e).getType() == 2 || ((TTransportException) e).getType() == 1012;
    }

    /**
     * Closes only when an idle timeout is set, the connection is not in use, and the idle window
     * has passed. For example, lastUsedTime 10000 and idleTimeout 5000 close once the clock passes
     * 15000.
     */
    public void checkAndAutoClose() {
        synchronized (this) {
            StringBuilder builder = new StringBuilder();
            builder.append("checkAndAutoClose checking connection, current time:");
            builder.append(System.currentTimeMillis());
            builder.append("; lastUsedTime:");
            builder.append(this.lastUsedTime);
            builder.append("; idleTimeout:");
            builder.append(this.idleTimeout);
            Log.debug(TAG, builder.toString());
            if (hasIdleTimeout() && !this.isInUse) {
                if (System.currentTimeMillis() > this.lastUsedTime + ((long) this.idleTimeout)) {
                    close();
                }
            }
        }
    }

    /**
     * Closes and drops the transport, clears both clients and stops tracking. doConnect's finally
     * also calls this after every failed attempt, so each retry starts without a transport.
     */
    public void close() {
        synchronized (this) {
            if (this.transport != null) {
                this.transport.close();
                this.transport = null;
            }
            this.client = null;
            this.dataChannelClient = null;
            ConnectionManager.getInstance().stopTracking(this);
        }
    }

    /**
     * Lets the manager pick the channel, throws on failure, requests no protocol, uses reconnect
     * timeout 0 and no options.
     */
    public T connect() throws TException {
        T client;
        synchronized (this) {
            client = doConnect(null, true, null, 0, null);
        }
        return client;
    }

    public T connect(int reconnectTimeoutInSeconds) throws TException {
        T client;
        synchronized (this) {
            client = doConnect(null, true, null, reconnectTimeoutInSeconds, null);
        }
        return client;
    }

    /**
     * Same as the two-argument form with reconnect timeout 0.
     */
    public T connect(ConnectionOptions options) throws TException {
        T client;
        synchronized (this) {
            client = connect(options, 0);
        }
        return client;
    }

    /**
     * Chooses a mode from the options' communication channels. FILTERED_CHANNELS walks
     * limitToChannels, LOCAL_NETWORK or "cloud" fixes one channel, and anything else, including
     * null options, lets the manager choose.
     */
    public T connect(ConnectionOptions options, int reconnectTimeoutInSeconds) throws TException {
        synchronized (this) {
            if (options != null && "FILTERED_CHANNELS".equals(options.getCommunicationChannels()) && this.limitToChannels != null && !this.limitToChannels.isEmpty()) {
                TException exp = null;
                // try "inet" first
                int index = this.limitToChannels.indexOf("inet");
                // Moves "inet" to the front only when it is present and not already first. For
                // example, [cloud, wifi, inet] becomes [inet, wifi, cloud]. The swap changes the
                // stored list.
                if (index > 0) {
                    Collections.swap(this.limitToChannels, index, 0);
                }
                Iterator<String> it = this.limitToChannels.iterator();
                // Each name is passed as a fixed channel, so doConnect does not fail over inside
                // it. The first success returns, and after all fail the last exception is
                // rethrown.
                while (it.hasNext()) {
                    String channelName = it.next();
                    try {
                        return doConnect(channelName, true, null, reconnectTimeoutInSeconds, options);
                    } catch (TException e) {
                        exp = e;
                        Log.warning(TAG, String.format("Connection with %s fails", channelName));
                        Log.debug(TAG, "Error:", exp);
                    }
                }
                if (exp != null) {
                    throw exp;
                }
                throw new TException("Cannot make connection");
            } else if (options != null && ("LOCAL_NETWORK".equals(options.getCommunicationChannels()) || "cloud".equals(options.getCommunicationChannels()))) {
                // LOCAL_NETWORK maps to the "inet" channel and "cloud" stays "cloud". Both are
                // fixed channels, so a failure is not retried elsewhere.
                return doConnect("LOCAL_NETWORK".equals(options.getCommunicationChannels()) ? "inet" : "cloud", true, null, reconnectTimeoutInSeconds, options);
            } else {
                // No channel is named here, so the manager chooses one and doConnect may exclude
                // it and fail over.
                return doConnect(null, true, null, reconnectTimeoutInSeconds, options);
            }
        }
    }

    /**
     * Fixed channel with no protocol and reconnect timeout 0.
     */
    public T connect(String channelIn) throws TException {
        T client;
        synchronized (this) {
            client = connect(channelIn, null, 0);
        }
        return client;
    }

    /**
     * With a non-empty channel, a WPTException is rethrown at once instead of failing over.
     */
    public T connect(String channelIn, String protocolIn, int reconnectTimeoutInSeconds) throws TException {
        T client;
        synchronized (this) {
            client = doConnect(channelIn, true, protocolIn, reconnectTimeoutInSeconds, null);
        }
        return client;
    }

    /**
     * Blocking handler form. The result arrives through the handler before this returns.
     */
    public void connect(ConnectCompleteHandler<T> handler) throws TException {
        synchronized (this) {
            doConnect(handler, null, true, null, 0);
        }
    }

    @Deprecated
    public void connect(ConnectCompleteHandler<T> handler, String channelIn) throws TException {
        synchronized (this) {
            doConnect(handler, channelIn, true, null, 0);
        }
    }

    /**
     * Same as the two-argument async form with no fixed channel.
     */
    public void connectAsync(ConnectCompleteHandler<T> handler) {
        connectAsync(handler, null);
    }

    /**
     * Runs the handler-based connect on a worker thread and returns at once. The caller learns the
     * outcome only through the handler, which is called on that worker thread.
     */
    public void connectAsync(ConnectCompleteHandler<T> handler, String channelIn) {
        final ConnectCompleteHandler<T> connectCompleteHandler = handler;
        final String str = channelIn;
        ThreadUtils.runInWorker("ConnectionV2_Connect", new Runnable() {
            public void run() {
                try {
                    ConnectionV2.this.doConnect(connectCompleteHandler, str, true, null, 0);
                } catch (TException exception) {
                }
            }
        });
    }

    /**
     * Main connect loop, run under the monitor. It stores the timeout and options, then returns
     * the current client if it is set and the transport is not closed. Otherwise it tries
     * doConnectOnce repeatedly. A RetryableException tries again on the same channel, while a
     * recoverable WPTException adds the channel to failedChannels and starts over. Any other error
     * is thrown.
     */
    public T doConnect(String channelIn, boolean throwError, String protocol, int reconnectTimeoutInSeconds, ConnectionOptions options, Set<String> failedChannels) throws TException {
        synchronized (this) {
            // Saved even when the current client is reused, so reconnect and hasIdleTimeout see
            // the latest values.
            this.reconnectTimeout = reconnectTimeoutInSeconds;
            this.connectOptions = options;
            if (this.client == null || isClosed()) {
                boolean performSuccess = false;
                // Resets the protocol on each call, so a protocol picked by an earlier 501
                // response is not kept.
                this.protocol = protocol;
                RetryableException retryException = null;
                int connectionAttempts = 0;
                while (true) {
                    Log.debug(TAG, "Connection Attempt #:" + connectionAttempts + ": Excluded transports :" + failedChannels);
                    try {
                        // Checked at the top of each pass after the first. After a fail-over,
                        // retryException keeps its old value but the count is 0, so the check is
                        // skipped.
                        if (connectionAttempts > 0 && retryException != null) {
                            throwIfNoMoreRetryAllowed(throwError, connectionAttempts, retryException);
                        }
                        // Inside the try, so a forbidden direct connection reaches the
                        // WPTException catch with type 1013. That type cannot fail over, so it is
                        // thrown.
                        serviceAllowsDirectConnectionIfRequested(options);
                        // Reads this.protocol, not the argument, so a protocol switched by a 501
                        // response is used on the retry.
                        this.client = doConnectOnce(channelIn, this.protocol, reconnectTimeoutInSeconds, options, failedChannels);
                        performSuccess = true;
                        // Registered only after a full success, and the flag set just above stops
                        // the finally from closing it.
                        ConnectionManager.getInstance().startTracking(this);
                        return this.client;
                    } catch (RetryableException e) {
                        retryException = e;
                        retryException.getUnderlyingException();
                        connectionAttempts++;
                    } catch (WPTException exp) {
                        if (this.logMetric) {
                            Log.LogHandler.Metrics metrics;
                            Log.LogHandler.MetricEventHolder metricEventHolder;
                            StringBuilder stringBuilder;
                            // Timeouts get their own counter under 1007. Other failures are
                            // counted under their transport exception type.
                            if (isSocketTimeout(exp)) {
                                metrics = Log.LogHandler.Metrics.COUNTER;
                                metricEventHolder = this.metricEventHolder;
                                stringBuilder = new StringBuilder();
                                stringBuilder.append("CLIENT_WPTE_ERROR_CODE_");
                                stringBuilder.append(1007);
                                stringBuilder.append("_");
                                stringBuilder.append(this.serviceIdForMetrics);
                                stringBuilder.append("_");
                                stringBuilder.append(this.channel);
                                Log.metric(metricEventHolder, stringBuilder.toString(), metrics, 1.0d);
                            } else {
                                metrics = Log.LogHandler.Metrics.COUNTER;
                                metricEventHolder = this.metricEventHolder;
                                stringBuilder = new StringBuilder();
                                stringBuilder.append("CLIENT_WPTE_ERROR_CODE_");
                                stringBuilder.append(((TTransportException) exp).getType());
                                stringBuilder.append("_");
                                stringBuilder.append(this.serviceIdForMetrics);
                                stringBuilder.append("_");
                                stringBuilder.append(this.channel);
                                Log.metric(metricEventHolder, stringBuilder.toString(), metrics, 1.0d);
                            }
                        }
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("Exception in connection. Exception code :");
                        stringBuilder2.append(((TTransportException) exp).getType());
                        Log.warning(TAG, stringBuilder2.toString());
                        // A fixed channel never fails over, so the error goes to the caller.
                        if (hasPreDefinedExternalChannel(channelIn)) {
                            throw exp;
                        } else if (canRecoverOnDifferentTransport(exp) && this.channel != null) {
                            StringBuilder stringBuilder3 = new StringBuilder();
                            stringBuilder3.append("Excluded transport :");
                            stringBuilder3.append(this.channel);
                            Log.info(TAG, stringBuilder3.toString());
                            if (this.logMetric) {
                                Log.LogHandler.Metrics metrics2 = Log.LogHandler.Metrics.COUNTER;
                                Log.LogHandler.MetricEventHolder metricEventHolder2 = this.metricEventHolder;
                                StringBuilder stringBuilder4 = new StringBuilder();
                                stringBuilder4.append("CONNECTION_FAIL_OVER_");
                                stringBuilder4.append(this.serviceIdForMetrics);
                                stringBuilder4.append("_");
                                stringBuilder4.append(this.channel);
                                Log.metric(metricEventHolder2, stringBuilder4.toString(), metrics2, 1.0d);
                            }
                            // The manager skips this channel on the next pass. The loop ends on
                            // success or on an error that cannot fail over.
                            failedChannels.add(this.channel);
                            // the next transport starts with a fresh attempt count
                            connectionAttempts = 0;
                        } else {
                            throw exp;
                        }
                    } finally {
                        // Runs after every pass, including the retry passes. It closes any
                        // half-opened transport before the next try.
                        if (!performSuccess) {
                            close();
                        }
                    }
                }
            }
            // Reached only when the existing client was reused, without contacting the service.
            return this.client;
        }
    }

    /**
     * One attempt. It gets a transport from the manager, returns early with a cached processor for
     * object-cache transports, and otherwise opens the transport. It then builds or rebinds the
     * client, plus the data channel client for WhisperLink transports. Failures are timed out of
     * the setup metric and mapped by throwIfNetworkError, then throwUsingResponseCode, then a
     * generic -1.
     */
    public T doConnectOnce(String channelIn, String protocolIn, int reconnectTimeoutInSeconds, ConnectionOptions options, Set<String> failedChannels) throws TException, RetryableException {
        synchronized (this) {
            Log.debug(TAG, "doConnectOnce, device=" + WhisperLinkUtil.getFormattedDeviceUuidAndRoutes(this.device) + ", service=" + this.service + ", protocol=" + protocolIn + ", channel=" + channelIn + "; excluded=" + failedChannels);
            try {
                // With null options, the timeouts from an earlier connect stay in place.
                if (options != null) {
                    this.readTimeout = options.getReadTimeout();
                    this.idleTimeout = options.getIdleTimeout();
                }
                ConnectionParams connectionParams = getConnectionParams(channelIn, options);
                TTransport transport = getTransport(connectionParams, protocolIn, reconnectTimeoutInSeconds, failedChannels);
                this.transport = transport;
                // Thrown inside the try, so it goes through the catch below and is reported by the
                // checks there, not directly.
                if (transport == null) {
                    throw new WPTException(1);
                }
                // The object-cache path returns before the setup timer starts and before open is
                // called.
                if (this.client == null) {
                    this.client = getClientFromObjectCachedTransport();
                    if (this.client != null) {
                        return this.client;
                    }
                }
                if (this.logMetric) {
                    Log.LogHandler.MetricEventHolder metricEventHolder2 = this.metricEventHolder;
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("CONNECTION_SETUP_TIME_");
                    stringBuilder3.append(this.serviceIdForMetrics);
                    stringBuilder3.append("_");
                    stringBuilder3.append(this.channel);
                    // Started here, then stopped on success or removed in the catch, so a failed
                    // setup leaves no open timer.
                    Log.metric(metricEventHolder2, stringBuilder3.toString(), Log.LogHandler.Metrics.START_TIMER, 0.0d);
                }
                // For WhisperLink transports, a failed open leaves the transport in place so
                // throwUsingResponseCode can read its response code.
                this.transport.open();
                TTransport transport2 = this.transport;
                if (transport2 instanceof TWhisperLinkTransport) {
                    TWhisperLinkTransport whisperLinkTransport = (TWhisperLinkTransport) transport2;
                    if (options != null) {
                        if (options.isDirectAppConnectionRequested()) {
                            // Replaces the handshake transport with the direct one that
                            // getDirectApplicationConnectedTransport opened and stored in
                            // this.transport. The client is then built on it.
                            whisperLinkTransport = (TWhisperLinkTransport) getDirectApplicationConnectedTransport(whisperLinkTransport, connectionParams, protocolIn, reconnectTimeoutInSeconds, failedChannels);
                        }
                    }
                    // A new client is made only on the first connect. When the transport was
                    // closed but the client kept, the same client object is given the new
                    // protocols, so references callers already hold keep working.
                    if (this.client == null) {
                        this.client = (T) getFactory().getClient(whisperLinkTransport.getClientProtocol());
                    } else {
                        ((ClientFactory.Client) this.client).setClientProtocol_(this.clientClass, whisperLinkTransport.getClientProtocol(), whisperLinkTransport.getClientProtocol());
                    }
                    // Rebuilt on each connect from the transport's associated protocol.
                    this.dataChannelClient = createDataChannelClient(whisperLinkTransport);
                } else {
                    if (this.client == null) {
                        // Non-WhisperLink transports get the default protocol for that transport
                        // type, through the same factory.
                        this.client = (T) getFactory().getClient(WhisperLinkUtil.getDefaultProtocol(this.transport));
                    } else {
                        ((ClientFactory.Client) this.client).setClientProtocol_(this.clientClass, WhisperLinkUtil.getDefaultProtocol(transport2), WhisperLinkUtil.getDefaultProtocol(this.transport));
                    }
                }
                if (this.logMetric) {
                    Log.LogHandler.MetricEventHolder metricEventHolder2 = this.metricEventHolder;
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("CONNECTION_SETUP_TIME_");
                    stringBuilder3.append(this.serviceIdForMetrics);
                    stringBuilder3.append("_");
                    stringBuilder3.append(this.channel);
                    Log.metric(metricEventHolder2, stringBuilder3.toString(), Log.LogHandler.Metrics.STOP_TIMER, 0.0d);
                }
            } catch (Exception e) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Exception in connection: ");
                stringBuilder.append(e.getMessage());
                Log.debug(TAG, stringBuilder.toString(), e);
                if (this.logMetric) {
                    Log.LogHandler.MetricEventHolder metricEventHolder = this.metricEventHolder;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("CONNECTION_SETUP_TIME_");
                    stringBuilder2.append(this.serviceIdForMetrics);
                    stringBuilder2.append("_");
                    stringBuilder2.append(this.channel);
                    Log.metric(metricEventHolder, stringBuilder2.toString(), Log.LogHandler.Metrics.REMOVE_TIMER, 0.0d);
                }
                throwIfNetworkError(e);
                // Uses this.transport, which may be the direct-app transport if the failure came
                // after it was set.
                throwUsingResponseCode(this.transport, protocolIn, e);
                throw new WPTException(-1, "Unknown error: " + e.getClass().toString() + ":" + e.getMessage());
            }
            // Reached after the try finishes without an exception. A null client still fails as
            // -1.
            if (this.client != null) {
                return this.client;
            }
            throw new WPTException(-1, "Connection client is null");
        }
    }

    /**
     * Null when the transport has no associated protocol, so callers must check
     * getDataChannelClient for null.
     */
    private T createDataChannelClient(TWhisperLinkTransport transport) {
        TProtocol protocol = transport.getAssociatedTransportProtocol();
        return protocol != null ? (T) getFactory().getClient(protocol) : null;
    }

    public String getChannel() {
        String str;
        synchronized (this) {
            str = this.channel;
        }
        return str;
    }

    public T getClient() {
        T t;
        synchronized (this) {
            t = this.client;
        }
        return t;
    }

    /**
     * Combines the guarded device and service with the caller's channel and options into a new
     * bundle.
     */
    public ConnectionParams getConnectionParams(String channelIn, ConnectionOptions connectionOptions) {
        ConnectionParams connectionParams;
        synchronized (this) {
            connectionParams = new ConnectionParams(this.device, this.service, channelIn, connectionOptions);
        }
        return connectionParams;
    }

    public T getDataChannelClient() {
        T t;
        synchronized (this) {
            t = this.dataChannelClient;
        }
        return t;
    }

    /**
     * Returns a deep copy rather than the guarded field.
     */
    public Device getDevice() {
        Device deepCopy;
        synchronized (this) {
            deepCopy = this.device.deepCopy();
        }
        return deepCopy;
    }

    public EndpointSerializer getEndpointSerializer() {
        return this.endpointSerializer;
    }

    public TServiceClientFactory<? extends TServiceClient> getFactory() {
        TServiceClientFactory clientFactory;
        synchronized (this) {
            clientFactory = this.factory;
        }
        return clientFactory;
    }

    /**
     * Returns -1 when the transport cannot supply a code, logging the transport exception at debug
     * level and then an error naming the service and device.
     */
    public int getResponseCode(TWhisperLinkTransport whistleTransport) {
        int responseCode = -1;
        try {
            responseCode = whistleTransport.getResponseCode();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Error code obtained from response :");
            stringBuilder.append(responseCode);
            Log.debug(TAG, stringBuilder.toString());
        } catch (TTransportException exp) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("ErrorType: ");
            stringBuilder2.append(exp.getType());
            stringBuilder2.append(" ");
            stringBuilder2.append(exp);
            Log.debug(TAG, stringBuilder2.toString());
        }
        if (responseCode == -1) {
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append("Could not get response code for connection failure to :");
            stringBuilder3.append(this.service);
            stringBuilder3.append(": on device :");
            stringBuilder3.append(WhisperLinkUtil.getFormattedDeviceUuid(this.device));
            Log.error(TAG, stringBuilder3.toString());
        }
        return responseCode;
    }

    public TTransportManager getTTransportManager() {
        return TTransportManager.getTransportManager();
    }

    /**
     * Throws IllegalArgumentException unless the current transport is a TWhisperLinkTransport,
     * which includes the case where it is null.
     */
    public TWhisperLinkTransport getWhisperLinkTransport() {
        TWhisperLinkTransport whistleTransport;
        synchronized (this) {
            TTransport transport = this.transport;
            if (transport instanceof TWhisperLinkTransport) {
                whistleTransport = (TWhisperLinkTransport) transport;
            } else {
                throw new IllegalArgumentException("Invalid tranport class in getWhisperLinkTransport");
            }
        }
        return whistleTransport;
    }

    /**
     * Restarts the idle window from the current clock, so the next checkAndAutoClose measures from
     * now.
     */
    public void handleSystemTimeChange() {
        synchronized (this) {
            this.lastUsedTime = System.currentTimeMillis();
        }
    }

    public boolean hasIdleTimeout() {
        boolean hasTimeout;
        synchronized (this) {
            // Idle closing applies only when options were given and do not set NO_IDLE_TIMEOUT
            // (-1). With no options, there is no idle timeout.
            hasTimeout = this.connectOptions != null && this.connectOptions.getIdleTimeout() != NO_IDLE_TIMEOUT;
        }
        return hasTimeout;
    }

    public boolean isCallbackUnreachableForLocalConnection(Exception exception) {
        return false;
    }

    /**
     * Closed means a transport exists but reports not open. Null counts as not closed. For
     * example, after close() the result is false, while a dropped but still held transport gives
     * true.
     */
    public boolean isClosed() {
        boolean closed;
        synchronized (this) {
            closed = (this.transport == null || this.transport.isOpen()) ? false : true;
        }
        return closed;
    }

    public boolean isProtocolSupported(String protocol) {
        return WhisperLinkUtil.isProtocolSupported(protocol);
    }

    /**
     * Decides from the server code whether another attempt may work, preparing state for it. A 401
     * revokes the device's tokens. A 501 picks another protocol from the response header. A 505
     * exchanges services on the current channel. Every other code, and the cases with a null
     * device or no alternative, return false.
     */
    public boolean isRetryNeededAndSleepIfBusy(TWhisperLinkTransport whistleTransport, String protocol, int errorCode) throws TTransportException {
        synchronized (this) {
            String supportedHeaders;
            boolean retryNeeded = true;
            StringBuilder stringBuilder;
            switch (errorCode) {
                case 401:
                    Log.info(TAG, "Unable to authenticate with other device, clearing tokens and retrying (once).");
                    if (this.device != null) {
                        revokeAuthenticationToken(this.device);
                    } else {
                        retryNeeded = false;
                    }
                    break;
                case 501:
                    // The server lists the protocols it accepts in this response header as a
                    // comma-separated value.
                    supportedHeaders = whistleTransport.getResponse("x-amzn-avail-prots");
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("supported headers :");
                    stringBuilder.append(supportedHeaders);
                    Log.info(TAG, stringBuilder.toString());
                    supportedHeaders = getNextSupportedProtocol(supportedHeaders);
                    if (StringUtil.isEmpty(supportedHeaders)) {
                        retryNeeded = false;
                    } else {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("Specified protocol ");
                        stringBuilder.append(protocol);
                        stringBuilder.append(" is not supported, attempting connection again with new protocol: ");
                        stringBuilder.append(supportedHeaders);
                        Log.info(TAG, stringBuilder.toString());
                        // Stored for doConnect's next pass, which reads this.protocol when it
                        // calls doConnectOnce.
                        this.protocol = supportedHeaders;
                    }
                    break;
                case 505:
                    if (this.device != null) {
                        Log.info(TAG, "Service requires symmetric discovery but the local device is unknown on destination device");
                        // Retry only if the service exchange with the device over the current
                        // channel succeeds.
                        if (!ConnectionUtil.exchangeServices(this.device, getChannel())) {
                            retryNeeded = false;
                        }
                    } else {
                        retryNeeded = false;
                    }
                    Log.debug(TAG, "Error code is not recognized, code=" + errorCode);
                    break;
                default:
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("Error code is not recognized, code=");
                    stringBuilder2.append(errorCode);
                    Log.debug(TAG, stringBuilder2.toString());
                    retryNeeded = false;
                    break;
            }
            return retryNeeded;
        }
    }

    public boolean isSocketExceptionForLocalConnection(Exception exception) {
        if (this.device != null) {
            WhisperLinkUtil.isLocalDevice(this.device);
        }
        return false;
    }

    public boolean isSocketExceptionForRemoteConnection(Exception exception) {
        if (this.device != null) {
            WhisperLinkUtil.isLocalDevice(this.device);
        }
        return false;
    }

    /**
     * A null or empty message gives false. Otherwise it is a substring match on the timeout
     * exception's class name.
     */
    public boolean isSocketTimeout(Exception e) {
        String msg = e.getMessage();
        return !StringUtil.isEmpty(msg) && msg.contains(SOCKET_TIMEOUT_EXCEPTION);
    }

    /**
     * Only authenticated connections close on AUTHENTICATION_LOST. Other connections and other
     * events are ignored.
     */
    public void onEvent(ConnectionEvent event) {
        synchronized (this) {
            if (event == ConnectionEvent.AUTHENTICATION_LOST) {
                Log.debug(TAG, "onEvent AUTHENTICATION_LOST.");
                if (this.isAuthenticated) {
                    close();
                }
            }
        }
    }

    /**
     * Needs both a transport and a client, otherwise it throws. It repeats connect with the saved
     * options and timeout, which returns the current client while the transport is still open, and
     * tracks the connection again.
     */
    public void reconnect() throws TException {
        synchronized (this) {
            if (this.transport == null) {
                throw new TException("reconnect without a valid transport");
            } else if (this.client == null) {
                throw new WPTException(-1, "Connection client is null");
            } else {
                connect(this.connectOptions, this.reconnectTimeout);
                ConnectionManager.getInstance().startTracking(this);
            }
        }
    }

    /**
     * Does nothing when the platform lacks SecureTransportFeature. Otherwise it revokes the tokens
     * held for this device's uuid.
     */
    public void revokeAuthenticationToken(Device device) throws TTransportException {
        if (PlatformManager.getPlatformManager().isFeatureSupported(SecureTransportFeature.class)) {
            ((SecureTransportFeature) PlatformManager.getPlatformManager().getFeature(SecureTransportFeature.class)).revokeAuthTokensFor(device.getUuid());
        }
    }

    /**
     * Replaces the target device used by later connects. It is not checked or mapped to null like
     * initialize does for local devices.
     */
    public void setDevice(Device device) {
        synchronized (this) {
            this.device = device;
        }
    }

    /**
     * lastUsedTime moves only on a true-to-false change. For example, setInUse(false) after
     * setInUse(true) stamps now, while a repeated setInUse(false) leaves it unchanged.
     */
    public void setInUse(boolean isInUse) {
        synchronized (this) {
            boolean isOrignalInUse = this.isInUse;
            this.isInUse = isInUse;
            if (isOrignalInUse && !this.isInUse) {
                this.lastUsedTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Replaces the transport without closing the old one and without changing client or channel.
     */
    public void setTransport(TTransport transport) {
        synchronized (this) {
            this.transport = transport;
        }
    }

    /**
     * Returns normally when no check matches, letting throwUsingResponseCode try next. An
     * unreachable device triggers a connectivity check on it before type 2 is thrown, and that
     * type allows fail-over.
     */
    public void throwIfNetworkError(Exception e) throws WPTException {
        WPTException exception;
        if (isRouteUnavailable(e)) {
            exception = new WPTException(1, e);
            throw exception;
        } else if (isDeviceUnreachable(e)) {
            WhisperLinkUtil.verifyConnectivity(Arrays.asList(new Device[]{this.device}));
            exception = new WPTException(2, e);
            throw exception;
        } else if (isSocketExceptionForLocalConnection(e)) {
            if (isCallbackUnreachableForLocalConnection(e)) {
                exception = new WPTException(1006, e);
                throw exception;
            }
            exception = new WPTException(1011, e);
            throw exception;
        } else if (isSocketExceptionForRemoteConnection(e)) {
            exception = new WPTException(1012, e);
            throw exception;
        }
    }

    /**
     * Non-WhisperLink transports, including null, return without throwing, so doConnectOnce then
     * throws its generic -1. With a WhisperLink transport, a missing code gives -1. Otherwise the
     * code maps to a WPTException, thrown as is or wrapped in RetryableException when a retry was
     * prepared.
     */
    public void throwUsingResponseCode(TTransport currentTransport, String protocol, Exception exception) throws RetryableException, TTransportException {
        if (currentTransport instanceof TWhisperLinkTransport) {
            TWhisperLinkTransport whistleTransport = (TWhisperLinkTransport) currentTransport;
            int errorCode = getResponseCode(whistleTransport);
            if (errorCode == -1) {
                throwWPTException(exception);
            }
            // Built before the retry decision so the RetryableException carries it.
            // throwIfNoMoreRetryAllowed later throws a -1 around this exception when retries run
            // out.
            WPTException WPTException = TWhisperLinkTransport.getWPTExceptionByErrorCode(errorCode);
            boolean performRetry = isRetryNeededAndSleepIfBusy(whistleTransport, protocol, errorCode);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Error code obtained from response=");
            stringBuilder.append(errorCode);
            stringBuilder.append(", performRetry=");
            stringBuilder.append(performRetry);
            Log.debug(TAG, stringBuilder.toString());
            if (performRetry) {
                RetryableException retryableException = new RetryableException("Connection retry is possible", WPTException);
                throw retryableException;
            }
            throw WPTException;
        }
    }

    /**
     * Wraps any exception as WPTException type -1. This type cannot fail over in doConnect.
     */
    public void throwWPTException(Exception exception) throws WPTException {
        throw new WPTException(-1, exception);
    }

    /**
     * Only the read timeout from the new options is passed to the manager, for the current
     * transport and channel. This is read without taking the monitor.
     */
    public void updateConnectionOptions(ConnectionOptions connectionOptions) {
        getTTransportManager().updateTransportConnectionOptions(this.transport, this.channel, new TransportOptions.Builder().readTimeout(connectionOptions.getReadTimeout()).build());
    }
}
