/*
 * Tests the WhisperPlay client API in one process on loopback. The first test waits for the
 * lifecycle to be ready, hosts an advertised echo service, and registers a discovery listener
 * filtered to that service ID. It then announces a device whose route is this process's own inet
 * port, so discovery yields an endpoint whose client call comes back here over TCP. The second
 * test drives DiscoveryManagerImpl's refresh bookkeeping directly through its fields. The third
 * round-trips a struct holding a ServiceEndpoint through the binary protocol.
 */
package com.zalsalia.whisperplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.impl.ServiceEndpointImpl;
import com.zalsalia.whisperlink.impl.ServiceEndpointImplSerializer;
import com.zalsalia.whisperlink.internal.DiscoveryManager;
import com.zalsalia.whisperlink.platform.DiscoveryManagerImpl;
import com.zalsalia.whisperlink.port.android.transport.TExternalSocketFactory;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceServices;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.testing.LoopbackNetwork;
import com.zalsalia.whisperlink.thrift.MarshalHelper;
import com.zalsalia.whisperplay.discovery.Filter;
import com.zalsalia.whisperplay.hosting.ServiceDescription;
import com.zalsalia.whisperplay.thrift.TFieldMetadata;
import com.zalsalia.whisperplay.thrift.TFunctionMetadata;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Hosts a service through WhisperPlay.hosting() and finds it through WhisperPlay.discovery() on a
 * device announced with this machine's loopback route, then calls it over TCP on 127.0.0.1. A refresh
 * completing for one filter leaves another filter's listener refreshing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = com.zalsalia.whisperlink.testing.ShadowDexFile.class)
public class WhisperPlayTest {

    public interface Echo {
        /**
         * Method id 1 is the identifier that the hosted service and the created client share for
         * echo.
         */
        @TFunctionMetadata(ids = {1})
        String echo(String text) throws TException;
    }

    public static class EchoService implements Echo {
        public String echo(String text) {
            // A call with "hi" returns "echo:hi", which is what the discovery test expects back
            // over the network.
            return "echo:" + text;
        }
    }

    public static class Holder {
        /**
         * Field id 1 is the id under which the endpoint is written and read back in the
         * serialization test.
         */
        @TFieldMetadata(id = 1)
        public ServiceEndpoint endpoint;
    }

    @Before
    public void loopbackOnly() {
        LoopbackNetwork.use();
    }

    @Test
    public void discoveryFindsAndCallsAHostedService() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        final CountDownLatch ready = new CountDownLatch(1);
        WhisperPlay.lifecycle().addListener(context, new LifecycleListener() {
            @Override
            public void onReady() {
                ready.countDown();
            }
        });
        // Hosting and discovery calls are made only after the lifecycle reports ready, failing if
        // that takes more than 20 seconds.
        assertTrue(ready.await(20, TimeUnit.SECONDS));

        WhisperPlay.hosting().startService(new ServiceDescription.Builder().setServiceIdentifier("test.echo").setIsAdvertised(true).build(),
                Echo.class, new EchoService());
        final BlockingQueue<List<ServiceEndpoint>> available = new LinkedBlockingQueue<List<ServiceEndpoint>>();
        WhisperPlay.discovery().addListener(new com.zalsalia.whisperplay.discovery.DiscoveryManager.DiscoveryListener() {
            public void servicesAvailable(List<ServiceEndpoint> endpoints) {
                // Empty lists are dropped, so the poll below receives the first list that actually
                // contains an endpoint.
                if (!endpoints.isEmpty()) {
                    available.add(endpoints);
                }
            }

            public void refreshComplete() {
            }
        }, new Filter.Builder().addCriteria(Filter.Key.SERVICE_ID, "test.echo").addCriteria(Filter.Key.SAME_ACCOUNT, false).build());

