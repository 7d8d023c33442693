/*
 * Looks up communication-channel factories through the PlatformManager singleton and builds Thrift
 * client and server transports from them for WhisperLink services. Local targets use internal
 * channels and remote devices use external channels chosen from the device's routes. A channel is
 * picked by explicit id, or else as the first valid entry of a TreeSet ordered by the factories'
 * natural ordering. Client requests enter at getTransportWithChannel, which resolves a
 * ConnectionInfo through the Registrar and then takes the bridge path or the standard path. The
 * standard path wraps raw transports in TWhisperLinkTransport or its secure variant. The manager
 * keeps no fields of its own, so every call sees whatever channels the platform currently has
 * registered.
 */
package com.zalsalia.whisperlink.transport;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.annotation.Nullable;
import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.service.AccessLevel;
import com.zalsalia.whisperlink.service.ConnectionInfo;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.Flags;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.ConnectionOptions;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.ThriftEnumBitFieldUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stateless apart from the singleton instance; both the static and the instance accessors of
 * PlatformManager return the same platform singleton, so mixing them in the methods below changes
 * nothing.
 */
public class TTransportManager {

   // Types of internal communication channels
   public static final String INTERNAL_TRANSPORT_MEMORY = "memory";
   public static final String INTERNAL_TRANSPORT_HTTP = "http";
   public static final String INTERNAL_TRANSPORT_BINDER = "binder";

   // Types of external transport channels
   public static final String EXTERNAL_TRANSPORT_CLOUD = "cloud";
   public static final String EXTERNAL_TRANSPORT_DIAL = "dial";
   public static final String EXTERNAL_TRANSPORT_SSDP = "ssdp";
   public static final String EXTERNAL_TRANSPORT_SOCKET = "inet";
   public static final String EXTERNAL_TRANSPORT_UDP = "udp";
   public static final String EXTERNAL_TRANSPORT_BT = "bt";
   public static final String EXTERNAL_TRANSPORT_WFD = "wfd";
   public static final String EXTERNAL_TRANSPORT_PROXY = "prox";

   // Types of explorers
   public static final String EXPLORER_BT = "bt";
   public static final String EXPLORER_TCOMM = "tcomm";
   public static final String EXPLORER_INCOMING_CONNECTION_TCOMM = "ictcomm";
   public static final String EXPLORER_INCOMING_CONNECTION_INET = "icinet";
   public static final String EXPLORER_MDNS = "mdns";
   public static final String EXPLORER_TCOMM_LOCAL = "tclocal";
   public static final String EXPLORER_DIAL = "dial";
   public static final String EXPLORER_SSDP = "ssdp";

   /**
    * Used as the log tag for every Log call in this class.
    */
   public static final String TAG = "TTransportManager";

   /**
    * INSTANCE is built when SingletonHolder is first initialized, so the manager is created
    * lazily, exactly once, under the JVM's class-initialization locking.
    */
   public static class SingletonHolder {
      public static final TTransportManager INSTANCE = new TTransportManager();

      public static TTransportManager getInstance() {
         return SingletonHolder.INSTANCE;
      }
   }

   /**
    * Pairs a transport with the id of the channel that produced it and optional connection info.
    * The standard and bridge paths return instances whose transport is null when no channel could
    * supply one, so callers must check transport before use.
    */
   public static class TTransportExtended {
      public final TTransport transport;
      public final String commID;
      public final String connInfo;

      public TTransportExtended(@NotNull TTransport transport, @Nullable String commID) {
         this(transport, commID, null);
      }

      public TTransportExtended(@NotNull TTransport transport, @Nullable String commID, @Nullable String connInfo) {
         this.transport = transport;
         this.commID = commID;
         this.connInfo = connInfo;
      }

      public String getChannel() {
         return this.commID;
      }
   }

   public static TTransportManager getTransportManager() {
      return SingletonHolder.getInstance();
   }

   public PlatformManager getPlatformManager() {
      return PlatformManager.getPlatformManager();
   }

