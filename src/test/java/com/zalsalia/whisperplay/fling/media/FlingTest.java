/*
 * Tests the fling media player path within one process. TestHostService hosts
 * TestHostService.PLAYER, and a device whose inet route is this process's own listening port is
 * announced as if mDNS had found it, so DiscoveryController reports it as a RemoteMediaPlayer.
 * discoverPlayer does this setup once and caches the player in static fields that every test
 * reuses. stopHosting, run after the class, withdraws each announced device, destroys the host and
 * waits for the receiver's handler to clear. Further tests cover a call to an unreachable port,
 * ProxyPlayerService's callback counting, and PlayerDeviceImpl's executor settings.
 */
package com.zalsalia.whisperplay.fling.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.test.core.app.ApplicationProvider;

import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.exception.WPTException;
import com.zalsalia.whisperlink.internal.DiscoveryManager;
import com.zalsalia.whisperlink.port.android.transport.TExternalSocketFactory;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.service.fling.media.SimplePlayerStatusCb;
import com.zalsalia.whisperlink.services.DefaultService;
import com.zalsalia.whisperlink.util.Connection;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperlink.testing.LoopbackNetwork;
import com.zalsalia.whisperplay.fling.media.controller.DiscoveryController;
import com.zalsalia.whisperplay.fling.media.controller.RemoteMediaPlayer;
import com.zalsalia.whisperplay.fling.media.controller.impl.PlayerDeviceImpl;
import com.zalsalia.whisperplay.fling.media.controller.impl.WhisperplayControllerAdaptor;
import com.zalsalia.whisperplay.fling.media.receiver.impl.ProxyPlayerService;
import com.zalsalia.whisperplay.fling.media.receiver.impl.WhisperplayReceiverAdaptor;
import com.zalsalia.whisperplay.fling.media.service.CustomMediaPlayer;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerStatus;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerStatus.MediaState;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A MediaPlayerHostService hosts a TestPlayer; the player is announced as a device whose inet
 * route is this machine's loopback router, as the mDNS explorer would report it (multicast does
 * not run on loopback), and DiscoveryController and RemoteMediaPlayer then reach it over TCP on
 * 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = com.zalsalia.whisperlink.testing.ShadowDexFile.class)
public class FlingTest {
    /**
     * WAIT is in seconds. It bounds every future get and queue poll, and discoverPlayer's
     * deadline, which is WAIT * 1000 = 20000 ms.
     */
    private static final long WAIT = 20;

    @Before
    public void loopbackOnly() {
        LoopbackNetwork.use();
    }

    /** The platform is one per process, so the player is discovered once for all tests. */
    private static RemoteMediaPlayer discovered;
    /**
     * host and announced are static, so stopHosting can undo what any test set up.
     */
    private static org.robolectric.android.controller.ServiceController<TestHostService> host;
    private static final java.util.List<Device> announced = new java.util.ArrayList<Device>();

    private static Device loopbackDevice(String uuid, int port) {
        Route route = new Route();
        route.setIpv4("127.0.0.1");
        route.setUnsecurePort(port);
        Device tv = new Device();
        tv.setUuid(uuid);
        tv.setFriendlyName("Loopback TV");
        tv.setDeviceType(4);
        tv.putToRoutes("inet", route);
        DiscoveryManager discovery = PlatformCoreManager.getPlatformManager().getRegistrar().getDiscoveryManager();
        discovery.deviceFound(discovery.getExplorerById("mdns"), tv);
        discovery.serviceFound(discovery.getExplorerById("mdns"), new Description("amzn.thin.pl", null, 0, 0, 0, (short) 1), tv);
        announced.add(tv);
        return tv;
    }

