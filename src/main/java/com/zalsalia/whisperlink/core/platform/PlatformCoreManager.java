/*
 * Runs the platform core as a single process-wide instance. initialize creates it under the class
 * lock and builds, in order, the external connection pool, the system services (registrar,
 * endpoint discovery, device manager, configured and plugin services), the explorers, and one
 * thread-pool service router per external channel and security mode. start brings up the plugin
 * and main system servers, then hands each router to the connection pool, where it serves for up
 * to four attempts and rebuilds its server transport before each retry. sleep and wakeUp stop and
 * restart only the channels and routers whose state changes on sleep, and the active and asleep
 * flags make repeated or out-of-order requests no-ops. The lifecycle methods all hold the instance
 * lock, so they never overlap one another.
 */
package com.zalsalia.whisperlink.core.platform;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.annotation.Concurrency;
import com.zalsalia.whisperlink.internal.DeviceManagerService;
import com.zalsalia.whisperlink.internal.Explorer;
import com.zalsalia.whisperlink.internal.ExplorerFactory;
import com.zalsalia.whisperlink.internal.RegistrarService;
import com.zalsalia.whisperlink.internal.TThreadPoolServiceRouter;
import com.zalsalia.whisperlink.internal.feature.ActivityPrivacyManager;
import com.zalsalia.whisperlink.platform.PlatformInitializer;
import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.platform.WPPlatform;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Flags;
import com.zalsalia.whisperlink.services.DefaultService;
import com.zalsalia.whisperlink.transport.SecureTransportFeature;
import com.zalsalia.whisperlink.transport.TExternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TInternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TWhisperLinkServerTransport;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.TaskExecutor;
import com.zalsalia.whisperlink.util.ThreadUtils;
import com.zalsalia.whisperlink.util.ThriftEnumBitFieldUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import app.text.TextHelper;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The single instance lives in PlatformManager's static mPlatformManager slot; getPlatform and
 * getPlatformManager cast that slot back to this type.
 */