   // Keeps only the discoverable channels; returns null when the given collection is empty
   private ArrayList<TCommunicationChannelFactory> doGetChannels(Collection<? extends TCommunicationChannelFactory> channels) {
      ArrayList list = new ArrayList(channels.size());
      if (channels.size() <= 0) {
         return null;
      } else {
         Iterator iterator = channels.iterator();

         while(iterator.hasNext()) {
            TCommunicationChannelFactory f = (TCommunicationChannelFactory)iterator.next();
            if (f.isDiscoverable()) {
               list.add(f);
            }
         }

         return list;
      }
   }

   public TInternalCommunicationChannelFactory[] getInternalChannels() {
      // Returns null when the platform has no internal channels at all, but a zero-length array
      // when channels exist and none is discoverable.
      ArrayList<TCommunicationChannelFactory> list = this.doGetChannels(PlatformManager.getPlatformManager().getAllInternalChannels());
      if (list == null) {
         return null;
      } else {
         // The array is sized to the filtered list, so toArray fills it in place; elements come
         // from getAllInternalChannels, so they fit the array type.
         TInternalCommunicationChannelFactory[] array = new TInternalCommunicationChannelFactory[list.size()];
         list.toArray(array);
         return array;
      }
   }

   public TExternalCommunicationChannelFactory[] getExternalChannels() {
      ArrayList<TCommunicationChannelFactory> list = this.doGetChannels(PlatformManager.getPlatformManager().getAllExternalChannels());
      if (list == null) {
         return null;
      } else {
         TExternalCommunicationChannelFactory[] array = new TExternalCommunicationChannelFactory[list.size()];
         list.toArray(array);
         return array;
      }
   }

   public TInternalCommunicationChannelFactory getInternalChannel(String channelID) {
      // Passes no service description, so the platform resolves the factory from the channel id
      // alone.
      return PlatformManager.getPlatformManager().getInternalChannel((Description)null, channelID);
   }

   public TInternalCommunicationChannelFactory getInternalChannelFactoryWithChannel(Description service, String channelID) {
      // A null or empty channelID falls back to the platform's default internal channel id.
      return this.getPlatformManager().getInternalChannel(service, StringUtil.isEmpty(channelID) ? this.getDefaultInternalChannel() : channelID);
   }

   public Set<TInternalCommunicationChannelFactory> getOrderedInternalChannelFactories(Set<String> excludedChannels) {
      // A TreeSet without a comparator orders factories by their natural ordering, so factories
      // must be Comparable; two factories that compare equal keep only one entry.
      Set<TInternalCommunicationChannelFactory> channelFactories = new TreeSet<TInternalCommunicationChannelFactory>();
      Collection<TInternalCommunicationChannelFactory> allInternalChannels = this.getPlatformManager().getAllInternalChannels();
      Iterator<TInternalCommunicationChannelFactory> iterator = allInternalChannels.iterator();

      while(iterator.hasNext()) {
         TInternalCommunicationChannelFactory channel = iterator.next();
         if (this.isValidInternalChannel(channel, excludedChannels)) {
            channelFactories.add(channel);
         }
      }

      return channelFactories;
   }

   public TInternalCommunicationChannelFactory getInternalChannelFactory(Description service, String channelID, Set<String> excludedChannels) {
      // The direct or default lookup wins when it returns a factory; excludedChannels only filters
      // the fallback, so a directly found channel is used even if it is listed as excluded.
      TInternalCommunicationChannelFactory channel = this.getInternalChannelFactoryWithChannel(service, channelID);
      if (channel != null) {
         return channel;
      } else {
         Set<TInternalCommunicationChannelFactory> channels = this.getOrderedInternalChannelFactories(excludedChannels);
         Iterator iterator = channels.iterator();
         // The fallback is the lowest factory in the TreeSet ordering, or null when no
         // discoverable, non-excluded internal channel exists.
         return iterator.hasNext() ? (TInternalCommunicationChannelFactory)iterator.next() : null;
      }
   }