        TExternalSocketFactory inet = (TExternalSocketFactory) PlatformCoreManager.getPlatformManager().getExternalChannel("inet");
        Route route = new Route();
        route.setIpv4("127.0.0.1");
        route.setUnsecurePort(inet.unsecurePort);
        Device tv = new Device();
        tv.setUuid("FEDCBA9876543210FEDCBA9876543210");
        tv.setFriendlyName("Loopback TV");
        tv.setDeviceType(4);
        tv.putToRoutes("inet", route);
        DiscoveryManager discovery = PlatformCoreManager.getPlatformManager().getRegistrar().getDiscoveryManager();
        Description echo = new Description("test.echo", null, 0, 0, 0, (short) 0);
        // The device and its service are reported as found by the "mdns" explorer, as a real mDNS
        // reply would be. The same device and service list are then passed to the second discovery
        // manager through devicesFound.
        discovery.deviceFound(discovery.getExplorerById("mdns"), tv);
        discovery.serviceFound(discovery.getExplorerById("mdns"), echo, tv);
        discovery.getDiscoveryManager2().devicesFound(discovery.getExplorerById("mdns"), new DeviceServices(tv, Collections.singletonList(echo)));

        // poll returns null if no endpoint arrives within 20 seconds, which assertNotNull then
        // reports.
        List<ServiceEndpoint> endpoints = available.poll(20, TimeUnit.SECONDS);
        assertNotNull(endpoints);
        // createClient returns an Echo client for the first endpoint, and the call goes over TCP
        // to EchoService in this process.
        assertEquals("echo:hi", endpoints.get(0).createClient(Echo.class).echo("hi"));
    }

    @Test
    public void refreshCompleteOfOneFilterLeavesTheOtherRefreshing() throws Exception {
        // The manager is built without a context argument. Its refreshList and listenerStateMap
        // are filled directly instead of through addListener.
        DiscoveryManagerImpl discovery = new DiscoveryManagerImpl(null);
        final List<String> completed = new ArrayList<String>();
        Map<String, String> tvs = Collections.singletonMap("sid", "tv");
        // The two filters differ only in their "sid" value, so refreshComplete has to tell them
        // apart by content.
        Map<String, String> speakers = Collections.singletonMap("sid", "speaker");
        for (final Map<String, String> filter : Arrays.asList(tvs, speakers)) {
            com.zalsalia.whisperplay.discovery.DiscoveryManager.DiscoveryListener listener = new com.zalsalia.whisperplay.discovery.DiscoveryManager.DiscoveryListener() {
                public void servicesAvailable(List<ServiceEndpoint> endpoints) {
                }

                public void refreshComplete() {
                    completed.add(filter.get("sid"));
                }
            };
            discovery.refreshList.add(new DiscoveryManagerImpl.RefreshListener(filter, listener));
            // Both listeners start in REFRESH_STARTED, so each is due one refreshComplete call.
            discovery.listenerStateMap.put(listener, DiscoveryManagerImpl.ListenerState.REFRESH_STARTED);
        }

        discovery.refreshComplete(tvs);
        // Completing the tv filter must call only the tv listener.
        assertEquals(Collections.singletonList("tv"), completed);
        discovery.refreshComplete(speakers);
        // The speaker listener must still fire afterwards, showing that its state was not cleared
        // by the first completion.
        assertEquals(Arrays.asList("tv", "speaker"), completed);
    }

    @Test
    public void aStructKeepsItsServiceEndpointFieldOnTheWire() throws Exception {
        ServiceEndpointImplSerializer serializer = new ServiceEndpointImplSerializer();
        Holder holder = new Holder();
        holder.endpoint = new ServiceEndpointImpl.Builder().serviceId("test.echo").uuid("FEDCBA9876543210FEDCBA9876543210").build();
        // The buffer starts at 256 bytes. Reads consume what the preceding write put into it.
        TMemoryBuffer wire = new TMemoryBuffer(256);
        MarshalHelper.writeElement(new TBinaryProtocol(wire), Holder.class, holder, true, serializer);
        // The same serializer is passed for reading, because the endpoint field is written and
        // read through it.
        Holder read = (Holder) MarshalHelper.readElement(new TBinaryProtocol(wire), TType.STRUCT, Holder.class, serializer);
        assertNotNull(read.endpoint);
        assertEquals("test.echo", read.endpoint.getServiceId());
    }
}