    /**
     * synchronized, together with the null check, means that only the first call hosts and
     * discovers. Later calls return the cached player.
     */
    private static synchronized RemoteMediaPlayer discoverPlayer() throws Exception {
        if (discovered != null) {
            return discovered;
        }
        // create() runs the service's creation, which hosts the player.
        host = Robolectric.buildService(TestHostService.class).create();
        final BlockingQueue<RemoteMediaPlayer> found = new LinkedBlockingQueue<RemoteMediaPlayer>();
        // The discovery listener is started before the device is announced, so it receives the
        // playerDiscovered call that follows.
        new DiscoveryController(ApplicationProvider.getApplicationContext()).start(new DiscoveryController.IDiscoveryListener() {
            public void playerDiscovered(RemoteMediaPlayer player) {
                found.add(player);
            }

            public void playerLost(RemoteMediaPlayer player) {
            }

            public void discoveryFailure() {
            }
        });
        long deadline = System.currentTimeMillis() + WAIT * 1000;
        // Waits until the platform manager exists and the local device lists the "amzn.thin.pl"
        // service. The test fails once the 20-second deadline passes.
        while (PlatformCoreManager.getPlatformManager() == null || !WhisperLinkUtil.containsService(
                PlatformCoreManager.getPlatformManager().getRegistrar().getServicesByDevice(WhisperLinkUtil.getLocalDevice(false)), "amzn.thin.pl")) {
            assertTrue(System.currentTimeMillis() < deadline);
            Thread.sleep(100);
        }
        TExternalSocketFactory inet = (TExternalSocketFactory) PlatformCoreManager.getPlatformManager().getExternalChannel("inet");
        // The announced device uses this process's own inet port, so the controller's calls reach
        // the hosted player.
        loopbackDevice("0123456789ABCDEF0123456789ABCDEF", inet.unsecurePort);
        RemoteMediaPlayer player = found.poll(WAIT, TimeUnit.SECONDS);
        assertNotNull(player);
        discovered = player;
        return player;
    }