   /**
    * Create and return a {@link TServerTransport}
    * @param service - {@link Description} of the service
    * @param channel - {@link TInternalCommunicationChannelFactory}
    * @param timeout - Connection Timeout value for the {@link TTransport}
    * */
   public TServerTransport getInternalServerTransport(Description service, TInternalCommunicationChannelFactory channel, int timeout) throws TTransportException {
      TServerTransport transport;
      // Service-level internal encryption decides between the secure and plain server transport;
      // negative timeouts are clamped to 0. Only the plain path can be wrapped as a bridge.
      if (WhisperLinkUtil.serviceRequiresInternalEncryption(service.security)) {
         transport = channel.getSecureServerTransport(service.sid, timeout < 0 ? 0 : timeout);
      } else {
         transport = channel.getServerTransport(service.sid, timeout < 0 ? 0 : timeout);
         if (this.isBridgeService(service)) {
            transport = new TBridgeServerTransport(transport);
         }
      }

      // Transports that are already layered or object-cache transports are returned as they are.
      // All others get the WhisperLink server wrapper, and connection-level encryption then
      // requires the platform's SecureTransportFeature or the call throws.
      if (!(transport instanceof TLayeredServerTransport) && !(transport instanceof TWpObjectCacheServerTransport)) {
         if (WhisperLinkUtil.connectionRequiresEncryption(service.getSecurity())) {
            if (PlatformManager.getPlatformManager().isFeatureSupported(SecureTransportFeature.class)) {
               return PlatformManager.getPlatformManager().getFeature(SecureTransportFeature.class).getSecureWhisperLinkServerTransport(transport, null, channel.getCommunicationChannelId(), true, true);
            } else {
               throw new TTransportException("Secure Transport not supported");
            }
         } else {
            return new TWhisperLinkServerTransport(transport, channel.getCommunicationChannelId(), true, true);
         }
      } else {
         return transport;
      }
   }

   public static boolean isChannelExcluded(TCommunicationChannelFactory channel, Set<String> excludedChannels) {
      // A null excluded set excludes nothing; matching is by communication channel id.
      return excludedChannels != null && excludedChannels.contains(channel.getCommunicationChannelId());
   }

   private boolean isValidInternalChannel(TInternalCommunicationChannelFactory channel, Set<String> excludedChannels) {
      // An internal channel is usable only when it is non-null, discoverable and not excluded.
      return channel != null && channel.isDiscoverable() && !isChannelExcluded(channel, excludedChannels);
   }

   /**
    * Builds a transport on an external channel with no route, zero connect and read timeouts, and
    * opens it before returning. The local connection info is read from the opened transport, and
    * each failure step throws TTransportException instead of returning null.
    */
   public TTransportExtended getOpenTransport(final String channelID) throws TTransportException {
      TExternalCommunicationChannelFactory channel = PlatformManager.getPlatformManager().getExternalChannel(channelID);
      if (channel == null) {
         throw new TTransportException("Could not find factory for channel :" + channelID);
      } else {
         TTransport transport = channel.getTransport(new TransportOptions.Builder().connectTimeout(0).readTimeout(0).build());
         if (transport == null) {
            throw new TTransportException("Could not create transport for channel :" + channelID);
         } else {
            transport.open();
            String cinfo = channel.getLocalTransportConnInfo(transport);
            if (cinfo == null) {
               throw new TTransportException("Could not create connection info for channel :" + channelID);
            } else {
               return new TTransportExtended(transport, channelID, cinfo);
            }
         }
      }
   }

   public TExternalCommunicationChannelFactory getExternalChannel(String channelID) {
      return PlatformManager.getPlatformManager().getExternalChannel(channelID);
   }

   public TExternalCommunicationChannelFactory getExternalChannelFactory(Device device, String channelID, Set<String> excludedChannels) {
      // A null device gives null. An explicit channelID is only honoured if the device has a route
      // for it, with no fallback to other channels. Only an empty channelID triggers ordered
      // selection.
      if (device == null) {
         return null;
      } else if (!StringUtil.isEmpty(channelID)) {
         return this.getExternalChannelFactoryWithChannel(device, channelID);
      } else {
         Set<TExternalCommunicationChannelFactory> channels = this.getOrderedExternalChannelFactories(device, excludedChannels);
         Iterator iterator = channels.iterator();
         return iterator.hasNext() ? (TExternalCommunicationChannelFactory)iterator.next() : null;
      }
   }

   private boolean isChannelAvailableInDevice(Device device, String channelID) {
      // False for a null device or a device with no routes; otherwise true only when the route map
      // has the channel id as a key.
      return device == null ? false : (device.getRoutesSize() == 0 ? false : device.getRoutes().containsKey(channelID));
   }