public class PlatformCoreManager
  extends PlatformManager
{
  /**
   * Holds the same value as the literal that doInitialization compares with the config's build
   * device to choose the pool size.
   */
  public static final String EGG = "77646f5a4f3166637627abe998e7a1470fe72d8b430f067dafa86263f1f23f94";
  public static final String EXTERNAL_CONN_POOL_EXECUTOR_NAME = "ExternalConnectionPool";
  /**
   * Pool size doInitialization uses for every build device except the one it matches, which gets
   * 300 threads.
   */
  public static final int MAX_EXTERNAL_CONNECT_THREADS = 100;
  /**
   * Attempt count used by getDelegateServerTransportWithRetries, which writes it as the literal 3.
   */
  public static final int MAX_SERVER_TRANSPORT_CREATION_RETRIES = 3;
  /**
   * Thread count passed to the main DefaultSystemServiceServer in loadServices, written there as
   * the literal 30.
   */
  public static final int MAX_SYSTEM_SERVICE_THREADS = 30;
  /**
   * Attempts per router in startRouter, written there as the literal 4: the first serves on the
   * existing transport, and the other three first rebuild it.
   */
  public static final int MAX_THREAD_POOL_ROUTER_SERVE_RETRIES = 4;
  public static final String TAG = "PlatformCoreManager";
  /**
   * True from start or wakeUp until stop or sleep; router tasks read it through isActive and stop
   * retrying once it turns false.
   */
  public volatile boolean active;
  @Concurrency.GuardedBy("this")
  private boolean asleep;
  public PlatformCoreInitializer<?> config;
  public Map<String, Explorer> explorers;
  public TaskExecutor externalConnectionPool;
  /**
   * Recomputed on each sleep and read by channelChangesStateOnSleep until the next sleep.
   */
  public boolean hasConnectableServiceWhileSleeping;
  /**
   * Servers returned by SystemServiceFactory plugins; they start before the main server and stop
   * before it.
   */
  public List<DefaultSystemServiceServer> pluginServers = new LinkedList();
  @Concurrency.GuardedBy("this")
  public ArrayList<TThreadPoolServiceRouter> routers;
  public DefaultSystemServiceServer server;
  
  /**
   * Decides whether a channel is stopped on sleep and restarted on wake. A missing factory counts
   * as changing. A channel stays up only when some local service was connectable while sleeping
   * and its factory reports it is available on sleep: with both true the result is false, and the
   * channel and its routers keep running.
   */
  private boolean channelChangesStateOnSleep(TExternalCommunicationChannelFactory factory)
  {
    if (factory == null) {
      return true;
    }
    return (!this.hasConnectableServiceWhileSleeping) || (!factory.isAvailableOnSleep());
  }
  
  /**
   * Both paths tag the transport with the channel id, which the router later reports through
   * getChannel so it can be matched back to its factory.
   */
  private TWhisperLinkServerTransport createServerTransport(TServerTransport delegateTransport, String channelId, boolean secure)
    throws TTransportException
  {
    if (secure) {
      return getFeature(SecureTransportFeature.class).getSecureWhisperLinkServerTransport(delegateTransport, null, channelId, false, false);
    }
    return new TWhisperLinkServerTransport(delegateTransport, channelId);
  }
  
  /**
   * Builds one router for a channel in one mode, using the shared external connection pool as its
   * worker pool. Returns null when no delegate transport could be had after the retries, or when
   * any step throws; in that case only the closing error line is logged, not the exception.
   */
  private TThreadPoolServiceRouter createThreadPoolRouterByTransport(TExternalCommunicationChannelFactory factory, boolean secure)
  {
    String channelId = factory.getCommunicationChannelId();
    TThreadPoolServiceRouter router = null;
    try
    {
      TServerTransport delegateTransport = getDelegateServerTransportWithRetries(factory, secure);
      RegistrarService registrar = getRegistrar();
      if (delegateTransport != null)
      {
        TWhisperLinkServerTransport transport = createServerTransport(delegateTransport, channelId, secure);
        router = new TThreadPoolServiceRouter(transport, registrar, secure, this.externalConnectionPool, channelId);
        Log.info("PlatformCoreManager", "Loaded Service router for external transport=" + channelId + ", secure=" + secure);
        return router;
      }
      Log.error("PlatformCoreManager", "Failed to create ServerTransport");
    }
    catch (Exception e)
    {
      if (router != null) {
        router.stop();
      }
    }
    Log.error("PlatformCoreManager", "Failed to start service router for " + channelId + ", secure=" + secure);
    return null;
  }
  
  /**
   * Stops at the first non-null transport; an exception is logged with the attempt index and the
   * next attempt runs. For example, two throws and then a transport return that transport on the
   * third try. Returns null if all three attempts throw or return null.
   */
  private TServerTransport getDelegateServerTransportWithRetries(TExternalCommunicationChannelFactory factory, boolean secure)
  {
    TServerTransport delegateTransport = null;
    for (int i = 0; (delegateTransport == null) && (i < 3); i++) {
      try
      {
        if (secure)
        {
          delegateTransport = factory.getSecureServerTransport();
          Log.info("PlatformCoreManager", "Created secure transport:" + delegateTransport);
          if ((delegateTransport instanceof TServerSocket)) {
            Log.debug("PlatformCoreManager", "  A ServerSocket with non-null content?" + (((TServerSocket)delegateTransport).getServerSocket() != null));
          }
        }
        else
        {
          delegateTransport = factory.getServerTransport();
        }
      }
      catch (Exception e)
      {
        Log.warning("PlatformCoreManager", "Exception when creating server transport for channel :" + factory.getCommunicationChannelId() + ": is secure? :" + secure + ", retries=" + i, e);
      }
    }
    return delegateTransport;
  }
  
  /**
   * Gives the same result as getPlatformManager, and null before initialize; the nested lock on
   * the same class is reentrant.
   */
  public static PlatformCoreManager getPlatform()
  {
    PlatformCoreManager platformManager;
    synchronized (PlatformCoreManager.class)
    {
      platformManager = getPlatformManager();
    }
    return platformManager;
  }
  
  /**
   * Reads the slot under the class lock that initialize holds for the whole of doInitialization,
   * so another thread waits here until initialization has finished.
   */
  public static PlatformCoreManager getPlatformManager()
  {
    PlatformCoreManager platformManager;
    synchronized (PlatformCoreManager.class)
    {
      platformManager = (PlatformCoreManager)PlatformManager.mPlatformManager;
    }
    return platformManager;
  }
  
  /**
   * A TException from the registrar counts as no such service, which makes every channel stop on
   * sleep.
   */
  private boolean hasConnectableServiceWhileSleeping()
  {
    try
    {
      for (Description description : getRegistrar().getLocalRegisteredServices()) {
        if (ThriftEnumBitFieldUtil.contains(description.getFlags(), Flags.CONNECTABLE_WHILE_SLEEPING)) {
          return true;
        }
      }
    }
    catch (TException e)
    {
      Log.warning("PlatformCoreManager", "Cannot get local services. Returning no connectable (while sleeping) service.", e);
    }
    return false;
  }
  
  /**
   * Rejects a second initialization with InvalidParameterException, a subclass of
   * IllegalArgumentException. The instance is stored in the slot before doInitialization runs, so
   * code reached from initialization on this thread already finds it through getPlatform.
   */
  public static PlatformCoreManager initialize(PlatformCoreInitializer<?> initializer)
    throws IllegalArgumentException
  {
    PlatformCoreManager manager;
    synchronized (PlatformCoreManager.class)
    {
      if (PlatformManager.mPlatformManager != null) {
        throw new InvalidParameterException("Platform already initialized!!");
      }
      manager = new PlatformCoreManager();
      PlatformManager.mPlatformManager = manager;
      manager.doInitialization(initializer);
    }
    return manager;
  }
  
  /**
   * Taken under the instance lock, so a router task checking it waits while a lifecycle method
   * such as sleep or stop is still running.
   */
  private boolean isActive()
  {
    synchronized (this)
    {
      return this.active;
    }
  }
  
  /**
   * Adds plugin explorers to the map from config, keyed by explorer id; a later explorer with the
   * same id replaces the earlier entry.
   */
  private void loadFactoryExplorers()
  {
    List factories = this.config.getPlugInStore().getFactories(ExplorerFactory.class);
    if (factories == null) {
      return;
    }
    for (ExplorerFactory factory : (List<ExplorerFactory>)factories)
    {
      Explorer[] createdExplorers = factory.createExplorers();
      if (createdExplorers != null) {
        for (Explorer explorer : createdExplorers) {
          this.explorers.put(explorer.getExplorerIdentifier(), explorer);
        }
      }
    }
  }
  
  /**
   * Factories that return null are skipped. An exception from one factory ends the loop, so later
   * factories are not loaded, while servers added before it remain.
   */
  private void loadPluginServices(RegistrarService registrar)
  {
    Log.info("PlatformCoreManager", "Loading factory system services:");
    List factories = this.config.getPlugInStore().getFactories(SystemServiceFactory.class);
    if (factories == null) {
      return;
    }
    try
    {
      for (SystemServiceFactory factory : (List<SystemServiceFactory>)factories)
      {
        DefaultSystemServiceServer pluginServer = factory.createServices(registrar);
        if (pluginServer != null) {
          this.pluginServers.add(pluginServer);
        }
      }
    }
    catch (Exception e)
    {
      Log.warning("PlatformCoreManager", "Failed to load factory services", e);
    }
  }
  
  /**
   * For each external channel, makes a secure router when SecureTransportFeature is supported, and
   * always a plain router; routers that fail to build are left out of the list.
   */
  private void loadRouters()
  {
    Log.info("PlatformCoreManager", "loading routers");
    // Capacity allows two routers per channel: one secure and one plain.
    this.routers = new ArrayList(mExternalChannels.size() * 2);
    boolean secureSupported = isFeatureSupported(SecureTransportFeature.class);
    TThreadPoolServiceRouter secureRouter = null;
    for (TExternalCommunicationChannelFactory factory : mExternalChannels.values())
    {
      if (secureSupported)
      {
        secureRouter = createThreadPoolRouterByTransport(factory, true);
        if (secureRouter != null) {
          this.routers.add(secureRouter);
        }
      }
      TThreadPoolServiceRouter plainRouter = createThreadPoolRouterByTransport(factory, false);
      if (plainRouter != null) {
        this.routers.add(plainRouter);
      }
      // a channel without any working router is not kept running
      if ((secureRouter == null) && (plainRouter == null) && (factory != null)) {
        factory.stop();
      }
    }
  }
  
  /**
   * Builds the service map keyed by service id: the registrar, its endpoint discovery, and a
   * device manager sharing the registrar's discovery manager. The configured services are added
   * afterwards, so one with the same id replaces a core service. Plugin factories then receive the
   * same registrar.
   */
  private void loadServices()
  {
    Log.info("PlatformCoreManager", "Loading system services:");
    HashMap services = new HashMap();
    RegistrarService registrar = new RegistrarService();
    services.put(registrar.getDescription().getSid(), registrar);
    Log.info("PlatformCoreManager", "Registrar loaded.");
    DefaultService endpointDiscovery = registrar.getEndpointDiscovery();
    services.put(endpointDiscovery.getDescription().getSid(), endpointDiscovery);
    Log.info("PlatformCoreManager", "ServiceDiscovery loaded.");
    DefaultService deviceManager = new DeviceManagerService(registrar.getDiscoveryManager());
    services.put(deviceManager.getDescription().sid, deviceManager);
    Log.info("PlatformCoreManager", "DeviceManagerService loaded");
    services.putAll(this.config.createServices());
    this.server = new DefaultSystemServiceServer(services, 30, registrar);
    loadPluginServices(registrar);
  }
  
  /**
   * Gives an existing router a fresh server transport for its channel and mode, restarts the
   * channel factory and re-announces discovery records. Returns false when the router has no
   * WhisperLink transport, its channel is no longer registered, no delegate transport can be had
   * after the retries, or building the wrapper throws a TException.
   */
  private boolean reinitializeRouter(TThreadPoolServiceRouter router)
  {
    try
    {
      if (router.hasTWhisperLinkTransport())
      {
        String channel = router.getChannel();
        TExternalCommunicationChannelFactory factory = (TExternalCommunicationChannelFactory)mExternalChannels.get(channel);
        if (factory == null)
        {
          Log.error("PlatformCoreManager", "Invalid external communication channel factory");
          return false;
        }
        boolean secure = router.isSecure();
        TServerTransport delegateTransport = getDelegateServerTransportWithRetries(factory, secure);
        if (delegateTransport != null)
        {
          router.setServerTransport(createServerTransport(delegateTransport, channel, secure));
          factory.start();
          getRegistrar().reAnnounceDiscoveryRecords(false);
          return true;
        }
        Log.error("PlatformCoreManager", "Fail to get a delegate server transport after retries. ");
        return false;
      }
      Log.error("PlatformCoreManager", "The server transport is not a valid TWhisperLinkServerTransport");
      return false;
    }
    catch (TException e)
    {
      Log.error("PlatformCoreManager", TextHelper.buildString("Could not re-create server transport:").append(((Throwable)e).getMessage()).toString());
    }
    return false;
  }
  
  /**
   * Used on wake. Each router whose channel changes state on sleep is stopped and given a new
   * transport, but unlike reinitializeRouter the factory is not started and records are not
   * re-announced, since wakeUp does that next. Routers with a null channel, or on channels kept
   * running, are left as they are.
   */
  private void reinitializeRouters()
  {
    for (TThreadPoolServiceRouter router : this.routers)
    {
      String channel = router.getChannel();
      boolean secure = router.isSecure();
      if (channel == null) {
        continue;
      }
      TExternalCommunicationChannelFactory factory = (TExternalCommunicationChannelFactory)mExternalChannels.get(channel);
      if (!channelChangesStateOnSleep(factory))
      {
        Log.debug("PlatformCoreManager", "reinitializeRouters - Skipping: " + channel + ":" + factory);
        continue;
      }
      Log.debug("PlatformCoreManager", "reinitializeRouters Reinitializing router for channel :" + channel + ": " + "Secure? :" + secure);
      router.stop();
      TServerTransport delegateTransport = getDelegateServerTransportWithRetries(factory, secure);
      try
      {
        if (delegateTransport != null) {
          router.setServerTransport(createServerTransport(delegateTransport, channel, secure));
        } else {
          Log.error("PlatformCoreManager", "Can't get delegate server transport after all retries. The code should never reach here.");
        }
      }
      catch (TException e)
      {
        Log.error("PlatformCoreManager", TextHelper.buildString("Could not re-create server transport:").append(((Throwable)e).getMessage()).toString());
      }
    }
  }
  
  /**
   * Uses the same test as the routers, so a channel kept up during sleep keeps serving.
   */
  private void sleepExternalChannels()
  {
    for (TExternalCommunicationChannelFactory factory : mExternalChannels.values()) {
      if (channelChangesStateOnSleep(factory))
      {
        Log.debug("PlatformCoreManager", TextHelper.buildString("sleepExternalChannels - stopping: ").append(factory.getCommunicationChannelId()).toString());
        factory.stop();
      }
    }
  }
  
  /**
   * Looks up each router's factory by channel id, so a router's fate matches its channel's in
   * sleepExternalChannels.
   */
  private void sleepRouters()
  {
    for (TThreadPoolServiceRouter router : this.routers) {
      if (channelChangesStateOnSleep(getExternalChannel(router.getChannel())))
      {
        Log.debug("PlatformCoreManager", TextHelper.buildString("sleepRouters - stopping: ").append(router.getChannel()).append(": isSecure :").append(router.isSecure()).toString());
        router.stop();
      }
    }
  }
  
  /**
   * Serves the router on a pool thread. Each attempt first checks that the platform is still
   * active. From the second attempt on, the transport is rebuilt with reinitializeRouter, and a
   * failed rebuild uses up that attempt.
   */
  private void startRouter(final TThreadPoolServiceRouter router)
  {
    this.externalConnectionPool.execute("startRouter", new Runnable()
    {
      @Override
      public void run()
      {
        // Four attempts in all: for example, four failed serves end the task with the router
        // stopped.
        for (int i = 0; i < 4; i = i + 1)
        {
          if (!PlatformCoreManager.this.isActive())
          {
            Log.info("PlatformCoreManager", "Platform is not started, no need to serve thread pool router anymore");
            return;
          }
          if (i != 0)
          {
            boolean reinitialized = PlatformCoreManager.this.reinitializeRouter(router);
            Log.info("PlatformCoreManager", "Result of re-initializing router :" + reinitialized + ", on channel :" + router.getChannel() + ", isSecure :" + router.isSecure());
            if (!reinitialized)
            {
              Log.info("PlatformCoreManager", "Fail to recreate thread pool router, try again");
              continue;
            }
          }
          try
          {
            router.start();
            Log.info("PlatformCoreManager", "Started router on channel :" + router.getChannel() + ", " + "isSecure :" + router.isSecure() + ". Attempting to " + "serve");
            // Blocks until serving ends, either by a TTransportException or by a stop.
            router.serve();
          }
          catch (TTransportException e)
          {
            Log.warning("PlatformCoreManager", TextHelper.concatWithIntMiddle("Thread pool serve failed, retry=", i, ", channel=").append(router.getChannel()).append(", isSecure=").append(router.isSecure()).toString(), e);
          }
          // A stopped router means the stop came from elsewhere, such as stop or sleep, so the
          // task ends instead of retrying.
          if (router.isStopped())
          {
            Log.info("PlatformCoreManager", "Thread pool is stopped normally, don't need to retry anymore");
            return;
          }
          // Stops the failed router before the next attempt replaces its transport.
          router.stop();
        }
      }
    });
  }
  
  /**
   * Each router gets its own pool task, so one blocking serve does not hold up the others.
   */
  private void startRouters()
  {
    for (TThreadPoolServiceRouter router : this.routers) {
      startRouter(router);
    }
  }
  
  private void stopRouters()
  {
    for (TThreadPoolServiceRouter router : this.routers) {
      router.stop();
    }
  }
  
  /**
   * Restarts exactly the channels that sleepExternalChannels stopped, judged by the
   * hasConnectableServiceWhileSleeping value taken at sleep.
   */
  private void wakeExternalChannels()
  {
    for (TExternalCommunicationChannelFactory factory : mExternalChannels.values()) {
      if (channelChangesStateOnSleep(factory))
      {
        Log.debug("PlatformCoreManager", TextHelper.buildString("wakeExternalChannels - starting: ").append(factory.getCommunicationChannelId()).toString());
        factory.start();
      }
    }
  }
  
  /**
   * Only routers that sleepRouters stopped get a new serving task; the others are still serving
   * from before.
   */
  private void wakeRouters()
  {
    for (TThreadPoolServiceRouter router : this.routers) {
      if (channelChangesStateOnSleep(getExternalChannel(router.getChannel())))
      {
        Log.debug("PlatformCoreManager", TextHelper.buildString("wakeRouters - starting: ").append(router.getChannel()).append(": isSecure :").append(router.isSecure()).toString());
        startRouter(router);
      }
    }
  }
  
  /**
   * Holds the instance lock through the whole setup. The pool is created first because each router
   * built in loadRouters takes it as its worker pool.
   */
  @Override
  public <T extends WPPlatform<?>> void doInitialization(PlatformInitializer<T> initializer)
  {
    synchronized (this)
    {
      this.config = ((PlatformCoreInitializer)initializer);
      this.externalConnectionPool = new TaskExecutor("ExternalConnectionPool");
      // builds for this particular device get a larger connection pool
      if ("77646f5a4f3166637627abe998e7a1470fe72d8b430f067dafa86263f1f23f94".equals(this.config.getBuildDevice()))
      {
        Log.info("PlatformCoreManager", "Creating externalConnectionPool with 300 threads.");
        this.externalConnectionPool.initialize(300, null, true);
      }
      else
      {
        this.externalConnectionPool.initialize(100, null, true);
      }
      // Routers are built last because they need the pool and the registrar that loadServices
      // places in the main server.
      super.doInitialization(initializer);
      loadServices();
      // Replaces the explorer map with the configured explorers before the plugin explorers are
      // added to it.
      this.explorers = this.config.createExplorers();
      loadFactoryExplorers();
      loadRouters();
    }
  }
  
  @Override
  public String getDefaultInternalChannel()
  {
    return this.config.getDefaultInternalChannel();
  }
  
  public Explorer getExplorer(String explorerId)
  {
    return (Explorer)this.explorers.get(explorerId);
  }
  
  public Collection<Explorer> getExplorers()
  {
    return this.explorers.values();
  }
  
  /**
   * Services hosted here, in the main server or a plugin server, always use the "cache" channel
   * whatever channel was asked for; a null description keeps the requested channel.
   */
  @Override
  public TInternalCommunicationChannelFactory getInternalChannel(Description description, String channel)
  {
    return super.getInternalChannel(description, (description != null) && (isServiceInternal(description.sid)) ? "cache" : channel);
  }
  
  /**
   * Returns null until loadServices has created the main server; after that it looks the registrar
   * up by its service id.
   */
  public RegistrarService getRegistrar()
  {
    synchronized (this)
    {
      DefaultSystemServiceServer systemServer = this.server;
      if (systemServer == null) {
        return null;
      }
      return (RegistrarService)systemServer.getService(WhisperLinkUtil.getRegistrarServiceDescription().sid);
    }
  }
  
  /**
   * Checks the main server first and then each plugin server in the order they were loaded.
   */
  public boolean isServiceInternal(String serviceId)
  {
    if (this.server.exists(serviceId)) {
      return true;
    }
    for (DefaultSystemServiceServer pluginServer : this.pluginServers) {
      if (pluginServer.exists(serviceId)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * The base class handles the event first. Before services are loaded the registrar is null, and
   * the event is only logged.
   */
  @Override
  public void onNetworkEvent(NetworkStateSnapshot snapshot)
  {
    super.onNetworkEvent(snapshot);
    RegistrarService registrar = getRegistrar();
    if (registrar != null)
    {
      registrar.onNetworkEvent(snapshot);
      return;
    }
    Log.warning("PlatformCoreManager", "Explorer onNetworkEvent change ignored since registrar is null");
  }
  
  /**
   * For each secure router, stops it, rebuilds its transport and serves it again. startRouter runs
   * whatever reinitializeRouter returns.
   */
  public void reStartSecureRouters()
  {
    synchronized (this)
    {
      for (TThreadPoolServiceRouter router : this.routers) {
        if (router.isSecure())
        {
          router.stop();
          reinitializeRouter(router);
          startRouter(router);
        }
      }
    }
  }
  
  /**
   * Stops the removed explorer with stop(false), as removeExternalChannel does.
   */
  public void removeExplorer(String explorerId)
  {
    this.explorers.remove(explorerId).stop(false);
  }
  
  /**
   * After the base class drops the channel, stops and removes every router whose channel id
   * matches and every explorer whose transport identifier matches; an empty or null channel is
   * rejected before anything changes.
   */
  @Override
  public void removeExternalChannel(String channel)
  {
    synchronized (this)
    {
      if (StringUtil.isEmpty(channel))
      {
        Log.warning("PlatformCoreManager", "Cannot remove empty Channel");
        return;
      }
      super.removeExternalChannel(channel);
      Iterator<TThreadPoolServiceRouter> routerIterator = this.routers.iterator();
      while (routerIterator.hasNext())
      {
        TThreadPoolServiceRouter router = routerIterator.next();
        if (channel.equals(router.getChannel()))
        {
          Log.debug("PlatformCoreManager", "removeExternalChannel: Stopping router with secure :" + router.isSecure() + " since the channel :" + channel + " is stopped");
          router.stop();
          routerIterator.remove();
        }
      }
      Iterator<Map.Entry<String, Explorer>> explorerIterator = this.explorers.entrySet().iterator();
      while (explorerIterator.hasNext())
      {
        Map.Entry<String, Explorer> entry = explorerIterator.next();
        if (channel.equals(entry.getValue().getTransportIdentifier()))
        {
          Log.debug("PlatformCoreManager", "Stopping explorer with id :" + (String)entry.getKey() + " since the channel :" + channel + " is stopped");
          entry.getValue().stop(false);
          explorerIterator.remove();
        }
      }
    }
  }
  
  /**
   * Only an active platform that canPlatformSleep goes to sleep.
   */
  @Override
  public void sleep()
  {
    synchronized (this)
    {
      if (!this.active)
      {
        Log.info("PlatformCoreManager", "Platform not active. Ignoring request to sleep");
        return;
      }
      if (!canPlatformSleep())
      {
        Log.info("PlatformCoreManager", "Platform can't go to sleep nor wake up, skip");
        return;
      }
      // The flag is cleared before anything stops, so router tasks that wake from serve see the
      // platform as inactive and do not retry.
      this.active = false;
      this.asleep = true;
      super.sleep();
      // Must be recomputed before the channels and routers below, since channelChangesStateOnSleep
      // reads it.
      this.hasConnectableServiceWhileSleeping = hasConnectableServiceWhileSleeping();
      Log.debug("PlatformCoreManager", "Stopping discovery");
      RegistrarService registrar = getRegistrar();
      if (registrar != null) {
        registrar.sleep();
      }
      sleepExternalChannels();
      sleepRouters();
      Log.metric(null, null, Log.LogHandler.Metrics.RECORD, 0.0D);
    }
  }
  
  /**
   * Repeat calls while active are ignored.
   */
  @Override
  public void start()
    throws Exception
  {
    synchronized (this)
    {
      if (this.active)
      {
        Log.info("PlatformCoreManager", "Start request ignored; already started.");
        return;
      }
      // Set before the base start and reset if that call throws, so a later start can try again.
      this.active = true;
      try
      {
        super.start();
      }
      catch (Exception e)
      {
        this.active = false;
        throw e;
      }
      Log.info("PlatformCoreManager", "Starting system servers...");
      List<DefaultSystemServiceServer> servers = this.pluginServers;
      if (servers != null) {
        for (DefaultSystemServiceServer pluginServer : servers) {
          pluginServer.start();
        }
      }
      // Plugin servers and then the main server start before any router begins taking external
      // connections.
      this.server.start();
      Log.debug("PlatformCoreManager", "Start listening on external connections");
      startRouters();
      Log.info("PlatformCoreManager", "Started.");
    }
  }
  
  /**
   * Clears both flags, so a later wakeUp is ignored. Shutdown runs roughly in reverse of start:
   * routers first, then discovery, the base class, the plugin servers and the main server.
   */
  @Override
  public void stop()
  {
    synchronized (this)
    {
      this.active = false;
      this.asleep = false;
      Log.debug("PlatformCoreManager", "Stopping routers.");
      stopRouters();
      Log.debug("PlatformCoreManager", "Stopping discovery.");
      RegistrarService registrar = getRegistrar();
      if (registrar != null) {
        registrar.stopDiscovery();
      }
      super.stop();
      Log.debug("PlatformCoreManager", "Stopping system servers.");
      List<DefaultSystemServiceServer> servers = this.pluginServers;
      if (servers != null) {
        for (DefaultSystemServiceServer pluginServer : servers) {
          pluginServer.stop();
        }
      }
      this.server.stop();
      Log.debug("PlatformCoreManager", "Stopped.");
    }
  }
  
  /**
   * Applies the mode on a WhisperLink thread through postToWPThread, not on the caller's thread.
   * With no config or no privacy manager it only logs why nothing changed.
   */
  public void updateGlobalActivityAccessLevel(final boolean isInPrivateMode)
  {
    Log.info("PlatformCoreManager", "updateGlobalActivityAccessLevel() level=" + isInPrivateMode);
    PlatformCoreInitializer<?> initializer = this.config;
    String message;
    if (initializer != null)
    {
      final ActivityPrivacyManager privacyManager = initializer.getActivityPrivacyManager();
      if (privacyManager != null)
      {
        ThreadUtils.postToWPThread("PlatformCoreManager-ActivityAccess", new Runnable()
        {
          @Override
          public void run()
          {
            privacyManager.setIsInPrivateMode(isInPrivateMode);
          }
        });
        return;
      }
      message = "Caller tried to update activity access level but ActivityPrivacyManager is not supported in this implementation.";
    }
    else
    {
      message = "updateGlobalActivityAccessLevel -- can't update because Initializer hasn't been set!";
    }
    Log.info("PlatformCoreManager", message);
  }
  
  @Override
  public void whisperlinkConsumerInit() {}
  
  /**
   * Only a platform that was put to sleep, and is not active, wakes. The steps run in this order:
   * base wake-up, rebuild router transports, restart channels, resume discovery, then serve
   * routers.
   */
  @Override
  public void wakeUp()
  {
    synchronized (this)
    {
      if ((this.active) || (!this.asleep))
      {
        Log.info("PlatformCoreManager", "Platform active or not sleeping. Ignoring request to wake up");
        return;
      }
      if (!canPlatformSleep())
      {
        Log.info("PlatformCoreManager", "Platform can't go to sleep nor wake up, skip");
        return;
      }
      this.active = true;
      this.asleep = false;
      Log.perf("PlatformCoreManager", "PlatformManager_Wakeup", "Perf Logging", Log.LogHandler.PerfIndicator.START);
      super.wakeUp();
      // Transports are rebuilt before the factories start again, and serving waits until discovery
      // has resumed.
      reinitializeRouters();
      wakeExternalChannels();
      Log.debug("PlatformCoreManager", "Starting discovery");
      RegistrarService registrar = getRegistrar();
      if (registrar != null) {
        registrar.wakeUp();
      }
      wakeRouters();
      Log.perf("PlatformCoreManager", "PlatformManager_Wakeup", "Perf Logging", Log.LogHandler.PerfIndicator.END);
    }
  }
}
