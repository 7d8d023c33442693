package com.zalsalia.whisperlink.util;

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
import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.transport.SecureTransportFeature;
import com.zalsalia.whisperlink.transport.TTransportManager;
import com.zalsalia.whisperlink.transport.TTransportManager.TTransportExtended;
import com.zalsalia.whisperlink.transport.TWhisperLinkTransport;
import com.zalsalia.whisperlink.transport.TWpObjectCacheTransport;
import com.zalsalia.whisperlink.util.Log.LogHandler.Metrics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Connection<N, T extends TServiceClient> {
  public static final String TAG = "Connection";
  /**
   * Maximum number of attempts per transport.
   */
  public static final int MAX_ATTEMPTS_PER_TRANSPORT = 2;

  public static final String SOCKET_TIMEOUT_EXCEPTION = "SocketTimeoutException";

  /**
   * List of error codes (from errno.h) that we'll check for after catching a generic
   * exception. If the exception message contains any of these, we'll consider the
   * connection to be a Device Unreachable error.
   */
  public static final String[] DEVICE_UNREACHABLE_ERROR_CODES = {
      "ETIMEDOUT", "EHOSTUNREACH", "ECONNREFUSED"
  };

  public static final String SOCKET_CONNECTION_REFUSED = "Connection refused";

  public static final class ConnectionParams {

    public final Device device;

    public final String channel;

    public final Description service;

    public final ConnectionOptions options;

    public ConnectionParams(@Nullable Device device, @NotNull Description service,
        @Nullable String channel, @Nullable ConnectionOptions options) {
      this.device = device;
      this.service = service;
      this.channel = channel;
      this.options = options;
    }

    public String getChannel() {
      return channel;
    }

    public Device getDevice() {
      return device;
    }

    public ConnectionOptions getOptions() {
      return options;
    }

    public Description getService() {
      return service;
    }
  }

  /**
   * Callback to be invoked when the connection completes (successfully or not).
   *
   * @param <N> the client type to be instantiated.
   */
  public interface ConnectCompleteHandler<N> {

    /**
     * Invoked if the connection attempt fails.
     *
     * @param error An error code from {@link TTransportException}.
     */
    public void connectFail(int error) throws TException;

    /**
     * Invoked if the connection attempt succeeds. The client <i>client</i> is now ready for use.
     *
     * @param client The client created for this connection.
     */
    public void connectSuccess(N client) throws TException;
  }

  @Concurrency.GuardedBy("this")
  public N client;

  @Concurrency.GuardedBy("this")
  public N dataChannelClient;

  @Concurrency.GuardedBy("this")
  public TTransport transport;

  @Concurrency.GuardedBy("this")
  public TServiceClientFactory<T> factory;

  /**
   * The remote device to connect to; null for a local connection.
   */
  @Concurrency.GuardedBy("this")
  public Device device;

  /**
   * This is required to establish a client connection to a device.
   */
  @Concurrency.GuardedBy("this")
  public Description service;

  /**
   * This is the commId of the transport used for the connection. It is set whenever a
   * transport is obtained.
   */
  @Concurrency.GuardedBy("this")
  public String channel;

  /**
   * The protocol to use for the connection.
   */
  @Concurrency.GuardedBy("this")
  public String protocol;

  /**
   * The channels to try, in order, when filtered channels are requested; null if none were given.
   */
  public List<String> limitToChannels;

  /**
   * Holder for the metrics recorded by this connection.
   */
  public Log.LogHandler.MetricEventHolder metricEventHolder;

  @Deprecated
  public DeviceCallback callback;

  /**
   * The service id for metrics reporting. This is set as the appId if we are using the callback
   * service
   */
  public String serviceIdForMetrics;

  public boolean logMetric;

  public Connection(@NotNull DeviceCallback callback,
      @NotNull TServiceClientFactory<T> factory) {
    if (callback == null) {
      throw new IllegalArgumentException("Input DeviceCallback is null");
    }
    if (callback.getCallbackService() == null) {
      throw new IllegalArgumentException("Input DeviceCallback has null description");
    }
    if (factory == null) {
      throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
    }
    this.initialize(callback.getDevice(), callback.getCallbackService(), factory, null);
  }

  public Connection(@NotNull Description service,
      @NotNull TServiceClientFactory<T> factory) {
    if (service == null) {
      throw new IllegalArgumentException("Input Description is null");
    }
    if (factory == null) {
      throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
    }

    // Connection is to a local service
    this.initialize(null, service, factory, null);
    // The callback constructor leaves logMetric false, so callback connections log no metrics.
    this.logMetric = true;
  }

  /**
   * Constructor that allows a set of channels to be explicitly specified.
   *
   * @param device the device on which we are looking for the service
   * @param service the service name for which we are completing the connection
   * @param factory the client factory
   * @param channels the candidate channels to use with filtered channels
   */
  public Connection(@NotNull Device device, @NotNull Description service,
      @NotNull TServiceClientFactory<T> factory, List<String> channels) {
    if (device == null) {
      throw new IllegalArgumentException("Input Device is null");
    }
    if (service == null) {
      throw new IllegalArgumentException("Input Description is null");
    }
    if (factory == null) {
      throw new IllegalArgumentException("Input TServiceClientFactory<T> is null");
    }
    this.initialize(device, service, factory, channels);
    this.logMetric = true;
  }

  /**
   * Constructor that allows a set of channels to be explicitly specified.
   *
   * @param device the device on which we are looking for the service
   * @param service the service name for which we are completing the connection
   * @param factory the client factory
   * @param channels the candidate channels to use with filtered channels
   * @param logMetric whether metrics are logged
   */
  public Connection(@NotNull Device device, @NotNull Description service,
      @NotNull TServiceClientFactory<T> factory, List<String> channels, boolean logMetric) {
    this(device, service, factory, channels);
    this.logMetric = logMetric;
  }


  /**
   * Create a connection to a remote service.
   *
   * @param device the {@link Device} containing the service
   * @param service the remote service or application component initiating the connection
   * @param factory the {@link TServiceClientFactory} for constructing clients
   */
  public Connection(@NotNull Device device, @NotNull Description service,
      @NotNull TServiceClientFactory<T> factory) {
    this(device, service, factory, null);
    this.logMetric = true;
  }

  /**
   * Create a connection to a remote service.
   *
   * @param device the {@link Device} containing the service
   * @param service the remote service or application component initiating the connection
   * @param factory the {@link TServiceClientFactory} for constructing clients
   * @param logMetric whether metrics are logged
   */
  public Connection(@NotNull Device device, @NotNull Description service,
      @NotNull TServiceClientFactory<T> factory, boolean logMetric) {
    this(device, service, factory, (List<String>) null);
    this.logMetric = logMetric;
  }


  /* This method creates a client by extracting the delivery protocol out of the
   * transport instance and creating a client for the same.
   */
  private N createDataChannelClient(TWhisperLinkTransport transport) {
    TProtocol dcProtocol = transport.getAssociatedTransportProtocol();
    if (dcProtocol != null) {
      return (N) getFactory().getClient(dcProtocol);
    }
    return null;
  }

  /**
   * Does the connection attempt for the specified channel and protocol. If the channel is null, use
   * any discovered channels. If the protocol is null, use the best available protocol for the
   * channel.
   */
  private N doConnect(String channel, boolean retry, String protocol, int securityFlags,
      ConnectionOptions options) throws TException {
    synchronized (this) {
      // create set to keep track of attempted transports
      final Set<String> attemptedTransports = new HashSet<String>();

      try {
        // record connection attempt
        if (logMetric) {
          String metricName =
              new StringBuilder().append("CONNECTION_ATTEMPTS_")
                  .append(serviceIdForMetrics).toString();
          Log.metric(this.metricEventHolder, metricName, Metrics.COUNTER, 1.0);
        }
        N client = doConnect(channel, retry, protocol, securityFlags, options,
            attemptedTransports);
        if (logMetric) {
          String metricName = new StringBuilder().append("CONNECTION_SUCCESS_")
              .append(serviceIdForMetrics).append("_" + this.channel).toString();
          Log.metric(this.metricEventHolder, metricName, Metrics.COUNTER, 1.0);
        }
        return client;
      } catch (TException e) {
        if (logMetric) {
          for (String transport : attemptedTransports) {
            String metricName = new StringBuilder().append("CONNECTION_FAILURE_")
                .append(serviceIdForMetrics).append("_" + transport).toString();
            Log.metric(this.metricEventHolder, metricName, Metrics.COUNTER, 1.0);
          }
          String metricName =
              new StringBuilder().append("CONNECTION_FAILURE_")
                  .append(serviceIdForMetrics).append("_" + this.channel).toString();
          Log.metric(this.metricEventHolder, metricName, Metrics.COUNTER, 1.0);
        }
        // always rethrow exception
        throw e;
      } finally {
        if (logMetric) {
          // The held metric events are recorded once per call, on success or failure alike.
          Log.metric(this.metricEventHolder, null, Metrics.RECORD, 0);
        }
      }
    }
  }

  private void doConnect(final ConnectCompleteHandler<N> handler, final String channel,
      final boolean retry,
      final String protocol, final int securityFlags) throws TException {
    synchronized (this) {
      if (handler == null) {
        throw new IllegalArgumentException("Handler can't be null.");
      }

      try {
        doConnect(channel, retry, protocol, securityFlags, null);
      } catch (WPTException e) {
        handler.connectFail(e.getType());
        return;
      }
      // This reports the client field, which was set by the successful doConnect just above.
      handler.connectSuccess(client);
    }
  }

  private N getClientFromObjectCachedTransport() {
    if (transport instanceof TWpObjectCacheTransport) {
      Log.debug(TAG, "Returning a cache transport for " + service.getSid());
      client =
          (N) TWpObjectCacheTransport.getProcessor(((TWpObjectCacheTransport) transport)
              .getService());
      if (client == null) {
        Log.warning(TAG, "Unable to get client for TWpObjectCacheTransport: "
            + ((TWpObjectCacheTransport) transport).getService());
        if (logMetric) {
          String metricName =
              new StringBuilder().append(Log.CLIENT_TWPOCTRANSPORT_ERROR).append(serviceIdForMetrics)
                  .append("_" + channel).toString();
          Log.metric(this.metricEventHolder, metricName, Metrics.COUNTER, 1.0);
        }
      }
    }
    return client;
  }

  private Device getCurrentDevice(Device deviceToBeChecked, String channelParam) {
    if (deviceToBeChecked != null) {
      Device currentDevice = getDeviceFromRegistrar(deviceToBeChecked.getUuid());
      if (currentDevice != null && currentDevice.getRoutesSize() != 0
          && (StringUtil.isEmpty(channelParam) || currentDevice.getRoutes()
          .containsKey(channelParam))) {
        // verified device is available in device list and contains required commId
        return currentDevice;
      }
    }
    return null;
  }

  private String getNextSupportedProtocol(String list) {

    if (StringUtil.isEmpty(list)) {
      return null;
    }

    String[] values = list.split(",");
    for (String protocol : values) {
      protocol = protocol.trim();
      // The protocol now in use is skipped, so a server listing only the current protocol gives
      // null and there is no retry. For example, with list "a, b" and current protocol "a", the
      // result is "b" if "b" is supported.
      if (isProtocolSupported(protocol) && !protocol.equals(this.protocol)) {
        return protocol;
      }
    }

    return null;
  }

  /**
   * Gets a transport from {@link TTransportManager}.
   *
   * @param params the connection parameter.
   * @param protocol the protocol to connect with.
   * @param securityFlags the security requirement.
   * @param excludedTransports the set of transports to exclude from consideration, if any.
   * @return the {@link TTransport} for the connection.
   * @throws TTransportException if anything goes wrong.
   */
  private TTransport getTransport(ConnectionParams params, String protocol, int securityFlags,
      Set<String> excludedTransports) throws TTransportException {
    TTransportExtended transportExtended =
        getTTransportManager().getTransportWithChannel(params.getDevice(), params.getService(),
            params.getChannel(), protocol, securityFlags, params.getOptions(),
            excludedTransports);
    // channel is set to the commId of the transport just obtained; metric names and failover in
    // the connect loop read this field, not the caller's channel argument.
    channel = transportExtended.commID;
    return transportExtended.transport;
  }

  private boolean hasPreDefinedExternalChannel(String externalChannel) {
    return !StringUtil.isEmpty(externalChannel);
  }

  private void initialize(@Nullable Device device, @NotNull Description service,
      @NotNull TServiceClientFactory<T> factory, List<String> limitChannels) {
    this.client = null;
    this.transport = null;
    this.factory = factory;
    // A local device is stored as null, so null means local throughout this class.
    this.device = (device == null || WhisperLinkUtil.isLocalDevice(device)) ? null : device;
    this.service = service;
    // An empty list is treated like null, and a copy is stored so later changes to the caller's
    // list do not affect it.
    this.limitToChannels =
        (limitChannels == null || limitChannels.isEmpty()) ? null : new ArrayList<String>(
            limitChannels);
    // Callback services report metrics under the app id rather than their sid.
    this.serviceIdForMetrics =
        WhisperLinkUtil.isCallback(service) ? PlatformManager.getPlatformManager().getAppId()
            : service.getSid();
    this.metricEventHolder = Log.createMetricEventHolder();
  }

  /* Check if the error is a Device Unreachable type.
   */
  private boolean isDeviceUnreachable(Exception e) throws WPTException {
    String message = e.getMessage();
    if (message == null) {
      return false;
    }
    int i = 0;
    while (i < DEVICE_UNREACHABLE_ERROR_CODES.length) {
      String code = DEVICE_UNREACHABLE_ERROR_CODES[i];
      // This is a plain substring match, so any message that contains an error-code name, such as
      // "ETIMEDOUT", counts as unreachable; the first match in array order is the one logged.
      if (message.contains(code)) {
        // Err on the side of it being down and trigger discovery.
        Log.warning(TAG, new StringBuilder().append("Could not reach service.").append(
            service).append("On device :").append(WhisperLinkUtil.getFormattedDeviceUuid(device))
            .append(
                ". Error code :")
            .append(code).toString());
        Log.debug(TAG, "Message :" + message);
        if (logMetric) {
          String metricName =
              new StringBuilder().append("CLIENT_WPTE_ERROR_CODE_").append(code)
                  .append("_").append(serviceIdForMetrics)
                  .append("_" + channel).toString();
          Log.metric(this.metricEventHolder, metricName, Metrics.COUNTER, 1.0);
        }
        return true;
      }
      i++;
    }
    return false;
  }

  /**
   * Checks if the given exception is actually a route resolution failure.
   *
   * @param e the exception that occurred when connecting.
   * @return whether the underlying failure is a route resolution.
   */
  private boolean isRouteUnavailable(Exception e) throws WPTException {
    return false;
  }

  /**
   * Determines whether only a single attempt per transport should be done.
   *
   * @param retry is retry enabled?
   * @param attempts the number of attempts so far.
   * @param e the {@link RetryableException} that was caught.
   * @throws WPTException if we will not allow more attempts for retrying this connection attempt.
   */
  private void throwIfNoMoreRetryAllowed(boolean retry, int attempts, RetryableException e)
      throws WPTException {
    Log.debug(
        TAG,
        "Attempts per channel :" + attempts + ": channel :" + channel + ": should Retry :"
            + retry);
    if (!retry || attempts >= MAX_ATTEMPTS_PER_TRANSPORT) {
      throw new WPTException(-1, e.getUnderlyingException());
    }
  }

  public boolean canRecoverOnDifferentTransport(WPTException e) {
    switch (e.getType()) {
      // Only types 2 and 1012 allow failing over to another transport.
      case 2:
      case 1012:
        return true;
      default:
        break;
    }
    return false;
  }

  public void close() {
    synchronized (this) {
      Log.debug(TAG,
          "calling Connection.close for device() "
              + WhisperLinkUtil.getFormattedDeviceUuidAndRoutes(device));
      if (this.transport != null) {
        // The transport is closed and cleared before both clients are reset, so a later connect
        // rebuilds everything.
        this.transport.close();
        this.transport = null;
      }
      this.client = null;
      this.dataChannelClient = null;
    }
  }

  public N connect() throws TException {
    synchronized (this) {
      return this.doConnect(null, true, null, 0, null);
    }
  }

  public N connect(int securityFlags) throws TException {
    synchronized (this) {
      return this.doConnect(null, true, null, securityFlags, null);
    }
  }

  /**
   * Perform a blocking connect.
   *
   * @return The connected client.
   * @throws TException if no client is connected.
   */
  public N connect(ConnectionOptions options) throws TException {
    synchronized (this) {
      return connect(options, 0);
    }
  }

  /*
   * Perform a blocking connect.
   *
   * @param options Used to specify command and data channels.
   * @param securityFlags Used to specify security requirements for the transport used.
   *
   * @return The connected client.
   *
   * @throws TException if no client is connected.
   */
  public N connect(final ConnectionOptions options, final int securityFlags) throws TException {
    synchronized (this) {
      if (null == options) {
        return connect(securityFlags);
      }
      // FILTERED_CHANNELS tries each listed commId in order and returns the first that connects.
      // The last failure is rethrown; the generic exception is only a guard, since the list here
      // is non-empty.
      if ("FILTERED_CHANNELS".equals(options.getCommunicationChannels())
          && this.limitToChannels != null
          && !this.limitToChannels.isEmpty()) {
        TException one = null;
        for (String commId : this.limitToChannels) {
          try {
            return this.doConnect(commId, true, null, securityFlags, options);
          } catch (TException e) {
            one = e;
            Log.warning(TAG, String.format("Connection with %s fails", commId));
            Log.debug(TAG, "Error:", one);
          }
        }
        if (one != null) {
          throw one;
        } else {
          throw new TException("Cannot make connection");
        }
      }
      return this.doConnect(null, true, null, securityFlags, options);
    }
  }


  /**
   * Perform a blocking connect.
   *
   * @param channel The connection channel (commId) to use (optional).
   * @return The connected client.
   * @throws TException if no client is connected.
   */
  public N connect(String channel) throws TException {
    synchronized (this) {
      return this.connect(channel, null, 0);
    }
  }

  /**
   * Perform a blocking connect.
   *
   * @param channel The connection channel (commId) to use (optional).
   * @param protocol The protocol to use.
   * @param securityFlags The security flags required, if any.
   * @return The connected client.
   * @throws TException if no client is connected.
   */
  public N connect(final String channel, final String protocol, final int securityFlags)
      throws TException {
    synchronized (this) {
      return this.doConnect(channel, true, protocol, securityFlags, null);
    }
  }

  /**
   * Perform a blocking connect and report the result to the connect handler.
   *
   * @param handler The handler when the connect completes, including callbacks.
   * @throws TException if setting up the connection request fails, in which case the handler
   * methods will not be called.
   */
  public void connect(final ConnectCompleteHandler<N> handler) throws TException {
    synchronized (this) {
      doConnect(handler, null, true, null, 0);
    }
  }

  /**
   * Perform a blocking connect and report the result to the connect handler.
   *
   * @param handler The handler when the connect completes, including callbacks.
   * @param channel The connection channel (commId) to use (optional).
   * @throws TException if setting up the connection request fails, in which case the handler
   * methods will not be called.
   */
  @Deprecated
  public void connect(final ConnectCompleteHandler<N> handler, String channel)
      throws TException {
    synchronized (this) {
      doConnect(handler, channel, true, null, 0);
    }
  }

  /**
   * Perform a non-blocking connect. Upon completion, the connect handler will be called.
   *
   * @param handler The handler when the connect completes, including callbacks.
   */
  public void connectAsync(final ConnectCompleteHandler<N> handler) {
    connectAsync(handler, null);
  }

  /**
   * Perform a non-blocking connect. Upon completion, the connect handler will be called.
   *
   * @param handler The handler when the connect completes, including callbacks.
   * @param channel The connection channel (commId) to use (optional).
   */
  public void connectAsync(final ConnectCompleteHandler<N> handler, final String channel) {
    ThreadUtils.runInWorker("Connection_Cnct", new Runnable() {
      @Override
      public void run() {
        try {
          // TExceptions other than WPTException are dropped here, so the handler is not called for
          // them.
          doConnect(handler, channel, true, null, 0);
        } catch (TException e) {
        }
      }
    });
  }

  public N doConnect(String channel, boolean retry, String protocol, int securityFlags,
      ConnectionOptions options, Set<String> attemptedTransports) throws TException {
    synchronized (this) {
      // If a client already exists it is returned as is, with no new transport; callers must call
      // close() first to force a fresh connection.
      if (this.client == null) {
        this.protocol = protocol;
        // Each transport gets a limited number of attempts; recoverable failures move on to
        // another transport.
        int attemptCount = 0;
        // The loop ends only by returning a client or by an exception; every other path goes
        // around again.
        while (true) {
          Log.debug(TAG, "Connection Attempt #:" + attemptCount + ": Excluded transports :"
              + attemptedTransports);
          boolean connected = false;
          try {
            // protocol = this.protocol is re-read on every pass, so a protocol chosen by
            // isRetryNeededAndSleepIfBusy (error 501) is used on the next attempt instead of the
            // caller's original value.
            this.client =
                doConnectOnce(channel, protocol = this.protocol, securityFlags, options,
                    attemptedTransports);
            connected = true;
            return this.client;
          } catch (RetryableException e) {
            attemptCount++;
            // Each RetryableException counts against the current transport; with
            // MAX_ATTEMPTS_PER_TRANSPORT = 2 the first retryable failure loops again and the
            // second throws a WPTException of type -1.
            throwIfNoMoreRetryAllowed(retry, attemptCount, e);
          } catch (WPTException e) {
            // A message holding "SocketTimeoutException" is counted under code 1007 whatever
            // e.getType() reports, for example CLIENT_WPTE_ERROR_CODE_1007_<sid>_<channel>.
            if (logMetric) {
              String metricName =
                  isSocketTimeout(e) ? String.format("%s%d_%s_%s",
                      "CLIENT_WPTE_ERROR_CODE_", 1007,
                      serviceIdForMetrics, this.channel) : (new StringBuilder()
                      .append("CLIENT_WPTE_ERROR_CODE_")
                      .append(e.getType())
                      .append("_")
                      .append(serviceIdForMetrics)
                      .append("_" + this.channel).toString());
              Log.metric(this.metricEventHolder, metricName, Metrics.COUNTER, 1.0);
            }
            Log.warning(TAG,
                "Exception in connection. Exception code :" + e.getType() + "LogMetric :"
                    + logMetric);
            // Failover happens only when the caller did not name a channel, the error type is 2 or
            // 1012, and a transport was actually obtained (this.channel is set).
            if (!hasPreDefinedExternalChannel(channel)
                && canRecoverOnDifferentTransport(e)
                && this.channel != null) {
              Log.info(TAG, "Excluded transport :" + this.channel);
              if (logMetric) {
                String metricName =
                    new StringBuilder().append("CONNECTION_FAIL_OVER_")
                        .append(serviceIdForMetrics)
                        .append("_" + this.channel).toString();
                Log.metric(this.metricEventHolder, metricName, Metrics.COUNTER, 1.0);
              }
              // Adding the failed commId to the excluded set makes getTransport pick a different
              // transport next time; when none is left, the next failure is expected to end the
              // loop with an exception.
              attemptedTransports.add(this.channel);
              // the next transport starts with a fresh attempt count
              attemptCount = 0;
            } else {
              throw e;
            }
          } finally {
            // Every failed pass, whether it retries, fails over or rethrows, closes the transport
            // and clears both clients, so the next pass starts from a null transport and client.
            if (!connected) {
              this.close();
            }
          }
        }
      }
      return this.client;
    }
  }

  public N doConnectOnce(String channel, String protocol, int securityFlags,
      ConnectionOptions options, Set<String> attemptedTransports) throws TException,
      RetryableException {
    synchronized (this) {
      Log.debug(TAG, "doConnectOnce, device=" + WhisperLinkUtil.getFormattedDeviceUuidAndRoutes
          (this.device) + ", service=" + this.service + ", protocol=" + protocol + ", channel="
          + channel + "; excluded=" + attemptedTransports);
      try {
        this.transport =
            getTransport(getConnectionParams(channel, options), protocol, securityFlags,
                attemptedTransports);

        // A null transport is reported as type 1, which is not in canRecoverOnDifferentTransport,
        // so it does not fail over.
        if (this.transport == null) {
          throw new WPTException(1);
        }

        // An object-cache transport returns its processor directly and skips open() and the setup
        // timer.
        this.client = getClientFromObjectCachedTransport();
        if (this.client == null) {

          if (logMetric) {
            String metricName =
                new StringBuilder().append("CONNECTION_SETUP_TIME_")
                    .append(serviceIdForMetrics).append("_" + this.channel).toString();
            Log.metric(this.metricEventHolder, metricName, Metrics.START_TIMER, 0.0); // start timer
          }

          this.transport.open();
          if (this.transport instanceof TWhisperLinkTransport) {
            this.client =
                (N) getFactory().getClient(((TWhisperLinkTransport) this.transport).getClientProtocol());
            /*
             * Let's see if this transport has data channel associated with it. If yes, create a
             * client for the same.
             */
            this.dataChannelClient =
                createDataChannelClient((TWhisperLinkTransport) this.transport);
          } else {
            this.client =
                (N) getFactory().getClient(WhisperLinkUtil.getDefaultProtocol(this.transport));
          }
          if (logMetric) {
            String metricName =
                new StringBuilder().append("CONNECTION_SETUP_TIME_")
                    .append(serviceIdForMetrics).append("_" + this.channel).toString();
            Log.metric(this.metricEventHolder, metricName, Metrics.STOP_TIMER, 0.0); // stop timer
          }
        }
      } catch (Exception e) {
        Log.debug(TAG, "Exception in connection:" + e.getMessage(), e);
        if (logMetric) {
          String metricName =
              new StringBuilder().append("CONNECTION_SETUP_TIME_")
                  .append(serviceIdForMetrics).append("_" + this.channel).toString();
          // The timer is removed, not stopped, so failed attempts do not add to the setup-time
          // metric.
          Log.metric(this.metricEventHolder, metricName, Metrics.REMOVE_TIMER, 0.0); // remove timer
        }
        // Order matters: network errors are checked first, then the response code, and only then
        // the generic -1 error. Each step throws when it applies, so a later step runs only if the
        // earlier ones did not throw.
        throwIfNetworkError(e);

        // If the response carries an error code, throw the error it reports instead of the
        // transport's error.
        throwUsingResponseCode(this.transport, protocol, e);
        throw new WPTException(-1, new StringBuilder().append("Unknown error: ")
            .append(e.getClass().toString()).append(":").append(e.getMessage())
            .toString());
      }

      // Reached only when no exception was thrown yet no client came out, for example when the
      // factory returned null.
      if (this.client == null) {
        throw new WPTException(-1, "Connection client is null");
      }

      return this.client;
    }
  }

  public String getChannel() {
    synchronized (this) {
      return this.channel;
    }
  }

  public N getClient() {
    synchronized (this) {
      return this.client;
    }
  }

  public ConnectionParams getConnectionParams(String channel, ConnectionOptions options) {
    synchronized (this) {
      // Options are dropped for callback services, so channel choices do not apply to them.
      if (WhisperLinkUtil.isCallback(service)) {
        options = null;
      }
      return new ConnectionParams(this.device, this.service, channel, options);
    }
  }

  public N getDataChannelClient() {
    synchronized (this) {
      return this.dataChannelClient;
    }
  }

  public Device getDevice() {
    synchronized (this) {
      // Throws NullPointerException for local connections, where device is null.
      return this.device.deepCopy();
    }
  }

  public Device getDeviceFromRegistrar(String uuid) {
    return WhisperLinkUtil.getDevice(uuid);
  }

  public TServiceClientFactory<T> getFactory() {
    synchronized (this) {
      return factory;
    }
  }

  /**
   * Gets the error code from the response of the given transport, or -1 if it is not available.
   */
  public int getResponseCode(TWhisperLinkTransport transport) {
    int errCode = -1;
    try {
      errCode = transport.getResponseCode();
      Log.debug(TAG, "Error code obtained from response :" + errCode);
    } catch (TTransportException te) {
      Log.warning(
          TAG,
          "ErrorType: " + te.getType() + " " + te);
    }
    if (errCode == -1) {
      Log.error(TAG, new StringBuilder().append("Could not get response code for connection failure to :").append(service).append(
          ": on device :").append(WhisperLinkUtil.getFormattedDeviceUuid(device)).toString());
    }
    return errCode;
  }

  public TTransportManager getTTransportManager() {
    return TTransportManager.getTransportManager();
  }

  public TWhisperLinkTransport getWhisperLinkTransport() {
    synchronized (this) {
      if (transport instanceof TWhisperLinkTransport) {
        return (TWhisperLinkTransport) this.transport;
      } else {
        throw new IllegalArgumentException("Invalid tranport class in getWhisperLinkTransport");
      }
    }
  }

  /**
   * Checks whether this connection failure was due to the callback device being unavailable. This
   * method is applicable only for local connections.
   *
   * @param e the exception that occurred when connecting
   * @return true if the error was caused by unavailable callback
   */
  public boolean isCallbackUnreachableForLocalConnection(Exception e) {
    return false;
  }

  /**
   * Checks whether the protocol is supported. This method is called before making a client stub for
   * the protocol.
   *
   * @param protocol the protocol name
   * @return true if the protocol is supported
   */
  public boolean isProtocolSupported(String protocol) {
    return WhisperLinkUtil.isProtocolSupported(protocol);
  }

  /**
   * Determines whether we should re-attempt the connection to the failed transport.
   *
   * @param transport the transport being checked for a potential retry.
   * @param protocol the protocol being used for this attempt.
   * @param errCode the error code obtained from the response.
   * @return true if we should retry the connection, <code>false</code> otherwise.
   * @throws TTransportException Thrown when there is an issue.
   */
  public boolean isRetryNeededAndSleepIfBusy(TWhisperLinkTransport transport, String protocol,
      int errCode) throws TTransportException {
    synchronized (this) {
      boolean performRetry = false;
      switch (errCode) {
        // Retried only for a remote device (device is non-null); local connections get no retry on
        // 401.
        case 401:
          Log.info(TAG, "Unable to authenticate with other device, clearing tokens and retrying (once).");
          if (device != null) {
            revokeAuthenticationToken(device);
            performRetry = true;
          }
          break;
        case 505:
          if (device != null) {
            Log.info(TAG, "Service requires symmetric discovery but the local device is "
              + "unknown on destination device");
            // Exchange services between devices.
            if (ConnectionUtil.exchangeServices(device, getChannel())) {
              performRetry = true;
            }
          }
          // This debug line also runs after a recognized 505; performRetry was already decided
          // above.
          Log.debug(TAG, "Error code is not recognized, code=" + errCode);
          break;
        case 501:
          // Re-check available protocols
          final String protocolListString = transport.getResponse("x-amzn-avail-prots");
          Log.info(TAG, "supported headers :" + protocolListString);
          final String nextProtocol = getNextSupportedProtocol(protocolListString);
          if (!StringUtil.isEmpty(nextProtocol)) {
            Log.info(TAG, "Specified protocol " + protocol
              + " is not supported, attempting connection again with new protocol: "
              + nextProtocol);
            this.protocol = nextProtocol;
            performRetry = true;
          }
          break;
        default:
          Log.debug(TAG, "Error code is not recognized, code=" + errCode);
          break;
      }
      return performRetry;
    }
  }

  /**
   * Checks whether this connection failure was due to a device's ALP service being unreachable.
   * This method is applicable only for local device connections.
   *
   * @param e the exception that occurred when connecting.
   * @return true if the error was caused by ALP service being unreachable.
   */
  public boolean isSocketExceptionForLocalConnection(Exception e) {
    if (device != null && WhisperLinkUtil.isLocalDevice(device)) {
    }
    return false;
  }

  /**
   * Checks whether this connection failure was due to a device's ALP service being unreachable.
   * This method is applicable only for non-local device connections.
   *
   * @param e the exception that occurred when connecting.
   * @return true if the error was caused by ALP service being unreachable.
   */
  public boolean isSocketExceptionForRemoteConnection(Exception e) {
    if (device != null && !WhisperLinkUtil.isLocalDevice(device)) {
    }
    return false;
  }

  public boolean isSocketTimeout(Exception e) {
    String message = e.getMessage();
    return (!StringUtil.isEmpty(message) && message.contains(SOCKET_TIMEOUT_EXCEPTION));
  }

  public void revokeAuthenticationToken(Device device) throws TTransportException {
    if (PlatformManager.getPlatformManager().isFeatureSupported(SecureTransportFeature.class)) {
        PlatformManager.getPlatformManager().getFeature(SecureTransportFeature.class)
                .revokeAuthTokensFor(device.getUuid());
    }
  }

  public void setCallback(DeviceCallback callback) {
    synchronized (this) {
      this.device = callback.getDevice();
      this.service = callback.getCallbackService();
    }
  }

  public void setDevice(Device device) {
    synchronized (this) {
      this.device = device;
    }
  }

  public void setTransport(TTransport transport) {
    synchronized (this) {
      this.transport = transport;
    }
  }

  public void throwIfNetworkError(Exception e) throws WPTException {
    if (isRouteUnavailable(e)) {
      throw new WPTException(1, e);
    }
    // Before failing with type 2, a connectivity check is started for the device; type 2 then lets
    // the connect loop fail over to another transport.
    if (isDeviceUnreachable(e)) {
      WhisperLinkUtil.verifyConnectivity(Arrays.asList(device));
      Log.debug(TAG, "Return ERROR_DEVICE_UNREACHABLE");
      throw new WPTException(2, e);
    }
    if (isSocketExceptionForLocalConnection(e)) {
      if (isCallbackUnreachableForLocalConnection(e)) {
        throw new WPTException(1006, e);
      } else {
        throw new WPTException(1011, e);
      }
    }
    if (isSocketExceptionForRemoteConnection(e)) {
      throw new WPTException(1012, e);
    }
  }

  public void throwUsingResponseCode(TTransport baseTransport, String protocol, Exception e)
      throws RetryableException, TTransportException {
    if (baseTransport instanceof TWhisperLinkTransport) {
      TWhisperLinkTransport transport = (TWhisperLinkTransport) baseTransport;
      int errorCode = getResponseCode(transport);

      // throwWPTException always throws, so with error code -1 the lines below never run.
      if (errorCode == -1) {
        throwWPTException(e);
      }

      WPTException exception = TWhisperLinkTransport.getWPTExceptionByErrorCode(errorCode);
      // Besides deciding, this call may change state: 401 revokes tokens, 505 exchanges services
      // and 501 changes this.protocol.
      boolean performRetry = isRetryNeededAndSleepIfBusy(transport, protocol, errorCode);
      Log.debug(TAG, "Error code obtained from response=" + errorCode +
        ", performRetry=" + performRetry);
      if (performRetry) {
        throw new RetryableException("Connection retry is possible", exception);
      } else {
        throw exception;
      }
    }
  }

  public void throwWPTException(Exception e) throws WPTException {
    throw new WPTException(-1, e);
  }
}