   public TExternalCommunicationChannelFactory getExternalChannelFactoryWithChannel(Device device, String channelID) {
      if (!StringUtil.isEmpty(channelID) && this.isChannelAvailableInDevice(device, channelID)) {
         Log.debug(TAG, "Getting external transport for channel:" + channelID);
         return this.getPlatformManager().getExternalChannel(channelID);
      } else {
         return null;
      }
   }

   private boolean isValidExternalChannel(Device targetDevice, TExternalCommunicationChannelFactory chan, Set<String> excludedChannels) {
      // An external channel qualifies only when it exists, reports itself ready, is not excluded
      // and the target device has a non-null route for its id.
      return chan != null && chan.isChannelReady() && !isChannelExcluded(chan, excludedChannels) ? this.hasValidRoute(targetDevice, chan) : false;
   }

   private boolean hasValidRoute(Device targetDevice, TExternalCommunicationChannelFactory chan) {
      // targetDevice is dereferenced without a null check; its callers only reach here after
      // confirming the device is non-null.
      return chan == null ? false : targetDevice.getRoutes().get(chan.getCommunicationChannelId()) != null;
   }

   /**
    * Candidates come from the device's route keys, not from the platform's channel list, so only
    * channels the device advertises are considered. Route ids with no registered factory give a
    * null chan and are dropped by isValidExternalChannel.
    */
   public Set<TExternalCommunicationChannelFactory> getOrderedExternalChannelFactories(Device device, Set<String> excludedChannels) {
      Set<TExternalCommunicationChannelFactory> channels = new TreeSet<TExternalCommunicationChannelFactory>();
      if (device != null && device.getRoutesSize() != 0) {
         Set<String> srcChannels = device.getRoutes().keySet();
         Iterator iterator = srcChannels.iterator();

         while(iterator.hasNext()) {
            String chanId = (String)iterator.next();
            TExternalCommunicationChannelFactory chan = this.getPlatformManager().getExternalChannel(chanId);
            Log.debug(TAG, "Getting external transport for channel:" + chanId + ": Channel connected? :" + (chan == null ? false : chan.isChannelReady()) + ": ext channel :" + chan);
            if (this.isValidExternalChannel(device, chan, excludedChannels)) {
               channels.add(chan);
            }
         }
      }

      return channels;
   }

   /**
    * Returns null, after logging, when no internal factory is found rather than throwing. The
    * transport is created but not opened, and timeout is clamped so -1 becomes 0.
    */
   public TTransportExtended getInternalTransport(Description service, String channelID, int timeout, Set<String> excludedChannels) throws TTransportException {
      TInternalCommunicationChannelFactory factory = this.getInternalChannelFactory(service, channelID, excludedChannels);
      if (factory == null) {
         Log.error(TAG, "Unable to get internal transport, channel factory is null");
         return null;
      } else {
         boolean secureTransport = WhisperLinkUtil.serviceRequiresInternalEncryption(service.getSecurity());
         String sid = service.getSid();
         TTransport transport = secureTransport ? factory.getSecureTransport(sid, timeout < 0 ? 0 : timeout) : factory.getTransport(sid, timeout < 0 ? 0 : timeout);
         // The channel id recorded is the factory's own id, which can differ from the requested
         // channelID when the default or fallback channel was used.
         return new TTransportExtended(transport, factory.getCommunicationChannelId());
      }
   }

   public TTransportExtended getExternalTransport(Device targetDevice, String channelID, int connectTimeout, int readTimeout, boolean secureTransport, Set<String> excludedChannels) throws TTransportException {
      // Every missing piece (device, routes, factory, route) is logged and turned into a null
      // return, never an exception.
      if (targetDevice == null || targetDevice.getRoutesSize() == 0) {
         Log.error(TAG, "Unable to get external transport, device or routes is null, channel=" + channelID);
         return null;
      }
      TExternalCommunicationChannelFactory factory = this.getExternalChannelFactory(targetDevice, channelID, excludedChannels);
      if (factory == null) {
         Log.error(TAG, "Unable to get external transport, channel factory is null, channel=" + channelID);
         return null;
      } else {
         String channel = factory.getCommunicationChannelId();
         // The route is looked up under the chosen factory's id, so with an empty channelID it is
         // the route for whichever channel won the ordering.
         Route route = (Route)targetDevice.getRoutes().get(channel);
         if (route == null) {
            Log.error(TAG, "Unable to get external transport, route info null, channel=" + channelID);
            return null;
         } else {
            // Both branches build the same options: the device route plus connect and read
            // timeouts clamped at 0. For example, connectTimeout -5 and readTimeout 3000 become 0
            // and 3000. Only secure versus plain creation differs.
            TTransport transport = secureTransport ? factory.getSecureTransport((new TransportOptions.Builder()).connInfo(route).connectTimeout(connectTimeout < 0 ? 0 : connectTimeout).readTimeout(readTimeout < 0 ? 0 : readTimeout).build()) : factory.getTransport((new TransportOptions.Builder()).connInfo(route).connectTimeout(connectTimeout < 0 ? 0 : connectTimeout).readTimeout(readTimeout < 0 ? 0 : readTimeout).build());
            return new TTransportExtended(transport, factory.getCommunicationChannelId());
         }
      }
   }

