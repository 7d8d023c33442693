/*
 * Hosts services as WPServer instances: each startService call wraps the caller's interface and
 * implementation in an adapter, builds a server around it, starts it and records it under its
 * service id. ServiceAdapter handles calls that give a service id, while CallbackAdapter handles
 * descriptions with no id and later takes its description and device from the callback
 * registration. The sidsToServers map is the shared state that stopService, shutDown and
 * onPlatformNotReady work from. getClientInfo reads the transport that WPServer associates with
 * the calling thread and returns null when there is none.
 */
package com.zalsalia.whisperlink.platform;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

import com.zalsalia.whisperlink.impl.ServiceEndpointImpl;
import com.zalsalia.whisperlink.impl.ServiceEndpointImplSerializer;
import com.zalsalia.whisperlink.service.AccessLevel;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.Registrar;
import com.zalsalia.whisperlink.services.WPCallback;
import com.zalsalia.whisperlink.services.WPProcessor;
import com.zalsalia.whisperlink.services.WPServer;
import com.zalsalia.whisperlink.services.WPService;
import com.zalsalia.whisperlink.thrift.TProcessorImpl;
import com.zalsalia.whisperlink.transport.TInternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.transport.TWhisperLinkTransport;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperplay.ServiceEndpoint;
import com.zalsalia.whisperplay.WPNotReadyException;
import com.zalsalia.whisperplay.hosting.ClientInfo;
import com.zalsalia.whisperplay.hosting.HostingManager;
import com.zalsalia.whisperplay.hosting.ServiceDescription;
import com.zalsalia.whisperplay.hosting.ServiceListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostingManagerImpl implements HostingManager {
    public static final String TAG = "HostingManagerImpl";

    /**
     * Compared with the hash of a service's sid in buildServer; a match selects the THREAD_COUNT
     * worker limit instead of DEFAULT_MAX_THREADS.
     */
    public static final String EGG_CC_SID = "0d5b0f2070f1e8096b93887e5d6518b2a3b604b51f06c7708c2ef25ca81e9a2a";
    public static final int DEFAULT_MAX_THREADS = 10;
    public static final int THREAD_COUNT = 101;


    /**
     * Servers keyed by service id, filled by startServiceInternal only after a successful start
     * and emptied by shutDown and onPlatformNotReady; a later start with the same sid replaces the
     * entry.
     */
    public Map<String,  WPServer> sidsToServers;

    public HostingManagerImpl() {
        sidsToServers = new HashMap<String, WPServer>();
    }

    /**
     * Construct a server for the given WPProcessor. This server can be started with startServer.
     */
    private WPServer buildServer(WPProcessor processor) {
        // WPServer.Args takes a list of processors, and each server built here hosts just this
        // one.
        List<WPProcessor> processorList = Collections.singletonList(processor);
        WPServer returnedServer = null;
        // The sid is null-checked before hashing, so a null sid takes the default branch; both
        // branches name the server after the sid and differ only in the worker thread limit.
        if (processor.getDescription().getSid() != null && EGG_CC_SID.equals(WhisperLinkUtil.hash(processor.getDescription().getSid()))) {
            Log.info(TAG, "Creating service with " + THREAD_COUNT + " threads.");
            returnedServer = new WPServer(new WPServer.Args(processorList).maxWorkerThreads(THREAD_COUNT).name(processor.getDescription().getSid()));
        } else {
            returnedServer = new WPServer(new WPServer.Args(processorList).maxWorkerThreads(DEFAULT_MAX_THREADS).name(processor.getDescription().getSid()));
        }
        return returnedServer;
    }

    /**
     * Start the provided server. Returns true if the server
     * started successfully.
     */
    private boolean startServer(WPServer serverLauncher) {
        // A TException from start is logged and turned into false, so startServiceInternal can
        // return null instead of propagating the exception.
        try {
            serverLauncher.start();
            return true;
        } catch (TException e) {
            Log.error(TAG, "Couldn't start WPServer", e);
            return false;
        }
    }

    /**
     * Common startService logic. Construct, start, and register a WPServer. Return the
     * endpoint if the server started successfully, or null otherwise.
     */
    private ServiceEndpoint startServiceInternal(WPProcessorAdapter processor) {
        WPServer serverLauncher = buildServer(processor);
        if (startServer(serverLauncher)) {
            // The sid is read after the server has started, so it is whatever the adapter's
            // description holds at that point; only started servers are put in the map, so
            // stopService never finds one that failed to start.
            String sid = processor.getDescription().getSid();
            sidsToServers.put(sid, serverLauncher);
            Log.info(TAG, "starting service id: " + sid);
            // The endpoint combines the adapter's device with its description; for CallbackAdapter
            // that device comes from the registered callback address.
            ServiceEndpointImpl.Builder seBuilder = new ServiceEndpointImpl.Builder();
            seBuilder.fromDevice(processor.getDevice());
            seBuilder.fromDescription(processor.getDescription());
            return seBuilder.build();
        } else {
            Log.info(TAG, "unable to start service id: " + processor.getDescription().getSid());
            return null;
        }
    }

    @Override
    public ClientInfo getClientInfo() {
        // The transport object is cast to TWhisperLinkTransport to reach the uuid, account hint,
        // app id and channel copied below.
        TWhisperLinkTransport transportClient = (TWhisperLinkTransport) WPServer.getClientInfo(Thread.currentThread());
        if (transportClient == null) {
            Log.error(TAG, "getClientInfo(): Client is null");
            return null;
        }

        ClientInfoImpl clientInfo = new ClientInfoImpl();
        clientInfo.setUuid(transportClient.getUUID());
        clientInfo.setAccountHint(transportClient.getAccountHint());
        clientInfo.setAppId(transportClient.getClientAppId());
        // The channel "inet" is reported as LOCAL_NETWORK; "cloud" and any other value are passed
        // through unchanged.
        String channel = transportClient.getChannel();
        if(channel.equals("inet")) {
            channel = "LOCAL_NETWORK";
        } else if (channel.equals("cloud")) {
            channel = "cloud";
        }
        clientInfo.setChannel(channel);
        return clientInfo;
    }

    /**
     *  Called when the Platform has become not ready.
     *  Disposes all the servers hosted.
     */
    public void onPlatformNotReady() {
        Log.debug(TAG, "onPlatformNotReady");
        // Only servers still serving are disposed, and the map is then cleared so stopService
        // finds none of these sids afterwards.
        for(WPServer server: sidsToServers.values()) {
            if(server.isServing()) {
                server.dispose();
            }
        }
        sidsToServers.clear();
    }

    /**
     * Unlike onPlatformNotReady, each serving server is stopped through stopService(String), which
     * looks it up by key in the same map, and the map is cleared afterwards.
     */
    public void shutDown() {
        for (Map.Entry<String, WPServer> ent : sidsToServers.entrySet()) {
            if(ent.getValue().isServing()) {
                stopService(ent.getKey());
            }
        }
        sidsToServers.clear();
    }

    @Override
    public <T> ServiceEndpoint startService(ServiceDescription serviceDescription,
            Class<T> processorInterface, T processorImpl) throws WPNotReadyException {
        // Delegates with a null listener, so the adapter's start and stop callbacks do nothing.
        return startService(serviceDescription, processorInterface, processorImpl, null);
    }

    @Override
    public <T> ServiceEndpoint startService(ServiceDescription newServiceDescription,
            Class<T> processorInterface, T processorImpl,
            ServiceListener listener) throws WPNotReadyException {
        // The readiness check comes first, before any description or adapter is built.
        WhisperPlayImpl.getInstance().checkWPReady();
        Description description = new Description();
        String sid = newServiceDescription.getServiceIdentifier();
        description.setSid(sid);
        // Advertised services get AccessLevel.ALL and others HIDDEN; app data and version are set
        // only when present, leaving the Description defaults otherwise.
        AccessLevel level = newServiceDescription.isAdvertised() ? AccessLevel.ALL : AccessLevel.HIDDEN;
        description.setAccessLevel(level.getValue());
        String data = newServiceDescription.getApplicationData();
        if (data != null) {
            description.setAppData(data);
        }
        Short version = newServiceDescription.getVersion();
        if (version != null) {
            description.setVersion(version);
        }
        description.setSecurity(newServiceDescription.getSecurity().getValue());
        
        WPProcessorAdapter adapter;
        // A null service identifier selects CallbackAdapter; otherwise ServiceAdapter is built
        // from this Description, which skips the registrar lookup.
        if (sid == null)
            adapter = new CallbackAdapter<T>(description, processorInterface, processorImpl, listener);
        else
            adapter = new ServiceAdapter<T>(description, processorInterface, processorImpl, listener);

        return startServiceInternal(adapter);
    }

    @Override
    public <T> ServiceEndpoint startService(String serviceIdentifier,
            Class<T> processorInterface, T processorImpl) throws WPNotReadyException {
        return startService(serviceIdentifier, processorInterface, processorImpl, null);
    }

    @Override
    public <T> ServiceEndpoint startService(String serviceIdentifier, Class<T> processorInterface,
            T processorImpl, ServiceListener listener) throws WPNotReadyException {
        WhisperPlayImpl.getInstance().checkWPReady();
        // This overload uses the registrar-lookup constructor, which throws
        // IllegalArgumentException when the id isn't declared for the local device.
        WPProcessorAdapter adapter = new ServiceAdapter<T>(serviceIdentifier,
                processorInterface, processorImpl, listener);
        return startServiceInternal(adapter);
    }

    @Override
    public void stopService(ServiceEndpoint callbackEndpoint) {
        if (callbackEndpoint != null)
            stopService(callbackEndpoint.getServiceId());
        else
            Log.warning(TAG, "tried to stop a null callbackEndpoint");
    }

    @Override
    public void stopService(String sid) {
        // The server is stopped but its entry stays in the map; shutDown and onPlatformNotReady
        // are what clear entries.
        WPServer server = sidsToServers.get(sid);
        if (server != null)
            server.stop();
        else
            Log.warning(TAG, "tried to stop service id " + sid
                    + " but couldn't find a matching service!");
    }

    /**
     * Shared base for both adapters: it holds the Thrift processor, implementation, description
     * and listener that the subclass constructors fill in, and answers the WPProcessor calls the
     * server makes.
     */
    public abstract class WPProcessorAdapter implements WPProcessor {
        public TProcessor thriftProcessor;

        public Object impl;

        public Description serviceDescription;

        public ServiceListener listener;

        /**
         * The private constructor keeps subclasses within HostingManagerImpl.
         */
        private WPProcessorAdapter() {
        }

        @Override
        public int getConnectionTimeout() {
            return 0;
        }

        @Override
        public Description getDescription() {
            // Builds a new Description from the stored one on each call rather than handing out
            // the stored object.
            return new Description(serviceDescription);
        }

        @Override
        public final void initialize() {

        }

        @Override
        public void onServerStart() {
            // Listener calls are skipped when no listener was given, as with the overloads that
            // pass null.
            if (listener != null)
                listener.serviceStarted();
        }

        @Override
        public void onServerStop() {
            if (listener != null)
                listener.serviceStopped();
        }

        @Override
        public final boolean isDataProvider() {
            return false;
        }

        @Override
        public final String getDataPath(String fileRelativePath) {
            return null;
        }

        @Override
        public TProcessor createProcessor() {
            // Returns the same processor instance on each call, created once in the subclass
            // constructor.
            return thriftProcessor;
        }

        @Override
        public Object getProcessorImpl() {
            return impl;
        }

        abstract public Device getDevice();

        @Override
        public TransportPermission allowTransport(
                TInternalCommunicationChannelFactory factory) {
            return TransportPermission.DEFAULT;
        }
    }

    /**
     * Adapter for a service on the local device; the device is fetched once in either constructor
     * and returned by getDevice.
     */
    public class ServiceAdapter<T> extends WPProcessorAdapter implements WPService {

        public Device localDevice;

        public ServiceAdapter(String serviceIdentifier, Class<T> processorInterface, T processorImpl, ServiceListener listener) {
            localDevice = WhisperLinkUtil.getLocalDevice(false);
            serviceDescription = getDescriptionFromRegistrar(serviceIdentifier, localDevice);
            
            if (serviceDescription == null)
                throw new IllegalArgumentException(String.format("Could not find service with service id %s", serviceIdentifier));

            thriftProcessor = new TProcessorImpl<T>(processorInterface, processorImpl, new ServiceEndpointImplSerializer());
            impl = processorImpl;
            this.listener = listener;
        }

        public ServiceAdapter(Description serviceDescription, Class<T> processorInterface,
                T processorImpl, ServiceListener listener) {
            localDevice = WhisperLinkUtil.getLocalDevice(false);
            this.serviceDescription = serviceDescription;
            thriftProcessor = new TProcessorImpl<T>(processorInterface, processorImpl, new ServiceEndpointImplSerializer());
            impl = processorImpl;
            this.listener = listener;
        }
        
        /**
         * Opens a registrar connection, scans the local device's services for the first whose sid
         * equals serviceIdentifier, and closes the connection in finally on every path. A
         * TException and a missing match both end in null, which the constructor turns into
         * IllegalArgumentException.
         */
        private Description getDescriptionFromRegistrar(String serviceIdentifier, Device localDevice) {
            Connection<Registrar.Iface, Registrar.Client> conn = null;
            try {
                conn = WhisperLinkUtil.getRegistrarConnection();
                for (Description d : conn.getClient().getServicesByDevice(localDevice)) {
                    if (d.getSid().equals(serviceIdentifier))
                        return d;
                }
            } catch (TException e) {
                Log.error(TAG, "Exception when getting registrar connection:", e);
            } finally {
                if (conn != null)
                    conn.close();
            }
            
            Log.error(TAG, "Could not find declared service with service id " + serviceIdentifier);
            
            return null;
        }
        
        @Override
        public void register(Registrar.Iface connection, List<String> tags)
                throws TException {
            // Registers the stored description object itself, not the new one that getDescription
            // builds.
            connection.registerService(serviceDescription, tags);
        }

        @Override
        public Device getDevice() {
            return localDevice;
        }
    }

    /**
     * Adapter used when no service id is given; its description and device are replaced by what
     * handleCallbackRegistered receives.
     */
    public class CallbackAdapter<T> extends WPProcessorAdapter implements WPCallback {
        public DeviceCallback callbackAddress;

        public CallbackAdapter(Description serviceDescription, Class<T> processorInterface, T processorImpl, ServiceListener listener) {
            this.serviceDescription = serviceDescription;
            thriftProcessor = new TProcessorImpl<T>(processorInterface, processorImpl, new ServiceEndpointImplSerializer());
            impl = processorImpl;
            this.listener = listener;
        }

        @Override
        public DeviceCallback getRegisteredCallback() {
            return callbackAddress;
        }

        @Override
        public void handleCallbackRegistered(DeviceCallback address) {
            callbackAddress = address;
            // The description becomes a deep copy of the registered callback service, so later
            // getDescription calls reflect the registration instead of the constructor's
            // description.
            serviceDescription = address.getCallbackService().deepCopy();
        }

        @Override
        public String getCallbackPrefix() {
            return null;
        }

        @Override
        public Device getDevice() {
            // callbackAddress is set only by handleCallbackRegistered, so this relies on that call
            // having happened first.
            return callbackAddress.getDevice();
        }
    }
}