    /** Another class may host its own player in this process: this one's stops with the class. */
    @AfterClass
    public static void stopHosting() throws InterruptedException {
        // If no test ran discoverPlayer, there is nothing to undo.
        if (host == null) {
            return;
        }
        DiscoveryManager discovery = PlatformCoreManager.getPlatformManager().getRegistrar().getDiscoveryManager();
        for (Device tv : announced) {
            // Devices from every test are withdrawn, including the unreachable one on port 1 and
            // the callback device.
            discovery.deviceLost(discovery.getExplorerById("mdns"), tv);
        }
        announced.clear();
        host.destroy();
        host = null;
        discovered = null;
        // Waits at most 50 x 100 ms = 5 seconds for the receiver handler to be cleared after
        // destroy. It returns without failing if the handler is still set.
        for (int i = 0; i < 50 && WhisperplayReceiverAdaptor.mServiceHandler != null; i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void discoveryControllerFindsTheHostedPlayer() throws Exception {
        RemoteMediaPlayer player = discoverPlayer();
        assertEquals("Loopback TV", player.getName());
        // The state is read over the network and must match the state the hosted player object
        // holds.
        assertEquals(TestHostService.PLAYER.state, player.getStatus().get(WAIT, TimeUnit.SECONDS).getState());
    }

    @Test
    public void remoteMediaPlayerFlingsAndControlsTheMedia() throws Exception {
        RemoteMediaPlayer player = discoverPlayer();
        final BlockingQueue<MediaPlayerStatus> pushed = new LinkedBlockingQueue<MediaPlayerStatus>();
        player.addStatusListener(new CustomMediaPlayer.StatusListener() {
            public void onStatusChange(MediaPlayerStatus status, long position) {
                pushed.add(status);
            }
        }).get(WAIT, TimeUnit.SECONDS);
        // The player names its source by its own device uuid, which in one process is this one's.
        Map<String, PlayerDeviceImpl> players = WhisperplayControllerAdaptor.getListenerMap();
        players.put(WhisperLinkUtil.getLocalDeviceUUID(), players.get(player.getUniqueIdentifier()));

        // Nothing is fetched from this URL here. The test checks only that the hosted player
        // records it and that getMediaInfo reports it back.
        String uri = "http://127.0.0.1:8089/media/clip.mp4";
        player.setMediaSource(uri, "{\"title\":\"Clip\"}", false, false).get(WAIT, TimeUnit.SECONDS);
        assertEquals(uri, TestHostService.PLAYER.source);
        assertEquals(uri, player.getMediaInfo().get(WAIT, TimeUnit.SECONDS).getSource());

        player.play().get(WAIT, TimeUnit.SECONDS);
        assertEquals(MediaState.Playing, player.getStatus().get(WAIT, TimeUnit.SECONDS).getState());
        // An absolute seek to 15000 must read back as position 15000.
        player.seek(CustomMediaPlayer.PlayerSeekMode.Absolute, 15000).get(WAIT, TimeUnit.SECONDS);
        assertEquals(15000L, (long) player.getPosition().get(WAIT, TimeUnit.SECONDS));
        player.pause().get(WAIT, TimeUnit.SECONDS);
        assertEquals(MediaState.Paused, player.getStatus().get(WAIT, TimeUnit.SECONDS).getState());

        player.setVolume(0.25).get(WAIT, TimeUnit.SECONDS);
        // A delta of 0.0 requires the exact value back, and 0.25 is exactly representable in
        // binary floating point.
        assertEquals(0.25, player.getVolume().get(WAIT, TimeUnit.SECONDS), 0.0);
        player.setMute(true).get(WAIT, TimeUnit.SECONDS);
        assertTrue(player.isMute().get(WAIT, TimeUnit.SECONDS));

        MediaPlayerStatus status;
        // Pushed statuses may include earlier states such as Playing, so they are drained until a
        // Paused one arrives. Each poll waits up to WAIT seconds, and a null fails the test.
        do {
            status = pushed.poll(WAIT, TimeUnit.SECONDS);
            assertNotNull(status);
        } while (status.getState() != MediaState.Paused);
    }

    @Test
    public void aPlayerThatDoesNotAnswerFailsTheCall() throws Exception {
        // Called only so the platform and host are running before the unreachable device is
        // announced.
        discoverPlayer();
        // A port on this machine that nothing listens on.
        RemoteMediaPlayer player = new PlayerDeviceImpl(loopbackDevice("00000000000000000000000000000001", 1));
        try {
            player.play().get(WAIT, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof java.io.IOException);
        }
    }

    @Test
    public void aStatusCallbackWithNoCountYetIsCountedWhenItsDeliveryFails() throws Exception {
        discoverPlayer();
        ProxyPlayerService service = new ProxyPlayerService(ApplicationProvider.getApplicationContext(), "test.player", TestHostService.PLAYER);
        // The executor runs each task inline, so invokeCallback has finished before the count is
        // checked.
        service.setExecutor(new DefaultService.ThreadExecutor() {
            public void execute(Runnable runnable) {
                runnable.run();
            }

            public void shutdown() {
            }
        });
        // Registered, as addStatusCallback does, but with no count entry (a remove ran in between).
        TExternalSocketFactory inet = (TExternalSocketFactory) PlatformCoreManager.getPlatformManager().getExternalChannel("inet");
        // The callback device uses this process's inet port, like the player device.
        DeviceCallback cb = new DeviceCallback(loopbackDevice("00000000000000000000000000000002", inet.unsecurePort), new Description("cb_test", null, 0, 0, 0, (short) 0));
        service.addListener(CustomMediaPlayer.StatusListener.class, cb);
        service.invokeCallback(CustomMediaPlayer.StatusListener.class, service.mFactory, new Connection.ConnectCompleteHandler<SimplePlayerStatusCb.Iface>() {
            public void connectSuccess(SimplePlayerStatusCb.Iface client) throws WPTException {
                // Throwing CALLBACK_NOT_OPEN from connectSuccess makes delivery to cb fail.
                throw new WPTException(WPTException.CALLBACK_NOT_OPEN);
            }

            public void connectFail(int reason) {
            }
        });
        // After the failed delivery, cb's count must be 1, even though it had no entry before.
        assertEquals(Integer.valueOf(1), service.mCallbackCountMap.get(cb));
    }

    @Test
    public void aDiscardedPlayerDeviceDoesNotKeepItsThread() {
        // The device is empty because only the executor is inspected. allowsCoreThreadTimeOut
        // being true lets idle core threads end, so a discarded PlayerDeviceImpl does not keep its
        // thread.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) new PlayerDeviceImpl(new Device()).mExecServ;
        assertTrue(executor.allowsCoreThreadTimeOut());
    }
}