   @Nullable
   private TTransportExtended getTransportForStandardService(@Nullable ConnectionInfo connInfo, @NotNull Description service, @Nullable String channelID, @Nullable String servicesHash, int connectTimeout, int readTimeout, @Nullable ConnectionOptions connectionOptions, @Nullable Set<String> excludedChannels) throws TTransportException {
      // A null or local destination selects the internal path, which passes connectTimeout as its
      // only timeout; readTimeout is used only on the external path.
      Device destination = connInfo.getDestination();
      boolean secureTransport = false;
      String associatedId = null;
      String connectionMetadata = null;
      TTransportExtended ttransport;
      if (this.isLocalDevice(destination)) {
         Log.debug(TAG, String.format("Get transport for local device %s", service.getSid()));
         ttransport = this.getInternalTransport(service, channelID, connectTimeout, excludedChannels);
      } else {
         Log.debug(TAG, String.format("Get transport for remote device %s", service.getSid() + "; channel:" + channelID));
         // Encryption is decided only for remote destinations; on the local path secureTransport
         // stays false, so local transports always get the plain wrapper below.
         secureTransport = WhisperLinkUtil.connectionRequiresEncryption(service.getSecurity());
         ttransport = this.getExternalTransport(destination, channelID, connectTimeout, readTimeout, secureTransport, excludedChannels);
         associatedId = null;
         if (ttransport != null) {
            // The associated data-channel id is computed only after an external transport was
            // obtained.
            associatedId = this.extractAssociatedTransportId(connectionOptions);
         }
      }

      if (ttransport == null) {
         // Failure is reported as an extended transport with a null transport and the requested
         // channelID, not as null or an exception.
         return new TTransportExtended(null, channelID);
      } else {
         // Connection metadata is produced only when the chosen channel id names a registered
         // external channel and the source device has a route on that same channel; otherwise it
         // stays null.
         TExternalCommunicationChannelFactory externalChannel = this.getPlatformManager().getExternalChannel(ttransport.commID);
         Device source = connInfo.getSource();
         if (externalChannel != null && source != null && source.getRoutesSize() > 0 && source.getRoutes().containsKey(ttransport.commID)) {
            connectionMetadata = externalChannel.getConnectionMetadata(source.getRoutes().get(ttransport.commID));
         }

         TTransport transport = ttransport.transport;
         // The wrapper receives the service, both devices, the channel, both services hashes, the
         // connection-info version, the metadata and the source's account hint and device type.
         if (this.shouldWrapTransport(transport)) {
            // Secure wrapping needs both the platform feature and a secure connection. Without a
            // secure connection the plain wrapper is used; if encryption is requested but the
            // feature is missing, this fails rather than connecting in plain text.
            if (PlatformManager.getPlatformManager().isFeatureSupported(SecureTransportFeature.class) && secureTransport) {
               transport = PlatformManager.getPlatformManager().getFeature(SecureTransportFeature.class).getSecureWhisperLinkTransport(transport, associatedId, service, source, destination, ttransport.commID, servicesHash, connInfo.getSourceServicesHash(), connInfo.getConnectionInfoVersion(), connectionMetadata, source.getAccountHint(), WhisperLinkUtil.getAmazonDeviceType(source));
            } else if (!secureTransport) {
               transport = new TWhisperLinkTransport(transport, associatedId, service, source, destination, ttransport.commID, servicesHash, connInfo.getSourceServicesHash(), connInfo.getConnectionInfoVersion(), connectionMetadata, source.getAccountHint(), WhisperLinkUtil.getAmazonDeviceType(source));
            } else {
               throw new TTransportException("Secure Transport not supported");
            }

            // The direct-app flag is set only on transports wrapped here; already layered or
            // object-cache transports skip this block entirely.
            if (connectionOptions != null && connectionOptions.isDirectAppConnectionRequested()) {
               ((TWhisperLinkTransport)transport).setDirectAppConnectionRequest(true);
            }
         }

         // The returned value carries the possibly wrapped transport with the channel id of the
         // underlying transport.
         return new TTransportExtended(transport, ttransport.commID);
      }
   }

   /**
    * Bridge services always use an internal channel: a null channelID means the default internal
    * channel, and the transport is wrapped in TBridgeTransport aimed at the destination device. On
    * failure both transport and channel id are null.
    */
   private TTransportExtended getTransportForBridgeService(Device destinationDevice, Description service, int timeout, Set<String> excludedChannels) throws TTransportException {
      TTransportExtended ttrans = this.getInternalTransport(service, null, timeout, excludedChannels);
      return ttrans != null ? new TTransportExtended(new TBridgeTransport(ttrans.transport, destinationDevice), ttrans.commID) : new TTransportExtended(null, null);
   }

   @Nullable
   private String extractAssociatedTransportId(@Nullable ConnectionOptions connectionOptions) {
      String associatedTransportChannel = null;
      if (connectionOptions != null && connectionOptions.isDataChannelRequested()) {
         TExternalCommunicationChannelFactory factory = this.getFilteredExternalChannelFactory(connectionOptions.getDataChannelFilter());
         Log.debug(TAG, "AssociatedFactory obtained :" + factory);
         if (factory != null) {
            associatedTransportChannel = factory.getCommunicationChannelId();
         }

         Log.debug(TAG, "Associated Id obtained :" + associatedTransportChannel);
      }

      return associatedTransportChannel;
   }

   /**
    * Considers every registered external channel regardless of readiness or device routes; among
    * those whose features satisfy the filter, the lowest in TreeSet order is returned.
    */
   private TExternalCommunicationChannelFactory getFilteredExternalChannelFactory(TransportFeatures.TransportFeaturesFilter filter) {
      if (filter == null) {
         Log.info(TAG, "Filter is null");
         return null;
      } else {
         Set<TExternalCommunicationChannelFactory> factories = new TreeSet<TExternalCommunicationChannelFactory>();
         Collection<TExternalCommunicationChannelFactory> channels = PlatformManager.getPlatformManager().getAllExternalChannels();
         Iterator iterator = channels.iterator();

         while(iterator.hasNext()) {
            TExternalCommunicationChannelFactory channel = (TExternalCommunicationChannelFactory)iterator.next();
            Log.info(TAG, "Looking at channel :" + (channel != null ? channel.getCommunicationChannelId() : "No id"));
            if (channel != null && channel.getTransportFeatures() != null && channel.getTransportFeatures().satisfiesFilter(filter)) {
               factories.add(channel);
            }
         }

         Log.debug(TAG, "Associated channels size=" + factories.size());
         if (factories.size() > 0) {
            TExternalCommunicationChannelFactory factory = factories.iterator().next();
            return factory;
         } else {
            return null;
         }
      }
   }

   /**
    * A bridge service has both the REQUIRE_DEVICE flag bit and the LOCAL access-level bit set;
    * either bit alone does not qualify.
    */
   private boolean isBridgeService(@NotNull Description srvDesc) {
      return ThriftEnumBitFieldUtil.contains(srvDesc.getFlags(), Flags.REQUIRE_DEVICE) && ThriftEnumBitFieldUtil.contains(srvDesc.getAccessLevel(), AccessLevel.LOCAL);
   }

   /**
    * Uses the first Registrar API level, i.e. getConnectionInfo.
    */
   public TTransportExtended getTransportWithChannel(@Nullable Device device, @NotNull Description service, @Nullable String channelID, @Nullable String servicesHash, int timeout, @Nullable ConnectionOptions connectionOptions, @Nullable Set<String> excludedChannels) throws TTransportException {
      return this.getTransportWithChannel(device, service, channelID, servicesHash, timeout, connectionOptions, excludedChannels, TTransportManager.ApiLevel.API_LEVEL1);
   }

   public TTransportExtended getTransportWithChannel(@Nullable Device device, @NotNull Description service, @Nullable String channelID, @Nullable String servicesHash, int timeout, @Nullable ConnectionOptions connectionOptions, @Nullable Set<String> excludedChannels, final ApiLevel apiLevel) throws TTransportException {
      ConnectionInfo connInfo;
      ConnectionInfo resolvedConnInfo = null;
      Device destination;
      // Only a non-null, non-local device is resolved through the Registrar; null or local devices
      // take the else branch.
      if (device != null && !WhisperLinkUtil.isLocalDevice(device)) {
         Connection<Registrar.Iface, Registrar.Client> conn = null;

         try {
            conn = WhisperLinkUtil.getRegistrarConnection();
            Registrar.Iface client = conn.getClient();
            // ApiLevel selects which Registrar call resolves the connection info; both return a
            // ConnectionInfo keyed by the device UUID.
            if (apiLevel == TTransportManager.ApiLevel.API_LEVEL1) {
               resolvedConnInfo = client.getConnectionInfo(device.getUuid());
            } else if (apiLevel == TTransportManager.ApiLevel.API_LEVEL2) {
               resolvedConnInfo = client.getConnectionInfo2(device.getUuid());
            }
         } catch (TException e) {
            // On any Registrar error the code does not fail; it builds a ConnectionInfo with the
            // local device as source and the passed device as destination.
            Log.error(TAG, "Exception when trying to get ConnectionInfo from Registrar. Using the default device passed in. Exception :" + e.getMessage());
            resolvedConnInfo = new ConnectionInfo();
            resolvedConnInfo.setSource(WhisperLinkUtil.getLocalDevice(true));
            resolvedConnInfo.setDestination(device);
         } finally {
            if (conn != null) {
               conn.close();
            }

         }

         Device resolvedRemoteDevice = resolvedConnInfo.getDestination();
         // The Registrar's destination is replaced by the passed device if it is null, has no
         // routes, or lacks the requested channel. For example, a request for "bt" when the
         // Registrar knows only an "inet" route falls back to the caller's device.
         if (resolvedRemoteDevice == null || resolvedRemoteDevice.getRoutesSize() == 0 || !StringUtil.isEmpty(channelID) && !resolvedRemoteDevice.getRoutes().containsKey(channelID)) {
            resolvedConnInfo.setDestination(device);
            resolvedRemoteDevice = device;
         }
         destination = resolvedRemoteDevice;

         if (connectionOptions != null && connectionOptions.getDirectConnectionRoute() != null) {
            // The direct route is stored under channelID in the destination's own route map; after
            // the fallback above, that map belongs to the device the caller passed in.
            resolvedConnInfo.getDestination().getRoutes().put(channelID, connectionOptions.getDirectConnectionRoute());
         }

         connInfo = resolvedConnInfo;
      } else {
         // For local or null devices, source and destination are both the local device, so the
         // standard path treats the target as local; destination keeps the original, possibly
         // null, device for the bridge path.
         connInfo = resolvedConnInfo = new ConnectionInfo();
         resolvedConnInfo.setSource(WhisperLinkUtil.getLocalDevice(true));
         resolvedConnInfo.setDestination(resolvedConnInfo.getSource());
         destination = device;
      }

      if (this.isBridgeService(service)) {
         Log.debug(TAG, String.format("Get transport for bridge service %s", service.getSid()));
         return this.getTransportForBridgeService(destination, service, timeout, excludedChannels);
      } else {
         // ConnectionOptions override only the read timeout; the connect timeout is always the
         // timeout argument.
         int readTimeout = connectionOptions == null ? timeout : connectionOptions.getReadTimeout();
         return this.getTransportForStandardService(connInfo, service, channelID, servicesHash, timeout, readTimeout, connectionOptions, excludedChannels);
      }
   }

   /**
    * Parses the route string with the channel's own parser and creates, but does not open, a
    * transport with zero timeouts; unknown channels and null transports throw.
    */
   public TTransport getTransport(String channelID, String route) throws TTransportException {
      TExternalCommunicationChannelFactory channel = PlatformManager.getPlatformManager().getExternalChannel(channelID);
      if (channel == null) {
         throw new TTransportException("Could not find factory for channel :" + channelID);
      } else {
         Route parsedRoute = channel.parseRoute(route);
         Log.debug(TAG, "Route obtained from channel :" + channelID + " is :" + parsedRoute);
         TTransport transport = channel.getTransport((new TransportOptions.Builder()).connInfo(parsedRoute).connectTimeout(0).readTimeout(0).build());
         if (transport == null) {
            throw new TTransportException("Could not create transport for channel :" + channelID);
         } else {
            return transport;
         }
      }
   }

   /**
    * @return {@link PlatformManager#getDefaultInternalChannel()}
   */
   private String getDefaultInternalChannel() {
      return PlatformManager.getPlatformManager().getDefaultInternalChannel();
   }

   /**
    * Only one layer is removed from a TLayeredTransport, so the factory is given the immediate
    * delegate; both branches look up the same factory by channelId.
    */
   public void updateTransportConnectionOptions(TTransport transport, String channelId, TransportOptions newOptions) {
      TExternalCommunicationChannelFactory channelFactory = null;
      if(transport instanceof TLayeredTransport) {
         TLayeredTransport layeredTransport = (TLayeredTransport) transport;
         transport = layeredTransport.getDelegate();
         channelFactory = this.getExternalChannel(channelId);
      } else {
         channelFactory = this.getExternalChannel(channelId);
      }
      channelFactory.updateTransport(transport, newOptions);
   }

   private boolean isLocalDevice(@Nullable Device creator) {
      // A null device is treated as local.
      return creator == null || WhisperLinkUtil.isLocalDevice(creator);
   }

   public static boolean isTransportAuthenticationSupported(TTransport transport) {
      Log.debug(TAG, "isAuthenticationFeatureTransport - transport:" + transport);
      // True only when the transport implements AuthenticationFeature and reports support; other
      // transports give false without error.
      return transport instanceof AuthenticationFeature && ((AuthenticationFeature) transport).isAuthenticationSupported();
   }

   // Layered and object-cache transports are already wrapped
   private boolean shouldWrapTransport(@NotNull TTransport transport) {
      return !(transport instanceof TLayeredTransport) && !(transport instanceof TWpObjectCacheTransport);
   }

   /**
    * The delegate comes from the channel factory's secure or plain server transport. Secure
    * wrapping needs SecureTransportFeature or the call throws, and plain delegates get the
    * two-argument WhisperLink server wrapper.
    */
   public final TServerTransport getExternalServerTransport(String channelId, boolean isSecure) throws TTransportException {
      TServerTransport delegateTransport = this.getDelegateExternalServerTransport(channelId, isSecure);
      if(delegateTransport == null) {
         throw new TTransportException("Failed to get delegate external server transport for channel: " + channelId);
      } else {
         if(isSecure) {
            if(PlatformManager.getPlatformManager().isFeatureSupported(SecureTransportFeature.class)) {
               // External secure server transports pass false for both flags, whereas internal
               // server transports pass true for both.
               return PlatformManager.getPlatformManager().getFeature(SecureTransportFeature.class).getSecureWhisperLinkServerTransport(delegateTransport, null, channelId, false, false);
            } else {
               throw new TTransportException("Failed to get the external server transport");
            }
         } else {
            return new TWhisperLinkServerTransport(delegateTransport, channelId);
         }
      }
   }

   /**
    * Unlike the client-side lookups, a missing factory throws instead of returning null.
    */
   private TServerTransport getDelegateExternalServerTransport(String channelId, boolean isSecure) throws TTransportException {
      TExternalCommunicationChannelFactory channelFactory = this.getExternalChannel(channelId);
      if(channelFactory == null) {
         throw new TTransportException("Failed to get external communication factory for channel: " + channelId);
      } else {
         return isSecure?channelFactory.getSecureServerTransport():channelFactory.getServerTransport();
      }
   }

   /**
    * Chooses between Registrar getConnectionInfo (API_LEVEL1) and getConnectionInfo2 (API_LEVEL2)
    * in getTransportWithChannel.
    */
   public static enum ApiLevel {
      API_LEVEL1,
      API_LEVEL2;

   }
}
